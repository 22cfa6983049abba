package com.galvenix.jkb.sqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.activity.SkipActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.server.StandInServer;
import com.galvenix.shb.SHB_HomeActivity;
import com.galvenix.shb.SHB_InitActivity;
import com.galvenix.shb.SHB_LoginActivity;
import com.galvenix.shb.SHB_MoreActivity;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.PrefsUtil;

/**
 * Blood pressure and sugar, entered as the program reaches them: portal, health tile, the health home's pressure or
 * sugar tile, the login, the tab shell and the readings page by page.
 */
@RunWith(RobolectricTestRunner.class)
public class SqbReadingsTest extends ServerTestBase {

	@Test
	public void splashOpensLogin() throws Exception {
		// started as the launcher's case 8 would start it
		JK_BloodUpdate splash = Robolectric.buildActivity(JK_BloodUpdate.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(8, CommonUtils.currentApp);
		assertTrue(EdjApp.getInstance().deviceId.length() > 0);
		assertTrue(splash.isFinishing());
		follow(splash, JK_BloodLoginActivity.class);
	}

	@Test
	public void pressureLoginReadingsPagesAndLogout() throws Exception {
		SQB_HomeActivity home = openHome();
		assertEquals(home.getString(R.string.shb_main_jkb), text(home, R.id.title));
		assertEquals("更多", text(home, R.id.butt_right));
		click(home, R.id.butt_right);
		follow(home, SHB_MoreActivity.class);

		click(home, R.id.home_view_pressure);
		assertTrue(home.isFinishing());
		JK_BloodLoginActivity login = follow(home, JK_BloodLoginActivity.class);
		assertEquals("血压", text(login, R.id.title));
		assertEquals(login.getString(R.string.login_pressure_context), text(login, R.id.jk_blood_login_intr));

		// the pressure information page; its title button asks a guest to log in first (invite)
		click(login, R.id.butt_left);
		SQB_Presuure_DetailActivity info = follow(login, SQB_Presuure_DetailActivity.class);
		assertEquals("血压", text(info, R.id.title));
		click(info, R.id.butt_left);
		assertEquals("请登录再推荐朋友", ShadowToast.getTextOfLatestToast());
		assertEquals(1, follow(info, SHB_LoginActivity.class).getIntent().getIntExtra("com.activity.akip.action", 0));

		// empty fields, unknown account and wrong password are answered; only the right one gets in
		StandInServer.Request before = server.last("api.example/c/sqb/login");
		click(login, R.id.login_ok);
		assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
		assertSame(before, server.last("api.example/c/sqb/login"));
		type(login, R.id.login_user, "nobody");
		type(login, R.id.login_pass, "wl123456");
		click(login, R.id.login_ok);
		waitFor(toast("您输入的账号不存在，请重新输入。"));
		type(login, R.id.login_user, "wangli");
		type(login, R.id.login_pass, "wrong");
		click(login, R.id.login_ok);
		waitFor(toast("您输入的密码不正确，请重新输入。"));
		assertTrue(!login.isFinishing());
		// a reply that is not the login's JSON: the user is asked to check the network, and stays on the login
		StandInServer.Route logins = server.routeFor("api.example/c/sqb/login");
		server.route("api.example/c/sqb/login", notJson());
		try {
			ShadowToast.reset();
			click(login, R.id.login_ok);
			waitFor(toast("请检查网络是否正常"));
			assertTrue(!login.isFinishing());
		} finally {
			server.route("api.example/c/sqb/login", logins);
		}
		type(login, R.id.login_pass, "wl123456");
		click(login, R.id.login_ok);
		waitFor(finished(login));
		assertEquals("登录成功。", ShadowToast.getTextOfLatestToast());
		assertEquals("wl123456", server.last("api.example/c/sqb/login").get("passwd"));
		assertEquals("wangli", PrefsUtil.getString("sqb_user_data", "sqb_user_name"));

		// the tab shell: readings first, "more" on its radio, back again
		JKBloodMainTab tabs = follow(login, JKBloodMainTab.class);
		final JK_BloodMainActivity main = (JK_BloodMainActivity) tabs.getCurrentActivity();
		assertEquals("血压", text(main, R.id.title));
		assertEquals("王丽", text(main, R.id.name));
		waitFor(timeText(main, "2013-5-4至2013-5-10"));
		StandInServer.Request asked = server.last("api.example/c/sqb/getpressure");
		assertEquals("301", asked.get("userid"));
		assertEquals("1", asked.get("currentpage"));
		assertEquals("7", asked.get("pagenum"));
		// newest first: the 10th in slot 1, the 4th in slot 7
		assertEquals("5月", text(main, R.id.timem1));
		assertEquals("10", text(main, R.id.timed1));
		assertEquals("2013-5-10      上传", text(main, R.id.firsttime));
		assertEquals("90", text(main, R.id.firstblooddiastolic));
		assertEquals("146", text(main, R.id.fristbloodsystolic));
		assertEquals("80", text(main, R.id.firstpulse));
		assertEquals("126", text(main, R.id.sevenbloodsystolic));
		assertEquals(View.VISIBLE, main.findViewById(R.id.showpartseven).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.linear1).getVisibility());
		assertEquals(1, ((ViewGroup) main.findViewById(R.id.chartlayout)).getChildCount());
		assertNotNull(main.findViewById(R.id.chartlayout).getBackground());

		// older: the last two, then none at all; newer again, and nothing newer than the first page
		click(main, R.id.shang);
		waitFor(timeText(main, "2013-5-2至2013-5-3"));
		assertEquals("2", server.last("api.example/c/sqb/getpressure").get("currentpage"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.showparttwo).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.showpartthree).getVisibility());
		assertEquals("128", text(main, R.id.secondbloodsystolic));
		click(main, R.id.shang);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.texttishi).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, main.findViewById(R.id.showpartone).getVisibility());
		click(main, R.id.xia);
		waitFor(timeText(main, "2013-5-2至2013-5-3"));
		click(main, R.id.xia);
		waitFor(timeText(main, "2013-5-4至2013-5-10"));
		assertEquals("1", server.last("api.example/c/sqb/getpressure").get("currentpage"));
		int asks = server.received.size();
		click(main, R.id.xia);
		assertEquals(main.getString(R.string.numconent), ShadowToast.getTextOfLatestToast());
		assertEquals(asks, server.received.size());

		// a reply that is not a list of readings: the user is told, the page shown stays
		StandInServer.Route pressure = server.routeFor("api.example/c/sqb/getpressure");
		server.route("api.example/c/sqb/getpressure", notJson());
		try {
			ShadowToast.reset();
			click(main, R.id.shang);
			waitFor(toast(main.getString(R.string.net_err)));
			assertEquals("146", text(main, R.id.fristbloodsystolic));
		} finally {
			server.route("api.example/c/sqb/getpressure", pressure);
		}

		click(tabs, R.id.main_tab_mydriver);
		assertTrue(tabs.getCurrentActivity() instanceof JK_BloodMoreActivity);
		click(tabs, R.id.main_tab_driver);
		assertSame(main, tabs.getCurrentActivity());

		// its menu: the about page, closed by its button
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		main.onOptionsItemSelected(menu.findItem(R.id.infos));
		JK_BloodInfosActivity about = follow(main, JK_BloodInfosActivity.class);
		assertEquals(about.getString(R.string.whatjk), text(about, R.id.textView2));
		// the about page's own menu: portal, infos and quit; infos opens the about page again
		about.onOptionsItemSelected(menuOf(about).findItem(R.id.infos));
		follow(about, JK_BloodInfosActivity.class);
		click(about, R.id.butt_tj);
		assertTrue(about.isFinishing());

		// log out: the remembered login is dropped, the login screen comes back
		click(main, R.id.butt_right);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", PrefsUtil.getString("sqb_user_data", "sqb_user_name"));
		assertTrue(!EdjApp.getInstance().sqbLoggedIn);
		assertTrue(tabs.isFinishing());
		follow(main, JK_BloodLoginActivity.class);
	}

	@Test
	public void sugarReadingsRememberedLoginEmptyAccountAndServerFailure() throws Exception {
		SQB_HomeActivity home = openHome();
		click(home, R.id.home_view_suger);
		JK_BloodLoginActivity login = follow(home, JK_BloodLoginActivity.class);
		assertEquals("血糖", text(login, R.id.title));
		click(login, R.id.butt_left);
		follow(login, SQB_Suger_DetailActivity.class);
		type(login, R.id.login_user, "wangli");
		type(login, R.id.login_pass, "wl123456");
		click(login, R.id.login_ok);
		waitFor(finished(login));
		final JK_BloodMainActivity main = (JK_BloodMainActivity) follow(login, JKBloodMainTab.class)
				.getCurrentActivity();
		waitFor(timeText(main, "2013-5-4至2013-5-10"));
		assertEquals("血糖", text(main, R.id.title));
		assertEquals("301", server.last("api.example/c/sqb/getsuger").get("userid"));
		// the sugar value sits where the diastolic one does; the pressure rows are hidden
		assertEquals("6.3", text(main, R.id.firstblooddiastolic));
		assertEquals("7.1", text(main, R.id.sevenblooddiastolic));
		assertEquals(main.getString(R.string.sq_suger_text), text(main, R.id.textshowpart1));
		assertEquals(View.GONE, main.findViewById(R.id.linear1).getVisibility());
		click(main, R.id.shang);
		waitFor(timeText(main, "2013-5-1至2013-5-3"));
		assertEquals(View.GONE, main.findViewById(R.id.showpartfour).getVisibility());

		// a new start of the program: the saved login signs in by itself
		EdjApp.getInstance().sqbLoggedIn = false;
		JK_BloodLoginActivity again = Robolectric.buildActivity(JK_BloodLoginActivity.class).setup().get();
		waitFor(finished(again));
		follow(again, JKBloodMainTab.class);

		// an account without readings: the empty tip and today's date
		PrefsUtil.remove("sqb_user_data", "sqb_user_name");
		JK_BloodLoginActivity other = Robolectric.buildActivity(JK_BloodLoginActivity.class).setup().get();
		type(other, R.id.login_user, "zhaoqiang");
		type(other, R.id.login_pass, "zq123456");
		click(other, R.id.login_ok);
		waitFor(finished(other));
		final JK_BloodMainActivity empty = (JK_BloodMainActivity) follow(other, JKBloodMainTab.class)
				.getCurrentActivity();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return empty.findViewById(R.id.texttishi).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("302", server.last("api.example/c/sqb/getsuger").get("userid"));
		assertTrue(text(empty, R.id.timetext).contains("至"));

		// the server fails: the user is told, the page shown stays
		JSONArray sugar = (JSONArray) server.data.table("sqb-readings").remove("sugar");
		try {
			ShadowToast.reset();
			click(main, R.id.xia);
			waitFor(toast(main.getString(R.string.net_err)));
			assertEquals(View.VISIBLE, main.findViewById(R.id.showpartthree).getVisibility());
		} finally {
			server.data.table("sqb-readings").put("sugar", sugar);
		}

		// a reply that is not a list of readings: the user is told, the page shown stays
		StandInServer.Route readings = server.routeFor("api.example/c/sqb/getsuger");
		server.route("api.example/c/sqb/getsuger", notJson());
		try {
			ShadowToast.reset();
			click(main, R.id.shang);
			waitFor(toast(main.getString(R.string.net_err)));
			assertEquals(View.VISIBLE, main.findViewById(R.id.showpartthree).getVisibility());
		} finally {
			server.route("api.example/c/sqb/getsuger", readings);
		}
	}

	/** Program start, portal, its health tile: the health home. */
	static SQB_HomeActivity openHome() throws Exception {
		Activity skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
		SHB_InitActivity init = follow(skip, SHB_InitActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent home = shadowOf(init).getNextStartedActivity();
		ActivityController<SHB_HomeActivity> portal = Robolectric.buildActivity(SHB_HomeActivity.class, home).setup();
		click(portal.get(), R.id.home_view_jkb);
		portal.pause().stop().destroy();
		return follow(portal.get(), SQB_HomeActivity.class);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static Callable<Boolean> timeText(final Activity a, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(text(a, R.id.timetext));
			}
		};
	}

	static Callable<Boolean> toast(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	static Callable<Boolean> finished(final Activity a) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return a.isFinishing();
			}
		};
	}
}
