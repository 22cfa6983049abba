// Stand-in: the stand-in server's routes for one part of the app (see the class comment).
package com.galvenix.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The stand-in server's endpoints that the daijia part calls. */
final class DjRoutes {
	/** How far (in the app's distance unit: 1e-5 degrees / 1000) a driver or hotel still counts as near. */
	static final double NEAR = 30;

	private DjRoutes() {
	}

	static void register(final StandInServer server) {
		// Drivers near lon/lat (1e5 integers) of the asked city, nearest first, one page of pagenum.
		// Service types other than 0 (housekeeping, JzRoutes): the route registered before.
		final StandInServer.Route otherTypes = server.routeFor("api.example/c/invok/mapListV2");
		server.route("api.example/c/invok/mapListV2", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				if (r.getInt("type", 0) != 0 && otherTypes != null) {
					return otherTypes.answer(r);
				}
				String city = r.get("city");
				List<JSONObject> near = near(server.data.table("dj-drivers").getJSONArray("drivers"), r.getInt("lon", 0),
						r.getInt("lat", 0), "longitude", "latitude");
				List<JSONObject> inCity = new ArrayList<JSONObject>();
				for (JSONObject d : near) {
					if (city.length() == 0 || sameCity(city, d.getString("city"))) {
						inCity.add(d);
					}
				}
				return StandInServer.page(inCity, r.getInt("currentpage", 1), r.getInt("pagenum", 10)).toString();
			}
		});
		// Hotels near lat/lon (1e5 integers), nearest first.
		server.route("api.example/c/invok/gethotels", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				return new JSONArray(near(server.data.table("dj-hotels").getJSONArray("hotels"), r.getInt("lon", 0),
						r.getInt("lat", 0), "hotellon", "hotellat")).toString();
			}
		});
		// A driver's service credit: comment counts from dj-comments (what SaveComment saved counts too), calls from
		// dj-calls and the call log uploads (servicetype 9), ratings and orders from the credit table; an unknown
		// driver gets an empty reply.
		final StandInServer.Route otherCredit = server.routeFor("users.example/ws/service/credit/summery");
		server.route("users.example/ws/service/credit/summery", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				String id = r.get("id").trim();
				if (driver(server, id) == null) {
					// Not a driver: a housekeeping worker (JzRoutes, registered before) or nobody.
					return otherCredit != null ? otherCredit.answer(r) : "";
				}
				int[] sums = new int[3];
				JSONArray comments = server.data.table("dj-comments").getJSONArray("comments");
				for (int i = 0; i < comments.length(); i++) {
					JSONObject c = comments.getJSONObject(i);
					if (c.getString("driverid").equals(id)) {
						sums[Integer.parseInt(c.getString("type"))]++;
					}
				}
				int asks = 0;
				for (JSONObject c : calls(server, null)) {
					asks += c.getString("id").equals(id) ? 1 : 0;
				}
				JSONObject credit = server.data.table("dj-comments").getJSONObject("credit").optJSONObject(id);
				JSONObject home = new JSONObject(credit == null ? "{}" : credit.toString());
				home.put("positiveSum", sums[0]).put("moderateSum", sums[1]).put("negativeSum", sums[2]);
				home.put("commentsUsm", sums[0] + sums[1] + sums[2]).put("ask_times", asks);
				return new JSONObject().put("homeService", home).toString();
			}
		});
		// The price table of a city; a city without one gets "{}".
		server.route("api.example/c/invok/getnewprice", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONArray prices = server.data.table("dj-prices").getJSONArray("prices");
				for (int i = 0; i < prices.length(); i++) {
					if (sameCity(prices.getJSONObject(i).getString("city"), r.get("city").trim())) {
						return prices.getJSONObject(i).toString();
					}
				}
				return "{}";
			}
		});
		// A rating of a designated driver (POST, servicetype 9; other service types: the route registered before):
		// a known driver, a nickname, a text and a type 0-2 (good, middle, bad), else code 0.
		final StandInServer.Route otherComments = server.routeFor("api.example/c/general/savecomment");
		server.route("api.example/c/general/savecomment", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				if (!"9".equals(r.get("servicetype")) && otherComments != null) {
					return otherComments.answer(r);
				}
				int type = r.getInt("type", -1);
				if (driver(server, r.get("driverid").trim()) == null || r.get("nickname").trim().length() == 0
						|| r.get("content").trim().length() == 0 || type < 0 || type > 2) {
					return "{\"code\":0}";
				}
				JSONObject c = new JSONObject();
				for (String k : new String[] { "driverid", "nickname", "content", "city", "userkey", "servicetype" }) {
					c.put(k, r.get(k).trim());
				}
				c.put("type", String.valueOf(type));
				c.put("createtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
				server.data.table("dj-comments").getJSONArray("comments").put(c);
				return "{\"code\":1}";
			}
		});
		// The designated drivers a device (userkey) called, latest call first, paged (no "type"); requests with a
		// "type" (the portal's lists): the route registered before.
		final StandInServer.Route otherCalls = server.routeFor("api.example/c/invok/getcall");
		server.route("api.example/c/invok/getcall", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				if (r.params.containsKey("type") && otherCalls != null) {
					return otherCalls.answer(r);
				}
				List<JSONObject> rows = new ArrayList<JSONObject>();
				for (JSONObject c : calls(server, r.get("userkey"))) {
					JSONObject d = driver(server, c.getString("id"));
					if (d == null) {
						continue;
					}
					JSONObject row = new JSONObject();
					for (String k : new String[] { "id", "city", "mobile", "longitude", "latitude", "license", "origin" }) {
						row.put(k, d.get(k));
					}
					row.put("driver_name", d.get("driverName")).put("work_status", d.get("workStatus"));
					row.put("coop_id", d.get("coopId")).put("id_card", d.get("idCard")).put("drive_years", d.get("driveYears"));
					row.put("small_photo", d.get("smallPhoto")).put("photo_version", d.get("photoVersion"));
					row.put("service_type", d.get("serviceType")).put("create_time", c.getString("time") + ".0");
					row.put("show_star", String.valueOf(stars(server, c.getString("id"))));
					rows.add(row);
				}
				return StandInServer.page(rows, r.getInt("currentpage", 1), r.getInt("pagenum", 10)).toString();
			}
		});
		photos(server);
	}

	/**
	 * The drivers' photos on the three hosts the part loads them from (list, profile, my drivers), the profile's
	 * full-size picture (the viewer's "body" path) and the hotels' photos: plain one-colour pictures
	 * (StandInServer.bmp).
	 */
	static void photos(StandInServer server) {
		try {
			JSONArray drivers = server.data.table("dj-drivers").getJSONArray("drivers");
			for (int i = 0; i < drivers.length(); i++) {
				String photo = drivers.getJSONObject(i).getString("smallPhoto");
				final int rgb = "0".equals(drivers.getJSONObject(i).getString("workStatus")) ? 0x206f20 : 0x6f2020;
				StandInServer.Route small = new StandInServer.Route() {
					public String answer(StandInServer.Request r) {
						return StandInServer.bmp(24, 32, rgb);
					}
				};
				server.route("media.app.example/" + photo, small);
				server.route("media.photos.example/" + photo, small);
				server.route("media.example/" + photo, small);
				server.route("media.photos.example/" + photo.replace("head", "body").replace("_", ""), new StandInServer.Route() {
					public String answer(StandInServer.Request r) {
						return StandInServer.bmp(48, 64, rgb);
					}
				});
			}
			JSONArray hotels = server.data.table("dj-hotels").getJSONArray("hotels");
			for (int i = 0; i < hotels.length(); i++) {
				server.route("media.photos.example/" + hotels.getJSONObject(i).getString("hotelphoto"), new StandInServer.Route() {
					public String answer(StandInServer.Request r) {
						return StandInServer.bmp(48, 32, 0x20206f);
					}
				});
			}
		} catch (Exception e) {
			throw new IllegalStateException("stubs/data/dj-drivers.json, dj-hotels.json", e);
		}
	}

	/** The driver with this id, or null. */
	static JSONObject driver(StandInServer server, String id) throws Exception {
		JSONArray drivers = server.data.table("dj-drivers").getJSONArray("drivers");
		for (int i = 0; i < drivers.length(); i++) {
			if (drivers.getJSONObject(i).optString("id").equals(id)) {
				return drivers.getJSONObject(i);
			}
		}
		return null;
	}

	/**
	 * Calls to designated drivers (id = driver, time): the shipped dj-calls and the call log uploads of servicetype 9
	 * (JzTabRoutes keeps those), of one userkey (null: all), latest first.
	 */
	static List<JSONObject> calls(StandInServer server, String userkey) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		JSONArray shipped = server.data.table("dj-calls").getJSONArray("calls");
		for (int i = 0; i < shipped.length(); i++) {
			out.add(shipped.getJSONObject(i));
		}
		JSONArray uploaded = server.data.table("jztab-calls").optJSONArray("calls");
		for (int i = 0; uploaded != null && i < uploaded.length(); i++) {
			JSONObject u = uploaded.getJSONObject(i);
			if ("9".equals(u.optString("servicetype"))) {
				out.add(new JSONObject().put("userkey", u.optString("userkey")).put("id", u.optString("id"))
						.put("time", java.net.URLDecoder.decode(u.optString("calltime"), "UTF-8")));
			}
		}
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject c : out) {
			if (userkey == null || c.getString("userkey").equals(userkey)) {
				mine.add(c);
			}
		}
		Collections.sort(mine, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return b.optString("time").compareTo(a.optString("time"));
			}
		});
		return mine;
	}

	/** Stars shown for a driver: the mean of its ratings (good 5, middle 3, bad 1), rounded; 0 without ratings. */
	static int stars(StandInServer server, String id) throws Exception {
		JSONArray comments = server.data.table("dj-comments").getJSONArray("comments");
		int sum = 0, n = 0;
		for (int i = 0; i < comments.length(); i++) {
			JSONObject c = comments.getJSONObject(i);
			if (c.getString("driverid").equals(id)) {
				sum += 5 - 2 * Integer.parseInt(c.getString("type"));
				n++;
			}
		}
		return n == 0 ? 0 : Math.round((float) sum / n);
	}


	/** "北京" and "北京市" name the same city. */
	static boolean sameCity(String a, String b) {
		return a.replaceAll("市$", "").equals(b.replaceAll("市$", ""));
	}

	/** Distance as the app computes it (CommonUtils.formatDistance) from 1e5-scaled coordinates. */
	static double distance(long lon, long lat, long lon2, long lat2) {
		return Math.sqrt((double) (lon - lon2) * (lon - lon2) + (double) (lat - lat2) * (lat - lat2)) / 1000;
	}

	/** The rows within NEAR of (lon, lat), nearest first. */
	static List<JSONObject> near(JSONArray rows, final long lon, final long lat, final String lonKey,
			final String latKey) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			if (distance(lon, lat, Long.parseLong(row.getString(lonKey)), Long.parseLong(row.getString(latKey))) <= NEAR) {
				out.add(row);
			}
		}
		Collections.sort(out, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(distance(lon, lat, Long.parseLong(a.optString(lonKey)), Long.parseLong(a.optString(latKey))),
						distance(lon, lat, Long.parseLong(b.optString(lonKey)), Long.parseLong(b.optString(latKey))));
			}
		});
		return out;
	}
}
