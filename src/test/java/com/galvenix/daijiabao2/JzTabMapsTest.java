package com.galvenix.daijiabao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.galvenix.util.PersonnelOverlay;

/**
 * Maps of the listed personnel (JZ_MapViewActivity1, from the nearby list), of an area's personnel
 * (JZ_Search_MapViewActivity, from the area results) and of the paged personnel (JZ_MapViewActivity, which nothing
 * starts: started as Android would); a marker opens the detail. Also the filter applied by the two maps that read it.
 */
@RunWith(RobolectricTestRunner.class)
public class JzTabMapsTest extends ServerTestBase {

	static List<PersonnelOverlay> markers(Activity map) {
		List<PersonnelOverlay> found = new ArrayList<PersonnelOverlay>();
		for (Overlay o : ((MapView) map.findViewById(R.id.mapview)).getOverlays()) {
			if (o instanceof PersonnelOverlay) {
				found.add((PersonnelOverlay) o);
			}
		}
		return found;
	}

	/** Taps the body of a marker's pin (just above the point it stands on). */
	static boolean tapPin(Activity map, PersonnelOverlay marker) {
		MapView mapView = (MapView) map.findViewById(R.id.mapview);
		Point at = mapView.getProjection().toPixels(marker.getItem(0).getPoint(), null);
		return marker.onTap(mapView.getProjection().fromPixels(at.x, at.y - 10), mapView);
	}

	/** Taps marker i; returns the detail it opened. */
	static Intent tap(Activity map, int i) {
		assertTrue(tapPin(map, markers(map).get(i)));
		Intent detail = shadowOf(map).getNextStartedActivity();
		assertEquals(JZ_DriverInfoActivity.class.getName(), detail.getComponent().getClassName());
		return detail;
	}

	/** Opens the filter of the map, picks 二星 and 5公里以内 and saves; the map comes back to the front. */
	static void filter(ActivityController<? extends Activity> map, int typeArea) throws Exception {
		click(map.get(), R.id.butt_refresh);
		JZ_SelectSeachActivity filter = follow(map.get(), JZ_SelectSeachActivity.class);
		assertEquals(typeArea, filter.selectedIndex);
		JzTabFilterTest.pick(filter, R.id.l6, 3);
		click(filter, R.id.showmore);
		JzTabFilterTest.pick(filter, R.id.l7, 2);
		int before = JzTabFilterTest.requests("api.example/c/jzbreacher/listperson");
		click(filter, R.id.butt_refresh);
		map.pause().stop().restart().start().resume();
		waitFor(() -> JzTabFilterTest.requests("api.example/c/jzbreacher/listperson") == before + 1);
	}

	@Test
	public void listedPersonnelMapPagesFilterAndMarker() throws Exception {
		JZ_DaiJiaBaoMainTab shell = JzTabShellTest.openShell();
		JZ_MainActivity1 list = (JZ_MainActivity1) shell.getCurrentActivity();
		click(list, R.id.butt_dt);
		Intent open = shadowOf((Activity) list).getNextStartedActivity();
		ActivityController<JZ_MapViewActivity1> controller = Robolectric.buildActivity(JZ_MapViewActivity1.class, open).setup();
		JZ_MapViewActivity1 map = controller.get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// The first nine of the list, the nearest at 0.3 km.
		assertEquals(9, markers(map).size());
		Intent detail = tap(map, 1);
		assertEquals(1, detail.getIntExtra("pos", -1));
		assertEquals(0, detail.getIntExtra("gotoPage1", -1));

		// Pages of the nearby personnel.
		click(map, R.id.next_button);
		waitFor(() -> JzTabShellTest.text(map, R.id.tv_len).equals("第2页") && markers(map).size() == 4);
		assertEquals("2", server.last("dj.service.example/c/jzbministry/mapList").get("currentpage"));
		click(map, R.id.previous_button);
		waitFor(() -> JzTabShellTest.text(map, R.id.tv_len).equals("第1页") && markers(map).size() == 10);

		// The filter saved for the map: 二星 or more within 5 km.
		filter(controller, 1);
		waitFor(() -> !map.loading && markers(map).size() == 7);
		assertEquals("5公里以内|二星|1", JzTabFilterTest.params("api.example/c/jzbreacher/listperson", "sdistance", "scommant",
				"currentpage"));

		// Back to the list.
		click(map, R.id.butt_lb);
		assertTrue(map.isFinishing());
		assertEquals(0, shell.getTabHost().getCurrentTab());
	}

	@Test
	public void areaPersonnelMapAndFilteredAreaLists() throws Exception {
		JZ_DaiJiaBaoMainTab shell = JzTabShellTest.openShell();
		// The people near 望京 (as reached from the area lists).
		Intent area = new Intent(shell, JZ_Search_MainActivity.class).putExtra("name", "望京").putExtra("oneName", "朝阳区")
				.putExtra("lng", "11647300").putExtra("lat", "3999700");
		ActivityController<JZ_Search_MainActivity> peopleController = Robolectric.buildActivity(JZ_Search_MainActivity.class,
				area).setup();
		JZ_Search_MainActivity people = peopleController.get();
		waitFor(() -> people.personnelList.size() == 10);

		// Its map: the user's own marker (taps ignored) and the listed people.
		click(people, R.id.butt_dt);
		Intent open = shadowOf(people).getNextStartedActivity();
		ActivityController<JZ_Search_MapViewActivity> controller = Robolectric.buildActivity(JZ_Search_MapViewActivity.class,
				open).setup();
		JZ_Search_MapViewActivity map = controller.get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(10, markers(map).size());
		PersonnelOverlay own = markers(map).get(0);
		assertTrue(tapPin(map, own));
		assertEquals(null, shadowOf(map).getNextStartedActivity());
		Intent detail = tap(map, 1);
		assertEquals(1, detail.getIntExtra("gotoPage1", -1));
		assertEquals(0, detail.getIntExtra("pos", -1));

		// The map's own filter: around the area too.
		filter(controller, 3);
		waitFor(() -> !map.loading);
		assertEquals("11647300|3999700", JzTabFilterTest.params("api.example/c/jzbreacher/listperson", "lontute", "latitude"));

		// Back on the area list: the filter it saved, searched around the area, finds nobody that near.
		filter(peopleController, 2);
		waitFor(() -> people.findViewById(R.id.main_load).getVisibility() == android.view.View.GONE);
		assertEquals("11647300|3999700|5公里以内",
				JzTabFilterTest.params("api.example/c/jzbreacher/listperson", "lontute", "latitude", "sdistance"));
		assertEquals(0, people.personnelList.size());
	}

	@Test
	public void pagedPersonnelMap() throws Exception {
		JZ_DaiJiaBaoMainTab shell = JzTabShellTest.openShell();
		JZ_MapViewActivity map = Robolectric.buildActivity(JZ_MapViewActivity.class, new Intent(shell, JZ_MapViewActivity.class))
				.setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(10, markers(map).size());
		assertEquals(0, tap(map, 0).getIntExtra("pos", -1));
		click(map, R.id.next_button);
		waitFor(() -> markers(map).size() == 4);
		assertEquals("2", server.last("dj.service.example/c/jzbministry/mapList").get("currentpage"));
		click(map, R.id.butt_refresh);
		assertEquals(JZ_InitActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
	}
}
