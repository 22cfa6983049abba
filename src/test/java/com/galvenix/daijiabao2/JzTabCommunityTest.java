package com.galvenix.daijiabao2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.data.AreaInfo;

/** Search a community by text (JZ_MainSearch, from tab 1's search box) with its history, and its people. */
@RunWith(RobolectricTestRunner.class)
public class JzTabCommunityTest extends ServerTestBase {

	static JZ_MainSearch openSearch(JZ_DaiJiaBaoMainTab shell) throws Exception {
		click(shell, R.id.main_tab_map);
		JZ_SearchActivity areas = (JZ_SearchActivity) shell.getCurrentActivity();
		click(areas, R.id.textsearch);
		return follow(areas, JZ_MainSearch.class);
	}

	static void tapRow(JZ_MainSearch search, int index) {
		ListView list = search.listView;
		// The search box is the list's header: row index is position index + 1.
		list.performItemClick(list.getAdapter().getView(index + 1, null, list), index + 1, index + 1);
	}

	@Test
	public void typeMatchesNameSearchAndHistory() throws Exception {
		JZ_DaiJiaBaoMainTab shell = JzTabShellTest.openShell();
		JZ_MainSearch search = openSearch(shell);
		assertEquals(0, search.adapter.getCount());

		// Typing lists the communities of that name within 45 km, nearest first.
		type(search, R.id.content, "花园");
		waitFor(() -> search.searchResults.size() == 2);
		assertEquals("花园|3990560|11640760|45",
				JzTabFilterTest.params("api.example/c/jzbreacher/getmatcharear", "notice", "lat", "lon", "distance"));
		assertEquals("望京花园", ((AreaInfo) search.searchResults.get(0)).getAreaName());
		tapRow(search, 1);
		Intent toPeople = shadowOf(search).getNextStartedActivity();
		assertEquals("中关村花园|11631200|3998100",
				toPeople.getStringExtra("name") + "|" + toPeople.getStringExtra("lng") + "|" + toPeople.getStringExtra("lat"));
		type(search, R.id.content, "不存在");
		waitFor(() -> "暂无最新数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, search.searchResults.size());

		// Search with an empty box: a hint; with a name: kept in the history, people near the community of that name.
		click(search, R.id.imagebutton);
		assertEquals("", search.searchInput.getText().toString());
		click(search, R.id.butt_search);
		assertEquals("请输入小区名、地址等", ShadowToast.getTextOfLatestToast());
		type(search, R.id.content, "望京");
		click(search, R.id.butt_search);
		JZ_Search_MainActivity people = follow(search, JZ_Search_MainActivity.class);
		waitFor(() -> people.personnelList.size() == 10);
		assertEquals("望京", server.last("api.example/c/jzbreacher/gethotcom").get("notice"));
		assertEquals("11646800|4000500", JzTabFilterTest.params("api.example/c/jzbministry/mapList", "lon", "lat"));
		assertEquals("杨凤英", people.personnelList.get(0).getName());
		people.findViewById(R.id.updata_button).performClick();
		waitFor(() -> people.personnelList.size() == 14);
		assertEquals("11646800|2", JzTabFilterTest.params("api.example/c/jzbministry/mapList", "lon", "currentpage"));

		// Next time the history lists the name; a tap searches it again.
		JZ_MainSearch again = Robolectric.buildActivity(JZ_MainSearch.class).setup().get();
		assertEquals(1, again.adapter.getCount());
		assertEquals("望京", again.adapter.getItem(0));
		tapRow(again, 0);
		Intent byName = shadowOf(again).getNextStartedActivity();
		assertEquals("望京", byName.getStringExtra("seach_name"));
	}
}
