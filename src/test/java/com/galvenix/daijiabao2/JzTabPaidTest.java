package com.galvenix.daijiabao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.app.EdjApp;
import com.galvenix.data.JZBPersonnel;
import com.galvenix.server.StandInServer;

/** The recommended (paid) personnel JZ_MainLikeActivity1, from tab 1's button. */
@RunWith(RobolectricTestRunner.class)
public class JzTabPaidTest extends ServerTestBase {

	static JZ_MainLikeActivity1 openPaid(JZ_DaiJiaBaoMainTab shell) throws Exception {
		click(shell, R.id.main_tab_map);
		JZ_SearchActivity areas = (JZ_SearchActivity) shell.getCurrentActivity();
		click(areas, R.id.morelike);
		JZ_MainLikeActivity1 paid = follow(areas, JZ_MainLikeActivity1.class);
		waitFor(() -> paid.findViewById(R.id.main_load).getVisibility() == View.GONE);
		return paid;
	}

	static View row(JZ_MainLikeActivity1 paid, int position) {
		ListView list = (ListView) paid.findViewById(R.id.list1);
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void paidNearestFirstCallSmsDetailAndPaging() throws Exception {
		JZ_DaiJiaBaoMainTab shell = JzTabShellTest.openShell();
		JZ_MainLikeActivity1 paid = openPaid(shell);
		assertEquals(4, paid.personnelList.size());
		assertEquals("小时工|北京市|11621206|3990593|1",
				JzTabFilterTest.params("api.example/c/jzbministry/getmoneylist", "serviceItem", "city", "lon", "lat", "currentpage"));
		assertEquals("李桂英", paid.personnelList.get(0).getName());
		assertEquals("朱建华", paid.personnelList.get(2).getName());
		// A busy person (服务中) cannot be called; a free one can.
		assertEquals("服务中", ((TextView) row(paid, 2).findViewById(R.id.textView2)).getText().toString());
		assertFalse(row(paid, 2).findViewById(R.id.button1).isEnabled());
		assertTrue(row(paid, 1).findViewById(R.id.button1).isEnabled());

		// Call and SMS of the second row: its own number and text.
		row(paid, 1).findViewById(R.id.button1).performClick();
		assertEquals("tel://13900002010", shadowOf(paid).getNextStartedActivity().getDataString());
		row(paid, 1).findViewById(R.id.button2_2).performClick();
		Intent sms = shadowOf(paid).getNextStartedActivity();
		assertEquals("smsto:13900002010", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").startsWith("吴春梅"));

		// No second page.
		paid.findViewById(R.id.updata_button).performClick();
		waitFor(() -> "暂无最新数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", server.last("api.example/c/jzbministry/getmoneylist").get("currentpage"));
		assertEquals(4, paid.personnelList.size());
		// A row opens the detail without the tab bar.
		row(paid, 2).performClick();
		JZ_DriverInfoActivity detail = follow(paid, JZ_DriverInfoActivity.class);
		assertEquals(View.GONE, detail.findViewById(R.id.main_tab_group).getVisibility());
		assertEquals("3", JzTabShellTest.text(detail, R.id.num1));

		click(paid, R.id.butt_tj);
		assertTrue(paid.isFinishing());
	}

	@Test
	public void backToPaidAsksFirstPageAgain() throws Exception {
		JZ_DaiJiaBaoMainTab shell = JzTabShellTest.openShell();
		click(shell, R.id.main_tab_map);
		JZ_SearchActivity areas = (JZ_SearchActivity) shell.getCurrentActivity();
		click(areas, R.id.morelike);
		ActivityController<JZ_MainLikeActivity1> screen = Robolectric.buildActivity(JZ_MainLikeActivity1.class,
				shadowOf(areas).getNextStartedActivity()).setup();
		JZ_MainLikeActivity1 paid = screen.get();
		waitFor(() -> paid.findViewById(R.id.main_load).getVisibility() == View.GONE && paid.personnelList.size() == 4);

		// Back from another screen: the list is fetched again from its first page.
		// This time the last person comes without a position.
		JZBPersonnel before = paid.personnelList.get(3);
		StandInServer.Route working = server.routeFor("api.example/c/jzbministry/getmoneylist");
		server.route("api.example/c/jzbministry/getmoneylist", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				JSONArray rows = new JSONArray(working.answer(r));
				rows.getJSONObject(rows.length() - 1).remove("x");
				rows.getJSONObject(rows.length() - 1).remove("y");
				return rows.toString();
			}
		});
		try {
			server.received.clear();
			screen.pause().stop().restart().start().resume();
			waitFor(() -> server.last("api.example/c/jzbministry/getmoneylist") != null);
		} finally {
			server.route("api.example/c/jzbministry/getmoneylist", working);
		}
		assertEquals("1", server.last("api.example/c/jzbministry/getmoneylist").get("currentpage"));
		waitFor(() -> "李桂英".equals(paid.personnelList.get(0).getName()));
		assertEquals(4, paid.personnelList.size());
		// It is placed in central Beijing (longitude in x, latitude in y), a few km from the user.
		waitFor(() -> paid.personnelList.get(3) != before);
		JZBPersonnel placed = paid.personnelList.get(3);
		assertEquals("杨凤英", placed.getName());
		assertTrue(placed.getLongitude() >= 11619213 && placed.getLongitude() <= 11623212);
		assertTrue(placed.getLatitude() >= 3991831 && placed.getLatitude() <= 3995830);
		String distance = ((TextView) row(paid, 3).findViewById(R.id.textView4)).getText().toString();
		assertTrue(distance, Double.parseDouble(distance.replaceAll("[^0-9.]", "")) <= 7);
	}

	@Test
	public void serviceWithoutPaidPersonnel() throws Exception {
		JZ_DaiJiaBaoMainTab shell = JzTabShellTest.openShell();
		EdjApp.getInstance().serviceName = "管道疏通";
		JZ_MainLikeActivity1 paid = openPaid(shell);
		assertEquals("管道疏通", server.last("api.example/c/jzbministry/getmoneylist").get("serviceItem"));
		assertEquals(0, paid.personnelList.size());
		assertEquals(View.VISIBLE, paid.findViewById(R.id.list_hint_empty).getVisibility());
	}
}
