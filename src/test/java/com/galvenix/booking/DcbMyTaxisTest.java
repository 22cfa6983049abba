package com.galvenix.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RadioButton;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.daijiabao2.JzTabNearbyTest;
import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.data.EdjDriver;
import com.galvenix.server.StandInServer;

/** The taxis I called, and rating one. */
@RunWith(RobolectricTestRunner.class)
public class DcbMyTaxisTest extends ServerTestBase {

	/** The "my taxis" tab with its list loaded. */
	static Dcb_MyDjActivity myTaxis() throws Exception {
		return myTaxis(DcbStartTest.openTaxis());
	}

	static Dcb_MyDjActivity myTaxis(Dcb_BaoMainTab tab) throws Exception {
		tab.carButton.performClick();
		assertEquals(2, tab.tabHost.getCurrentTab());
		final Dcb_MyDjActivity my = (Dcb_MyDjActivity) tab.getLocalActivityManager().getCurrentActivity();
		waitFor(() -> my.driverList != null && my.listView.getChildCount() == my.driverList.size() && my.driverList.size() > 0);
		return my;
	}

	/** The rating form of the first row, with the type, comment and nickname given. */
	static Dcb_SaveComment rateFirst(Dcb_MyDjActivity my, int type, String comment, String nick) throws Exception {
		my.listView.getChildAt(0).findViewById(R.id.comment_button).performClick();
		Dcb_SaveComment form = follow(my, Dcb_SaveComment.class);
		((RadioButton) form.findViewById(type)).setChecked(true);
		type(form, R.id.editText01, comment);
		type(form, R.id.editText02, nick);
		click(form, R.id.button1);
		return form;
	}

	/** The "提示" dialog with the server's answer. */
	static AlertDialog resultDialog() throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "提示".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void calledTaxisListedCalledAndRatedOncePerCall() throws Exception {
		Dcb_MyDjActivity my = myTaxis();
		assertEquals("13800138000|11", server.last("api.example/c/dcb/getcall").get("userkey") + "|"
				+ server.last("api.example/c/dcb/getcall").get("servicetype"));
		// Latest call first: 王师傅 (idle) then 张师傅 (busy: no call button).
		View first = my.listView.getChildAt(0), second = my.listView.getChildAt(1);
		assertEquals("呼叫日期:    2012-06-02 18:20:11|王师傅|空闲|京B·T1200|黄色", DcbMapDriverTest.text(first, R.id.textView0)
				+ "|" + DcbMapDriverTest.text(first, R.id.textView1) + "|" + DcbMapDriverTest.text(first, R.id.textView2)
				+ "|" + DcbMapDriverTest.text(first, R.id.textView5) + "|" + DcbMapDriverTest.text(first, R.id.textView6));
		assertEquals("张师傅|服务中", DcbMapDriverTest.text(second, R.id.textView1) + "|"
				+ DcbMapDriverTest.text(second, R.id.textView2));
		assertFalse(second.findViewById(R.id.button1).isEnabled());

		// Back on this tab the list loads again; the loaded list replaces the shown one on the UI thread only.
		final List<?> before = my.driverList;
		StandInServer.Request asked = server.last("api.example/c/dcb/getcall");
		my.mainTab.driverButton.performClick();
		my.mainTab.carButton.performClick();
		waitOffMainLooper("api.example/c/dcb/getcall", asked);
		assertSame(before, my.driverList);
		waitFor(() -> my.driverList != before && my.listView.getChildCount() == my.driverList.size());
		assertEquals("王师傅|张师傅", DcbMapDriverTest.text(my.listView.getChildAt(0), R.id.textView1) + "|"
				+ DcbMapDriverTest.text(my.listView.getChildAt(1), R.id.textView1));

		// An empty form is refused before anything is sent.
		my.listView.getChildAt(0).findViewById(R.id.comment_button).performClick();
		Dcb_SaveComment empty = follow(my, Dcb_SaveComment.class);
		click(empty, R.id.button1);
		assertEquals("提示", ShadowToast.getTextOfLatestToast());
		assertNull(server.last("api.example/c/general/savecomment"));

		// A bad rating is stored and shown first on the driver's page.
		Dcb_SaveComment form = rateFirst(my, R.id.radioButton3, "等了很久", "小王");
		AlertDialog done = resultDialog();
		assertEquals("添加成功", shadowOf(done).getMessage().toString());
		StandInServer.Request r = server.last("api.example/c/general/savecomment");
		assertEquals("6001|小王|2|等了很久|11", r.get("driverid") + "|" + r.get("nickname") + "|" + r.get("type") + "|"
				+ r.get("content") + "|" + r.get("servicetype"));
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(form.isFinishing());
		JSONArray comments = server.data.table("dcb-comments").getJSONArray("comments");
		JSONObject saved = comments.getJSONObject(comments.length() - 1);
		assertEquals("6001|13800138000|2|等了很久", saved.getString("driverid") + "|" + saved.getString("customerId") + "|"
				+ saved.getString("commentType") + "|" + saved.getString("commentContent"));
		my.listView.getChildAt(0).performClick();
		final Dcb_DriverInfoActivity info = follow(my, Dcb_DriverInfoActivity.class);
		waitFor(() -> info.comments.size() == 5);
		View newest = info.commentAdapter.getView(0, null, info.listView);
		assertEquals("小王|差评|等了很久", DcbMapDriverTest.text(newest, R.id.text1) + "|"
				+ DcbMapDriverTest.text(newest, R.id.text2) + "|" + DcbMapDriverTest.text(newest, R.id.text4));

		// One call, one rating: a second one is refused by the server.
		ShadowAlertDialog.reset();
		rateFirst(my, R.id.radioButton1, "其实还行", "小王");
		assertEquals("添加失败", shadowOf(resultDialog()).getMessage().toString());
		assertEquals(comments.length(), server.data.table("dcb-comments").getJSONArray("comments").length());

		// Calling him again (a new call, which may be rated again).
		my.listView.getChildAt(0).findViewById(R.id.button1).performClick();
		Intent call = DcbStartTest.nextStarted();
		assertEquals(Intent.ACTION_CALL + " tel://13910000001", call.getAction() + " " + call.getData());
	}

	@Test
	public void taxiCalledFromTheListIsListedWithItsDateAndMayBeRated() throws Exception {
		try {
			Dcb_BaoMainTab tab = DcbStartTest.openTaxis();
			Dcb_MainActivity main = DcbStartTest.taxisNearTiananmen(tab);
			EdjDriver taxi = (EdjDriver) main.drivers.get(0);
			// A 65 s call: CallRecorder sends it to https://dj.calls.example when placed and again when it ends.
			main.listView.getChildAt(0).findViewById(R.id.button1).performClick();
			TelephonyManager tm = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
			shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
			JzTabNearbyTest.CallLogProvider.row = new Object[] { taxi.getMobile(), "" + System.currentTimeMillis(), 65,
					CallLog.Calls.OUTGOING_TYPE };
			Robolectric.setupContentProvider(JzTabNearbyTest.CallLogProvider.class, CallLog.AUTHORITY);
			shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			waitFor(() -> server.last("dj.calls.example/c/dcb/savecall") != null
					&& "65".equals(server.last("dj.calls.example/c/dcb/savecall").get("time")));
			StandInServer.Request saved = server.last("dj.calls.example/c/dcb/savecall");
			assertEquals(taxi.getId() + "|13800138000", saved.get("driverid") + "|" + saved.get("userkey"));

			// My taxis: that call first, with its date, and a rating of it is taken.
			Dcb_MyDjActivity my = myTaxis(tab);
			View first = my.listView.getChildAt(0);
			assertEquals("呼叫日期:    " + saved.get("createtime") + "|" + taxi.getDriverName(),
					DcbMapDriverTest.text(first, R.id.textView0) + "|" + DcbMapDriverTest.text(first, R.id.textView1));
			rateFirst(my, R.id.radioButton1, "很快就到了", "小李");
			assertEquals("添加成功", shadowOf(resultDialog()).getMessage().toString());
		} finally {
			// the other tests start from the shipped calls
			server.stop();
			server = StandInServer.start();
		}
	}

	@Test
	public void ratingWithoutServerReplyTellsToRetry() throws Exception {
		Dcb_MyDjActivity my = myTaxis();
		server.stop();
		try {
			rateFirst(my, R.id.radioButton2, "还可以", "老李");
			waitFor(() -> "提交失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			server = StandInServer.start();
		}
	}
}
