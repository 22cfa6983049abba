package com.galvenix.daijiabao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.app.EdjApp;
import com.galvenix.model.DriverInfo;
import com.galvenix.server.StandInServer;

/** Nearby workers of the chosen service, distance and time, paging, calling one (JZ_NewMainActivity). */
@RunWith(RobolectricTestRunner.class)
public class JzNewListTest extends ServerTestBase {

	static ListView list(JZ_NewMainTab tabs) {
		return (ListView) tabs.getCurrentActivity().findViewById(R.id.list1);
	}

	/** The text of view id in row i of the list. */
	static String text(ListView list, int i, int id) {
		View row = list.getAdapter().getView(i, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Scrolls to the last row and lets the list come to rest. */
	static void scrollToEnd(ListView list) {
		list.setSelection(list.getCount() - 1);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void nearestFirstPagingAndCall() throws Exception {
		JZ_NewMainTab tabs = JzNewTabTest.openTabs(R.id.home_btn_xiaoshigong);
		ListView list = list(tabs);
		waitFor(() -> list.getAdapter().getCount() == 11);
		StandInServer.Request asked = server.last("api.example/c/invok/mapListV2");
		assertEquals("1", asked.get("type"));
		assertEquals("北京市", asked.get("city"));
		assertEquals("11621206", asked.get("lon"));
		// The nearest worker first: 300/400 units away is 0.5 km, 5 minutes; busy workers cannot be called.
		assertEquals("王阿姨", text(list, 0, R.id.textView1));
		assertEquals("空闲", text(list, 0, R.id.textView2));
		assertEquals("0.5公里  ", text(list, 0, R.id.textView3));
		assertEquals("5分钟到达 ", text(list, 0, R.id.textView4));
		assertEquals("河北人", text(list, 0, R.id.textView5));
		assertEquals("小时工", text(list, 0, R.id.textView6));
		assertEquals("服务中", text(list, 2, R.id.textView2));
		assertFalse(list.getAdapter().getView(2, null, list).findViewById(R.id.button1).isEnabled());

		// Scrolling to the end loads page 2 (the last 4 of 14), then an empty page 3.
		scrollToEnd(list);
		waitFor(() -> list.getAdapter().getCount() == 15);
		assertEquals("2", server.last("api.example/c/invok/mapListV2").get("currentpage"));
		assertEquals("朱秀英", text(list, 13, R.id.textView1));
		scrollToEnd(list);
		waitFor(() -> "暂无更多服务人员".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(15, list.getAdapter().getCount());

		// Back on the list with a reload pending (Init_Code 1): it starts again from page 1.
		click(tabs, R.id.main_tab_more);
		tabs.getSharedPreferences("com.galvenix.jzb.preferences", 0).edit().putInt("Init_Code", 1).commit();
		tabs.tabHost.setCurrentTab(0);
		waitFor(() -> list.getAdapter().getCount() == 11);
		assertEquals("1", server.last("api.example/c/invok/mapListV2").get("currentpage"));
		assertEquals("王阿姨", text(list, 0, R.id.textView1));

		// Call: dials the worker; a row opens the profile with that worker.
		View first = list.getAdapter().getView(0, null, list);
		first.findViewById(R.id.button1).performClick();
		Intent dial = shadowOf(tabs.getCurrentActivity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel://13900003001", dial.getDataString());
		first.performClick();
		Intent info = shadowOf(tabs.getCurrentActivity()).getNextStartedActivity();
		assertEquals(JZ_NewDriverInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("王阿姨", ((DriverInfo) info.getSerializableExtra("driverlist")).getDriverName());

		// A list reply while no route list is loaded is handled at once; the hotel request goes out 1.5 s later.
		JZ_NewMainActivity screen = (JZ_NewMainActivity) tabs.getCurrentActivity();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		EdjApp.getInstance().routeList = null;
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		long start = System.currentTimeMillis();
		screen.handler.handleMessage(screen.handler.obtainMessage(21, new ArrayList<Object>(screen.workers)));
		assertTrue(System.currentTimeMillis() - start < 1000);
		assertEquals(11, list.getAdapter().getCount());
		assertEquals(0, hotelRequests());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(1, hotelRequests());
	}

	@Test
	public void unknownCityFallsBackToBeijingAndFailureIsTold() throws Exception {
		// Located, but no city is known: the empty list of that city is "not open yet", and OK shows Beijing.
		JzNewHomeTest.locate(11621206, 3990593, null);
		JZ_InitActivity home = JzNewHomeTest.openHome();
		click(home, R.id.home_btn_guandao);
		JZ_NewMainTab tabs = follow(home, JZ_NewMainTab.class);
		// (the loading dialog may come first)
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "暂未开通".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		AlertDialog notOpen = ShadowAlertDialog.getLatestAlertDialog();
		notOpen.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ListView list = list(tabs);
		// Pipe cleaning (type 6): one worker in Beijing.
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("北京市", server.last("api.example/c/invok/mapListV2").get("city"));
		assertEquals("6", server.last("api.example/c/invok/mapListV2").get("type"));
		assertEquals("管道疏通", text(list, 0, R.id.textView6));

		// The server failing on the next page: told, and the list stays.
		StandInServer.Route working = server.routeFor("api.example/c/invok/mapListV2");
		server.route("api.example/c/invok/mapListV2", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				throw new IllegalStateException("down");
			}
		});
		try {
			scrollToEnd(list);
			waitFor(() -> "暂无最新数据".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			server.route("api.example/c/invok/mapListV2", working);
		}
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(((JZ_NewMainActivity) tabs.getCurrentActivity()).hasMore);

		// A reply that is not a worker list: told the same way, and paging goes on.
		server.route("api.example/c/invok/mapListV2", notJson());
		try {
			ShadowToast.reset();
			scrollToEnd(list);
			waitFor(() -> "暂无最新数据".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			server.route("api.example/c/invok/mapListV2", working);
		}
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(((JZ_NewMainActivity) tabs.getCurrentActivity()).hasMore);
	}
}
