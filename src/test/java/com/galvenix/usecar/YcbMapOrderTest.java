package com.galvenix.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.daijiabao2.DeviceGeocoder;
import com.galvenix.daijiabao2.R;
import com.galvenix.data.CarEntity;
import com.galvenix.server.StandInServer;

/** Order now on the map: the position, nearby cars by type, the route to one, the order form and confirm. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class YcbMapOrderTest extends YcbTestBase {

	static List<Long> ids(List<?> cars) {
		List<Long> out = new ArrayList<Long>();
		for (Object c : cars) {
			out.add(((CarEntity) c).getId());
		}
		return out;
	}

	static void drag(View v, float fromX, float toX, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, y, 0));
	}

	@Test
	public void carsByTypeRouteAndOrder() throws Exception {
		YCBMainTab tab = openPart();
		logIn(tab, "13911112222", "lixm1234");
		backToShell();
		locate(116.404, 39.915);
		YCB_MainActivity home = home(tab);
		click(home, R.id.order_promptly);
		final YCB_MyMapViewActivity map = follow(home, YCB_MyMapViewActivity.class);

		// The cars within 10 km of the fix, nearest first, each a marker after the position overlay.
		waitFor(() -> map.mapView.getOverlays().size() == 7);
		StandInServer.Request r = server.last("api.example/c/ycb/getdriverlist");
		assertEquals("|11640400|3991500", r.get("caretype") + "|" + r.get("lon") + "|" + r.get("lat"));
		assertEquals("[101, 105, 103, 102, 104, 106]", ids(map.allCars).toString());
		assertEquals(View.GONE, map.findViewById(R.id.load_progressBar).getVisibility());

		// Economy cars: the two shown; the nearest free one is fetched and routed to without complaint.
		click(map, R.id.btn_select_car);
		assertEquals(View.VISIBLE, map.findViewById(R.id.car_content).getVisibility());
		click(map, R.id.jingji_car);
		assertEquals("[101, 102]", ids(map.filteredCars).toString());
		waitFor(() -> map.carInfo.getId() == 101);
		assertEquals("1", server.last("api.example/c/ycb/getdriveronly").get("caretype"));
		assertEquals(3, map.mapView.getOverlays().size());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse("抱歉，未找到结果".equals(ShadowToast.getTextOfLatestToast()));
		// Luxury cars: the only one near is busy, so no car of that type can come.
		click(map, R.id.haohua_car);
		assertEquals("[105]", ids(map.filteredCars).toString());
		waitFor(() -> "未找到合适的车型".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, map.mapView.getOverlays().size());

		// Dragging the map east moves the pick-up point there: its address shows, and the next search starts there.
		drag(map.mapView, 200, 40, 30);
		assertTrue(map.longitude > 11641000);
		waitFor(() -> "我的位置:北京市东城区建国门外大街".equals(text(map, R.id.adderss_text)));
		assertEquals("最近距离01公里,大约15分钟可达", text(map, R.id.car_dist_content));
		click(map, R.id.shushi_car);
		waitFor(() -> map.carInfo.getId() == 103);
		r = server.last("api.example/c/ycb/getdriveronly");
		assertEquals("2|" + map.longitude + "|" + map.latitude, r.get("caretype") + "|" + r.get("lon") + "|" + r.get("lat"));

		// The order form: address, phone of the member, car type; name, honorific, duration and remark.
		click(map, R.id.skip_orderinf0_btn);
		YCB_OrderInfoActivity info = follow(map, YCB_OrderInfoActivity.class);
		assertEquals("北京市东城区建国门外大街|13911112222|舒适车型", text(info, R.id.driveronaddr) + "|"
				+ text(info, R.id.phonenumber) + "|" + text(info, R.id.cartype));
		type(info, R.id.uesrname, "李晓梅");
		click(info, R.id.radioButton2);
		((Spinner) info.findViewById(R.id.usecarlong)).setSelection(2);
		waitFor(() -> "6小时".equals(info.contactName));
		type(info, R.id.beizhu, "带儿童座椅");
		click(info, R.id.ordercommit);
		YCB_OrderConfirmActivity confirm = follow(info, YCB_OrderConfirmActivity.class);
		assertEquals("李晓梅(女士)|13911112222|北京市东城区建国门外大街|东方新天地|舒适车型|6小时|带儿童座椅",
				text(confirm, R.id.user) + "|" + text(confirm, R.id.userphone) + "|" + text(confirm, R.id.driveronaddr)
						+ "|" + text(confirm, R.id.driveroffaddr) + "|" + text(confirm, R.id.cartype) + "|"
						+ text(confirm, R.id.time) + "|" + text(confirm, R.id.beizhu));

		// Confirm offers payment; the credit card closes the offer and opens the card notice.
		click(confirm, R.id.commitorder);
		assertTrue(confirm.popupWindow.isShowing());
		confirm.popupView.findViewById(R.id.btn_checkout_card).performClick();
		assertFalse(confirm.popupWindow.isShowing());
		assertEquals(YCB_CreditCardActivity.class.getName(), nextStarted().getComponent().getClassName());
		click(confirm, R.id.commitorder);
		confirm.popupView.findViewById(R.id.btn_checkout_cancel).performClick();
		assertFalse(confirm.popupWindow.isShowing());
		assertEquals(null, nextStarted());
	}

	/** Ordering at once, without touching the map: the pick-up address is the located one. */
	@Test
	public void orderWithoutPanning() throws Exception {
		YCBMainTab tab = openPart();
		locate(116.404, 39.915);
		YCB_MainActivity home = home(tab);
		click(home, R.id.order_promptly);
		YCB_MyMapViewActivity map = follow(home, YCB_MyMapViewActivity.class);
		waitFor(() -> "我的位置:北京市东城区东长安街".equals(text(map, R.id.adderss_text)));
		click(map, R.id.skip_orderinf0_btn);
		YCB_OrderInfoActivity info = follow(map, YCB_OrderInfoActivity.class);
		assertEquals("北京市东城区东长安街", text(info, R.id.driveronaddr));
	}

	/** The map's own position updates stop while it is covered and start again when it shows. */
	@Test
	public void locationPausedWithMap() throws Exception {
		YCBMainTab tab = openPart();
		locate(116.404, 39.915);
		YCB_MainActivity home = home(tab);
		click(home, R.id.order_promptly);
		Intent next = shadowOf(home).getNextStartedActivity();
		ActivityController<YCB_MyMapViewActivity> map = Robolectric.buildActivity(YCB_MyMapViewActivity.class, next).setup();
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		int shown = shadowOf(lm).getLocationUpdateListeners().size();
		map.pause();
		assertTrue(shadowOf(lm).getLocationUpdateListeners().size() < shown);
		map.resume();
		assertEquals(shown, shadowOf(lm).getLocationUpdateListeners().size());
	}
}
