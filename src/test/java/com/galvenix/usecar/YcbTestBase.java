package com.galvenix.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.util.CommonUtils;

/** The car-hire part started as SkipActivity's case 5 starts it, and the steps its tests share. */
public abstract class YcbTestBase extends ServerTestBase {
	static ActivityController<YCBMainTab> tabController;

	/** currentApp 5, then the splash; its fade ends in the tab shell, which shows the home tab. */
	static YCBMainTab openPart() throws Exception {
		EdjApp.currentLatitude = 0;
		EdjApp.currentLongitude = 0;
		Context app = RuntimeEnvironment.getApplication();
		CommonUtils.currentApp = 5;
		Activity splash = Robolectric.buildActivity(YCBWelcomeActivity.class, new Intent(app, YCBWelcomeActivity.class))
				.setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(YCBMainTab.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		tabController = Robolectric.buildActivity(YCBMainTab.class, next).setup();
		return tabController.get();
	}

	static YCB_MainActivity home(YCBMainTab tab) {
		return (YCB_MainActivity) tab.getLocalActivityManager().getCurrentActivity();
	}

	/** Another screen covered the shell and was closed: the shell and its tab resume. */
	static void backToShell() {
		tabController.pause().stop();
		tabController.restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs in from the home tab's login button with phone and password; returns the login screen. */
	static YCB_LoginActivity logIn(YCBMainTab tab, String phone, String password) throws Exception {
		YCB_MainActivity home = home(tab);
		click(home, R.id.login);
		YCB_LoginActivity login = follow(home, YCB_LoginActivity.class);
		type(login, R.id.login_user, phone);
		type(login, R.id.login_mima, password);
		click(login, R.id.islogin);
		waitFor(() -> login.isFinishing() || "您输入的手机号码或密码不正确，请重新输入。".equals(ShadowToast.getTextOfLatestToast()));
		return login;
	}

	/** The device reports a fix at lon/lat (degrees). */
	static void locate(double lon, double lat) throws Exception {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLongitude(lon);
		l.setLatitude(lat);
		l.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(l);
		waitFor(() -> EdjApp.currentLongitude == (int) Math.round(lon * 1e5) || EdjApp.currentLongitude == (int) (lon * 1e5));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
