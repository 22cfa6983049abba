package com.galvenix.daijiabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import android.app.AlertDialog;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.server.StandInServer;
import com.galvenix.util.DriverOverlay;
import com.galvenix.wheel.widget.WheelView;
import com.galvenix.widget.HeadImageView;

/** Where the device is now, its track of a chosen day, the person's profile and photo. */
@RunWith(RobolectricTestRunner.class)
public class DwMapTest extends ServerTestBase {

	static String day(int daysAgo) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, -daysAgo);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** A user's tap at pixel (x, y) of the view. */
	static void tap(View view, int x, int y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Taps the marker of the overlay (just above its point: markers stand on their point). */
	static void tapMarker(MapView map, DriverOverlay marker) {
		Point p = map.getProjection().toPixels(marker.getItem(0).getPoint(), null);
		tap(map, p.x, p.y - 5);
	}

	@Test
	public void deviceNowThenRefreshThenProfileAndPhoto() throws Exception {
		DW_LoginActivity login = DwLoginTest.openFromPortal("13600000011");
		DW_DaiJiaBaoMainTab tab = DwLoginTest.login(login, "13812345678", "wang1940", false);
		final DW_MyMapViewActivity now = (DW_MyMapViewActivity) tab.getLocalActivityManager().getCurrentActivity();
		// The device's last report (today 09:05, by GPS) is the marker in the middle of the map.
		assertEquals("GPS", ((TextView) now.findViewById(R.id.time_textview)).getText().toString());
		assertEquals(1, now.mapView.getOverlays().size());
		assertEquals(new GeoPoint(39978200, 116328000), now.mapView.getMapCenter());
		assertEquals(13, now.mapView.getZoomLevel());

		// The device reports a new position; the refresh asks the server again and moves the marker there.
		server.data.table("dw-tracks").getJSONArray("points").put(new JSONObject(
				"{\"imei\":\"356001\",\"daysAgo\":0,\"time\":\"23:59:00\",\"x\":11640390,\"y\":3991530,\"gpsType\":1}"));
		click(now, R.id.changuser_layout);
		waitFor(() -> now.app.profileLongitude == 11640390);
		assertEquals("13600000011", server.last("api.example/c/lbs/clogin").get("userkey"));
		assertEquals(1, now.mapView.getOverlays().size());
		assertEquals(new GeoPoint(39915300, 116403900), now.mapView.getMapCenter());
		assertEquals(View.GONE, now.findViewById(R.id.load_progressBar).getVisibility());

		// The server fails: the refresh gives up and the progress bar goes away again.
		StandInServer.Route clogin = server.routeFor("api.example/c/lbs/clogin");
		server.route("api.example/c/lbs/clogin", r -> "");
		click(now, R.id.changeuser_button);
		waitFor(() -> now.findViewById(R.id.load_progressBar).getVisibility() == View.GONE);
		assertEquals("请检查网络是否正常", ShadowToast.getTextOfLatestToast());
		server.route("api.example/c/lbs/clogin", clogin);

		// The marker opens the person's profile, with the photo.
		tapMarker(now.mapView, (DriverOverlay) now.mapView.getOverlays().get(0));
		final DW_DriverInfoActivity profile = follow(now, DW_DriverInfoActivity.class);
		View head = profile.headerView;
		assertEquals("王秀兰", text(head, R.id.textView2_1));
		assertEquals("女", text(head, R.id.textView4_1));
		assertEquals("汉族", text(head, R.id.textView6_1));
		assertEquals("13812345678", text(head, R.id.textView6_11));
		assertEquals(day(0) + " 23:59:00", text(head, R.id.textView6_13));
		final HeadImageView photo = (HeadImageView) head.findViewById(R.id.imageView1);
		// (the 48-pixel icon stands in until the 16-pixel picture has arrived)
		waitFor(() -> ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 16);
		assertNotNull(server.last("images.example/photo/head_150a150356001.jpg"));

		// The photo opens full size in the viewer.
		photo.performClick();
		final DW_ImageViewActivity viewer = follow(profile, DW_ImageViewActivity.class);
		final HeadImageView full = (HeadImageView) viewer.findViewById(R.id.img);
		waitFor(() -> full.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) full.getDrawable()).getBitmap().getWidth() == 64);
		assertNotNull(server.last("images.example/photo/body150a150356001.jpg"));
		assertEquals(View.GONE, viewer.findViewById(R.id.pic_warn).getVisibility());
	}

	@Test
	public void trackOfTodayThenOfPickedDays() throws Exception {
		DW_LoginActivity login = DwLoginTest.openFromPortal("13600000012");
		DW_DaiJiaBaoMainTab tab = DwLoginTest.login(login, "13812345678", "wang1940", false);
		click(tab, R.id.main_tab_map);
		final DW_MapViewActivity track = (DW_MapViewActivity) tab.getLocalActivityManager().getCurrentActivity();
		assertEquals(1, tab.tabHost.getCurrentTab());
		// Today's four points, numbered, the first one in the middle.
		waitFor(() -> track.points.size() == 4);
		assertEquals(day(0) + "|356001", server.last("api.example/c/lbs/getpath").get("currenttime") + "|"
				+ server.last("api.example/c/lbs/getpath").get("imei"));
		assertEquals(day(0), ((TextView) track.findViewById(R.id.time_textview)).getText().toString());
		assertEquals(4, track.mapView.getOverlays().size());
		assertEquals(new GeoPoint(39989600, 116306200), track.mapView.getMapCenter());
		// (the last point is drawn first, then the others in order)
		assertEquals("|1|2|", text(track.pointViews.get(1), R.id.small_text) + "|"
				+ text(track.pointViews.get(2), R.id.small_text) + "|" + text(track.pointViews.get(3), R.id.small_text)
				+ "|" + text(track.pointViews.get(0), R.id.small_text));

		// A marker shows its time in the popup.
		tapMarker(track.mapView, (DriverOverlay) track.mapView.getOverlays().get(1));
		assertEquals(View.VISIBLE, track.footView.getVisibility());
		assertEquals(day(0) + " 07:30:00", text(track.footView, R.id.text1));

		// The wheels open on yesterday: two points.
		click(track, R.id.butt_refresh);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> track.points.size() == 2);
		assertEquals(day(1), server.last("api.example/c/lbs/getpath").get("currenttime"));
		assertEquals(day(1), ((TextView) track.findViewById(R.id.time_textview)).getText().toString());
		assertEquals(2, track.mapView.getOverlays().size());

		// Two rows further up on the wheel is three days ago: no track that day.
		click(track, R.id.butt_refresh);
		picker = ShadowAlertDialog.getLatestAlertDialog();
		WheelView wheel = (WheelView) picker.findViewById(R.id.day);
		tap(wheel, wheel.getWidth() / 2, wheel.getHeight() / 2 - 2 * wheel.getHeight() / 5);
		assertEquals(27, wheel.getCurrentItem());
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "没有轨迹记录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(day(3), server.last("api.example/c/lbs/getpath").get("currenttime"));
		assertEquals(0, track.mapView.getOverlays().size());
		assertEquals(0, track.pointViews.size());
	}

	static String text(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}
}
