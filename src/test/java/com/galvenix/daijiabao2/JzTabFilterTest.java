package com.galvenix.daijiabao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.galvenix.app.EdjApp;
import com.galvenix.wheel.widget.WheelView;
import com.galvenix.wheel.widget.adapters.ArrayWheelAdapter;

/** The filter screen JZ_SelectSeachActivity, its pickers, and the list screens that apply what it saves. */
@RunWith(RobolectricTestRunner.class)
public class JzTabFilterTest extends ServerTestBase {

	/** Turns the wheel to item target the way a user does: taps on the rows above or below the middle. */
	static void turn(WheelView wheel, int target) {
		assertTrue("wheel laid out", wheel.getHeight() > 0);
		while (wheel.getCurrentItem() != target) {
			int step = Math.max(-2, Math.min(2, target - wheel.getCurrentItem()));
			float y = wheel.getHeight() / 2f + step * (wheel.getHeight() / 5f);
			long t = SystemClock.uptimeMillis();
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 10, y, 0));
		}
	}

	/** Opens the picker of row, turns its wheel(s) to the items and confirms; returns what the row shows. */
	static String pick(Activity filter, int row, int... items) {
		click(filter, row);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(Looper.getMainLooper()).idle();
		if (items.length == 1) {
			turn((WheelView) dialog.findViewById(R.id.countrye), items[0]);
		} else {
			turn((WheelView) dialog.findViewById(R.id.country), items[0]);
			turn((WheelView) dialog.findViewById(R.id.city), items[1]);
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!dialog.isShowing());
		return ((TextView) filter.findViewById(valueOf(row))).getText().toString();
	}

	static int valueOf(int row) {
		int[] rows = { R.id.l1, R.id.l2, R.id.l3, R.id.l4, R.id.l5, R.id.l6, R.id.l7, R.id.l8, R.id.l9, R.id.l10,
				R.id.l11, R.id.l12, R.id.l13 };
		int[] values = { R.id.textViewa1, R.id.textViewa2, R.id.textViewa3, R.id.textViewa4, R.id.textViewa5,
				R.id.textViewa6, R.id.textViewa7, R.id.textViewa8, R.id.textViewa9, R.id.textViewa10, R.id.textViewa11,
				R.id.textViewa12, R.id.textViewa13 };
		for (int i = 0; i < rows.length; i++) {
			if (rows[i] == row) {
				return values[i];
			}
		}
		throw new IllegalArgumentException();
	}

	/** The named parameters of the last request to hostAndPath, joined by "|". */
	static String params(String hostAndPath, String... names) {
		String[] values = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			values[i] = server.last(hostAndPath).get(names[i]);
		}
		return String.join("|", values);
	}

	@Test
	public void filterSavedAndAppliedByTheList() throws Exception {
		JZ_DaiJiaBaoMainTab shell = JzTabShellTest.openShell();
		JZ_MainActivity1 list = (JZ_MainActivity1) shell.getCurrentActivity();
		click(list, R.id.butt_refresh);
		JZ_SelectSeachActivity filter = follow(list, JZ_SelectSeachActivity.class);
		assertEquals("不限", ((TextView) filter.findViewById(R.id.textViewa1)).getText().toString());
		// The area picker lists the city's districts once they arrive.
		waitFor(() -> filter.displayNames.size() > 1);
		assertEquals("[不限, 东城区, 西城区, 朝阳区, 海淀区, 丰台区]", filter.displayNames.toString());

		assertEquals("小时工-洗衣熨烫", pick(filter, R.id.l1, 1, 3));
		assertEquals("5公里以内", pick(filter, R.id.l6, 3));
		assertEquals("30-40岁", pick(filter, R.id.l5, 3));
		// The other rows wait behind "more".
		assertEquals(View.GONE, filter.findViewById(R.id.LinearLayout).getVisibility());
		click(filter, R.id.showmore);
		assertEquals(View.VISIBLE, filter.findViewById(R.id.LinearLayout).getVisibility());
		assertEquals("二星", pick(filter, R.id.l7, 2));
		assertEquals("个人", pick(filter, R.id.l9, 1));
		click(filter, R.id.butt_refresh);
		assertTrue(filter.isFinishing());

		SharedPreferences prefs = EdjApp.getInstance().getPrefs();
		assertEquals(0, prefs.getInt("seach_result", -1));
		assertEquals("小时工-洗衣熨烫", prefs.getString("scontent", null));
		assertEquals("", prefs.getString("sprice", null));

		// Back on the list: the filtered search runs once, nearest first.
		JzTabShellTest.coverAndReturn();
		waitFor(() -> server.last("api.example/c/jzbreacher/listperson") != null && list.personnelList.size() == 2);
		assertEquals("5公里以内|30-40岁|二星|个人|小时工",
				params("api.example/c/jzbreacher/listperson", "sdistance", "sage", "scommant", "persontype", "stype"));
		assertEquals("张秀兰", list.personnelList.get(0).getName());
		assertEquals("黄淑珍", list.personnelList.get(1).getName());
		assertEquals(-1, prefs.getInt("seach_result", -1));
	}

	static int requests(String path) {
		int n = 0;
		synchronized (server.received) {
			for (com.galvenix.server.StandInServer.Request r : server.received) {
				n += (r.host + r.path).equals(path) ? 1 : 0;
			}
		}
		return n;
	}

	/** Saves the filter (or leaves it with back) and returns to the list, waiting for a search if one is due. */
	static void leave(Activity filter, int button, boolean search) throws Exception {
		int before = requests("api.example/c/jzbreacher/listperson");
		click(filter, button);
		assertTrue(filter.isFinishing());
		JzTabShellTest.coverAndReturn();
		if (search) {
			waitFor(() -> requests("api.example/c/jzbreacher/listperson") == before + 1
					&& ((JZ_MainActivity1) JZ_DaiJiaBaoMainTab.instance.getCurrentActivity()).findViewById(R.id.main_load)
							.getVisibility() == View.GONE);
		} else {
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(before, requests("api.example/c/jzbreacher/listperson"));
		}
	}

	@Test
	public void areaNoLimitPagingEmptyAndBack() throws Exception {
		JZ_DaiJiaBaoMainTab shell = JzTabShellTest.openShell();
		JZ_MainActivity1 list = (JZ_MainActivity1) shell.getCurrentActivity();
		click(list, R.id.butt_refresh);
		JZ_SelectSeachActivity filter = follow(list, JZ_SelectSeachActivity.class);
		assertEquals("小时工-不限", pick(filter, R.id.l1, 1, 0));
		leave(filter, R.id.button1, true);
		// All 16 小时工 (the filter has no city: Shanghai's two come last) in two pages of the filtered search.
		assertEquals(10, list.personnelList.size());
		list.findViewById(R.id.updata_button).performClick();
		waitFor(() -> list.personnelList.size() == 16);
		assertEquals("2", server.last("api.example/c/jzbreacher/listperson").get("currentpage"));

		// The saved choice shows again; an area keeps the search within 3 km of it.
		click(list, R.id.butt_refresh);
		filter = follow(list, JZ_SelectSeachActivity.class);
		assertEquals("小时工-不限", ((TextView) filter.findViewById(R.id.textViewa1)).getText().toString());
		JZ_SelectSeachActivity f = filter;
		waitFor(() -> f.displayNames.size() > 1);
		assertEquals("朝阳区", pick(filter, R.id.l2, 3));
		leave(filter, R.id.butt_refresh, true);
		assertEquals("3992100|11644300", params("api.example/c/jzbreacher/listperson", "c1at", "c1on"));
		assertEquals(1, list.personnelList.size());
		assertEquals("杨凤英", list.personnelList.get(0).getName());

		// 不限 clears a row; nobody comes from Beijing: the empty hint.
		click(list, R.id.butt_refresh);
		filter = follow(list, JZ_SelectSeachActivity.class);
		click(filter, R.id.l6);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("不限", ((TextView) filter.findViewById(R.id.textViewa6)).getText().toString());
		click(filter, R.id.showmore);
		assertEquals("北京", pick(filter, R.id.l8, 1));
		leave(filter, R.id.button1, true);
		assertEquals("|北京", params("api.example/c/jzbreacher/listperson", "sdistance", "sbirthplace"));
		assertEquals(0, list.personnelList.size());
		assertEquals(View.VISIBLE, list.findViewById(R.id.list_hint_empty).getVisibility());

		// Back without saving: nothing is searched again.
		click(list, R.id.butt_refresh);
		filter = follow(list, JZ_SelectSeachActivity.class);
		assertEquals("5公里以内", pick(filter, R.id.l6, 3));
		leave(filter, R.id.butt_tj, false);
		assertEquals(-1, EdjApp.getInstance().getPrefs().getInt("seach_result", -1));
	}

	@Test
	public void priceYearsAndCertificates() throws Exception {
		JZ_DaiJiaBaoMainTab shell = JzTabShellTest.openShell();
		JZ_MainActivity1 list = (JZ_MainActivity1) shell.getCurrentActivity();
		click(list, R.id.butt_refresh);
		JZ_SelectSeachActivity filter = follow(list, JZ_SelectSeachActivity.class);
		assertEquals("20-30元", pick(filter, R.id.l3, 2));
		assertEquals("5年以上", pick(filter, R.id.l4, 4));
		click(filter, R.id.showmore);
		assertEquals("有", pick(filter, R.id.l10, 1));
		assertEquals("无", pick(filter, R.id.l11, 2));
		assertEquals("有", pick(filter, R.id.l12, 1));
		assertEquals("无", pick(filter, R.id.l13, 2));
		leave(filter, R.id.button1, true);
		assertEquals("20-30元|5年以上|有|无|有|无", params("api.example/c/jzbreacher/listperson", "sprice", "sexperice", "sedu",
				"healcard", "phtype", "makesure"));
		// Hourly 20 to 30, five years or more, an education certificate and a photo, no health certificate, no
		// guarantee: two people.
		assertEquals(2, list.personnelList.size());
		assertEquals("刘玉兰", list.personnelList.get(0).getName());
		assertEquals("朱建华", list.personnelList.get(1).getName());
	}

	/** Shorter options move a late current item onto their last item, and the changing listeners hear it. */
	@Test
	public void shorterOptionsMoveTheWheelAndTellItsListeners() {
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(RuntimeEnvironment.getApplication(),
				new String[] { "1日", "2日", "3日", "29日", "30日", "31日" }));
		wheel.setCurrentItem(5);
		StringBuilder heard = new StringBuilder();
		wheel.addChangingListener((w, oldValue, newValue) -> heard.append(oldValue).append(">").append(newValue));
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(RuntimeEnvironment.getApplication(),
				new String[] { "1日", "2日", "3日", "28日" }));
		assertEquals(3, wheel.getCurrentItem());
		assertEquals("5>3", heard.toString());
	}
}
