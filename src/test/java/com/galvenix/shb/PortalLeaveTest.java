package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.daijiabao.DW_DaiJiaBaoMainTab;
import com.galvenix.daijiabao.DW_InitActivity;
import com.galvenix.daijiabao.DW_LoginActivity;
import com.galvenix.daijiabao.DW_MoreActivity;
import com.galvenix.daijiabao2.JZ_InitActivity;
import com.galvenix.daijiabao2.JZ_Update;
import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.jkb.sqb.SQB_HomeActivity;
import com.galvenix.server.StandInServer;
import com.galvenix.util.CommonUtils;

/** Leaving a sub-app: back to the portal, the close dialog on the portal, logging out of a sub-app. */
@RunWith(RobolectricTestRunner.class)
public class PortalLeaveTest extends ServerTestBase {
	static final String EXIT = "api.example/c/lbs/exit";

	/** The portal, with the tile tapped; the portal ends as Android ends a finished screen. */
	static SHB_HomeActivity tapTile(int tile) {
		ActivityController<SHB_HomeActivity> portal = Robolectric.buildActivity(SHB_HomeActivity.class).setup();
		click(portal.get(), tile);
		portal.pause().stop().destroy();
		return portal.get();
	}

	static void back(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Callable<Boolean> toast(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	@Test
	public void backInASubAppReturnsToPortalAndThePortalAsksBeforeClosing() throws Exception {
		// Housekeeping: entered from its tile, left with back from its service grid.
		JZ_Update splash = follow(tapTile(R.id.home_view_jzb), JZ_Update.class);
		assertEquals(2, CommonUtils.currentApp);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		JZ_InitActivity grid = follow(splash, JZ_InitActivity.class);
		// The same screen opened a second time is closed with it.
		JZ_InitActivity again = Robolectric.buildActivity(JZ_InitActivity.class).setup().get();
		back(again);
		SHB_HomeActivity portal = follow(again, SHB_HomeActivity.class);
		assertTrue(again.isFinishing());
		assertTrue(grid.isFinishing());
		assertEquals(0, CommonUtils.currentApp);

		// On the portal, back asks before closing the client; cancel keeps it, OK closes every screen.
		back(portal);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("关闭程序", shadowOf(ask).getTitle().toString());
		assertEquals("您确认关闭便民服务客户端吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(portal.isFinishing());
		back(portal);
		Activity other = Robolectric.buildActivity(SHB_NewsTitleActivity.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(portal.isFinishing());
		assertTrue(other.isFinishing());
	}

	@Test
	public void backOnTheHealthHomeReturnsToPortal() throws Exception {
		SQB_HomeActivity health = follow(tapTile(R.id.home_view_jkb), SQB_HomeActivity.class);
		back(health);
		follow(health, SHB_HomeActivity.class);
		assertTrue(health.isFinishing());
	}

	@Test
	public void logoutFromASubAppEndsItsSessionOrSaysWhyNot() throws Exception {
		// The device finder, entered from its tile and logged in (its screens and server are the device part's).
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13600000009");
		DW_InitActivity splash = follow(tapTile(R.id.home_view_dwb), DW_InitActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		final DW_LoginActivity login = follow(splash, DW_LoginActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		type(login, R.id.login_user, "13812345678");
		type(login, R.id.login_pass, "wang1940");
		click(login, R.id.login_ok);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		DW_DaiJiaBaoMainTab tab = follow(login, DW_DaiJiaBaoMainTab.class);
		tab.getTabHost().setCurrentTab(2);
		shadowOf(Looper.getMainLooper()).idle();
		DW_MoreActivity more = (DW_MoreActivity) tab.getLocalActivityManager().getCurrentActivity();

		// Change user: the account dialog, then the logout question; OK logs out on the server.
		logout(more);
		waitFor(toast("注销成功"));
		assertEquals("13600000009", server.last(EXIT).get("userkey"));
		assertEquals(DW_LoginActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		assertTrue(more.isFinishing());
		assertTrue(tab.isFinishing());

		// Logged out already: the server refuses, the screen says so and stays.
		more = Robolectric.buildActivity(DW_MoreActivity.class).setup().get();
		logout(more);
		waitFor(toast("注销失败，请重试"));
		assertFalse(more.isFinishing());

		// No network: nothing is asked, a dialog offers the network settings.
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		StandInServer.Request asked = server.last(EXIT);
		logout(more);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "网络未连接".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
			}
		});
		assertTrue(asked == server.last(EXIT));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("android.settings.WIFI_SETTINGS", shadowOf(more).getNextStartedActivity().getAction());
		shadowOf(cm).setActiveNetworkInfo(network);

		// The server does not answer in 15 s: the wait ends with a timeout notice.
		final StandInServer.Route exit = server.routeFor(EXIT);
		final CountDownLatch answer = new CountDownLatch(1);
		server.route(EXIT, new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				answer.await();
				return "{\"code\":\"1\",\"msg\":\"\"}";
			}
		});
		try {
			ShadowToast.reset();
			logout(more);
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return ShadowAlertDialog.getLatestAlertDialog().isShowing()
							&& "正在注销中...".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
				}
			});
			Thread.sleep(15000);
			waitFor(toast("连接超时，请重试"));
			assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		} finally {
			answer.countDown();
			server.route(EXIT, exit);
		}
	}

	/** The change-user row of the device part's more screen, its dialog's confirm, then OK to the logout question. */
	static void logout(DW_MoreActivity more) {
		click(more, R.id.changuser_layout);
		Dialog users = ShadowDialog.getLatestDialog();
		users.findViewById(R.id.confirm_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("注销", shadowOf(ask).getTitle().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
