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
 * The stand-in server's endpoints that the usecar part (car hire) calls: members (ycb-users), the hire cars and
 * their positions (ycb-cars), orders (ycb-orders) and the agreement pages (ycb-pages, on the host the app's
 * ycb_license_url setting names). Positions are WGS84 degrees x 1e5 as the app sends them.
 */
final class YcbRoutes {
	/** How far (km) a car still counts as near. */
	static final double NEAR_KM = 10;

	private YcbRoutes() {
	}

	static void register(final StandInServer server) {
		// Log in with phone and password: the member without the password; a wrong pair is refused with an error
		// status (the app reads any failed login as a wrong phone or password).
		server.route("api.example/c/ycb/usermlogin", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject user = user(server, r.get("username"));
				if (user == null || !user.getString("loginPwd").equals(r.get("passwd"))) {
					throw new IllegalArgumentException("wrong phone or password");
				}
				user.put("userkey", r.get("userkey"));
				JSONObject reply = new JSONObject(user.toString());
				reply.remove("loginPwd");
				return reply.toString();
			}
		});
		// Register: code 2 when the phone is a member already, 0 when phone, password or email are malformed, else
		// 1 and the member is kept.
		server.route("api.example/c/ycb/userregister", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				String phone = r.get("username");
				if (user(server, phone) != null) {
					return "{\"code\":2}";
				}
				if (!phone.matches("1\\d{10}") || !r.get("passwd").matches("[a-zA-Z0-9]{6,18}")
						|| !r.get("email").matches("[^@\\s]+@[^@\\s]+\\.[a-zA-Z]{2,4}")) {
					return "{\"code\":0}";
				}
				JSONArray users = server.data.table("ycb-users").getJSONArray("users");
				JSONObject u = new JSONObject();
				u.put("id", users.length() + 1).put("name", "").put("loginName", phone).put("loginPwd", r.get("passwd"));
				u.put("phone", phone).put("email", r.get("email")).put("city", r.get("city")).put("useCount", 0);
				u.put("userStatus", 1).put("userkey", r.get("userkey")).put("createTime", now());
				users.put(u);
				return "{\"code\":1}";
			}
		});
		// Cars near lon/lat of the asked type (none or -1: every type), nearest first.
		server.route("api.example/c/ycb/getdriverlist", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				return new JSONArray(near(server, r, false)).toString();
			}
		});
		// The nearest free car of the asked type; none near is an error (the app says no fitting car type).
		server.route("api.example/c/ycb/getdriveronly", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				List<JSONObject> free = near(server, r, true);
				if (free.isEmpty()) {
					throw new IllegalArgumentException("no free car of type " + r.get("caretype"));
				}
				return free.get(0).toString();
			}
		});
		// An order of a member (userid) for one of the four services and five car types: kept with the next id
		// (code 1); an unknown member, service or car type, or no name, phone, start or time, is refused (code 0).
		server.route("api.example/c/ycb/userorder", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject member = null;
				JSONArray users = server.data.table("ycb-users").getJSONArray("users");
				for (int i = 0; i < users.length(); i++) {
					if (users.getJSONObject(i).getInt("id") == r.getInt("userid", -1)) {
						member = users.getJSONObject(i);
					}
				}
				int service = r.getInt("servicetype", 0), type = r.getInt("caretype", 0);
				if (member == null || service < 1 || service > 4 || type < 1 || type > 5 || r.get("name").trim().length() == 0
						|| !r.get("phone").matches("1\\d{10}") || r.get("startaddress").length() == 0
						|| r.get("usetime").length() == 0) {
					return "{\"code\":0}";
				}
				JSONArray orders = server.data.table("ycb-orders").getJSONArray("orders");
				JSONObject o = new JSONObject(r.params);
				o.put("id", orders.length() + 1);
				o.put("status", "waiting");
				o.put("createTime", now());
				orders.put(o);
				member.put("useCount", member.optInt("useCount") + 1);
				return "{\"code\":1,\"id\":" + o.getInt("id") + "}";
			}
		});
		// The agreement pages.
		try {
			Iterator<String> pages = server.data.table("ycb-pages").getJSONObject("pages").keys();
			while (pages.hasNext()) {
				final String page = pages.next();
				server.route("api.example/app/" + page, new StandInServer.Route() {
					public String answer(StandInServer.Request r) throws Exception {
						return server.data.table("ycb-pages").getJSONObject("pages").getString(page);
					}
				});
			}
		} catch (Exception e) {
			throw new IllegalStateException("stubs/data/ycb-pages.json", e);
		}
	}

	/** The member with this phone, or null. */
	static JSONObject user(StandInServer server, String phone) throws Exception {
		JSONArray users = server.data.table("ycb-users").getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			if (users.getJSONObject(i).getString("phone").equals(phone)) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}

	/** Cars within NEAR_KM of the request's lon/lat and of its caretype, nearest first; only free ones if asked. */
	static List<JSONObject> near(StandInServer server, StandInServer.Request r, boolean freeOnly) throws Exception {
		final long lon = r.getInt("lon", 0), lat = r.getInt("lat", 0);
		int type = r.getInt("caretype", -1);
		List<JSONObject> near = new ArrayList<JSONObject>();
		JSONArray cars = server.data.table("ycb-cars").getJSONArray("cars");
		for (int i = 0; i < cars.length(); i++) {
			JSONObject c = cars.getJSONObject(i);
			if ((type == -1 || c.getInt("carType") == type) && (!freeOnly || c.getInt("workStatus") == 0)
					&& km(lon, lat, c) <= NEAR_KM) {
				near.add(c);
			}
		}
		Collections.sort(near, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(km(lon, lat, a), km(lon, lat, b));
			}
		});
		return near;
	}

	/** Great-circle distance in km from lon/lat (x 1e5) to the car's x/y. */
	static double km(long lon, long lat, JSONObject car) {
		double la1 = Math.toRadians(lat / 1e5), la2 = Math.toRadians(car.optLong("y") / 1e5);
		double dLon = Math.toRadians((car.optLong("x") - lon) / 1e5);
		double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
