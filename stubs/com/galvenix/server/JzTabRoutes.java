// Stand-in: the stand-in server's routes for one part of the app (see the class comment).
package com.galvenix.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's endpoints that the daijiabao2 tab shell (JZ_DaiJiaBaoMainTab) part calls: the housekeeping
 * personnel of stubs/data/jztab-personnel.json (keys as JZBPersonnel.fromJson reads them; x/y = longitude/latitude
 * x 1e5), their comments, albums, and each user's favourites and called personnel (jztab-calls.json: every saved
 * call); the communities of jztab-communities.json.
 */
final class JzTabRoutes {
	private JzTabRoutes() {
	}

	static void register(final StandInServer server) {
		// Personnel near lat/lon of one service (serviceItem) in the city, nearest first, one page. The same list
		// on both hosts (CommonUtils.fetchWorkerList and DjApi.getMapPersonnel).
		StandInServer.Route nearby = new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject p : personnel(server)) {
					if (inCity(p, r.get("city")) && offers(p, r.get("serviceItem"))) {
						found.add(p);
					}
				}
				return marked(server, JzRoutes.page(nearestFirst(found, r.getInt("lon", 0), r.getInt("lat", 0)), r), r);
			}
		};
		server.route("dj.service.example/c/jzbministry/mapList", nearby);
		server.route("api.example/c/jzbministry/mapList", nearby);
		// Recommended (paid, charge_flag 1) personnel, same rules as the nearby list.
		server.route("api.example/c/jzbministry/getmoneylist", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject p : personnel(server)) {
					if ("1".equals(p.optString("charge_flag")) && inCity(p, r.get("city"))
							&& offers(p, r.get("serviceItem"))) {
						found.add(p);
					}
				}
				return marked(server, JzRoutes.page(nearestFirst(found, r.getInt("lon", 0), r.getInt("lat", 0)), r), r);
			}
		});
		// The filter of JZ_SelectSeachActivity: every non-empty parameter narrows the list (see matches).
		server.route("api.example/c/jzbreacher/listperson", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				long lon = r.getInt("lontute", 0), lat = r.getInt("latitude", 0);
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject p : personnel(server)) {
					if (matches(p, r, lon, lat)) {
						found.add(p);
					}
				}
				return marked(server, JzRoutes.page(nearestFirst(found, lon, lat), r), r);
			}
		});
		registerHistory(server);
		registerComments(server);
		registerCommunities(server);
	}

	/**
	 * Communities (jztab-communities.json): getmatcharear lists those whose name contains notice within distance km of
	 * lon/lat, nearest first; gethotcom those named notice (or containing it), nearest to lon/lat first.
	 */
	static void registerCommunities(final StandInServer server) {
		server.route("api.example/c/jzbreacher/getmatcharear", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				return communities(server, r, r.getInt("distance", 0) * 1000.0).toString();
			}
		});
		server.route("api.example/c/jzbreacher/gethotcom", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				return communities(server, r, -1).toString();
			}
		});
	}

	static JSONArray communities(StandInServer server, StandInServer.Request r, double radius) throws Exception {
		String text = r.get("notice").trim();
		final long lon = r.getInt("lon", 0), lat = r.getInt("lat", 0);
		JSONArray all = server.data.table("jztab-communities").getJSONArray("communities");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; text.length() > 0 && i < all.length(); i++) {
			JSONObject c = all.getJSONObject(i);
			double d = Math.hypot(c.getLong("lng") - lon, c.getLong("lat") - lat);
			if (c.getString("area_name").contains(text) && (radius < 0 || d <= radius)) {
				found.add(c);
			}
		}
		Collections.sort(found, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(Math.hypot(a.optLong("lng") - lon, a.optLong("lat") - lat),
						Math.hypot(b.optLong("lng") - lon, b.optLong("lat") - lat));
			}
		});
		return new JSONArray(found);
	}

	/** The rows as the user sees them: pro4 is "1" for the user's favourites, else "0". */
	static String marked(StandInServer server, JSONArray rows, StandInServer.Request r) throws Exception {
		JSONArray mine = favorites(server, r.get("userkey"));
		JSONArray out = new JSONArray();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = new JSONObject(rows.getJSONObject(i).toString());
			row.put("pro4", "0");
			for (int j = 0; j < mine.length(); j++) {
				if (mine.getLong(j) == row.getLong("id")) {
					row.put("pro4", "1");
				}
			}
			out.put(row);
		}
		return out.toString();
	}

	/**
	 * Comments of a person (driverid), newest first, paged; savecomment adds one (type 0 good, 1 neutral, 2 bad;
	 * code 0 when nickname or content is empty or the person id is not a number; shared with JZ_NewSaveComment). getalbum: the person's album paths.
	 */
	static void registerComments(final StandInServer server) {
		server.route("api.example/c/general/getcomment", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONArray all = server.data.table("jztab-personnel").getJSONArray("comments");
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (int i = all.length() - 1; i >= 0; i--) {
					if (all.getJSONObject(i).optString("driverid").equals(r.get("driverid").trim())) {
						found.add(all.getJSONObject(i));
					}
				}
				return JzRoutes.page(found, r).toString();
			}
		});
		server.route("api.example/c/general/savecomment", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				int type = r.getInt("type", -1);
				if (!r.get("driverid").trim().matches("\\d+") || r.get("nickname").trim().length() == 0
						|| r.get("content").trim().length() == 0 || type < 0 || type > 2) {
					return "{\"code\":0}";
				}
				JSONArray all = server.data.table("jztab-personnel").getJSONArray("comments");
				JSONObject c = new JSONObject();
				c.put("id", all.length() + 1);
				c.put("driverid", Long.parseLong(r.get("driverid").trim()));
				c.put("commentTitle", "");
				c.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()) + ".0");
				c.put("customerId", r.get("userkey"));
				c.put("nick", r.get("nickname"));
				c.put("commentContent", r.get("content"));
				c.put("commentType", type);
				c.put("serviceType", r.getInt("servicetype", 0));
				all.put(c);
				return "{\"code\":1}";
			}
		});
		server.route("api.example/c/jzbministry/getalbum", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONArray paths = server.data.table("jztab-personnel").getJSONObject("albums").optJSONArray(r.get("personalid").trim());
				JSONArray out = new JSONArray();
				for (int i = 0; paths != null && i < paths.length(); i++) {
					out.put(new JSONObject().put("path", paths.getString(i)));
				}
				return out.toString();
			}
		});
	}

	/**
	 * Who was called and the user's favourites: savecall (every part's call log upload, kept in jztab-calls.json),
	 * getcall (the housekeeping persons, servicetype 0, the user called, latest call first, create_time = when, as a
	 * database time "yyyy-MM-dd HH:mm:ss.0"),
	 * savecollect / getcollect / canclecollect (favourites per userkey).
	 */
	static void registerHistory(final StandInServer server) {
		server.route("api.example/c/general/savecall", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				if (r.get("id").trim().length() == 0) {
					return "{\"code\":\"0\"}";
				}
				JSONArray calls = server.data.table("jztab-calls").getJSONArray("calls");
				for (int i = 0; i < calls.length(); i++) {
					JSONObject c = calls.getJSONObject(i);
					if (c.optString("userkey").equals(r.get("userkey")) && c.optString("calltime").equals(r.get("calltime"))
							&& c.optString("id").equals(r.get("id"))) {
						return "{\"code\":\"2\"}";
					}
				}
				calls.put(new JSONObject(r.params));
				return "{\"code\":\"1\"}";
			}
		});
		server.route("api.example/c/jzbministry/getcall", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONArray calls = server.data.table("jztab-calls").getJSONArray("calls");
				List<JSONObject> found = new ArrayList<JSONObject>();
				List<String> seen = new ArrayList<String>();
				for (int i = calls.length() - 1; i >= 0; i--) {
					JSONObject c = calls.getJSONObject(i);
					JSONObject p = byId(server, c.optString("id"));
					if (p != null && c.optString("userkey").equals(r.get("userkey"))
							&& c.optString("servicetype").equals(r.get("servicetype")) && !seen.contains(c.optString("id"))) {
						seen.add(c.optString("id"));
						JSONObject row = new JSONObject(p.toString());
						row.put("create_time", java.net.URLDecoder.decode(c.optString("calltime"), "UTF-8") + ".0");
						found.add(row);
					}
				}
				return JzRoutes.page(found, r).toString();
			}
		});
		server.route("api.example/c/jzbministry/savecollect", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject p = byId(server, r.get("personalid"));
				if (p == null) {
					return "{\"code\":-1}";
				}
				JSONArray mine = favorites(server, r.get("userkey"));
				for (int i = 0; i < mine.length(); i++) {
					if (mine.getLong(i) == p.getLong("id")) {
						return "{\"code\":2}";
					}
				}
				mine.put(p.getLong("id"));
				return "{\"code\":1}";
			}
		});
		server.route("api.example/c/jzbministry/getcollect", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONArray mine = favorites(server, r.get("userkey"));
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (int i = mine.length() - 1; i >= 0; i--) {
					JSONObject row = new JSONObject(byId(server, mine.getString(i)).toString());
					row.put("pro4", "1");
					found.add(row);
				}
				return JzRoutes.page(found, r).toString();
			}
		});
		// persongroup "id,id," drops those favourites; code 0 when none of them was a favourite.
		server.route("api.example/c/general/canclecollect", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONArray mine = favorites(server, r.get("userkey"));
				List<String> drop = java.util.Arrays.asList(r.get("persongroup").split(","));
				JSONArray kept = new JSONArray();
				for (int i = 0; i < mine.length(); i++) {
					if (!drop.contains(mine.getString(i))) {
						kept.put(mine.get(i));
					}
				}
				if (kept.length() == mine.length()) {
					return "{\"code\":0}";
				}
				server.data.table("jztab-personnel").getJSONObject("favorites").put(r.get("userkey"), kept);
				return "{\"code\":1}";
			}
		});
	}

	static JSONArray favorites(StandInServer server, String userkey) throws Exception {
		JSONObject all = server.data.table("jztab-personnel").getJSONObject("favorites");
		if (!all.has(userkey)) {
			all.put(userkey, new JSONArray());
		}
		return all.getJSONArray(userkey);
	}

	static JSONObject byId(StandInServer server, String id) throws Exception {
		for (JSONObject p : personnel(server)) {
			if (p.optString("id").equals(id.trim())) {
				return p;
			}
		}
		return null;
	}

	static List<JSONObject> personnel(StandInServer server) throws Exception {
		JSONArray all = server.data.table("jztab-personnel").getJSONArray("personnel");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			list.add(all.getJSONObject(i));
		}
		return list;
	}

	/** A blank city (not located yet) means any; "北京市" and "北京" are the same city. */
	static boolean inCity(JSONObject p, String city) {
		city = shortCity(city);
		return city.length() == 0 || city.equals(shortCity(p.optString("city")));
	}

	/** Whether the person works in the service (小时工, 保洁, ...); blank means any. */
	static boolean offers(JSONObject p, String service) {
		return any(service) || p.optString("services").equals(service.trim());
	}

	/** An empty choice or 不限 (no limit) filters nothing. */
	static boolean any(String choice) {
		return choice.trim().length() == 0 || "不限".equals(choice.trim());
	}

	/** Distance in the app's units (coordinates x 1e5, about 1000 a km). */
	static double distance(long lon, long lat, JSONObject p) {
		double dx = lon - p.optLong("x"), dy = lat - p.optLong("y");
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

	static String shortCity(String city) {
		city = city.trim();
		return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
	}

	/**
	 * The filter rules, one per parameter (empty = any): stype service; scontent "service" or "service-item";
	 * sprice hourly price "20元以下" / "20-30元" / "50元以上"; sexperice years "1年以下" / "1-3年" / "5年以上"; sage
	 * "20岁以下" / "20-30岁" / "50岁以上"; scommant at least "一星".."五星"; sdistance "3公里以内" from the chosen area
	 * (c1at/c1on = its lat/lng) or else from the user; a chosen area alone means within 3 km of it; sbirthplace home
	 * province; persontype 个人 / 公司; sedu / phtype / healcard / makesure 有 or 无 education certificate, photo,
	 * health certificate, guarantee.
	 */
	static boolean matches(JSONObject p, StandInServer.Request r, long lon, long lat) {
		if (!offers(p, r.get("stype"))) {
			return false;
		}
		String content = r.get("scontent").trim();
		if (content.length() > 0) {
			String[] parts = content.split("-", 2);
			if (!offers(p, parts[0]) || (parts.length > 1 && !any(parts[1])
					&& !("," + p.optString("service_item") + ",").contains("," + parts[1] + ","))) {
				return false;
			}
		}
		if (!inRange(p.optInt("price"), r.get("sprice")) || !inRange(p.optInt("worktime"), r.get("sexperice"))
				|| !inRange(parseInt(p.optString("age")), r.get("sage"))) {
			return false;
		}
		String stars = r.get("scommant").trim();
		if (stars.length() > 0 && parseInt(p.optString("show_star")) < "一二三四五".indexOf(stars.charAt(0)) + 1) {
			return false;
		}
		long areaLat = r.getInt("c1at", 0), areaLon = r.getInt("c1on", 0);
		boolean area = areaLat != 0 && areaLon != 0;
		double radius = area ? 3000 : -1;
		String within = r.get("sdistance").trim();
		if (within.length() > 0) {
			radius = bounds(within)[1] * 1000;
		}
		if (radius >= 0 && distance(area ? areaLon : lon, area ? areaLat : lat, p) > radius) {
			return false;
		}
		String home = r.get("sbirthplace").trim();
		if (home.length() > 0 && !home.equals(p.optString("home_province"))) {
			return false;
		}
		String type = r.get("persontype").trim();
		if (type.length() > 0 && p.optInt("broker_flag") != ("个人".equals(type) ? 1 : 0)) {
			return false;
		}
		return has(p, "edu_card", r.get("sedu")) && has(p, "has_photo", r.get("phtype"))
				&& has(p, "health_card", r.get("healcard")) && has(p, "guarantee", r.get("makesure"));
	}

	static boolean has(JSONObject p, String key, String wanted) {
		wanted = wanted.trim();
		return wanted.length() == 0 || (p.optInt(key) == 1) == "有".equals(wanted);
	}

	/** value within a choice like "20-30元" (from inclusive, to exclusive), "20元以下" (below) or "50元以上" (from). */
	static boolean inRange(int value, String choice) {
		choice = choice.trim();
		if (choice.length() == 0) {
			return true;
		}
		int[] b = bounds(choice);
		return value >= b[0] && value < b[1];
	}

	static int[] bounds(String choice) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)(?:-(\\d+))?").matcher(choice);
		if (!m.find()) {
			return new int[] { 0, Integer.MAX_VALUE };
		}
		int a = Integer.parseInt(m.group(1));
		if (m.group(2) != null) {
			return new int[] { a, Integer.parseInt(m.group(2)) };
		}
		return choice.contains("以上") ? new int[] { a, Integer.MAX_VALUE } : new int[] { 0, a };
	}

	static int parseInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
