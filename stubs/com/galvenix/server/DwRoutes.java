// Stand-in: the stand-in server's routes for one part of the app (see the class comment).
package com.galvenix.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's endpoints that the daijiabao part (where is my device, servicetype 7) calls. Data:
 * dw-accounts (login accounts with the profile of the person wearing the device; "devices" binds a phone's userkey
 * to the account it last logged in with), dw-tracks (the positions each device reported, a day given as days before
 * today), dw-photos (the profile pictures), dw-suggests (feedback). The suggestion path is shared with other parts:
 * requests of another servicetype go to the route registered before.
 */
final class DwRoutes {
	static final String SERVICE = "7";

	private DwRoutes() {
	}

	static void register(final StandInServer server) {
		// Login by the phone's key: the account the key is bound to; an unbound key gets the trial account.
		server.route("api.example/c/lbs/clogin", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				String user = server.data.table("dw-accounts").getJSONObject("devices").optString(r.get("userkey"));
				JSONObject account = user.length() == 0 ? trial(server) : account(server, user);
				return account == null ? "" : profile(server, account).toString();
			}
		});
		// Login by name and password; a success binds the phone's key to the account. Wrong name or password: empty reply.
		server.route("api.example/c/lbs/mlogin", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject account = account(server, r.get("username"));
				if (account == null || !account.getString("passwd").equals(r.get("passwd"))) {
					return "";
				}
				if (r.get("userkey").length() > 0) {
					server.data.table("dw-accounts").getJSONObject("devices").put(r.get("userkey"), r.get("username"));
				}
				return profile(server, account).toString();
			}
		});
		// Logout: unbinds the phone's key (code 0 when it was bound to nothing).
		server.route("api.example/c/lbs/exit", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject devices = server.data.table("dw-accounts").getJSONObject("devices");
				if (devices.remove(r.get("userkey")) == null) {
					return "{\"code\":\"0\",\"msg\":\"未登录\"}";
				}
				return "{\"code\":\"1\",\"msg\":\"注销成功\"}";
			}
		});
		// The points a device (imei = profile id) reported on the day currenttime (yyyy-MM-dd), oldest first.
		server.route("api.example/c/lbs/getpath", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONArray reply = new JSONArray();
				for (JSONObject p : points(server, r.get("imei"))) {
					if (day(p).equals(r.get("currenttime"))) {
						JSONObject point = new JSONObject();
						point.put("strTime", p.getString("time"));
						point.put("newTime", (day(p) + p.getString("time")).replaceAll("\\D", ""));
						point.put("x", String.valueOf(p.getLong("x")));
						point.put("y", String.valueOf(p.getLong("y")));
						point.put("gpsType", String.valueOf(p.getInt("gpsType")));
						reply.put(point);
					}
				}
				return reply.toString();
			}
		});
		// Feedback (servicetype 7): kept in dw-suggests; the same text twice from one phone is refused (code 0).
		final StandInServer.Route otherSuggest = server.routeFor("api.example/c/general/savesuggest");
		server.route("api.example/c/general/savesuggest", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				if (!SERVICE.equals(r.get("servicetype")) && otherSuggest != null) {
					return otherSuggest.answer(r);
				}
				JSONArray suggests = server.data.table("dw-suggests").getJSONArray("suggests");
				for (int i = 0; i < suggests.length(); i++) {
					JSONObject s = suggests.getJSONObject(i);
					if (s.getString("userkey").equals(r.get("userkey")) && s.getString("scontent").equals(r.get("scontent"))) {
						return "{\"code\":0}";
					}
				}
				JSONObject s = new JSONObject(r.params);
				s.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + ".0");
				suggests.put(s);
				return "{\"code\":1}";
			}
		});
		// Profile pictures: a plain picture of the listed size and colour, as a BMP.
		try {
			JSONArray photos = server.data.table("dw-photos").getJSONArray("photos");
			for (int i = 0; i < photos.length(); i++) {
				final JSONObject photo = photos.getJSONObject(i);
				server.route("images.example/" + photo.getString("path"), new StandInServer.Route() {
					public String answer(StandInServer.Request r) throws Exception {
						return StandInServer.bmp(photo.getInt("width"), photo.getInt("height"),
								Integer.parseInt(photo.getString("color"), 16));
					}
				});
			}
		} catch (Exception e) {
			throw new IllegalStateException("stubs/data/dw-photos.json", e);
		}
	}

	static JSONObject account(StandInServer server, String username) throws Exception {
		JSONArray accounts = server.data.table("dw-accounts").getJSONArray("accounts");
		for (int i = 0; i < accounts.length(); i++) {
			if (accounts.getJSONObject(i).getString("username").equals(username)) {
				return accounts.getJSONObject(i);
			}
		}
		return null;
	}

	static JSONObject trial(StandInServer server) throws Exception {
		JSONArray accounts = server.data.table("dw-accounts").getJSONArray("accounts");
		for (int i = 0; i < accounts.length(); i++) {
			if (accounts.getJSONObject(i).optBoolean("trial")) {
				return accounts.getJSONObject(i);
			}
		}
		return null;
	}

	/**
	 * The account's profile; where the device is now (secondName lon, secondNum lat, 1e5 scale), how that was found
	 * (thirdName 0 GPS, 1 LBS) and when (createTime) come from its last reported point, if it reported any.
	 */
	static JSONObject profile(StandInServer server, JSONObject account) throws Exception {
		JSONObject profile = new JSONObject(account.getJSONObject("profile").toString());
		List<JSONObject> points = points(server, profile.getString("id"));
		if (!points.isEmpty()) {
			JSONObject last = points.get(points.size() - 1);
			profile.put("secondName", last.getLong("x"));
			profile.put("secondNum", last.getLong("y"));
			profile.put("thirdName", last.getInt("gpsType"));
			profile.put("createTime", day(last) + " " + last.getString("time") + ".0");
		}
		return profile;
	}

	/** The points of one device, oldest first. */
	static List<JSONObject> points(StandInServer server, String imei) throws Exception {
		JSONArray all = server.data.table("dw-tracks").getJSONArray("points");
		List<JSONObject> points = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("imei").equals(imei)) {
				points.add(all.getJSONObject(i));
			}
		}
		Collections.sort(points, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return (day(a) + a.optString("time")).compareTo(day(b) + b.optString("time"));
			}
		});
		return points;
	}

	/** The day (yyyy-MM-dd) of a point: daysAgo days before today. */
	static String day(JSONObject point) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, -point.optInt("daysAgo"));
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}
}
