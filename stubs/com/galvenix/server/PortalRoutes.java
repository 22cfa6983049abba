package com.galvenix.server;

import org.json.JSONArray;
import org.json.JSONObject;

/** The stand-in server's endpoints that the portal and the shared services call. */
final class PortalRoutes {
	private PortalRoutes() {
	}

	static void register(final StandInServer server) {
		// Update check of each part: "url" names the newer package when the shipped version is above the asked one.
		for (final String part : new String[] { "sh", "dj", "jz", "jk", "dw", "dcb" }) {
			server.route("updates.example/" + part + "/version", new StandInServer.Route() {
				public String answer(StandInServer.Request r) throws Exception {
					JSONObject latest = server.data.table("versions").getJSONObject(part);
					JSONObject reply = new JSONObject(latest.optJSONObject("notices") == null ? "{}"
							: latest.getJSONObject("notices").toString());
					boolean newer = compareVersions(latest.getString("version"), r.get("v")) > 0;
					reply.put("url", newer ? "http://updates.example/apk/" + part + ".apk" : "");
					reply.put("desc", newer ? latest.getString("desc") : "");
					return reply.toString();
				}
			});
			server.route("updates.example/apk/" + part + ".apk", new StandInServer.Route() {
				public String answer(StandInServer.Request r) throws Exception {
					return "package " + part + " " + server.data.table("versions").getJSONObject(part).getString("version");
				}
			});
		}
		// Location failure reports: kept in the "errors" table.
		server.route("dj.service.example/c/invok/saveerror", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONArray errors = server.data.table("reports").getJSONArray("errors");
				errors.put(new JSONObject(r.params));
				return "{\"code\":\"1\"}";
			}
		});
	}

	/** Compares dotted versions part by part as numbers; a missing part counts as 0. */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}

	private static long parse(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
