package com.galvenix.daijiabao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.galvenix.activity.SkipActivity;
import com.galvenix.shb.SHB_HomeActivity;
import com.galvenix.shb.SHB_InitActivity;

/**
 * The program's start: the launcher, the splash, then the portal. Also the README's start command, which prints what
 * the portal shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTestBase {

	@Test
	public void launcherOpensSplashThenPortal() throws Exception {
		Activity skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
		Intent splash = shadowOf(skip).getNextStartedActivity();
		assertEquals(SHB_InitActivity.class.getName(), splash.getComponent().getClassName());
		assertTrue(skip.isFinishing());

		Activity init = Robolectric.buildActivity(SHB_InitActivity.class, splash).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		SHB_HomeActivity portal = follow(init, SHB_HomeActivity.class);
		assertTrue(init.isFinishing());

		String title = ((TextView) portal.findViewById(R.id.title)).getText().toString();
		System.out.println("Portal: " + title);
		int[] tiles = { R.id.home_view_djb, R.id.home_view_dwb, R.id.home_view_jzb, R.id.home_view_jkb,
				R.id.home_view_order, R.id.home_view_information, R.id.home_view_myinfo, R.id.home_view_more };
		StringBuilder shown = new StringBuilder();
		for (int id : tiles) {
			String label = textOf(portal.findViewById(id));
			System.out.println("  tile " + portal.getResources().getResourceEntryName(id) + ": " + label);
			shown.append(label).append('|');
		}
		assertEquals("代驾|定位|家政|健康|服务预约|资讯|我的|更多|", shown.toString());
	}

	/** The text of the first TextView in view. */
	static String textOf(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String t = textOf(((ViewGroup) view).getChildAt(i));
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}
