package com.galvenix.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.galvenix.daijiabao2.DeviceGeocoder;
import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.data.EdjDriver;
import com.galvenix.util.DriverTextOverlay;

/** The taxis on the map, a taxi driver's profile with its comments, calls, SMS and photo. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class DcbMapDriverTest extends ServerTestBase {

	/** A tap at the map point of the overlay's marker. */
	static void tapMarker(MapView map, DriverTextOverlay marker) {
		Point p = map.getProjection().toPixels(marker.getItem(0).getPoint(), null);
		long t = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void mapMarkerOpensDriverWithCommentsCallSmsAndPhoto() throws Exception {
		Dcb_BaoMainTab tab = DcbStartTest.openTaxis();
		Dcb_MainActivity main = DcbStartTest.taxisNearTiananmen(tab);
		EdjDriver nearest = (EdjDriver) main.drivers.get(0);

		// The map tab shows where I am and one car per listed taxi.
		tab.mapButton.performClick();
		assertEquals(1, tab.tabHost.getCurrentTab());
		Dcb_MapViewActivity mapScreen = (Dcb_MapViewActivity) tab.getLocalActivityManager().getCurrentActivity();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("当前位置：东长安街", ((TextView) mapScreen.findViewById(R.id.location)).getText().toString());
		MapView map = (MapView) mapScreen.findViewById(R.id.mapview);
		map.getController().setCenter(new com.baidu.mapapi.GeoPoint(Integer.parseInt(nearest.getLatitude()) * 10,
				Integer.parseInt(nearest.getLongitude()) * 10));
		DriverTextOverlay marker = null;
		int cars = 0;
		for (Overlay o : map.getOverlays()) {
			if (o instanceof DriverTextOverlay) {
				cars++;
				DriverTextOverlay d = (DriverTextOverlay) o;
				if (d.getItem(0).getPoint().getLongitudeE6() == Integer.parseInt(nearest.getLongitude()) * 10) {
					marker = d;
				}
			}
		}
		assertEquals(10, cars);
		// Back on the map returns to the list tab; the map tab shows the same map again.
		mapScreen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, tab.tabHost.getCurrentTab());
		tab.mapButton.performClick();
		assertEquals(mapScreen, tab.getLocalActivityManager().getCurrentActivity());
		assertNotNull(marker);
		tapMarker(map, marker);
		View pop = mapScreen.footerView;
		assertEquals(View.VISIBLE, pop.getVisibility());
		assertEquals(nearest.getDriverName(), ((TextView) pop.findViewById(R.id.text1)).getText().toString());
		assertTrue(((TextView) pop.findViewById(R.id.text2)).getText().toString().endsWith("公里"));
		pop.findViewById(R.id.dj_map_pop).performClick();

		// The driver's profile with the newest 5 comments; scrolling to the end brings the other 2.
		Dcb_DriverInfoActivity info = follow(mapScreen, Dcb_DriverInfoActivity.class);
		View head = info.headerView;
		assertEquals(nearest.getDriverName() + "|空闲|" + nearest.getCarNum() + "|" + nearest.getCarColor() + "|"
				+ nearest.getOperateNum(), text(head, R.id.textView1) + "|" + text(head, R.id.textView2) + "|"
				+ text(head, R.id.car_num) + "|" + text(head, R.id.license) + "|" + text(head, R.id.operatenum));
		waitFor(() -> info.comments.size() == 5);
		assertEquals(nearest.getId() + "|11|1|5", server.last("api.example/c/general/getcomment").get("driverid") + "|"
				+ server.last("api.example/c/general/getcomment").get("servicetype") + "|"
				+ server.last("api.example/c/general/getcomment").get("currentpage") + "|"
				+ server.last("api.example/c/general/getcomment").get("pagenum"));
		ListView list = info.listView;
		list.setSelection(list.getCount() - 1);
		waitFor(() -> list.getLastVisiblePosition() >= list.getCount() - 2);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
		waitFor(() -> info.comments.size() == 7);
		assertEquals("2", server.last("api.example/c/general/getcomment").get("currentpage"));
		View firstComment = info.commentAdapter.getView(0, null, list);
		assertEquals("赵|好评|2012-05-30 19:45:51|师傅人很好", text(firstComment, R.id.text1) + "|"
				+ text(firstComment, R.id.text2) + "|" + text(firstComment, R.id.text3) + "|" + text(firstComment, R.id.text4));

		// Order by phone dials the driver's mobile; SMS asks the driver to come to where I am.
		head.findViewById(R.id.button1).performClick();
		Intent call = DcbStartTest.nextStarted();
		assertEquals(Intent.ACTION_CALL + " tel://" + nearest.getMobile(), call.getAction() + " " + call.getData());
		head.findViewById(R.id.button2).performClick();
		Intent sms = DcbStartTest.nextStarted();
		assertEquals("smsto:" + nearest.getMobile() + " 到东长安街来接我", sms.getData() + " " + sms.getStringExtra("sms_body"));

		// The photo opens full size, fetched from the server.
		head.findViewById(R.id.imageView1).performClick();
		Dcb_ImageViewActivity viewer = follow(info, Dcb_ImageViewActivity.class);
		assertEquals("http://media.example/" + nearest.getSmallPhoto().replace("_head", "body"), viewer.imageUrl);
		waitFor(() -> !viewer.loadingDialog.isShowing());
		Bitmap photo = ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.img)).getDrawable()).getBitmap();
		assertEquals(48 + "x" + 64, photo.getWidth() + "x" + photo.getHeight());

		// The profile's own tab bar switches the part's tabs and closes the profile.
		info.findViewById(R.id.main_tab_mydriver).performClick();
		assertEquals(2, tab.tabHost.getCurrentTab());
		assertTrue(info.isFinishing());
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
