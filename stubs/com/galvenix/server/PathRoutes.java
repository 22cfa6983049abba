// Stand-in: the stand-in server's routes for one part of the app (see the class comment).
package com.galvenix.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's endpoints that the pathhistory part calls: the step counter (members' daily steps, teams and
 * their ranking; data jk-steps), the sports accounts (jk-users) and their uploaded tracks (jk-moves), and the
 * microblog statuses a record is shared to (jk-weibo).
 */
final class PathRoutes {
	/** Calories and kilometres the step counter credits per step. */
	static final double KCAL_PER_STEP = 0.04, METRES_PER_STEP = 0.7;
	/** Members per page of a team's ranking. */
	static final int TEAM_PAGE = 10;

	private PathRoutes() {
	}

	static void register(final StandInServer server) {
		// Step counter login: a member's name and password; the phone's key is bound to the member (findteam asks
		// by it) and a "jk" session opens (api.example/c/jk/exit ends it). A wrong login answers "0".
		server.route("api.example/c/jkb/mlogin", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject steps = server.data.table("jk-steps");
				JSONObject m = find(steps.getJSONArray("members"), "username", r.get("username"));
				if (m == null || !m.getString("passwd").equals(r.get("passwd"))) {
					return "0";
				}
				if (r.get("userkey").length() > 0) {
					steps.getJSONObject("devices").put(r.get("userkey"), m.getString("id"));
					JSONObject session = new JSONObject();
					session.put("part", "jk");
					session.put("userkey", r.get("userkey"));
					session.put("loginTime", format("yyyy-MM-dd HH:mm:ss", new Date()));
					server.data.table("portal-sessions").getJSONArray("sessions").put(session);
				}
				JSONObject reply = new JSONObject();
				reply.put("id", m.getString("id"));
				reply.put("mname", m.getString("mname"));
				return reply.toString();
			}
		});
		// A member's steps: totals over all days, the last week with data and the five latest uploads.
		server.route("service.example/c/jkb/datemanage3g", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject steps = server.data.table("jk-steps");
				JSONObject m = find(steps.getJSONArray("members"), "id", r.get("userid"));
				if (m == null) {
					return "";
				}
				int goal = steps.getInt("goal");
				JSONArray days = m.getJSONArray("steps");
				Date from = day(m.getString("from"));
				long total = 0, kcal = 0;
				int reached = 0;
				for (int i = 0; i < days.length(); i++) {
					total += days.getLong(i);
					kcal += Math.round(days.getLong(i) * KCAL_PER_STEP);
					reached += days.getLong(i) >= goal ? 1 : 0;
				}
				JSONObject totals = new JSONObject();
				totals.put("totalcalorie", String.valueOf(kcal));
				totals.put("totalday", String.valueOf(days.length()));
				totals.put("kilo", String.format(Locale.US, "%.2f", total * METRES_PER_STEP / 1000));
				totals.put("totalstep", String.valueOf(total));
				totals.put("wbday", String.valueOf(reached));
				Date last = addDays(from, days.length() - 1);
				JSONArray recent = new JSONArray();
				for (int n = 1; n <= 5 && n <= days.length(); n++) {
					int i = days.length() - n;
					Date d = addDays(from, i);
					JSONObject row = new JSONObject();
					row.put("my_rownum", n);
					row.put("stepdate", format("yyyy-MM-dd", d));
					row.put("uploaddate", format("yyyy-MM-dd", d) + " 21:00");
					row.put("calorie", String.valueOf(Math.round(days.getLong(i) * KCAL_PER_STEP)));
					row.put("upload_steps", String.valueOf(days.getLong(i)));
					recent.put(row);
				}
				JSONObject reply = week(m, addDays(last, -6));
				reply.put("mystepdate", reply.remove("weekseprate"));
				reply.put("totalstepdate", new JSONArray().put(totals).toString());
				reply.put("recentlyupdate", recent.toString());
				return reply.toString();
			}
		});
		// The week before (flag=freweek) or after (flag=next) the one shown (mintime..maxtime).
		server.route("service.example/c/jkb/weekmanager3g", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject m = find(server.data.table("jk-steps").getJSONArray("members"), "id", r.get("userid"));
				if (m == null || r.get("mintime").length() == 0) {
					return "";
				}
				boolean previous = "freweek".equals(r.get("flag"));
				return week(m, addDays(day(r.get("mintime")), previous ? -7 : 7)).toString();
			}
		});
		// Members' photos (R.string.head_boby + path).
		try {
			Iterator<String> paths = server.data.table("jk-steps").getJSONObject("pictures").keys();
			while (paths.hasNext()) {
				final String path = paths.next();
				server.route("images.example/head/" + path, new StandInServer.Route() {
					public String answer(StandInServer.Request r) throws Exception {
						return StandInServer.bmp(4, 4, Integer.parseInt(server.data.table("jk-steps").getJSONObject("pictures")
								.getString(path), 16) >> 1 & 0x7f7f7f);
					}
				});
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// The teams of the member this phone logged in as (none for an unknown phone), one page.
		server.route("dj.95081.com/c/jkb/findteam", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject steps = server.data.table("jk-steps");
				String member = steps.getJSONObject("devices").optString(r.get("userkey"), "");
				List<JSONObject> found = new ArrayList<JSONObject>();
				JSONArray teams = steps.getJSONArray("teams");
				for (int i = 0; i < teams.length(); i++) {
					JSONObject t = teams.getJSONObject(i);
					if (contains(t.getJSONArray("members"), member)) {
						JSONObject row = new JSONObject(t.toString());
						row.remove("members");
						row.put("teamPerson", String.valueOf(t.getJSONArray("members").length()));
						found.add(row);
					}
				}
				int size = Math.max(1, r.getInt("pagenum", 10));
				return slice(found, (Math.max(1, r.getInt("currentpage", 1)) - 1) * size, size).toString();
			}
		});
		// A team's members ranked by average daily steps; page n (from 0) of TEAM_PAGE rows, none before page 0.
		server.route("dj.95081.com/c/jkb/myteam", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject steps = server.data.table("jk-steps");
				JSONObject team = find(steps.getJSONArray("teams"), "id", r.get("teamid"));
				if (team == null || r.getInt("page", -1) < 0) {
					return "[]";
				}
				List<JSONObject> ranked = new ArrayList<JSONObject>();
				JSONArray ids = team.getJSONArray("members");
				for (int i = 0; i < ids.length(); i++) {
					JSONObject m = find(steps.getJSONArray("members"), "id", ids.getString(i));
					JSONArray days = m.getJSONArray("steps");
					long total = 0;
					int reached = 0;
					for (int d = 0; d < days.length(); d++) {
						total += days.getLong(d);
						reached += days.getLong(d) >= steps.getInt("goal") ? 1 : 0;
					}
					JSONObject row = new JSONObject();
					row.put("userid", m.getString("id"));
					row.put("name", m.getString("mname"));
					row.put("totalday", String.valueOf(days.length()));
					row.put("totalstep", String.valueOf(total));
					row.put("wbday", String.valueOf(reached));
					row.put("path", m.getString("path"));
					ranked.add(row);
				}
				Collections.sort(ranked, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						return Double.compare(average(b), average(a));
					}
				});
				for (int i = 0; i < ranked.size(); i++) {
					ranked.get(i).put("my_rownum", String.valueOf(i + 1));
				}
				return slice(ranked, r.getInt("page", 0) * TEAM_PAGE, TEAM_PAGE).toString();
			}
		});

		// Sports login: the account's profile, or id 0 for a wrong name or password.
		server.route("api.example/c/jk/jkLogin", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject u = find(server.data.table("jk-users").getJSONArray("users"), "username", r.get("username"));
				if (u == null || !u.getString("passwd").equals(r.get("passwd"))) {
					return "{\"id\":0}";
				}
				JSONObject reply = new JSONObject(u.toString());
				reply.remove("passwd");
				return reply.toString();
			}
		});
		// Profile change of an account (code 0 for an unknown id).
		server.route("api.example/c/jk/updataUserInfor", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject u = find(server.data.table("jk-users").getJSONArray("users"), "id", r.get("id"));
				if (u == null) {
					return "{\"code\":0}";
				}
				String[][] names = { { "sex", "sex" }, { "age", "age" }, { "height", "height" }, { "weight", "wight" },
						{ "dailysteps", "dailysteps" }, { "dailydistance", "dailydistance" } };
				// a field left blank keeps what the account has
				for (String[] n : names) {
					if (r.get(n[0]).trim().length() > 0) {
						u.put(n[1], r.get(n[0]).trim());
					}
				}
				return "{\"code\":1}";
			}
		});
		// An account's totals: time (ms) and distance (m) of all its records, their number, and today's time.
		server.route("api.example/c/jk/getTotalMove", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				long time = 0, today = 0;
				double dis = 0;
				int num = 0;
				String now = format("yyyy-MM-dd", new Date());
				for (JSONObject mv : moves(server, r.get("userid"))) {
					long t = (long) Double.parseDouble(mv.optString("stepsTime", "0"));
					time += t;
					dis += Double.parseDouble(mv.optString("stepsDistance", "0"));
					num++;
					if (mv.getString("createTime").startsWith(now)) {
						today += t;
					}
				}
				JSONObject totals = new JSONObject();
				totals.put("time", time);
				totals.put("num", num);
				totals.put("dis", Math.round(dis));
				totals.put("todaytime", today);
				return new JSONArray().put(totals).toString();
			}
		});
		// Upload of a record: its times, figures, remark, picture and points ("tailpaths", coordinates x 1e5). Only
		// a known account's record with at least one point is kept (code 1), else code 0.
		server.route("api.example/c/jk/saveMoveInfor", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject table = server.data.table("jk-moves");
				if (find(server.data.table("jk-users").getJSONArray("users"), "id", r.get("userid")) == null) {
					return "{\"code\":0}";
				}
				JSONArray points = new JSONArray(r.get("tailpaths").length() == 0 ? "[]" : r.get("tailpaths"));
				if (points.length() == 0) {
					return "{\"code\":0}";
				}
				int id = table.getInt("nextId");
				table.put("nextId", id + 1);
				JSONArray tails = new JSONArray();
				for (int i = 0; i < points.length(); i++) {
					JSONObject p = points.getJSONObject(i);
					JSONObject t = new JSONObject();
					t.put("id", id * 1000 + i);
					t.put("lontitude", String.valueOf(p.getLong("lontitude")));
					t.put("latitude", String.valueOf(p.getLong("latitude")));
					t.put("createTime", p.getString("createTimeStr"));
					tails.put(t);
				}
				JSONObject mv = new JSONObject();
				mv.put("id", id);
				mv.put("userId", r.get("userid"));
				mv.put("createTime", r.get("createtime") + ".0");
				mv.put("endTime", r.get("endtime"));
				mv.put("uploadTime", format("yyyy-MM-dd HH:mm:ss", new Date()) + ".0");
				mv.put("stepsTime", r.get("stepstime"));
				mv.put("stepsDistance", r.get("stepsdistance"));
				mv.put("speed", r.get("speed"));
				mv.put("describe", r.get("describe"));
				mv.put("image_path", r.get("imagepath"));
				mv.put("trailImage", r.get("imagepath"));
				mv.put("imageBytes", r.files.containsKey("image") ? r.files.get("image").length : 0);
				mv.put("tails", tails);
				table.getJSONArray("moves").put(mv);
				return "{\"code\":1}";
			}
		});
		// Deletion of an uploaded record (code 0 when there is none with that id).
		server.route("api.example/c/jk/deletMoveInfor", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONArray all = server.data.table("jk-moves").getJSONArray("moves");
				for (int i = 0; i < all.length(); i++) {
					if (all.getJSONObject(i).optString("id").equals(r.get("id"))) {
						all.remove(i);
						return "{\"code\":1}";
					}
				}
				return "{\"code\":0}";
			}
		});
		// An account's uploaded records, newest first, page curpage (from 1) of pagenum; without the points.
		server.route("api.example/c/jk/getMoveInforList", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				List<JSONObject> list = moves(server, r.get("userid"));
				Collections.sort(list, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						return b.optString("createTime").compareTo(a.optString("createTime"));
					}
				});
				List<JSONObject> rows = new ArrayList<JSONObject>();
				for (JSONObject mv : list) {
					JSONObject row = new JSONObject(mv.toString());
					row.remove("tails");
					rows.add(row);
				}
				int size = Math.max(1, r.getInt("pagenum", 30));
				return slice(rows, (Math.max(1, r.getInt("curpage", 1)) - 1) * size, size).toString();
			}
		});
		// The points of one uploaded record, newest first (none for an unknown id).
		server.route("api.example/c/jk/getMoveInfor", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject mv = find(server.data.table("jk-moves").getJSONArray("moves"), "id", r.get("id"));
				List<JSONObject> tails = new ArrayList<JSONObject>();
				for (int i = 0; mv != null && i < mv.getJSONArray("tails").length(); i++) {
					tails.add(mv.getJSONArray("tails").getJSONObject(i));
				}
				Collections.sort(tails, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						return b.optString("createTime").compareTo(a.optString("createTime"));
					}
				});
				return new JSONObject().put("tails", new JSONArray(tails)).toString();
			}
		});

		// Microblog statuses (the SDK stand-in posts to weibo.example/2 when its API_SERVER names it): kept in
		// jk-weibo; a token the microblog never issued is refused (HTTP 500, the SDK's WeiboException).
		StandInServer.Route status = new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject weibo = server.data.table("jk-weibo");
				if (!contains(weibo.getJSONArray("tokens"), r.get("access_token")) || r.get("status").length() == 0) {
					throw new IllegalArgumentException("invalid_access_token");
				}
				JSONObject s = new JSONObject();
				s.put("id", weibo.getJSONArray("statuses").length() + 1);
				s.put("text", r.get("status"));
				s.put("picture", r.files.containsKey("pic") ? r.files.get("pic").length : 0);
				weibo.getJSONArray("statuses").put(s);
				return s.toString();
			}
		};
		server.route("weibo.example/2/statuses/update.json", status);
		server.route("weibo.example/2/statuses/upload.json", status);
	}

	/** The first row whose key holds value (compared as text), or null. */
	static JSONObject find(JSONArray rows, String key, String value) throws Exception {
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).optString(key).equals(value)) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	static boolean contains(JSONArray values, String value) throws Exception {
		for (int i = 0; i < values.length(); i++) {
			if (values.getString(i).equals(value)) {
				return true;
			}
		}
		return false;
	}

	/** An account's uploaded records. */
	static List<JSONObject> moves(StandInServer server, String userId) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		JSONArray all = server.data.table("jk-moves").getJSONArray("moves");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("userId").equals(userId)) {
				out.add(all.getJSONObject(i));
			}
		}
		return out;
	}

	/** A member's seven days from start: mintime, maxtime and each day's steps (0 for a day without data). */
	static JSONObject week(JSONObject member, Date start) throws Exception {
		Date from = day(member.getString("from"));
		JSONArray days = member.getJSONArray("steps");
		JSONArray rows = new JSONArray();
		for (int i = 0; i < 7; i++) {
			Date d = addDays(start, i);
			int index = (int) Math.round((d.getTime() - from.getTime()) / 86400000.0);
			JSONObject row = new JSONObject();
			row.put("steptime", format("yyyy-MM-dd", d));
			row.put("upload_steps", String.valueOf(index >= 0 && index < days.length() ? days.getLong(index) : 0));
			rows.put(row);
		}
		JSONObject reply = new JSONObject();
		reply.put("mintime", format("yyyy-MM-dd", start));
		reply.put("maxtime", format("yyyy-MM-dd", addDays(start, 6)));
		reply.put("weekseprate", rows.toString());
		return reply;
	}

	static double average(JSONObject row) {
		int days = Integer.parseInt(row.optString("totalday", "0"));
		return days == 0 ? 0 : Double.parseDouble(row.optString("totalstep", "0")) / days;
	}

	static JSONArray slice(List<JSONObject> rows, int from, int size) {
		JSONArray out = new JSONArray();
		for (int i = Math.max(0, from); i < rows.size() && i < from + size; i++) {
			out.put(rows.get(i));
		}
		return out;
	}

	static Date day(String text) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd").parse(text);
	}

	static Date addDays(Date d, int n) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		c.add(Calendar.DAY_OF_MONTH, n);
		return c.getTime();
	}

	static String format(String pattern, Date d) {
		return new SimpleDateFormat(pattern).format(d);
	}
}
