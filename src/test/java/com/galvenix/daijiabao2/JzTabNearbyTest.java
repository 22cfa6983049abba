package com.galvenix.daijiabao2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.app.EdjApp;

/** The nearby personnel of tab 0 (JZ_MainActivity1): pages, call and SMS from a row, empty and failed loads. */
@RunWith(RobolectricTestRunner.class)
public class JzTabNearbyTest extends ServerTestBase {

	/** The phone's call log: one outgoing call. */
	public static class CallLogProvider extends ContentProvider {
		public static Object[] row;

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(projection);
			c.addRow(row);
			return c;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Taps the call button of a row, checks the dial, then the phone reports a call of seconds and hangs up. */
	static void call(JZ_MainActivity1 list, int position, String phone, int seconds) throws Exception {
		int before = JzTabFilterTest.requests("api.example/c/general/savecall");
		row(list, position).findViewById(R.id.button1).performClick();
		Intent dial = shadowOf((Activity) list).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel://" + phone, dial.getDataString());
		TelephonyManager tm = (TelephonyManager) list.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		CallLogProvider.row = new Object[] { phone, "" + System.currentTimeMillis(), seconds, CallLog.Calls.OUTGOING_TYPE };
		Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitFor(() -> JzTabFilterTest.requests("api.example/c/general/savecall") == before + 1);
	}

	static View row(JZ_MainActivity1 list, int position) {
		ListView lv = (ListView) list.findViewById(R.id.list1);
		return lv.getAdapter().getView(position, null, lv);
	}

	static String rowText(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void nearestFirstPagesCallAndSms() throws Exception {
		JZ_DaiJiaBaoMainTab shell = JzTabShellTest.openShell();
		JZ_MainActivity1 list = (JZ_MainActivity1) shell.getCurrentActivity();
		// Page 1: the ten nearest 小时工 of Beijing, nearest first.
		assertEquals("小时工", server.last("dj.service.example/c/jzbministry/mapList").get("serviceItem"));
		assertEquals(10, list.personnelList.size());
		View first = row(list, 0);
		assertEquals("王秀英", rowText(first, R.id.textView1));
		assertEquals("距离0.3公里", rowText(first, R.id.textView4));
		assertEquals("空闲", rowText(first, R.id.textView2));
		assertEquals("服务中", rowText(row(list, 3), R.id.textView2));

		// Load more: the other four, then nothing more.
		list.findViewById(R.id.updata_button).performClick();
		waitFor(() -> list.personnelList.size() == 14);
		assertEquals("2", server.last("dj.service.example/c/jzbministry/mapList").get("currentpage"));
		list.findViewById(R.id.updata_button).performClick();
		waitFor(() -> "3".equals(server.last("dj.service.example/c/jzbministry/mapList").get("currentpage"))
				&& "暂无最新数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(14, list.personnelList.size());

		// Call from a row: the phone dials the person, and after the call the log reaches the server.
		call(list, 1, "13800002002", 65);
		assertEquals("2002", server.last("api.example/c/general/savecall").get("id"));
		assertEquals("65", server.last("api.example/c/general/savecall").get("time"));

		// SMS from a row: to the job phone, telling name, service and distance.
		row(list, 0).findViewById(R.id.button2_2).performClick();
		Intent sms = shadowOf((Activity) list).getNextStartedActivity();
		assertEquals("smsto:13900002001", sms.getDataString());
		assertEquals("王秀英是小时工，离我0.3公里，我在便民服务客户端找到的。", sms.getStringExtra("sms_body"));
	}

	@Test
	public void emptyCityAndServerFailureShowRetry() throws Exception {
		// A city with nobody: the empty hint and the retry / online-service buttons.
		EdjApp.getInstance().defCity = "广州市";
		JZ_DaiJiaBaoMainTab shell = Robolectric.buildActivity(JZ_DaiJiaBaoMainTab.class).setup().get();
		JzTabShellTest.locate(11330000, 2313000, "广州市");
		JZ_MainActivity1 list = (JZ_MainActivity1) shell.getCurrentActivity();
		waitFor(() -> server.last("dj.service.example/c/jzbministry/mapList") != null
				&& list.findViewById(R.id.main_load).getVisibility() == View.GONE);
		assertEquals(0, list.personnelList.size());
		assertEquals(View.VISIBLE, list.findViewById(R.id.list_hint_empty).getVisibility());
		assertEquals(View.VISIBLE, list.findViewById(R.id.data_rerefurbish).getVisibility());

		// Retry after moving to Beijing: the list fills and the hint goes.
		EdjApp.getInstance().defCity = "北京市";
		EdjApp.currentLatitude = 3990593;
		EdjApp.currentLongitude = 11621206;
		list.findViewById(R.id.data_rerefurbish).performClick();
		waitFor(() -> list.personnelList.size() == 10);
		assertEquals(View.GONE, list.findViewById(R.id.list_hint_empty).getVisibility());

		// The server fails on the next page (its data cannot be read): the rows stay, the footer comes back and the
		// same page is asked again once the server is back.
		JSONObject table = server.data.table("jztab-personnel");
		Object people = table.remove("personnel");
		list.findViewById(R.id.updata_button).performClick();
		waitFor(() -> "暂无最新数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(10, list.personnelList.size());
		assertEquals(View.VISIBLE, list.findViewById(R.id.updata_button).getVisibility());
		table.put("personnel", people);
		list.findViewById(R.id.updata_button).performClick();
		waitFor(() -> list.personnelList.size() == 14);
		assertEquals("2", server.last("dj.service.example/c/jzbministry/mapList").get("currentpage"));
	}
}
