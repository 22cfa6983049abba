// Stand-in: the stand-in server's routes for one part of the app (see the class comment).
package com.galvenix.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's endpoints that the jkb/sqb part calls: the blood sugar and pressure login (accounts and their
 * profiles in sqb-users) and the measured readings, newest first, page by page (sqb-readings). The team ranking and a
 * member's step week are the step counter's (PathRoutes, data jk-steps): this part asks them on other hosts, and its
 * routes hand those requests on.
 */
final class SqbRoutes {
	private SqbRoutes() {
	}

	static void register(final StandInServer server) {
		// Login: code 1 and the account's profile as msg; 0 for a wrong password, -1 for an unknown name.
		server.route("api.example/c/sqb/login", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject reply = new JSONObject();
				JSONObject u = find(server.data.table("sqb-users").getJSONArray("users"), "username", r.get("username"));
				if (u == null) {
					reply.put("code", "-1");
					reply.put("msg", "");
				} else if (!u.getString("passwd").equals(r.get("passwd"))) {
					reply.put("code", "0");
					reply.put("msg", "");
				} else {
					JSONObject profile = new JSONObject(u.toString());
					profile.remove("passwd");
					profile.remove("username");
					reply.put("code", "1");
					reply.put("msg", profile);
				}
				return reply.toString();
			}
		});
		// A user's readings: newest measurement first, page currentpage (from 1) of pagenum rows.
		server.route("api.example/c/sqb/getsuger", readings(server, "sugar"));
		server.route("api.example/c/sqb/getpressure", readings(server, "pressure"));

		// Team ranking and step weeks: the step counter's routes answer them.
		share(server, "teams.example/c/jkb/findteam", "dj.95081.com/c/jkb/findteam");
		share(server, "teams.example/c/jkb/myteam", "dj.95081.com/c/jkb/myteam");
		share(server, "health.service.example/c/jkb/datemanage3g", "service.example/c/jkb/datemanage3g");
		share(server, "health.service.example/c/jkb/weekmanager3g", "service.example/c/jkb/weekmanager3g");
	}

	private static StandInServer.Route readings(final StandInServer server, final String kind) {
		return new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONArray all = server.data.table("sqb-readings").getJSONArray(kind);
				List<JSONObject> mine = new ArrayList<JSONObject>();
				for (int i = 0; i < all.length(); i++) {
					if (all.getJSONObject(i).optString("heal_id").equals(r.get("userid"))) {
						mine.add(all.getJSONObject(i));
					}
				}
				Collections.sort(mine, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						return b.optString("measure_time").compareTo(a.optString("measure_time"));
					}
				});
				int size = Math.max(1, r.getInt("pagenum", 7));
				int from = (Math.max(1, r.getInt("currentpage", 1)) - 1) * size;
				JSONArray page = new JSONArray();
				for (int i = from; i < mine.size() && i < from + size; i++) {
					page.put(mine.get(i));
				}
				return page.toString();
			}
		};
	}

	/** Registers path to hand its requests to the route registered for other (unless a part registered path already). */
	private static void share(final StandInServer server, String path, final String other) {
		if (server.routeFor(path) == null && server.routeFor(other) != null) {
			server.route(path, server.routeFor(other));
		}
	}

	/** The first row whose key holds value (compared as text), or null. */
	private static JSONObject find(JSONArray rows, String key, String value) throws Exception {
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).optString(key).equals(value)) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}
}
