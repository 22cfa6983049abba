package com.galvenix.usecar;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;

/** The home tab: log in, register, and the four ways to order. */
@RunWith(RobolectricTestRunner.class)
public class YcbHomeTest extends YcbTestBase {

	@Test
	public void homeEntriesAndLogin() throws Exception {
		YCBMainTab tab = openPart();
		YCB_MainActivity home = home(tab);
		assertEquals(View.VISIBLE, home.findViewById(R.id.login).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.regist).getVisibility());

		// The four ways to order open their screens and set the service type later sent with the order.
		int[] tiles = { R.id.order_promptly, R.id.shizu, R.id.jieji, R.id.songji };
		Class<?>[] screens = { YCB_MyMapViewActivity.class, YCB_SelectCarListActivity.class,
				YCB_JiejiCarListActivity.class, YCB_SongjiCarListActivity.class };
		int[] service = { 1, 4, 2, 3 };
		for (int i = 0; i < 4; i++) {
			click(home, tiles[i]);
			assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
			assertEquals(service[i], EdjApp.getInstance().sportStatus);
		}
		click(home, R.id.regist);
		assertEquals(YCB_RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());

		// Logged in, the home tab hides both buttons when it comes back.
		YCB_LoginActivity login = logIn(tab, "13800138000", "wang2013");
		assertEquals(true, login.isFinishing());
		assertEquals("登录成功。", ShadowToast.getTextOfLatestToast());
		backToShell();
		assertEquals(View.GONE, home.findViewById(R.id.login).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.regist).getVisibility());
	}
}
