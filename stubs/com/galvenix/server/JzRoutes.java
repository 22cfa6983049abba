// Stand-in: the stand-in server's routes for one part of the app (see the class comment).
package com.galvenix.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The stand-in server's endpoints that the daijiabao2 part calls. */
final class JzRoutes {
	private JzRoutes() {
	}

	static void register(final StandInServer server) {
		// App config: the cities that have shops (full-width comma list).
		server.route("api.example/appConfig.jsp", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				return server.data.table("jz-config").toString();
			}
		});
		// Nearby workers of one service type in the asked city, nearest first, one page.
		server.route("api.example/c/invok/mapListV2", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				List<JSONObject> found = new ArrayList<JSONObject>();
				JSONArray workers = server.data.table("jz-workers").getJSONArray("workers");
				String city = shortCity(r.get("city"));
				int type = r.getInt("type", 1);
				for (int i = 0; i < workers.length(); i++) {
					JSONObject w = workers.getJSONObject(i);
					if (city.length() > 0 && city.equals(shortCity(w.getString("city")))
							&& serves(w.getString("serviceType"), type)) {
						found.add(w);
					}
				}
				return page(nearestFirst(found, r.getInt("lon", 0), r.getInt("lat", 0)), r).toString();
			}
		});
		// A worker's record: the member comments on it (remark 1 good, 2 moderate, 3 bad, with its three ratings),
		// its orders and shown orders (the portal's data) and the calls saved for it.
		server.route("users.example/ws/service/credit/summery", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				return new JSONObject().put("homeService", credit(server, r.get("id").trim())).toString();
			}
		});
		// Worker photos: the head shot (24x32) on the list and profile hosts, the full picture (48x64; body, no "_").
		JSONArray workers;
		try {
			workers = server.data.table("jz-workers").getJSONArray("workers");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		for (int i = 0; i < workers.length(); i++) {
			final JSONObject w = workers.optJSONObject(i);
			String head = w.optString("smallPhoto");
			StandInServer.Route photo = new StandInServer.Route() {
				public String answer(StandInServer.Request r) throws Exception {
					boolean body = r.path.contains("body");
					return StandInServer.bmp(body ? 48 : 24, body ? 64 : 32, 0x4a5a6a);
				}
			};
			server.route("images.homeservice.example/" + head, photo);
			server.route("media.example/" + head, photo);
			server.route("media.example/" + head.replace("head", "body").replace("_", ""), photo);
		}
		// Price list of a service in a city: code 1 and the address of its page; code 0 when there is none.
		server.route("api.example/c/jzb/getjzprice", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject city = server.data.table("jz-prices").getJSONObject("prices").optJSONObject(shortCity(r.get("city")));
				String service = r.get("service_type").trim();
				if (city == null || !city.has(service)) {
					return new JSONObject().put("code", "0").put("msg", "").toString();
				}
				return new JSONObject().put("code", "1").put("msg", "http://api.example/c/jzb/pricepage?city="
						+ java.net.URLEncoder.encode(shortCity(r.get("city")), "UTF-8") + "&service="
						+ java.net.URLEncoder.encode(service, "UTF-8")).toString();
			}
		});
		server.route("api.example/c/jzb/pricepage", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONArray rows = server.data.table("jz-prices").getJSONObject("prices").getJSONObject(r.get("city"))
						.getJSONArray(r.get("service"));
				StringBuilder html = new StringBuilder("<html><body><h3>" + r.get("city") + " " + r.get("service") + "</h3><table>");
				for (int i = 0; i < rows.length(); i++) {
					html.append("<tr><td>").append(rows.getJSONArray(i).getString(0)).append("</td><td>")
							.append(rows.getJSONArray(i).getString(1)).append("</td></tr>");
				}
				return html.append("</table></body></html>").toString();
			}
		});
		// Workers this device (userkey) called for a housekeeping service type (1, 2, 4, 6): the calls shipped in
		// jz-calls and those the call log uploaded since (savecall, servicetype 9), latest first, each worker once
		// (SHB_MyServiceActivity asks the same); other types: the route registered before.
		final StandInServer.Route otherCalls = server.routeFor("api.example/c/invok/getcall");
		server.route("api.example/c/invok/getcall", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				int type = r.getInt("type", 0);
				if (type != 1 && type != 2 && type != 4 && type != 6) {
					return otherCalls != null ? otherCalls.answer(r) : "[]";
				}
				List<JSONObject> calls = new ArrayList<JSONObject>();
				JSONArray shipped = server.data.table("jz-calls").getJSONArray("calls");
				JSONArray uploaded = server.data.table("jztab-calls").getJSONArray("calls");
				for (JSONArray t : new JSONArray[] { shipped, uploaded }) {
					for (int i = 0; i < t.length(); i++) {
						calls.add(t.getJSONObject(i));
					}
				}
				Collections.sort(calls, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						return b.optString("calltime").compareTo(a.optString("calltime"));
					}
				});
				List<JSONObject> rows = new ArrayList<JSONObject>();
				List<String> seen = new ArrayList<String>();
				for (JSONObject c : calls) {
					JSONObject w = worker(server, c.optString("id"));
					if (w != null && c.optString("userkey").equals(r.get("userkey")) && "9".equals(c.optString("servicetype"))
							&& c.optString("type").equals("" + type) && !seen.contains(c.optString("id"))) {
						seen.add(c.optString("id"));
						rows.add(calledRow(w, java.net.URLDecoder.decode(c.optString("calltime"), "UTF-8")).put("type", "" + type));
					}
				}
				return page(rows, r).toString();
			}
		});
		// Housekeeping companies of a city offering the service (service_type), nearest to lon/lat (degrees) first, one
		// page; their logos and album photos on the image host.
		server.route("api.example/c/jzbministry/getnewstoresv2", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONArray shops = server.data.table("jz-shops").getJSONArray("shops");
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (int i = 0; i < shops.length(); i++) {
					JSONObject shop = shops.getJSONObject(i);
					if (shortCity(shop.getString("city")).equals(shortCity(r.get("city")))
							&& ("," + shop.getString("service_item") + ",").contains("," + r.get("service_type").trim() + ",")) {
						found.add(shop);
					}
				}
				final double lon = parse(r.get("lon")), lat = parse(r.get("lat"));
				Collections.sort(found, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						return Double.compare(Math.hypot(a.optDouble("x") - lon, a.optDouble("y") - lat),
								Math.hypot(b.optDouble("x") - lon, b.optDouble("y") - lat));
					}
				});
				return page(found, r).toString();
			}
		});
		try {
			JSONArray shops = server.data.table("jz-shops").getJSONArray("shops");
			for (int i = 0; i < shops.length(); i++) {
				final JSONObject shop = shops.getJSONObject(i);
				long id = shop.getLong("member_id");
				String cache = String.valueOf(1000000 + id);
				int n = cache.length();
				StandInServer.Route picture = new StandInServer.Route() {
					public String answer(StandInServer.Request r) throws Exception {
						return StandInServer.bmp(32, 24, 0x3a5a4a);
					}
				};
				server.route("images.example/" + shop.getString("logo_temp") + cache.substring(n - 2) + "/"
						+ cache.substring(n - 4, n - 2) + "/" + cache.substring(n - 6, n - 4) + "/logo.jpg", picture);
				for (String file : shop.getString("photo_path").split(",")) {
					if (file.length() > 0) {
						server.route("images.example/" + shop.getString("album_temp") + id + "/_" + file, picture);
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// First-level districts of a city (shared with the search screens of JZ_DaiJiaBaoMainTab).
		server.route("api.example/c/jzbministry/getareabycity", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONArray out = new JSONArray();
				JSONArray areas = server.data.table("jz-areas").getJSONArray("areas");
				String city = shortCity(r.get("city"));
				for (int i = 0; i < areas.length(); i++) {
					JSONObject a = areas.getJSONObject(i);
					if (a.getInt("areaLevel") == 1 && city.equals(a.getString("city"))) {
						out.put(a);
					}
				}
				return out.toString();
			}
		});
		// The areas one level below the area id.
		server.route("api.example/c/jzbministry/getarea", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONArray out = new JSONArray();
				JSONArray areas = server.data.table("jz-areas").getJSONArray("areas");
				int parent = r.getInt("id", -1);
				for (int i = 0; i < areas.length(); i++) {
					if (areas.getJSONObject(i).getInt("parentId") == parent && parent > 0) {
						out.put(areas.getJSONObject(i));
					}
				}
				return out.toString();
			}
		});
	}

	/** The credit summary of worker id, counted from the portal's comments, orders, shown orders and the saved calls. */
	static JSONObject credit(StandInServer server, String id) throws Exception {
		int[] sum = new int[4];
		int[][] when = new int[4][3];
		int[] rating = new int[3];
		String[] ratingKeys = { "manner", "service_level", "response" };
		JSONArray comments = server.data.table("shb-comments").getJSONArray("memberComments");
		java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
		long now = System.currentTimeMillis(), month = 30L * 24 * 3600 * 1000;
		for (int i = 0; i < comments.length(); i++) {
			JSONObject c = comments.getJSONObject(i);
			int remark = c.optInt("remark");
			if (!c.optString("target_id").equals(id) || remark < 1 || remark > 3) {
				continue;
			}
			sum[0]++;
			sum[remark]++;
			long age = now - day.parse(c.getString("create_time")).getTime();
			when[remark][age <= month ? 0 : age <= 6 * month ? 1 : 2]++;
			for (int k = 0; k < 3; k++) {
				rating[k] += c.optInt(ratingKeys[k]);
			}
		}
		int rated = sum[0];
		// Comments saved from the app (savecomment, type 0 good, 1 moderate, 2 bad) count too.
		JSONArray saved = server.data.table("jztab-personnel").getJSONArray("comments");
		for (int i = 0; i < saved.length(); i++) {
			JSONObject c = saved.getJSONObject(i);
			int remark = c.optInt("commentType", -1) + 1;
			if (c.optString("driverid").equals(id) && remark >= 1 && remark <= 3) {
				sum[0]++;
				sum[remark]++;
				when[remark][0]++;
			}
		}
		JSONObject s = new JSONObject();
		s.put("commentsUsm", sum[0]);
		String[] kinds = { null, "positive", "moderate", "negative" };
		for (int k = 1; k <= 3; k++) {
			s.put(kinds[k] + "Sum", sum[k]);
			s.put(kinds[k] + "InOneMonth", when[k][0]);
			s.put(kinds[k] + "InSixMonth", when[k][1]);
			s.put(kinds[k] + "BeforeSixMonth", when[k][2]);
		}
		s.put("service_manner", rated == 0 ? 0 : Math.round((float) rating[0] / rated));
		s.put("service_level", rated == 0 ? 0 : Math.round((float) rating[1] / rated));
		s.put("response", rated == 0 ? 0 : Math.round((float) rating[2] / rated));
		s.put("allorders", count(server.data.table("shb-orders").getJSONArray("orders"), "peoid", id));
		s.put("ordershows", count(server.data.table("shb-ordershows").getJSONArray("shows"), "workerid", id));
		s.put("ask_times", count(server.data.table("jztab-calls").getJSONArray("calls"), "id", id));
		return s;
	}

	static double parse(String number) {
		try {
			return Double.parseDouble(number.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static int count(JSONArray rows, String key, String value) throws Exception {
		int n = 0;
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).optString(key).trim().equals(value)) {
				n++;
			}
		}
		return n;
	}

	static JSONObject worker(StandInServer server, String id) throws Exception {
		JSONArray workers = server.data.table("jz-workers").getJSONArray("workers");
		for (int i = 0; i < workers.length(); i++) {
			if (workers.getJSONObject(i).optString("id").equals(id.trim())) {
				return workers.getJSONObject(i);
			}
		}
		return null;
	}

	/** A called worker as the call list reads it (snake_case keys); create_time is when it was called. */
	static JSONObject calledRow(JSONObject w, String when) throws Exception {
		JSONObject row = new JSONObject();
		String[][] keys = { { "id", "id" }, { "city", "city" }, { "driverName", "driver_name" },
				{ "workStatus", "work_status" }, { "mobile", "mobile" }, { "coopId", "coop_id" },
				{ "longitude", "longitude" }, { "latitude", "latitude" }, { "idCard", "id_card" },
				{ "license", "license" }, { "driveYears", "drive_years" }, { "smallPhoto", "small_photo" },
				{ "origin", "origin" }, { "photoVersion", "photo_version" }, { "serviceType", "service_type" } };
		for (String[] k : keys) {
			row.put(k[1], w.opt(k[0]));
		}
		row.put("show_star", "" + Math.min(5, 1 + w.optInt("driveYears") / 2));
		row.put("create_time", when);
		return row;
	}

	/** "北京市" and "北京" name the same city. */
	static String shortCity(String city) {
		city = city.trim();
		return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
	}

	/**
	 * Whether a worker with the item list items ("2,3") serves the service type: 2 covers the hood items 2 and 3,
	 * 4 the air-conditioner items 4 and 5, 1 and 6 only themselves.
	 */
	static boolean serves(String items, int type) {
		for (String item : items.split(",")) {
			int i = Integer.parseInt(item.trim());
			if (i == type || ((type == 2 || type == 4) && i == type + 1)) {
				return true;
			}
		}
		return false;
	}

	/** Distance in the app's units (coordinates x 1e5) between a point and a worker's longitude/latitude. */
	static double distance(long lon, long lat, JSONObject w) {
		double dx = lon - Long.parseLong(w.optString("longitude", "0"));
		double dy = lat - Long.parseLong(w.optString("latitude", "0"));
		return Math.sqrt(dx * dx + dy * dy);
	}

	static List<JSONObject> nearestFirst(List<JSONObject> list, final long lon, final long lat) {
		Collections.sort(list, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(distance(lon, lat, a), distance(lon, lat, b));
			}
		});
		return list;
	}

	/** The page currentpage (from 1) of pagenum rows. */
	static JSONArray page(List<JSONObject> list, StandInServer.Request r) {
		return StandInServer.page(list, Math.max(1, r.getInt("currentpage", 1)), Math.max(1, r.getInt("pagenum", 10)));
	}
}
