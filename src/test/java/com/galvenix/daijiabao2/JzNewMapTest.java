package com.galvenix.daijiabao2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.galvenix.model.DriverInfo;
import com.galvenix.util.HotelOverlay;

/** The workers of the list on the map; a marker's popup opens the profile. */
@RunWith(RobolectricTestRunner.class)
public class JzNewMapTest extends ServerTestBase {

	static void tap(MapView map, int x, int y) {
		long t = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void markersPopupAndProfile() throws Exception {
		JZ_NewMainTab tabs = JzNewTabTest.openTabs(R.id.home_btn_xiaoshigong);
		ListView list = JzNewListTest.list(tabs);
		waitFor(() -> list.getAdapter().getCount() == 11);
		click(tabs, R.id.main_tab_map);
		JZ_NewMapViewActivity mapTab = (JZ_NewMapViewActivity) tabs.getCurrentActivity();
		MapView map = (MapView) mapTab.findViewById(R.id.mapview);
		List<HotelOverlay> markers = new ArrayList<HotelOverlay>();
		waitFor(() -> {
			markers.clear();
			for (Overlay o : map.getOverlays()) {
				if (o instanceof HotelOverlay) {
					markers.add((HotelOverlay) o);
				}
			}
			return markers.size() == 10;
		});
		assertEquals("小时工", ((TextView) mapTab.findViewById(R.id.titletext)).getText().toString());

		// The nearest worker's marker: its popup tells name, distance and time; the popup opens the profile.
		map.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
		map.layout(0, 0, 480, 700);
		Point at = new Point();
		map.getProjection().toPixels(markers.get(0).getItem(0).getPoint(), at);
		tap(map, at.x, at.y - 4);
		View popup = mapTab.loadingView;
		assertEquals(View.VISIBLE, popup.getVisibility());
		assertEquals("王阿姨", ((TextView) popup.findViewById(R.id.text1)).getText().toString());
		assertEquals("0.5公里", ((TextView) popup.findViewById(R.id.text2)).getText().toString());
		assertEquals("约5分钟", ((TextView) popup.findViewById(R.id.text3)).getText().toString());
		popup.performClick();
		assertEquals(View.GONE, popup.getVisibility());
		JZ_NewDriverInfoActivity info = follow(mapTab, JZ_NewDriverInfoActivity.class);
		assertEquals("3001", "" + ((DriverInfo) info.getIntent().getSerializableExtra("driverlist")).getId());
		assertEquals("王阿姨", ((TextView) info.findViewById(R.id.textView1)).getText().toString());
	}
}
