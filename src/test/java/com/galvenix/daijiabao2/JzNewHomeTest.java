package com.galvenix.daijiabao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.galvenix.app.EdjApp;
import com.galvenix.location.LocationHelper;
import com.galvenix.shb.SHB_HomeActivity;
import com.galvenix.util.PrefsUtil;

/** The portal's housekeeping tile, the splash with the app config, the service grid. */
@RunWith(RobolectricTestRunner.class)
public class JzNewHomeTest extends ServerTestBase {

	/**
	 * The device reports a fix at lon/lat (x 1e5). The stand-in geocoder names no city, so city (or null) is the one
	 * an earlier run saved (pref defValue.city, which EdjApp reads at start).
	 */
	static void locate(int lon, int lat, String city) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		if (city != null) {
			EdjApp.getInstance().prefsEditor.putString("defValue.city", city).commit();
			EdjApp.getInstance().defCity = city;
		}
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLongitude(lon / 1e5);
		l.setLatitude(lat / 1e5);
		l.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		waitFor(() -> EdjApp.currentLongitude == lon && !LocationHelper.getInstance(null).locating);
	}

	/** From the portal: the tile opens the splash, which asks the config and moves on to the service grid. */
	static JZ_InitActivity openHome() throws Exception {
		ActivityController<SHB_HomeActivity> c = Robolectric.buildActivity(SHB_HomeActivity.class).setup();
		SHB_HomeActivity portal = c.get();
		portal.findViewById(R.id.home_view_jzb).performClick();
		// The tile closed the portal: it goes away with its banner timer, as on a device.
		assertTrue(portal.isFinishing());
		c.pause().stop().destroy();
		JZ_Update splash = follow(portal, JZ_Update.class);
		waitFor(() -> server.last("api.example/appConfig.jsp") != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return follow(splash, JZ_InitActivity.class);
	}

	@Test
	public void tileSplashAndServiceGrid() throws Exception {
		JZ_InitActivity home = openHome();
		// The config reply's shop cities are kept for the shop screen.
		assertEquals("北京，上海，广州，深圳", PrefsUtil.getString("jz_shop_city", "jz_shop_city"));
		assertEquals("家政", ((TextView) home.findViewById(R.id.titletext)).getText().toString());

		// Each button sets the service and opens the worker list, the shops or the online order.
		Object[][] buttons = { { R.id.home_btn_xiaoshigong, "小时工", 1, JZ_NewMainTab.class },
				{ R.id.home_btn_ktwx, "空调维修/清洗", 4, JZ_NewMainTab.class },
				{ R.id.home_btn_yyqx, "油烟机维修/清洗", 2, JZ_NewMainTab.class },
				{ R.id.home_btn_guandao, "管道疏通", 6, JZ_NewMainTab.class },
				{ R.id.home_btn_baojie, "保洁", -1, JZ_ShopActivity.class },
				{ R.id.home_btn_baomu, "保姆", -1, JZ_ShopActivity.class },
				{ R.id.home_btn_yuesao, "月嫂", -1, JZ_ShopActivity.class },
				{ R.id.home_btn_yuer, "育儿嫂", -1, JZ_ShopActivity.class },
				{ R.id.home_btn_onlineorder, "小时工", -1, JZ_ServiceApply.class } };
		Intent again = new Intent(home, JZ_InitActivity.class);
		for (Object[] b : buttons) {
			EdjApp app = EdjApp.getInstance();
			app.serviceCode = -1;
			home.getSharedPreferences("com.galvenix.jzb.preferences", 0).edit().putInt("Init_Code", 0).commit();
			click(home, (Integer) b[0]);
			assertEquals(b[1], app.serviceName);
			assertEquals(b[2], app.serviceCode);
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(((Class<?>) b[3]).getName(), next.getComponent().getClassName());
			assertTrue(home.isFinishing());
			// The list and the shops are told to reload.
			assertEquals(b[3] == JZ_ServiceApply.class ? 0 : 1,
					home.getSharedPreferences("com.galvenix.jzb.preferences", 0).getInt("Init_Code", 0));
			home = Robolectric.buildActivity(JZ_InitActivity.class, again).setup().get();
		}

		// Each visit while no areas are known loads them on a thread of its own, which ends when they are in.
		ActivityController<JZ_InitActivity> visit = Robolectric.buildActivity(JZ_InitActivity.class, again).setup();
		Set<Thread> earlier = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		for (int i = 0; i < 2; i++) {
			EdjApp.getInstance().districtAreas.clear();
			visit.pause().resume();
		}
		waitFor(() -> !EdjApp.getInstance().districtAreas.isEmpty() && Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> !earlier.contains(t) && "myHandlerThread".equals(t.getName()) && t.isAlive()));
	}
}
