package com.galvenix.daijiabao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.data.AreaInfo;

/**
 * Browse the areas of the city (tab 1, JZ_SearchActivity), one level down (JZ_TwoLevelAreaActivity), the
 * third level (JZ_ThreeLevelAreaActivity, which nothing starts: started as Android would), then the people nearest
 * the chosen area (JZ_Search_MainActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class JzTabAreasTest extends ServerTestBase {

	static void tapRow(Activity a, int position) {
		ListView list = (ListView) a.findViewById(R.id.list1);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void cityAreaSubAreaThenPeople() throws Exception {
		JZ_DaiJiaBaoMainTab shell = JzTabShellTest.openShell();
		click(shell, R.id.main_tab_map);
		JZ_SearchActivity areas = (JZ_SearchActivity) shell.getCurrentActivity();
		waitFor(() -> areas.results.size() == 5);
		assertEquals("朝阳区", ((AreaInfo) areas.results.get(2)).getAreaName());
		tapRow(areas, 2);
		JZ_TwoLevelAreaActivity two = follow(areas, JZ_TwoLevelAreaActivity.class);
		waitFor(() -> two.areas.size() == 3);
		assertEquals("3", server.last("api.example/c/jzbministry/getarea").get("id"));
		tapRow(two, 0);
		Intent toPeople = shadowOf(two).getNextStartedActivity();
		assertEquals("朝阳区|望京|11647300|3999700", toPeople.getStringExtra("oneName") + "|" + toPeople.getStringExtra("name")
				+ "|" + toPeople.getStringExtra("lng") + "|" + toPeople.getStringExtra("lat"));
		JZ_Search_MainActivity people = Robolectric.buildActivity(JZ_Search_MainActivity.class, toPeople).setup().get();
		waitFor(() -> people.personnelList.size() == 10);
		assertEquals("11647300|3999700|小时工",
				JzTabFilterTest.params("api.example/c/jzbministry/mapList", "lon", "lat", "serviceItem"));
		assertEquals("杨凤英", people.personnelList.get(0).getName());
		assertTrue(JzTabShellTest.text(people, R.id.location_text).endsWith("朝阳区 望京"));
		people.findViewById(R.id.updata_button).performClick();
		waitFor(() -> people.personnelList.size() == 14);

		// Its tab bar: the first tab closes the search pages and shows the nearby list again.
		click(people, R.id.main_tab_driver);
		assertTrue(people.isFinishing() && two.isFinishing());
		assertEquals(0, shell.getTabHost().getCurrentTab());
	}

	@Test
	public void thirdLevelAndAreaWithoutSubAreas() throws Exception {
		JZ_DaiJiaBaoMainTab shell = JzTabShellTest.openShell();
		// The third level of 望京.
		Intent third = new Intent(shell, JZ_ThreeLevelAreaActivity.class).putExtra("id", 31L);
		JZ_ThreeLevelAreaActivity three = Robolectric.buildActivity(JZ_ThreeLevelAreaActivity.class, third).setup().get();
		waitFor(() -> three.areas.size() == 2);
		tapRow(three, 1);
		Intent toPeople = shadowOf(three).getNextStartedActivity();
		assertEquals("望京东园|11648200|4000100",
				toPeople.getStringExtra("name") + "|" + toPeople.getStringExtra("lng") + "|" + toPeople.getStringExtra("lat"));
		JZ_Search_MainActivity people = Robolectric.buildActivity(JZ_Search_MainActivity.class, toPeople).setup().get();
		waitFor(() -> people.personnelList.size() == 10);
		assertEquals("11648200", server.last("api.example/c/jzbministry/mapList").get("lon"));

		// A district without sub-areas: the empty hint.
		click(shell, R.id.main_tab_map);
		JZ_SearchActivity areas = (JZ_SearchActivity) shell.getCurrentActivity();
		waitFor(() -> areas.results.size() == 5);
		tapRow(areas, 0);
		JZ_TwoLevelAreaActivity two = follow(areas, JZ_TwoLevelAreaActivity.class);
		waitFor(() -> "1".equals(server.last("api.example/c/jzbministry/getarea").get("id"))
				&& two.emptyHint.getVisibility() == View.VISIBLE);
		assertEquals("暂无最新数据", ShadowToast.getTextOfLatestToast());
		assertEquals(0, two.areas.size());
	}
}
