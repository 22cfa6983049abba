// Stand-in: the stand-in server's routes for one part of the app (see the class comment).
package com.galvenix.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's endpoints that the shb (member account and orders) part calls: the users.example member
 * service (login, register, codes, orders, comments, e-coins, order shows) and api.example/c/shb/*. Data: the tables
 * shb-members (members, sent codes), shb-orders, shb-comments (members' comments on workers, workers' on members),
 * shb-emoney (e-coin records), shb-ordershows (shown orders, uploaded photos) and shb-calls (workers called; with
 * the call logs the app uploads, jztab-calls).
 */
final class ShbRoutes {
	private ShbRoutes() {
	}

	private static final Random RANDOM = new Random();

	static void register(final StandInServer server) {
		// Login: the member whose loginName and pass match, else a reply that is no JSON object.
		server.route("users.example/ws/member/login/login", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject m = find(table(server, "shb-members", "members"), "loginName", r.get("loginName"));
				if (m == null || !m.getString("pass").equals(r.get("pass"))) {
					return "fail";
				}
				return m.toString();
			}
		});
		// SMS code: "mobile" asks for a code to register a new number, "loginName" for a code to reset a member's
		// password (sent to the member's mobile). The code is kept in the members table's "codes".
		server.route("users.example/ws/member/sendVerifyCode", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONArray members = table(server, "shb-members", "members");
				String mobile;
				String purpose;
				if (r.params.containsKey("mobile")) {
					mobile = r.get("mobile");
					purpose = "regist";
					if (!mobile.matches("1\\d{10}") || find(members, "loginName", mobile) != null
							|| find(members, "mobile", mobile) != null) {
						return failed("该手机号不能注册");
					}
				} else {
					JSONObject m = find(members, "loginName", r.get("loginName"));
					if (m == null || m.optString("mobile").length() == 0) {
						return failed("账号不存在");
					}
					mobile = m.getString("mobile");
					purpose = "reset";
				}
				JSONObject code = new JSONObject();
				code.put("mobile", mobile);
				code.put("purpose", purpose);
				code.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
				code.put("time", now());
				table(server, "shb-members", "codes").put(code);
				return success();
			}
		});
		// Register: the code sent to the number for "regist"; the number becomes the login name.
		server.route("users.example/ws/member/login/regist", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject data = server.data.table("shb-members");
				JSONArray members = data.getJSONArray("members");
				String name = r.get("loginName");
				if (find(members, "loginName", name) != null) {
					return failed("该账号已注册");
				}
				if (!r.get("pass").matches("[a-zA-Z0-9]{6,20}")) {
					return failed("密码格式不正确");
				}
				if (!useCode(data.getJSONArray("codes"), name, "regist", r.get("code"))) {
					return failed("验证码不正确");
				}
				long id = data.getLong("nextId");
				data.put("nextId", id + 1);
				JSONObject m = new JSONObject();
				m.put("id", id);
				m.put("loginName", name);
				m.put("pass", r.get("pass"));
				m.put("mobile", name);
				m.put("mname", name);
				m.put("logoPath", "");
				m.put("email", "");
				m.put("createTime", now());
				m.put("loginType", 1);
				m.put("registFlag", 1);
				m.put("pro2", 0);
				m.put("source", 2);
				m.put("inviteCode", r.get("inviteCode"));
				members.put(m);
				JSONObject reply = new JSONObject(success());
				reply.put("id", id);
				return reply.toString();
			}
		});
		// New password with the code sent for "reset" to the member's mobile.
		server.route("users.example/ws/member/changepwdwithverify", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject data = server.data.table("shb-members");
				JSONObject m = find(data.getJSONArray("members"), "loginName", r.get("loginName"));
				if (m == null || !r.get("pass").matches("[a-zA-Z0-9]{6,20}")
						|| !useCode(data.getJSONArray("codes"), m.optString("mobile"), "reset", r.get("code"))) {
					return failed("验证码不正确");
				}
				m.put("pass", r.get("pass"));
				return success();
			}
		});
		// Badges of the personal centre: "ret" successful orders not commented yet, "id" orders whose e-coins can
		// still be claimed.
		server.route("users.example/ws/member/orders/v2/uncomments", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				long uncommented = 0, coins = 0;
				for (JSONObject o : memberOrders(server, r.get("id"))) {
					if (o.getInt("dealstatus") == 1 && o.getInt("hremarkflag") == 0) {
						uncommented++;
					}
					if (claimable(o)) {
						coins++;
					}
				}
				JSONObject reply = new JSONObject();
				reply.put("ret", uncommented);
				reply.put("id", coins);
				return reply.toString();
			}
		});
		// Orders of a member by t: su successful, un unpaid, cancl cancelled, unpay payment failed, uncmt successful
		// and not commented; paged by pn/ps, newest first.
		server.route("users.example/ws/member/orders/v2", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				String t = r.get("t");
				List<JSONObject> list = new ArrayList<JSONObject>();
				for (JSONObject o : memberOrders(server, r.get("id"))) {
					int status = o.getInt("dealstatus");
					if ("su".equals(t) && status == 1 || "un".equals(t) && status == 0 || "cancl".equals(t) && status == 2
							|| "unpay".equals(t) && status == 4
							|| "uncmt".equals(t) && status == 1 && o.getInt("hremarkflag") == 0) {
						list.add(o);
					}
				}
				return new JSONObject().put("incomeReport", page(list, r)).toString();
			}
		});
		// Claim the e-coins of a successful order: one coin per 100 of the fee, added to the member and listed
		// among the e-coin records; the order is marked claimed.
		server.route("users.example/ws/member/login/modifyGold", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject m = find(table(server, "shb-members", "members"), "id", r.get("id"));
				JSONObject o = find(table(server, "shb-orders", "orders"), "sysmainid", r.get("orderId"));
				if (m == null || o == null || o.getLong("clientid") != m.getLong("id") || !claimable(o)) {
					return failed("不能领取");
				}
				int fee = (int) (Float.parseFloat(o.getString("driverfee")) * 0.01);
				o.put("hdeb", "1");
				m.put("pro2", m.getLong("pro2") + fee);
				JSONObject data = server.data.table("shb-emoney");
				long id = data.getLong("nextId");
				data.put("nextId", id + 1);
				JSONObject e = new JSONObject();
				e.put("id", id);
				e.put("memberId", m.getLong("id"));
				e.put("serviceName", o.getString("reporttype").replace("收入", ""));
				e.put("serviceTime", now().substring(0, 16));
				e.put("value", fee + "");
				e.put("comments", "订单" + o.getLong("sysmainid") + "获得E币");
				insertFirst(data.getJSONArray("emoney"), e);
				return success();
			}
		});
		// E-coin records of a member, newest first, paged.
		server.route("users.example/ws/member/score/score", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				List<JSONObject> list = select(table(server, "shb-emoney", "emoney"), "memberId", r.get("id"));
				return new JSONObject().put("emoney", page(list, r)).toString();
			}
		});
		// Comment a successful order of the member that has none yet; the order then counts as commented.
		server.route("users.example/ws/member/comment/v2", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject m = find(table(server, "shb-members", "members"), "id", r.get("id"));
				JSONObject o = find(table(server, "shb-orders", "orders"), "sysmainid", r.get("orderId"));
				int remark = r.getInt("remark", 0);
				if (m == null || o == null || o.getLong("clientid") != m.getLong("id") || o.getInt("dealstatus") != 1
						|| o.getInt("hremarkflag") != 0 || remark < 1 || remark > 3 || r.get("content").trim().length() == 0) {
					return failed("评价失败");
				}
				JSONObject data = server.data.table("shb-comments");
				long id = data.getLong("nextId");
				data.put("nextId", id + 1);
				JSONObject c = new JSONObject();
				c.put("id", id);
				c.put("customer_id", m.getLong("id"));
				c.put("email", m.optString("email"));
				c.put("order_id", o.getLong("sysmainid"));
				c.put("orderFlag", o.getString("businesstype"));
				c.put("remark", remark);
				c.put("manner", r.getInt("manner", 0));
				c.put("service_level", r.getInt("serviceLevel", 0));
				c.put("response", r.getInt("response", 0));
				c.put("content", r.get("content"));
				c.put("create_time", now());
				c.put("target_id", o.getLong("peoid"));
				c.put("target_name", o.getString("peoname"));
				c.put("targetType", 1);
				c.put("quesId", 0);
				insertFirst(data.getJSONArray("memberComments"), c);
				o.put("hremarkflag", 1);
				return success();
			}
		});
		// The member's comment on one order.
		server.route("users.example/ws/member/comment", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONArray found = new JSONArray();
				for (JSONObject c : select(table(server, "shb-comments", "memberComments"), "customer_id", r.get("id"))) {
					if (c.optString("order_id").equals(r.get("orderId"))) {
						found.put(c);
					}
				}
				return new JSONObject().put("homeRemarke", found).toString();
			}
		});
		// The member's comments on services, paged.
		server.route("users.example/ws/member/comments/list", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				List<JSONObject> list = select(table(server, "shb-comments", "memberComments"), "customer_id", r.get("id"));
				return new JSONObject().put("homeRemarke", page(list, r)).toString();
			}
		});
		// The services' comments on the member, paged.
		server.route("users.example/ws/member/comments/listFromService", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				List<JSONObject> list = select(table(server, "shb-comments", "serviceComments"), "customerId", r.get("id"));
				return new JSONObject().put("homeRemarkByService", page(list, r)).toString();
			}
		});
		// All comments on a worker, type 0 all, 1 good, 2 normal, 3 bad; paged.
		server.route("users.example/ws/service/comments/listFromService", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				int type = r.getInt("type", 0);
				List<JSONObject> list = new ArrayList<JSONObject>();
				for (JSONObject c : select(table(server, "shb-comments", "memberComments"), "target_id", r.get("id"))) {
					if (type == 0 || c.getInt("remark") == type) {
						list.add(c);
					}
				}
				// And, latest first, those saved from the app (savecomment: commentType 0-2 is remark 1-3).
				for (JSONObject c : select(server.data.table("jztab-personnel").getJSONArray("comments"), "driverid", r.get("id"))) {
					if (type == 0 || c.getInt("commentType") + 1 == type) {
						list.add(0, new JSONObject().put("target_id", c.get("driverid")).put("remark", c.getInt("commentType") + 1)
								.put("content", c.get("commentContent")).put("create_time", c.get("createTime")).put("email", c.get("nick")));
					}
				}
				return new JSONObject().put("homeRemarke", page(list, r)).toString();
			}
		});
		// Shown orders: type 1 those a member showed, otherwise those of a worker's orders; paged.
		server.route("users.example/ws/member/ordershow/list", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				String key = r.getInt("type", 1) == 1 ? "userid" : "workerid";
				List<JSONObject> list = select(table(server, "shb-ordershows", "shows"), key, r.get("userid"));
				return new JSONObject().put("orderShowby", page(list, r)).toString();
			}
		});
		// New avatar of a member (multipart "image"): kept under head/<imagename>, served on the media hosts.
		server.route("api.example/c/shb/updatePhoto", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject m = find(table(server, "shb-members", "members"), "id", r.get("id"));
				byte[] image = r.files.get("image");
				if (m == null || image == null || image.length == 0 || r.get("imagename").length() == 0) {
					return new JSONObject().put("code", 0).put("msg", "上传失败").toString();
				}
				String path = "head/" + r.get("imagename");
				saveMedia(server, path, image);
				m.put("logoPath", path);
				return new JSONObject().put("code", 1).put("msg", path).toString();
			}
		});
		// Show a successful order of the member with a title, a text and its photos (every file part).
		server.route("api.example/c/shb/saveOrderShowPhoto", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONObject m = find(table(server, "shb-members", "members"), "id", r.get("id"));
				JSONObject o = find(table(server, "shb-orders", "orders"), "sysmainid", r.get("orderId"));
				if (m == null || o == null || o.getLong("clientid") != m.getLong("id") || o.getInt("showflag") == 1
						|| r.get("title").trim().length() == 0 || r.get("content").trim().length() == 0) {
					return new JSONObject().put("code", 0).put("msg", "晒单失败").toString();
				}
				JSONObject data = server.data.table("shb-ordershows");
				long id = data.getLong("nextId");
				data.put("nextId", id + 1);
				StringBuilder urls = new StringBuilder();
				int n = 1;
				for (Map.Entry<String, byte[]> f : new java.util.TreeMap<String, byte[]>(r.files).entrySet()) {
					String path = "show/" + id + "-" + n++ + ".jpg";
					saveMedia(server, path, f.getValue());
					urls.append(urls.length() > 0 ? "," : "").append(path);
				}
				JSONObject show = new JSONObject();
				show.put("id", id);
				show.put("userid", m.getLong("id"));
				show.put("workerid", o.getLong("peoid"));
				show.put("orderId", o.getLong("sysmainid"));
				show.put("title", r.get("title"));
				show.put("content", r.get("content"));
				show.put("url", urls.toString());
				show.put("createtime", now() + ".0");
				show.put("email", m.optString("email"));
				insertFirst(data.getJSONArray("shows"), show);
				o.put("showflag", 1);
				return new JSONObject().put("code", 1).put("msg", id + "").toString();
			}
		});
		// Workers a device called (userkey) by service type ("type"; absent: designated drivers, type 0), latest
		// first, paged by currentpage/pagenum; a top-level array. Besides the shipped calls, the call logs the app
		// uploaded (savecall, kept in jztab-calls) of a known worker with that "type".
		server.route("api.example/c/invok/getcall", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				String type = r.params.containsKey("type") ? r.get("type") : "0";
				JSONArray shipped = table(server, "shb-calls", "calls");
				List<JSONObject> list = new ArrayList<JSONObject>();
				JSONArray uploaded = server.data.table("jztab-calls").optJSONArray("calls");
				for (int i = uploaded == null ? -1 : uploaded.length() - 1; i >= 0; i--) {
					JSONObject u = uploaded.getJSONObject(i);
					JSONObject worker = find(shipped, "id", u.optString("id"));
					if (worker != null && u.optString("userkey").equals(r.get("userkey")) && u.optString("type").equals(type)) {
						JSONObject row = new JSONObject(worker.toString());
						row.put("userkey", u.optString("userkey"));
						row.put("create_time", java.net.URLDecoder.decode(u.optString("calltime"), "UTF-8") + ".0");
						list.add(row);
					}
				}
				for (JSONObject c : select(shipped, "userkey", r.get("userkey"))) {
					if (c.optString("type").equals(type)) {
						list.add(c);
					}
				}
				int pn = Math.max(1, r.getInt("currentpage", 1)), ps = Math.max(1, r.getInt("pagenum", 10));
				return StandInServer.page(list, pn, ps).toString();
			}
		});
		// The member agreement page.
		server.route("dj.example/sh/xieye.html", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				return server.data.table("shb-members").getString("agreement");
			}
		});
		try {
			// Photos shipped with the data are served from the start.
			java.util.Iterator<String> paths = server.data.table("shb-ordershows").getJSONObject("media").keys();
			while (paths.hasNext()) {
				routeMedia(server, paths.next());
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Keeps an uploaded image (as ISO-8859-1 text) and serves it on the media hosts the app reads it from. */
	static void saveMedia(StandInServer server, String path, byte[] image) throws Exception {
		server.data.table("shb-ordershows").getJSONObject("media").put(path, new String(image, "ISO-8859-1"));
		routeMedia(server, path);
	}

	private static void routeMedia(final StandInServer server, final String path) {
		StandInServer.Route route = new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				return server.data.table("shb-ordershows").getJSONObject("media").getString(path);
			}
		};
		for (String host : new String[] { "media.example/", "images.example/", "media.service.example/" }) {
			server.route(host + path, route);
		}
	}

	/** Successful, not yet claimed, and worth coins (fee of 100 or more, not a shop order). */
	static boolean claimable(JSONObject o) throws Exception {
		String fee = o.optString("driverfee");
		return o.getInt("dealstatus") == 1 && "0".equals(o.optString("hdeb")) && fee.length() > 0
				&& Float.parseFloat(fee) >= 100 && !"shop_order".equals(o.optString("sysbusmain"));
	}

	static List<JSONObject> memberOrders(StandInServer server, String memberId) throws Exception {
		return select(table(server, "shb-orders", "orders"), "clientid", memberId);
	}

	/** Takes the newest unused code sent to mobile for purpose; true when it matches. */
	static boolean useCode(JSONArray codes, String mobile, String purpose, String code) throws Exception {
		for (int i = codes.length() - 1; i >= 0; i--) {
			JSONObject c = codes.getJSONObject(i);
			if (c.getString("mobile").equals(mobile) && c.getString("purpose").equals(purpose)) {
				if (!c.getString("code").equals(code)) {
					return false;
				}
				codes.remove(i);
				return true;
			}
		}
		return false;
	}

	static JSONArray table(StandInServer server, String name, String key) throws Exception {
		return server.data.table(name).getJSONArray(key);
	}

	static JSONObject find(JSONArray rows, String key, String value) throws Exception {
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).optString(key).equals(value)) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	static List<JSONObject> select(JSONArray rows, String key, String value) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).optString(key).equals(value)) {
				list.add(rows.getJSONObject(i));
			}
		}
		return list;
	}

	static void insertFirst(JSONArray rows, JSONObject row) throws Exception {
		for (int i = rows.length(); i > 0; i--) {
			rows.put(i, rows.get(i - 1));
		}
		rows.put(0, row);
	}

	/** Page pn (from 1) of size ps. */
	static JSONArray page(List<JSONObject> list, StandInServer.Request r) {
		return StandInServer.page(list, Math.max(1, r.getInt("pn", 1)), Math.max(1, r.getInt("ps", 10)));
	}

	static String success() {
		return "{\"ret\":\"success\"}";
	}

	static String failed(String msg) throws Exception {
		return new JSONObject().put("ret", "failed").put("msg", msg).toString();
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
