package com.galvenix.daijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.JzTabNearbyTest;
import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.shb.SHB_LoginActivity;
import com.galvenix.util.CommonUtils;

/** "My drivers" (call history) with rating one, and the More tab with its rows. */
@RunWith(RobolectricTestRunner.class)
public class MyDriversTest extends ServerTestBase {

	/** This phone's number is the userkey the part sends (CommonUtils.getDeviceId). */
	@Before
	public void thisPhone() {
		EdjApp.currentLatitude = 0;
		EdjApp.currentLongitude = 0;
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setLine1Number("13900000000");
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void calledDriversThenRateOne() throws Exception {
		DaiJiaBaoMainTab tab = DriversTest.openTabs();
		// The "my drivers" button asks for the portal login; the tab itself is shown as HotelInfo's tab bar does.
		click(tab, R.id.main_tab_mydriver);
		Intent login = shadowOf((Activity) tab).getNextStartedActivity();
		assertEquals(SHB_LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(1, login.getIntExtra("com.activity.akip.action", 0));
		tab.tabHost.setCurrentTab(2);
		final MyDjActivity mine = (MyDjActivity) tab.getCurrentActivity();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return mine.adapter.getCount() > 0;
			}
		});
		assertEquals("13900000000", server.last("api.example/c/invok/getcall").get("userkey"));
		assertEquals(2, mine.adapter.getCount());
		View latest = mine.adapter.getView(0, null, mine.listView);
		assertEquals("王师傅|呼叫日期:    2013-05-06 22:15:|驾龄15年", text(latest, R.id.textView1) + "|"
				+ text(latest, R.id.textView0) + "|" + text(latest, R.id.textView6));
		View first = mine.adapter.getView(1, null, mine.listView);
		assertEquals("张师傅", text(first, R.id.textView1));

		// Rate 张师傅: an empty nickname is refused on the spot, then a middle rating goes out once.
		first.findViewById(R.id.comment_button).performClick();
		SaveComment rate = follow(mine, SaveComment.class);
		assertEquals("8501", rate.driverId);
		type(rate, R.id.editText01, "来得稍晚，但开车很稳");
		click(rate, R.id.button1);
		assertEquals("提示", ShadowToast.getTextOfLatestToast());
		assertNull(server.last("api.example/c/general/savecomment"));
		click(rate, R.id.radioButton2);
		type(rate, R.id.editText02, "张先生");
		click(rate, R.id.button1);
		click(rate, R.id.button1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "评价成功！".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertTrue(rate.isFinishing());
		StringBuilder sent = new StringBuilder();
		for (String k : new String[] { "driverid", "type", "nickname", "content", "servicetype", "userkey" }) {
			sent.append(server.last("api.example/c/general/savecomment").get(k)).append('|');
		}
		assertEquals("8501|1|张先生|来得稍晚，但开车很稳|9|13900000000|", sent.toString());
		// Saved once although submitted twice.
		int saved = 0;
		org.json.JSONArray all = server.data.table("dj-comments").getJSONArray("comments");
		for (int i = 0; i < all.length(); i++) {
			saved += "13900000000".equals(all.getJSONObject(i).optString("userkey")) ? 1 : 0;
		}
		assertEquals(1, saved);

		// The driver's profile from this list counts the new rating.
		first.performClick();
		final DriverInfoActivity profile = follow(mine, DriverInfoActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) profile.findViewById(R.id.all_comm_num)).getText().length() > 0;
			}
		});
		assertEquals("(4)", ((TextView) profile.findViewById(R.id.all_comm_num)).getText().toString());

		// Call 张师傅 again from his row: back on the tab he is first, with the call's date.
		first.findViewById(R.id.button1).performClick();
		TelephonyManager tm = (TelephonyManager) mine.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
		JzTabNearbyTest.CallLogProvider.row = new Object[] { "13800001001", "" + System.currentTimeMillis(), 65, CallLog.Calls.OUTGOING_TYPE };
		Robolectric.setupContentProvider(JzTabNearbyTest.CallLogProvider.class, CallLog.AUTHORITY);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitFor(() -> server.last("api.example/c/general/savecall") != null);
		tab.tabHost.setCurrentTab(0);
		tab.tabHost.setCurrentTab(2);
		waitFor(() -> mine.adapter.getCount() == 3);
		latest = mine.adapter.getView(0, null, mine.listView);
		assertEquals("张师傅", text(latest, R.id.textView1));
		assertTrue(text(latest, R.id.textView0), text(latest, R.id.textView0).startsWith("呼叫日期:    " + day));
	}

	/** A rating reply that is not JSON (e.g. an error page) is a failure: told so, and the screen closes. */
	@Test
	public void unreadableRatingReplyFailsAndCloses() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveComment.class);
		intent.putExtra("driverId", "8502");
		int before = server.received.size();
		com.galvenix.server.StandInServer.Route save = server.routeFor("api.example/c/general/savecomment");
		server.route("api.example/c/general/savecomment", notJson());
		try {
			SaveComment rate = Robolectric.buildActivity(SaveComment.class, intent).setup().get();
			type(rate, R.id.editText01, "准时，服务好");
			type(rate, R.id.editText02, "李女士");
			click(rate, R.id.button1);
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return server.last("api.example/c/general/savecomment") != null
							&& "评价失败！".equals(ShadowToast.getTextOfLatestToast());
				}
			});
			assertEquals("8502", server.last("api.example/c/general/savecomment").get("driverid"));
			assertTrue(rate.isFinishing());
		} finally {
			server.route("api.example/c/general/savecomment", save);
			// Other cases of this class look for savecomment requests of their own.
			server.received.subList(before, server.received.size()).clear();
		}
	}

	@Test
	public void moreRows() throws Exception {
		DaiJiaBaoMainTab tab = DriversTest.openTabs();
		click(tab, R.id.main_tab_more);
		DJ_MoreActivity more = (DJ_MoreActivity) tab.getCurrentActivity();
		ListView rows = (ListView) more.findViewById(R.id.list1);
		assertEquals(6, rows.getAdapter().getCount());
		assertEquals("使用说明", text(rows.getAdapter().getView(0, null, rows), R.id.setting_list_item_text));

		// Manual: three topics.
		pick(rows, 0);
		DJ_ManualActivity manual = follow(more, DJ_ManualActivity.class);
		ListView topics = (ListView) manual.findViewById(R.id.listView1);
		assertEquals(3, topics.getAdapter().getCount());
		assertEquals("如何呼叫司机", text(topics.getAdapter().getView(1, null, topics), R.id.textView1));

		// Feedback: text required, e-mail checked, then sent (servicetype 9) and thanked.
		pick(rows, 1);
		DJ_FeedBack feedback = follow(more, DJ_FeedBack.class);
		click(feedback, R.id.submit);
		assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.editText1, "希望增加夜间司机");
		type(feedback, R.id.editText2, "13900000000");
		type(feedback, R.id.editText3, "not-an-email");
		click(feedback, R.id.submit);
		assertEquals("邮箱格式不正确", ((TextView) feedback.findViewById(R.id.editText3)).getHint().toString());
		assertNull(server.last("api.example/c/general/savesuggest"));
		type(feedback, R.id.editText3, "rider@example.com");
		ShadowAlertDialog.reset();
		click(feedback, R.id.submit);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		assertEquals("提交成功，感谢您的反馈！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("9|希望增加夜间司机|13900000000|rider@example.com",
				server.last("api.example/c/general/savesuggest").get("servicetype") + "|"
						+ server.last("api.example/c/general/savesuggest").get("scontent") + "|"
						+ server.last("api.example/c/general/savesuggest").get("contact") + "|"
						+ server.last("api.example/c/general/savesuggest").get("email"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(feedback.isFinishing());

		// The same text again from this phone is refused by the server.
		pick(rows, 1);
		DJ_FeedBack again = follow(more, DJ_FeedBack.class);
		type(again, R.id.editText1, "希望增加夜间司机");
		type(again, R.id.editText3, "rider@example.com");
		ShadowAlertDialog.reset();
		click(again, R.id.submit);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		assertEquals("添加失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Update check asks the update server for this part's version (its answer is toasted from another thread).
		pick(rows, 2);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return server.last("updates.example/dj/version") != null
						&& "暂无更新，已是最新版本".equals(ShadowToast.getTextOfLatestToast());
			}
		});

		// About: version and links.
		pick(rows, 3);
		DJ_InfosActivity about = follow(more, DJ_InfosActivity.class);
		assertEquals("免费版本  V" + CommonUtils.djRevision, text(about.getWindow().getDecorView(), R.id.version));

		// Share: without a portal login, the login screen.
		pick(rows, 5);
		assertEquals("请登录再推荐朋友", ShadowToast.getTextOfLatestToast());
		assertEquals(SHB_LoginActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
	}

	static void pick(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
