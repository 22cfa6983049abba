package com.galvenix.daijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.galvenix.app.EdjApp;
import com.galvenix.util.MapMarkerOverlay;
import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.model.DriverInfo;
import com.galvenix.server.StandInServer;
import com.galvenix.shb.SHB_HomeActivity;

/** The daijia part from the portal tile: splash, tab shell, nearby drivers once the location arrives. */
@RunWith(RobolectricTestRunner.class)
public class DriversTest extends ServerTestBase {

	@Before
	public void noFixYet() {
		EdjApp.currentLatitude = 0;
		EdjApp.currentLongitude = 0;
	}

	/** The portal's daijia tile -> Update -> DaiJiaBaoMainTab with tab 0 (MainActivity) shown. */
	static DaiJiaBaoMainTab openTabs() throws Exception {
		return openShell().get();
	}

	/** As openTabs, with the shell's controller (to destroy it as Android does once it is finished). */
	static ActivityController<DaiJiaBaoMainTab> openShell() throws Exception {
		SHB_HomeActivity portal = Robolectric.buildActivity(SHB_HomeActivity.class).setup().get();
		click(portal, R.id.home_view_djb);
		Update update = follow(portal, Update.class);
		assertTrue(portal.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(update).getNextStartedActivity();
		assertEquals(DaiJiaBaoMainTab.class.getName(), next.getComponent().getClassName());
		ActivityController<DaiJiaBaoMainTab> shell = Robolectric.buildActivity(DaiJiaBaoMainTab.class, next).setup();
		assertTrue(update.isFinishing());
		return shell;
	}

	/** How many requests reached hostAndPath. */
	static int requests(String hostAndPath) {
		int n = 0;
		synchronized (server.received) {
			for (StandInServer.Request r : server.received) {
				if ((r.host + r.path).equals(hostAndPath)) {
					n++;
				}
			}
		}
		return n;
	}

	static void locateAt(double lat, double lon) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).simulateLocation(fix);
	}

	/** The tab shell with the driver list loaded for a fix in Beijing, and the hotels fetched after it. */
	static DaiJiaBaoMainTab openLocated() throws Exception {
		DaiJiaBaoMainTab tab = openTabs();
		final MainActivity main = (MainActivity) tab.getCurrentActivity();
		locateAt(39.90593, 116.21206);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.adapter.getCount() > 0 && EdjApp.getInstance().getRouteList() != null
						&& EdjApp.getInstance().getRouteList().size() > 0;
			}
		});
		return tab;
	}

	@Test
	public void tabShellThenNearbyDriversWhenLocated() throws Exception {
		// A first shell left before any fix (refresh) and destroyed: its list does not answer the fix later.
		ActivityController<DaiJiaBaoMainTab> left = openShell();
		MainActivity leftList = (MainActivity) left.get().getCurrentActivity();
		click(leftList, R.id.butt_refresh);
		assertTrue(leftList.isFinishing());
		left.pause().stop().destroy();
		assertTrue(leftList.isDestroyed());

		DaiJiaBaoMainTab tab = openTabs();
		assertEquals(4, tab.getTabHost().getTabWidget().getChildCount());
		assertEquals("司机|地图|我的司机|更多", tab.tabDriver.getText() + "|" + tab.tabMap.getText() + "|"
				+ tab.tabMyDriver.getText() + "|" + tab.tabMore.getText());
		assertTrue(tab.tabDriver.isChecked());
		final MainActivity main = (MainActivity) tab.getCurrentActivity();

		// No fix yet: nothing asked; the fix in Beijing brings the nearest page of drivers.
		assertEquals(null, server.last("api.example/c/invok/mapListV2"));
		locateAt(39.90593, 116.21206);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.adapter.getCount() > 0;
			}
		});
		assertEquals("3990593", server.last("api.example/c/invok/mapListV2").get("lat"));
		assertEquals("11621206", server.last("api.example/c/invok/mapListV2").get("lon"));
		assertEquals(10, main.adapter.getCount());
		View row = main.adapter.getView(0, null, main.listView);
		assertEquals("张师傅", text(row, R.id.textView1));
		assertEquals("空闲", text(row, R.id.textView2));
		assertEquals("0.5公里  ", text(row, R.id.textView3));
		assertEquals("5分钟到达 ", text(row, R.id.textView4));
		assertEquals("北京人", text(row, R.id.textView5));
		assertEquals("驾龄12年", text(row, R.id.textView6));
		View busy = main.adapter.getView(1, null, main.listView);
		assertEquals("服务中", text(busy, R.id.textView2));
		assertTrue(!busy.findViewById(R.id.button1).isEnabled());

		// The map gets the same drivers; hotels follow on the com.djb.get.hotel broadcast.
		assertEquals(10, main.app.getRoutePoints().size());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return EdjApp.getInstance().getRouteList() != null && EdjApp.getInstance().getRouteList().size() > 0;
			}
		});
		assertEquals(2, EdjApp.getInstance().getRouteList().size());
		assertEquals(1, requests("api.example/c/invok/mapListV2"));

		// Call the first driver: dialled at once.
		row.findViewById(R.id.button1).performClick();
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel://13800001001", call.getDataString());

		// Row tap opens the profile of that driver.
		row.performClick();
		Intent profile = shadowOf(main).getNextStartedActivity();
		assertEquals(DriverInfoActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("张师傅", ((DriverInfo) profile.getSerializableExtra("driverlist")).getDriverName());

		// Refresh starts the splash again.
		click(main, R.id.butt_refresh);
		assertEquals(Update.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	/** A city without drivers: "not open yet" dialog, whose OK falls back to Beijing and lists its drivers. */
	@Test
	public void cityWithoutDriversFallsBackToBeijing() throws Exception {
		DaiJiaBaoMainTab tab = openTabs();
		final MainActivity main = (MainActivity) tab.getCurrentActivity();
		// A list while no routes are loaded: the UI thread goes on at once, com.djb.get.hotel is sent 1.5 s later.
		assertEquals(null, EdjApp.getInstance().getRouteList());
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		long start = System.currentTimeMillis();
		main.handler.handleMessage(main.handler.obtainMessage(21, new ArrayList<Object>()));
		assertTrue(System.currentTimeMillis() - start < 1000);
		assertEquals(0, hotelRequests());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(1, hotelRequests());

		locateAt(23.12908, 113.26436);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null
						&& "暂未开通".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
			}
		});
		assertEquals("11326436", server.last("api.example/c/invok/mapListV2").get("lon"));
		assertEquals(0, main.adapter.getCount());
		AlertDialog notOpen = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("暂未开通", shadowOf(notOpen).getTitle().toString());
		notOpen.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.adapter.getCount() > 0;
			}
		});
		assertEquals("北京市", server.last("api.example/c/invok/mapListV2").get("city"));
		assertEquals("3990593", server.last("api.example/c/invok/mapListV2").get("lat"));
		assertEquals("张师傅", ((DriverInfo) main.drivers.get(0)).getDriverName());
	}

	/** Map tab: a marker per driver (idle/busy pins) and per hotel; a driver's popup opens the profile, a hotel its page. */
	@Test
	public void mapMarkersOpenDriverAndHotel() throws Exception {
		DaiJiaBaoMainTab tab = openLocated();
		click(tab, R.id.main_tab_map);
		MapViewActivity map = (MapViewActivity) tab.getCurrentActivity();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		MapView mapView = (MapView) map.findViewById(R.id.mapview);
		List<MapMarkerOverlay> markers = new ArrayList<MapMarkerOverlay>();
		for (Overlay o : mapView.getOverlays()) {
			if (o instanceof MapMarkerOverlay) {
				markers.add((MapMarkerOverlay) o);
			}
		}
		assertEquals(10 + 2, markers.size());

		// First driver (张师傅, 0.5 km): popup with name, distance, time; tapping it opens the profile.
		MapMarkerOverlay driver = markers.get(0);
		tap(driver, mapView);
		assertEquals(View.VISIBLE, map.footerView.getVisibility());
		assertEquals("张师傅|0.5公里|约5分钟", text(map.footerView, R.id.text1) + "|" + text(map.footerView, R.id.text2) + "|"
				+ text(map.footerView, R.id.text3));
		map.footerView.findViewById(R.id.dj_map_pop).performClick();
		Intent profile = shadowOf(map).getNextStartedActivity();
		assertEquals(DriverInfoActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(Long.valueOf(8501), ((DriverInfo) profile.getSerializableExtra("driverlist")).getId());

		// Nearest hotel (北京饭店): its page with price, address and stars.
		MapMarkerOverlay hotel = markers.get(10);
		tap(hotel, mapView);
		HotelInfo info = follow(map, HotelInfo.class);
		assertEquals("北京饭店|120元/人|东城区东长安街33号|烤鸭", text(info.getWindow().getDecorView(), R.id.hotelname) + "|"
				+ text(info.getWindow().getDecorView(), R.id.hotelmoney) + "|"
				+ text(info.getWindow().getDecorView(), R.id.hoteladd) + "|"
				+ text(info.getWindow().getDecorView(), R.id.hotelact1));
		click(info, R.id.callhotel);
		assertEquals("tel://01065137766", shadowOf(info).getNextStartedActivity().getDataString());
		// Its "driver" tab goes back to the list tab of the shell.
		click(info, R.id.main_tab_driver);
		assertTrue(info.isFinishing());
		assertEquals(0, tab.getTabHost().getCurrentTab());
	}

	/** A tap a few pixels above the marker's point (the pin stands on it). */
	static void tap(MapMarkerOverlay marker, MapView mapView) {
		android.graphics.Point p = mapView.getProjection().toPixels(marker.getItem(0).getPoint(), null);
		marker.onTap(mapView.getProjection().fromPixels(p.x, p.y - 5), mapView);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
