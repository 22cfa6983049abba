package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.activity.SkipActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijia.Update;
import com.galvenix.daijiabao2.DeviceGeocoder;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.location.LocationHelper;
import com.galvenix.location.LocationStationService;
import com.galvenix.util.CommonUtils;

/** The position from Android's location service, a failed location shown and reported, the retry service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class PortalLocationTest extends ServerTestBase {

	LocationManager locationManager;

	@Before
	public void notLocatedYet() {
		EdjApp.currentLatitude = 0;
		EdjApp.currentLongitude = 0;
		locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	/** A screen's location listener: the states it heard. */
	static class Screen implements LocationHelper.LocationListener2 {
		final List<Integer> states = new ArrayList<Integer>();

		public void onStateChanged(int state) {
			states.add(state);
		}
	}

	static JSONArray reports() throws Exception {
		return server.data.table("portal-reports").getJSONArray("errors");
	}

	@Test
	public void aFixGivesTheAppAndEachScreenThePosition() throws Exception {
		Robolectric.buildActivity(SkipActivity.class).setup();
		final EdjApp app = EdjApp.getInstance();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.875);
		fix.setLongitude(116.375);
		fix.setTime(System.currentTimeMillis());
		shadowOf(locationManager).simulateLocation(fix);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "北京市".equals(app.locatedCity);
			}
		});
		assertEquals(3987500, EdjApp.currentLatitude);
		assertEquals(11637500, EdjApp.currentLongitude);
		assertEquals("北京市", app.defCity);

		// A screen asking later gets the position at once, after its call has returned.
		final Screen screen = new Screen();
		LocationHelper.getInstance(app).requestLocation(screen);
		assertTrue(screen.states.isEmpty());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !screen.states.isEmpty();
			}
		});
		assertEquals(Integer.valueOf(1), screen.states.get(0));
	}

	@Test
	public void noFixInTimeIsShownAndReportedForThePartInUse() throws Exception {
		Robolectric.buildActivity(SkipActivity.class).setup();
		final EdjApp app = EdjApp.getInstance();
		final int before = reports().length();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return reports().length() == before + 1;
			}
		});
		JSONObject report = reports().getJSONObject(before);
		assertEquals("8|0|" + CommonUtils.shVersion + "|0|" + app.deviceId + "|" + Build.MODEL,
				report.getString("servicetype") + "|" + report.getString("clienttype") + "|"
						+ report.getString("clientversion") + "|" + report.getString("errortype") + "|"
						+ report.getString("userkey") + "|" + report.getString("devicetype"));

		// In the designated-driver part the list shows the default city's drivers instead.
		Robolectric.buildActivity(Update.class).create();
		assertEquals(1, CommonUtils.currentApp);
		LocationHelper.getInstance(app).requestLocation();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals("定位失败，显示默认城市的信息", ShadowToast.getTextOfLatestToast());
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return reports().length() == before + 2;
			}
		});
		assertEquals("9", reports().getJSONObject(before + 1).getString("servicetype"));
	}

	@Test
	public void withoutProvidersTheUserIsToldAndTheStationServiceRetries() throws Exception {
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		EdjApp app = EdjApp.getInstance();
		LocationHelper.getInstance(app).stop();
		final int before = reports().length();
		final Screen screen = new Screen();
		LocationHelper.getInstance(app).requestLocation(screen);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Integer.valueOf(0), screen.states.get(0));
		assertEquals(RuntimeEnvironment.getApplication().getString(com.galvenix.daijiabao2.R.string.unsupport_network_location),
				ShadowToast.getTextOfLatestToast());

		// The station service (started as Android would start it) tries, and tries again 30 s later.
		Robolectric.buildService(LocationStationService.class).create().startCommand(0, 1);
		Intent retry = null;
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		retry = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(LocationStationService.class.getName(), retry.getComponent().getClassName());

		// Providers back: the next run starts location for good and schedules nothing more.
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Robolectric.buildService(LocationStationService.class, retry).create().startCommand(0, 2);
		assertTrue(LocationHelper.getInstance(app).started);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
	}
}
