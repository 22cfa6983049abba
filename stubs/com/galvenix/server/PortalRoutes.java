// Stand-in: the stand-in server's routes for one part of the app (see the class comment).
package com.galvenix.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's endpoints that the portal and the shared services call: update check and package download
 * of each part, location failure reports, the service order, news and their pictures, feedback, and the sub-app
 * logout. Data: stubs/data/portal-versions.json, portal-reports.json, portal-orders.json, portal-news.json,
 * portal-suggests.json, portal-sessions.json.
 */
final class PortalRoutes {
	private PortalRoutes() {
	}

	static void register(final StandInServer server) {
		// Update check of each part: "url" names the newer package when the shipped version is above the asked one.
		for (final String part : new String[] { "sh", "dj", "jz", "jk", "dw", "dcb" }) {
			server.route("updates.example/" + part + "/version", new StandInServer.Route() {
				public String answer(StandInServer.Request r) throws Exception {
					JSONObject latest = server.data.table("portal-versions").getJSONObject(part);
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
					JSONObject latest = server.data.table("portal-versions").getJSONObject(part);
					// The package: a header naming part and version, padded so the download reports progress.
					StringBuilder apk = new StringBuilder("package " + part + " " + latest.getString("version") + "\n");
					while (apk.length() < latest.optInt("size", 64 * 1024)) {
						apk.append(latest.getString("desc")).append('\n');
					}
					return apk.toString();
				}
			});
		}
		// Location failure reports: kept in the "errors" table; a report lacking the device or the error type is refused.
		server.route("dj.service.example/c/invok/saveerror", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				if (r.get("userkey").length() == 0 || r.get("errortype").length() == 0) {
					return "{\"code\":\"0\"}";
				}
				JSONArray errors = server.data.table("portal-reports").getJSONArray("errors");
				JSONObject e = new JSONObject(r.params);
				e.put("createtime", now());
				errors.put(e);
				return "{\"code\":\"1\"}";
			}
		});
		// Service order: the item must be one of the services offered; the same phone cannot order the same service
		// again while its earlier order still waits (code 0).
		server.route("api.example/c/jzbreacher/saveorder", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject t = server.data.table("portal-orders");
				if (!contains(t.getJSONArray("services"), r.get("seritem")) || r.get("conrname").length() == 0
						|| !r.get("contel").matches("1\\d{10}")) {
					return "{\"code\":0}";
				}
				JSONArray orders = t.getJSONArray("orders");
				for (int i = 0; i < orders.length(); i++) {
					JSONObject o = orders.getJSONObject(i);
					if (o.getString("contel").equals(r.get("contel")) && o.getString("seritem").equals(r.get("seritem"))
							&& "waiting".equals(o.optString("status"))) {
						return "{\"code\":0}";
					}
				}
				JSONObject o = new JSONObject(r.params);
				o.put("id", orders.length() + 1);
				o.put("status", "waiting");
				o.put("createTime", now());
				orders.put(o);
				return "{\"code\":1,\"id\":" + o.getInt("id") + "}";
			}
		});
		// News, newest first, page by page (currentpage from 1, pagerow per page); a page past the end is empty.
		server.route("api.example/c/jzbreacher/getnews", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				List<JSONObject> news = list(server.data.table("portal-news").getJSONArray("news"));
				Collections.sort(news, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						return b.optString("createTime").compareTo(a.optString("createTime"));
					}
				});
				int page = Math.max(1, r.getInt("currentpage", 1)), rows = Math.max(1, r.getInt("pagerow", 20));
				JSONArray reply = new JSONArray();
				for (int i = (page - 1) * rows; i < Math.min(news.size(), page * rows); i++) {
					reply.put(news.get(i));
				}
				return reply.toString();
			}
		});
		// The news pictures, on the hosts their paths name.
		try {
			Iterator<String> paths = server.data.table("portal-news").getJSONObject("pictures").keys();
			while (paths.hasNext()) {
				final String path = paths.next();
				StandInServer.Route picture = new StandInServer.Route() {
					public String answer(StandInServer.Request r) throws Exception {
						// 4x4, the colour's channels halved to stay below 0x80.
						return StandInServer.bmp(4, 4, Integer.parseInt(server.data.table("portal-news").getJSONObject("pictures")
								.getString(path), 16) >> 1 & 0x7f7f7f);
					}
				};
				server.route("server.example/" + path, picture);
				server.route("images.example/" + path, picture);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// Feedback of every part (servicetype tells which): kept in portal-suggests; the same text twice from one
		// device, or no text, is refused (code 0).
		server.route("api.example/c/general/savesuggest", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONArray suggests = server.data.table("portal-suggests").getJSONArray("suggests");
				if (r.get("scontent").trim().length() == 0) {
					return "{\"code\":0}";
				}
				for (int i = 0; i < suggests.length(); i++) {
					JSONObject s = suggests.getJSONObject(i);
					if (s.getString("userkey").equals(r.get("userkey")) && s.getString("scontent").equals(r.get("scontent"))) {
						return "{\"code\":0}";
					}
				}
				JSONObject s = new JSONObject(r.params);
				s.put("createtime", now());
				suggests.put(s);
				return "{\"code\":1}";
			}
		});
		// Sub-app logout (UnRegisterManager): ends the device's session of that part ("lbs" device finder, "jk"
		// health); a device with no session there gets code 0.
		for (final String part : new String[] { "lbs", "jk" }) {
			server.route("api.example/c/" + part + "/exit", new StandInServer.Route() {
				public String answer(StandInServer.Request r) throws Exception {
					JSONArray sessions = server.data.table("portal-sessions").getJSONArray("sessions");
					for (int i = 0; i < sessions.length(); i++) {
						JSONObject s = sessions.getJSONObject(i);
						if (s.getString("part").equals(part) && s.getString("userkey").equals(r.get("userkey"))) {
							sessions.remove(i);
							return "{\"code\":\"1\",\"msg\":\"注销成功\"}";
						}
					}
					return "{\"code\":\"0\",\"msg\":\"该设备未登录\"}";
				}
			});
		}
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

	static boolean contains(JSONArray a, String value) throws Exception {
		for (int i = 0; i < a.length(); i++) {
			if (a.getString(i).equals(value)) {
				return true;
			}
		}
		return false;
	}

	static List<JSONObject> list(JSONArray a) throws Exception {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (int i = 0; i < a.length(); i++) {
			l.add(a.getJSONObject(i));
		}
		return l;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
