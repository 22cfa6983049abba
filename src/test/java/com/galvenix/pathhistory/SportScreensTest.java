package com.galvenix.pathhistory;

import static com.galvenix.pathhistory.SportRecordTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.Callable;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.server.StandInServer;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.PrefsUtil;

/**
 * The sports part's other screens: splash with login popup and home, uploaded records, profile,
 * feedback, about and the microblog, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class SportScreensTest extends ServerTestBase {

	@Before
	public void microblogAndGps() {
		// the microblog stand-in posts to this server
		com.weibo.sdk.android.a.b.API_SERVER = "http://weibo.example/2";
		gps(true);
	}

	@Test
	public void splashAsksForGpsChecksLoginRemembersItAndCompletesTheProfile() throws Exception {
		// GPS off: the splash asks; "cancel" goes on to the login popup
		gps(false);
		final JK_New_Update splash = start();
		AlertDialog gpsDialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(splash.getString(R.string.gps_fail_text1), shadowOf(gpsDialog).getMessage().toString());
		gpsDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertTrue(splash.loginPopup.isShowing());
		gps(true);

		// empty fields, then a wrong password (the popup comes back)
		View popup = splash.loginPopup.getContentView();
		click(popup, R.id.btn_login);
		assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
		login(popup, "newbie", "wrong", false);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				return d.isShowing() && "登录失败".equals(String.valueOf(shadowOf(d).getMessage()));
			}
		});
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.loginPopup.isShowing());

		// right password, remembered
		login(popup, "newbie", "new2013", true);
		waitFor(StepCounterTest.finished(splash));
		assertEquals("true", PrefsUtil.getString("jkb_user_data", "jkb_islogin"));
		assertEquals("newbie", PrefsUtil.getString("jkb_user_data", "jkb_user_name"));
		JK_NewMainTab tabs = follow(splash, JK_NewMainTab.class);
		final JK_NewMainActivity home = (JK_NewMainActivity) tabs.getCurrentActivity();
		assertEquals("newbie", text(home, R.id.title));

		// a profile without height and weight: the home asks for them once
		Dialog profile = home.userInfoDialog;
		assertTrue(profile.isShowing());
		((TextView) profile.findViewById(R.id.age)).setText("27");
		((TextView) profile.findViewById(R.id.weight)).setText("55");
		((TextView) profile.findViewById(R.id.height)).setText("162");
		profile.findViewById(R.id.sex2).performClick();
		profile.findViewById(R.id.btn_update).performClick();
		waitFor(StepCounterTest.toast("提交成功！"));
		JSONObject newbie = find(server.data.table("jk-users").getJSONArray("users"), "username", "newbie");
		assertEquals("162", newbie.getString("height"));
		assertEquals("55", newbie.getString("wight"));
		assertEquals("27", newbie.getString("age"));
		assertEquals("女", newbie.getString("sex"));
		assertEquals("0", text(home, R.id.total_num));
		// no records yet: the history says so (and its loading spinner goes away)
		click(tabs, R.id.main_tab_map);
		final JK_PathHistoryActivity history = (JK_PathHistoryActivity) tabs.getCurrentActivity();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return history.infoView.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(0, history.historyItems.size());

		// the next start logs in by itself
		JK_New_Update again = start();
		waitFor(StepCounterTest.finished(again));
		assertTrue(again.loginPopup == null);
		follow(again, JK_NewMainTab.class);
		assertEquals("newbie", server.last("api.example/c/jk/jkLogin").get("username"));
	}

	@Test
	public void historyShowsUploadedRecordsTheirTrackSharesAndDeletesThenLogsOut() throws Exception {
		JK_NewMainTab tabs = loggedIn("runner", "run2013");
		final JK_NewMainActivity home = (JK_NewMainActivity) tabs.getCurrentActivity();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "2".equals(text(home, R.id.total_num));
			}
		});
		assertEquals("8.04", text(home, R.id.total_dis));
		// the home's menu: portal, infos and quit
		menuOf(home);

		click(tabs, R.id.main_tab_map);
		final JK_PathHistoryActivity history = (JK_PathHistoryActivity) tabs.getCurrentActivity();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return history.historyItems.size() == 2;
			}
		});
		View newest = history.adapter.getView(0, null, history.listView);
		assertEquals("用时00:30:00", ((TextView) newest.findViewById(R.id.usertime)).getText().toString());
		assertEquals("行进里程2.81公里", ((TextView) newest.findViewById(R.id.sportpath)).getText().toString());
		assertEquals("2013-05-05 19:00:00", ((TextView) newest.findViewById(R.id.uploadtime)).getText().toString());
		assertEquals(View.GONE, newest.findViewById(R.id.uploadtimeimg).getVisibility());

		// a record's detail: its track from the server, oldest point first; then the full-screen map
		newest.performClick();
		final JK_PathHistorySportActivity detail = follow(history, JK_PathHistorySportActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return detail.points.size() == 2;
			}
		});
		assertEquals("2", server.last("api.example/c/jk/getMoveInfor").get("id"));
		assertEquals(39.988, ((android.location.Location) detail.points.get(0)).getLatitude(), 1e-6);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.jk_move_isupload_no_btn).getVisibility());
		assertEquals("5.62公里/小时", text(detail, R.id.jk_move_speed));
		detail.mapChangeButton.performClick();
		final JK_PathHistorySportBigMapActivity big = follow(detail, JK_PathHistorySportBigMapActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return big.locations.size() == 2;
			}
		});
		assertTrue(big.mapView.getOverlays().contains(big.trailOverlay));
		assertEquals("00:30:00", text(big, R.id.jk_move_time));

		// share: the microblog asks to authorize first, then the record's text goes out
		history.adapter.getView(0, null, history.listView).findViewById(R.id.button).performClick();
		history.popupView.findViewById(R.id.jk_new_share).performClick();
		authorize("2.00jkTOKEN0001");
		waitFor(StepCounterTest.toast("分享成功"));
		JSONArray statuses = server.data.table("jk-weibo").getJSONArray("statuses");
		String status = statuses.getJSONObject(statuses.length() - 1).getString("text");
		assertTrue(status, status.contains("步行2.81公里的"));

		// delete an uploaded record; one deleted meanwhile elsewhere cannot be deleted again
		history.adapter.getView(1, null, history.listView).findViewById(R.id.button).performClick();
		history.popupView.findViewById(R.id.jk_new_del).performClick();
		waitFor(StepCounterTest.toast("删除成功"));
		assertEquals("1", server.last("api.example/c/jk/deletMoveInfor").get("id"));
		assertEquals(1, history.historyItems.size());
		assertEquals(null, find(server.data.table("jk-moves").getJSONArray("moves"), "id", "1"));
		JSONArray moves = server.data.table("jk-moves").getJSONArray("moves");
		JSONObject gone = moves.getJSONObject(0);
		moves.remove(0);
		try {
			history.adapter.getView(0, null, history.listView).findViewById(R.id.button).performClick();
			history.popupView.findViewById(R.id.jk_new_del).performClick();
			waitFor(StepCounterTest.toast("删除失败"));
			assertEquals(1, history.historyItems.size());
		} finally {
			moves.put(gone);
		}

		// Log out from the home's title button
		click(tabs, R.id.main_tab_driver);
		click(home, R.id.butt_right);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tabs.isFinishing());
		assertEquals("", PrefsUtil.getString("jkb_user_data", "jkb_islogin"));
		assertEquals(0, app().personnelInfo.getId());
		follow(home, JK_New_Update.class);
	}

	@Test
	public void moreSavesProfileSendsFeedbackShowsAboutAndBindsTheMicroblog() throws Exception {
		JK_NewMainTab tabs = loggedIn("runner", "run2013");
		click(tabs, R.id.main_tab_mydriver);
		final JK_NewMoreActivity more = (JK_NewMoreActivity) tabs.getCurrentActivity();
		assertEquals("176", ((TextView) more.findViewById(R.id.height)).getHint().toString());

		// profile: what is typed is saved, what is left blank stays
		type(more, R.id.weight, "68");
		type(more, R.id.perstep, "12000");
		click(more, R.id.btn_update);
		waitFor(StepCounterTest.toast("提交成功！"));
		JSONObject runner = find(server.data.table("jk-users").getJSONArray("users"), "id", "101");
		assertEquals("68", runner.getString("wight"));
		assertEquals("12000", runner.getString("dailysteps"));
		assertEquals("176", runner.getString("height"));
		assertEquals("68", ((TextView) more.findViewById(R.id.weight)).getHint().toString());

		// feedback: text and a valid email are required
		click(more, R.id.new_more_feedback);
		final JK_NewFeedBack feedback = follow(more, JK_NewFeedBack.class);
		type(feedback, R.id.jkfeedcontent, "轨迹很准");
		click(feedback, R.id.jkfeedsubmit);
		assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.jknewfeedemail, "runner@example");
		click(feedback, R.id.jkfeedsubmit);
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.jknewfeedemail, "runner@example.com");
		click(feedback, R.id.jkfeedsubmit);
		waitFor(StepCounterTest.finished(feedback));
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
		StandInServer.Request sent = server.last("api.example/c/general/savesuggest");
		assertEquals("POST", sent.method);
		assertEquals("轨迹很准", sent.get("scontent"));
		assertEquals("runner@example.com", sent.get("email"));
		assertEquals("6", sent.get("servicetype"));

		// about, and the service line
		click(more, R.id.new_more_about);
		JK_NewInfosActivity about = follow(more, JK_NewInfosActivity.class);
		assertEquals(about.getString(R.string.whatjk), text(about, R.id.textView2));
		// its menu: portal, infos and quit; infos opens the about page again
		about.onOptionsItemSelected(menuOf(about).findItem(R.id.infos));
		follow(about, JK_NewInfosActivity.class);
		click(more, R.id.new_more_call);
		Intent call = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel://" + more.getString(R.string.call_service_phone), call.getDataString());

		// microblog binding: authorize, kept for the next visit; unchecking forgets it
		click(more, R.id.new_more_sina);
		JK_SyncSetting sync = follow(more, JK_SyncSetting.class);
		CheckBox blog = (CheckBox) sync.findViewById(R.id.checkblog);
		assertFalse(blog.isChecked());
		blog.performClick();
		authorize("2.00jkTOKEN0001");
		assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
		assertEquals("2.00jkTOKEN0001", TokenStore.loadToken(sync).b());
		JK_SyncSetting later = Robolectric.buildActivity(JK_SyncSetting.class).setup().get();
		assertTrue(((CheckBox) later.findViewById(R.id.checkblog)).isChecked());
		later.findViewById(R.id.checkblog).performClick();
		assertEquals("取消分享，您的运动信息将不会上传到新浪微博", ShadowToast.getTextOfLatestToast());
		assertFalse(app().mAccessToken.a());
		assertEquals("", TokenStore.loadToken(later).b());
	}

	/** The sports part's splash, started as the launcher's sports branch does (SkipActivity case 3). */
	static JK_New_Update start() {
		CommonUtils.currentApp = 3;
		return Robolectric.buildActivity(JK_New_Update.class).setup().get();
	}

	/** Logged in through the splash's popup: the sports tabs. */
	static JK_NewMainTab loggedIn(String user, String password) throws Exception {
		final JK_New_Update splash = start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		login(splash.loginPopup.getContentView(), user, password, false);
		waitFor(StepCounterTest.finished(splash));
		return follow(splash, JK_NewMainTab.class);
	}

	static void login(View popup, String user, String password, boolean remember) {
		((TextView) popup.findViewById(R.id.username)).setText(user);
		((TextView) popup.findViewById(R.id.userpass)).setText(password);
		((CheckBox) popup.findViewById(R.id.savepaw)).setChecked(remember);
		click(popup, R.id.btn_login);
	}

	/** The microblog's authorize page sends the browser back to the app with a token. */
	static void authorize(String token) {
		Dialog page = ShadowDialog.getLatestDialog();
		assertTrue(page.isShowing());
		WebView web = find(page.getWindow().getDecorView());
		assertNotNull(web);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				"http://www.sina.com#access_token=" + token + "&expires_in=86400");
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The first row of the array whose key holds value, or null. */
	static JSONObject find(JSONArray rows, String key, String value) throws Exception {
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).optString(key).equals(value)) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	static WebView find(View v) {
		if (v instanceof WebView) {
			return (WebView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			WebView w = find(((ViewGroup) v).getChildAt(i));
			if (w != null) {
				return w;
			}
		}
		return null;
	}

	static void click(View parent, int id) {
		parent.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void gps(boolean on) {
		Context c = RuntimeEnvironment.getApplication();
		shadowOf((LocationManager) c.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
	}

	static com.galvenix.app.EdjApp app() {
		return com.galvenix.app.EdjApp.getInstance();
	}
}
