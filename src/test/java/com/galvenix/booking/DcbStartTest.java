package com.galvenix.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.DeviceGeocoder;
import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.data.EdjDriver;
import com.galvenix.server.StandInServer;
import com.galvenix.util.CommonUtils;

/** The taxi part's splash, its tab shell and the nearby taxis. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class DcbStartTest extends ServerTestBase {

	/** Starts the part as SkipActivity's case 6 does and returns its tab shell. */
	static Dcb_BaoMainTab openTaxis() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800138000");
		// A fresh process: no fix yet (the counters are static).
		EdjApp.currentLatitude = 0;
		EdjApp.currentLongitude = 0;
		CommonUtils.currentApp = 6;
		Activity splash = Robolectric.buildActivity(Dcb_Update.class, new Intent(app, Dcb_Update.class)).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Dcb_BaoMainTab tab = follow(splash, Dcb_BaoMainTab.class);
		assertTrue(splash.isFinishing());
		return tab;
	}

	/** A position fix from the GPS provider (lon/lat in degrees). */
	static void locate(double lon, double lat) {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLongitude(lon);
		l.setLatitude(lat);
		l.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(l);
	}

	/** The tab shell with the nearby taxis listed for a fix at Tiananmen. */
	static Dcb_MainActivity taxisNearTiananmen(Dcb_BaoMainTab tab) throws Exception {
		final Dcb_MainActivity main = (Dcb_MainActivity) tab.getLocalActivityManager().getCurrentActivity();
		locate(116.404, 39.915);
		waitFor(() -> main.drivers.size() > 0);
		// Scrolled to the top, the rows show from the nearest taxi on.
		main.listView.setSelection(0);
		waitFor(() -> main.listView.getFirstVisiblePosition() == 0 && main.listView.getChildCount() > 1);
		return main;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void splashOpensTabsAndNearbyTaxis() throws Exception {
		Dcb_BaoMainTab tab = openTaxis();
		assertEquals("出租车|地图|我的叫车|更多", tab.driverButton.getText() + "|" + tab.mapButton.getText() + "|"
				+ tab.carButton.getText() + "|" + tab.moreButton.getText());
		assertEquals(0, tab.tabHost.getCurrentTab());
		Dcb_MainActivity main = taxisNearTiananmen(tab);
		assertEquals("打车宝", text(main.getWindow().getDecorView(), R.id.titletext));

		// The server got the fix and the located city, and the first page holds the 10 nearest taxis of Beijing.
		StandInServer.Request r = server.last("api.example/c/dcb/getList");
		assertEquals("北京市|11640400|3991500|11|13800138000|1", r.get("city") + "|" + r.get("lon") + "|" + r.get("lat")
				+ "|" + r.get("servicetype") + "|" + r.get("userkey") + "|" + r.get("currentpage"));
		Set<String> names = new HashSet<String>();
		for (Object d : main.drivers) {
			names.add(((EdjDriver) d).getDriverName());
		}
		assertEquals(10, names.size());
		assertTrue(!names.contains("孙师傅") && !names.contains("郑师傅") && !names.contains("钱师傅"));

		// A row: name, state, distance and arrival time computed from the fix, plate; call and SMS reach the driver.
		View row = main.listView.getChildAt(0);
		EdjDriver first = (EdjDriver) main.drivers.get(0);
		assertEquals(first.getDriverName(), text(row, R.id.textView1));
		assertEquals(first.getCarNum(), text(row, R.id.textView5));
		String km = CommonUtils.formatDistance(EdjApp.currentLongitude, EdjApp.currentLatitude,
				Long.parseLong(first.getLongitude()), Long.parseLong(first.getLatitude()));
		assertEquals(km + "公里  ", text(row, R.id.textView3));
		assertTrue(text(row, R.id.textView4).endsWith("分钟到达 "));
		row.findViewById(R.id.button1).performClick();
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL + " tel://" + first.getMobile(), call.getAction() + " " + call.getData());
		row.findViewById(R.id.send).performClick();
		Intent sms = nextStarted();
		assertEquals("smsto:" + first.getMobile() + " 到东长安街来接我", sms.getData() + " " + sms.getStringExtra("sms_body"));

		// "More" appends page 2 (the last 2 near taxis); page 3 is empty.
		main.updateButton.performClick();
		waitFor(() -> main.drivers.size() == 12);
		assertEquals("2", server.last("api.example/c/dcb/getList").get("currentpage"));
		main.updateButton.performClick();
		waitFor(() -> "暂无更多出租车".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, main.drivers.size());

		// The menu's "about" opens the part's about screen.
		main.onOptionsItemSelected(new RoboMenuItem(R.id.infos));
		assertEquals(Dcb_InfosActivity.class.getName(), nextStarted().getComponent().getClassName());

		// Refresh restarts the part from its splash.
		main.findViewById(R.id.butt_refresh).performClick();
		assertEquals(Dcb_Update.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(main.isFinishing());

		// The first list asked for the hotels (routes); a list while none are loaded: the UI thread goes on at
		// once, com.djb.get.hotel is sent 1.5 s later.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		waitFor(() -> EdjApp.getInstance().getRouteList() != null && !EdjApp.getInstance().getRouteList().isEmpty());
		EdjApp.getInstance().getRouteList().clear();
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		long start = System.currentTimeMillis();
		main.handler.handleMessage(main.handler.obtainMessage(1, new ArrayList<Object>()));
		assertTrue(System.currentTimeMillis() - start < 1000);
		assertEquals(0, hotelRequests());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(1, hotelRequests());
	}

	@Test
	public void cityWithoutTaxisFallsBackToBeijing() throws Exception {
		Dcb_BaoMainTab tab = openTaxis();
		final Dcb_MainActivity main = (Dcb_MainActivity) tab.getLocalActivityManager().getCurrentActivity();
		locate(117.2, 39.13);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "暂未开通".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		assertEquals("天津市", server.last("api.example/c/dcb/getList").get("city"));
		assertEquals(0, main.drivers.size());
		AlertDialog notOpen = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("暂未开通", shadowOf(notOpen).getTitle().toString());
		notOpen.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> main.drivers.size() == 10);
		StandInServer.Request r = server.last("api.example/c/dcb/getList");
		assertEquals("北京市|11621206|3990593", r.get("city") + "|" + r.get("lon") + "|" + r.get("lat"));
	}
}
