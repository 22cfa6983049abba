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
 * The stand-in server's endpoints that the booking part (taxis, servicetype 11) calls. Data: dcb-taxis (the taxis),
 * dcb-calls (who called which taxi; CallRecorder's savecall adds to it), dcb-comments (ratings), dcb-suggests
 * (feedback); the taxis' photos on media.example. The general comment and suggestion paths are shared with other
 * parts: requests of another servicetype go to the route registered before.
 */
final class DcbRoutes {
	/** How far (in the app's distance unit: 1e-5 degrees / 1000, about 1 km) a taxi still counts as near. */
	static final double NEAR = 30;
	static final String SERVICE = "11";

	private DcbRoutes() {
	}

	static void register(final StandInServer server) {
		photos(server);
		// Taxis of the asked city (any city when none is named) near lon/lat (1e5 integers), nearest first, page currentpage of pagenum.
		server.route("api.example/c/dcb/getList", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				final long lon = r.getInt("lon", 0), lat = r.getInt("lat", 0);
				List<JSONObject> near = new ArrayList<JSONObject>();
				JSONArray taxis = server.data.table("dcb-taxis").getJSONArray("taxis");
				for (int i = 0; i < taxis.length(); i++) {
					JSONObject t = taxis.getJSONObject(i);
					if ((r.get("city").length() == 0 || sameCity(r.get("city"), t.getString("city"))) && distance(lon, lat, t) <= NEAR) {
						near.add(t);
					}
				}
				Collections.sort(near, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						return Double.compare(distance(lon, lat, a), distance(lon, lat, b));
					}
				});
				return StandInServer.page(near, r.getInt("currentpage", 1), r.getInt("pagenum", 10)).toString();
			}
		});
		// The taxis this userkey called, latest call first, as snake_case rows with the call's create_time.
		server.route("api.example/c/dcb/getcall", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				List<JSONObject> rows = new ArrayList<JSONObject>();
				JSONArray calls = server.data.table("dcb-calls").getJSONArray("calls");
				for (int i = calls.length() - 1; i >= 0; i--) {
					JSONObject call = calls.getJSONObject(i);
					JSONObject taxi = taxi(server, call.getString("driverid"));
					if (call.getString("userkey").equals(r.get("userkey")) && taxi != null) {
						JSONObject row = new JSONObject();
						for (Iterator<?> k = taxi.keys(); k.hasNext();) {
							String key = (String) k.next();
							row.put(key.replaceAll("([A-Z])", "_$1").toLowerCase(), taxi.get(key));
						}
						row.put("create_time", call.getString("createtime"));
						row.put("service_type", SERVICE);
						rows.add(row);
					}
				}
				return StandInServer.page(rows, r.getInt("currentpage", 1), r.getInt("pagenum", 10)).toString();
			}
		});
		// A call placed (CallRecorder, over https): kept in dcb-calls (code 1), so getcall lists it and it may be rated;
		// the same call again (its length once ended, or a retry) keeps the longer time (code 2, already there).
		server.route("dj.calls.example/c/dcb/savecall", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONArray calls = server.data.table("dcb-calls").getJSONArray("calls");
				String createtime = r.get("createtime") + ".0";
				for (int i = 0; i < calls.length(); i++) {
					JSONObject call = calls.getJSONObject(i);
					if (call.getString("userkey").equals(r.get("userkey")) && call.getString("driverid").equals(r.get("driverid"))
							&& call.getString("createtime").equals(createtime)) {
						call.put("time", Math.max(call.optInt("time"), r.getInt("time", 0)));
						return "{\"code\":2}";
					}
				}
				calls.put(new JSONObject().put("userkey", r.get("userkey")).put("driverid", r.get("driverid"))
						.put("time", r.getInt("time", 0)).put("createtime", createtime));
				return "{\"code\":1}";
			}
		});
		// Comments on one taxi, latest first, page currentpage of pagenum (other services: the route registered before).
		final StandInServer.Route otherComments = server.routeFor("api.example/c/general/getcomment");
		server.route("api.example/c/general/getcomment", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				if (!SERVICE.equals(r.get("servicetype")) && otherComments != null) {
					return otherComments.answer(r);
				}
				List<JSONObject> rows = new ArrayList<JSONObject>();
				JSONArray comments = server.data.table("dcb-comments").getJSONArray("comments");
				for (int i = comments.length() - 1; i >= 0; i--) {
					JSONObject c = comments.getJSONObject(i);
					if (c.getString("driverid").equals(r.get("driverid")) && c.getString("serviceType").equals(r.get("servicetype"))) {
						rows.add(c);
					}
				}
				return StandInServer.page(rows, r.getInt("currentpage", 1), r.getInt("pagenum", 5)).toString();
			}
		});
		// A rating (GET, servicetype 11): one per call of this user to the taxi; a user without a call left to rate
		// gets code 0.
		final StandInServer.Route otherComment = server.routeFor("api.example/c/general/savecomment");
		server.route("api.example/c/general/savecomment", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				if (!SERVICE.equals(r.get("servicetype")) && otherComment != null) {
					return otherComment.answer(r);
				}
				JSONArray comments = server.data.table("dcb-comments").getJSONArray("comments");
				int rated = 0;
				for (int i = 0; i < comments.length(); i++) {
					JSONObject c = comments.getJSONObject(i);
					if (c.getString("driverid").equals(r.get("driverid")) && c.getString("customerId").equals(r.get("userkey"))
							&& c.getString("serviceType").equals(SERVICE)) {
						rated++;
					}
				}
				if (rated >= calls(server, r.get("userkey"), r.get("driverid"))) {
					return "{\"code\":0}";
				}
				JSONObject c = new JSONObject();
				c.put("id", String.valueOf(9000 + comments.length()));
				c.put("driverid", r.get("driverid"));
				c.put("customerId", r.get("userkey"));
				c.put("nick", r.get("nickname"));
				c.put("commentType", r.get("type"));
				c.put("commentTitle", "");
				c.put("commentContent", r.get("content"));
				c.put("createTime", now());
				c.put("serviceType", r.get("servicetype"));
				comments.put(c);
				return "{\"code\":1}";
			}
		});
		// Feedback (servicetype 11): kept in dcb-suggests; the same text twice from one user is refused (code 0).
		final StandInServer.Route otherSuggest = server.routeFor("api.example/c/general/savesuggest");
		server.route("api.example/c/general/savesuggest", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				if (!SERVICE.equals(r.get("servicetype")) && otherSuggest != null) {
					return otherSuggest.answer(r);
				}
				JSONArray suggests = server.data.table("dcb-suggests").getJSONArray("suggests");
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
	}

	/** Each taxi's photo (smallPhoto) and its full-size picture (the viewer's "body" path), tinted by the car's colour. */
	static void photos(StandInServer server) {
		try {
			JSONArray taxis = server.data.table("dcb-taxis").getJSONArray("taxis");
			for (int i = 0; i < taxis.length(); i++) {
				final JSONObject t = taxis.getJSONObject(i);
				final int rgb = t.getString("carColor").startsWith("黄") ? 0x7f7000 : t.getString("carColor").startsWith("绿")
						? 0x207f20 : t.getString("carColor").startsWith("红") ? 0x7f2020 : 0x20407f;
				server.route("media.example/" + t.getString("smallPhoto"), new StandInServer.Route() {
					public String answer(StandInServer.Request r) {
						return StandInServer.bmp(24, 32, rgb);
					}
				});
				server.route("media.example/" + t.getString("smallPhoto").replace("head", "body").replace("_", ""),
						new StandInServer.Route() {
							public String answer(StandInServer.Request r) {
								return StandInServer.bmp(48, 64, rgb);
							}
						});
			}
		} catch (Exception e) {
			throw new IllegalStateException("stubs/data/dcb-taxis.json", e);
		}
	}

	static JSONObject taxi(StandInServer server, String id) throws Exception {
		JSONArray taxis = server.data.table("dcb-taxis").getJSONArray("taxis");
		for (int i = 0; i < taxis.length(); i++) {
			if (taxis.getJSONObject(i).getString("id").equals(id)) {
				return taxis.getJSONObject(i);
			}
		}
		return null;
	}

	/** How often userkey called the taxi. */
	static int calls(StandInServer server, String userkey, String driverId) throws Exception {
		JSONArray calls = server.data.table("dcb-calls").getJSONArray("calls");
		int n = 0;
		for (int i = 0; i < calls.length(); i++) {
			JSONObject call = calls.getJSONObject(i);
			if (call.getString("userkey").equals(userkey) && call.getString("driverid").equals(driverId)) {
				n++;
			}
		}
		return n;
	}

	/** "北京" and "北京市" name the same city. */
	static boolean sameCity(String a, String b) {
		return a.replaceAll("市$", "").equals(b.replaceAll("市$", ""));
	}

	/** Distance as the app computes it (CommonUtils.formatDistance) from 1e5-scaled coordinates. */
	static double distance(long lon, long lat, JSONObject taxi) {
		long dx = lon - Long.parseLong(taxi.optString("longitude")), dy = lat - Long.parseLong(taxi.optString("latitude"));
		return Math.sqrt((double) dx * dx + (double) dy * dy) / 1000;
	}

	/** The server's time as the app's parsers expect it ("yyyy-MM-dd HH:mm:ss.0"). */
	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + ".0";
	}
}
