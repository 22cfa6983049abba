package com.galvenix.daijiabao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.app.EdjApp;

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
		server.received.clear();
		screen.pause().stop().restart().start().resume();
		waitFor(() -> server.last("api.example/c/jzbministry/getmoneylist") != null);
		assertEquals("1", server.last("api.example/c/jzbministry/getmoneylist").get("currentpage"));
		waitFor(() -> "李桂英".equals(paid.personnelList.get(0).getName()));
		assertEquals(4, paid.personnelList.size());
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
