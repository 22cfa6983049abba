package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import com.galvenix.activity.SkipActivity;
import com.galvenix.daijia.Update;
import com.galvenix.daijiabao.DW_InitActivity;
import com.galvenix.daijiabao2.JZ_Update;
import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.jkb.sqb.SQB_HomeActivity;
import com.galvenix.util.CommonUtils;

/** The start up to the portal with its turning banner, and the tiles that open each part. */
@RunWith(RobolectricTestRunner.class)
public class PortalHomeTest extends ServerTestBase {

	/** The portal as the program reaches it: launcher, splash, home. */
	static SHB_HomeActivity startPortal() throws Exception {
		Activity skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
		Activity init = follow(skip, SHB_InitActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return follow(init, SHB_HomeActivity.class);
	}

	@Test
	public void startShowsPortalWhoseBannerTurnsByItselfAndChecksForUpdateSilently() throws Exception {
		final SHB_HomeActivity home = startPortal();
		assertEquals(0, CommonUtils.currentApp);
		// The silent version check reached the server with the portal's version; nothing newer, so no dialog.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return server.last("updates.example/sh/version") != null && home.app.updateChecked;
			}
		});
		assertEquals(CommonUtils.shVersion, server.last("updates.example/sh/version").get("v"));
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		// The banner moves on without a touch, one picture every SWIPE_INTERVAL.
		assertEquals(0, home.gallery.getSelectedItemPosition());
		long start = SystemClock.uptimeMillis();
		turnBanner(home);
		assertEquals(1, home.gallery.getSelectedItemPosition());
		assertTrue(SystemClock.uptimeMillis() - start >= SHB_HomeActivity.SWIPE_INTERVAL);
		turnBanner(home);
		assertEquals(2, home.gallery.getSelectedItemPosition());
		// Paused, the banner stops.
		home.onPause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SHB_HomeActivity.SWIPE_INTERVAL * 2));
		assertEquals(2, home.gallery.getSelectedItemPosition());
	}

	/**
	 * Runs the main looper until the banner has moved on and its fling is over. A fling repeats itself until its time
	 * is up, so the clock moves on 16 ms per step.
	 */
	static void turnBanner(SHB_HomeActivity home) {
		int from = home.gallery.getSelectedItemPosition();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int i = 0; i < 2000 && (home.gallery.getSelectedItemPosition() == from || !looper.isIdle()); i++) {
			// The next task (the banner's next turn when nothing is due) runs; while a fling is due, time moves on.
			boolean busy = !looper.isIdle();
			looper.runOneTask();
			if (busy) {
				SystemClock.sleep(16);
			}
		}
	}

	@Test
	public void eachTileOpensItsPart() throws Exception {
		int[] tiles = { R.id.home_view_djb, R.id.home_view_dwb, R.id.home_view_jzb, R.id.home_view_jkb,
				R.id.home_view_order, R.id.home_view_information, R.id.home_view_myinfo, R.id.home_view_more };
		Class<?>[] parts = { Update.class, DW_InitActivity.class, JZ_Update.class, SQB_HomeActivity.class,
				ServiceApply.class, SHB_NewsTitleActivity.class, SHB_LoginActivity.class, SHB_MoreActivity.class };
		int[] currentApps = { 1, 4, 2, 8, 0, 0, 0, 0 };
		for (int i = 0; i < tiles.length; i++) {
			SHB_HomeActivity home = Robolectric.buildActivity(SHB_HomeActivity.class).setup().get();
			home.findViewById(tiles[i]).performClick();
			Intent next = shadowOf(home).peekNextStartedActivity();
			assertNotNull(next);
			assertEquals(parts[i].getName(), next.getComponent().getClassName());
			// The part's entry opens and marks which part the user is in (currentApp, read on the way back).
			Activity part = follow(home, parts[i].asSubclass(Activity.class));
			assertEquals(parts[i].getSimpleName(), currentApps[i], CommonUtils.currentApp);
			// Only "more" stays on top of the portal; a part returns to a new portal home.
			assertEquals(parts[i] != SHB_MoreActivity.class, home.isFinishing());
			if (part instanceof SQB_HomeActivity) {
				// The health sub-portal opens the sports part (pathhistory) and the blood part.
				part.findViewById(R.id.home_view_jkb).performClick();
				assertEquals("com.galvenix.pathhistory.JK_Update",
						shadowOf(part).getNextStartedActivity().getComponent().getClassName());
				assertEquals(3, CommonUtils.currentApp);
				part = Robolectric.buildActivity(SQB_HomeActivity.class).setup().get();
				part.findViewById(R.id.home_view_pressure).performClick();
				assertEquals("com.galvenix.jkb.sqb.JK_BloodLoginActivity",
						shadowOf(part).getNextStartedActivity().getComponent().getClassName());
				assertEquals(8, CommonUtils.currentApp);
			}
			assertNotEquals(null, part);
		}
	}
}
