package com.galvenix.daijiabao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashSet;
import java.util.Set;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.app.EdjApp;
import com.galvenix.shb.SHB_LoginActivity;
import com.galvenix.shb.SHB_MoreActivity;

/** The JZ_NewInitActivity home, which nothing starts: started as Android would. */
@RunWith(RobolectricTestRunner.class)
public class JzTabNewHomeTest extends ServerTestBase {

	static JZ_NewInitActivity open() {
		return Robolectric.buildActivity(JZ_NewInitActivity.class).setup().get();
	}

	static String next(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void servicesShopsOrderShareAndMore() throws Exception {
		EdjApp app = EdjApp.getInstance();
		app.getPrefsEditor().putInt("m_screening_result", 0).commit();
		app.serviceName = "月嫂";
		Set<Thread> earlier = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		JZ_NewInitActivity home = open();
		// Each visit clears the filters in force and the service, and loads the city's districts once,
		// on a thread of its own that ends when they are in.
		assertEquals("家政", JzTabShellTest.text(home, R.id.titletext));
		assertEquals(-1, app.getPrefs().getInt("m_screening_result", 0));
		assertEquals("小时工", app.serviceName);
		waitFor(() -> app.districtAreas.size() == 5 && Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> !earlier.contains(t) && "myHandlerThread".equals(t.getName()) && t.isAlive()));

		// 小时工: the worker list, told to reload.
		click(home, R.id.home_btn_xiaoshigong);
		assertEquals(JZ_NewMainTab.class.getName(), next(home));
		assertTrue(home.isFinishing());
		SharedPreferences jz = home.getSharedPreferences("com.galvenix.jzb.preferences", 0);
		assertEquals(1, jz.getInt("Init_Code", 0));

		// The four others: the shops of that service.
		int[] shops = { R.id.home_btn_baojie, R.id.home_btn_baomu, R.id.home_btn_yuesao, R.id.home_btn_yuer };
		String[] labels = { "保洁", "保姆", "月嫂", "育儿嫂" };
		for (int i = 0; i < shops.length; i++) {
			home = open();
			click(home, shops[i]);
			assertEquals(labels[i], app.serviceName);
			assertEquals(JZ_ShopActivity.class.getName(), next(home));
		}
		home = open();
		click(home, R.id.home_btn_onlineorder);
		assertEquals(JZ_ServiceApply.class.getName(), next(home));
		assertEquals("小时工", app.serviceName);

		// Share asks a guest to log in first; more opens the portal's more page.
		home = open();
		click(home, R.id.butt_tj);
		assertEquals("请登录再推荐朋友", ShadowToast.getTextOfLatestToast());
		Intent login = shadowOf(home).getNextStartedActivity();
		assertEquals(SHB_LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(1, login.getIntExtra("com.activity.akip.action", 0));
		click(home, R.id.butt_refresh);
		assertEquals(SHB_MoreActivity.class.getName(), next(home));
	}
}
