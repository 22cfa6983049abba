package com.galvenix.daijiabao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.shb.SHB_AllCommentActivity;

/**
 * The workers I called (tab 2 of JZ_NewMainTab, JZ_NewMyDjActivity) and commenting one (JZ_NewSaveComment).
 * Opened with the bottom bar's "mine" button.
 */
@RunWith(RobolectricTestRunner.class)
public class JzNewMyDjTest extends ServerTestBase {

	static JZ_NewMyDjActivity calledTab(int service) throws Exception {
		JZ_NewMainTab tabs = JzNewTabTest.openTabs(service);
		click(tabs, R.id.main_tab_mydriver);
		return (JZ_NewMyDjActivity) tabs.getCurrentActivity();
	}

	@Test
	public void calledWorkersAndComment() throws Exception {
		JZ_NewMyDjActivity called = calledTab(R.id.home_btn_yyqx);
		ListView list = (ListView) called.findViewById(R.id.list1);
		// Hood workers this device called; other services and devices are not listed.
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("2", server.last("api.example/c/invok/getcall").get("type"));
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("胡建华", ((TextView) first.findViewById(R.id.textView1)).getText().toString());
		assertEquals("呼叫日期:    2013-06-29 18:40:00", ((TextView) first.findViewById(R.id.textView0)).getText().toString());

		// Call again.
		first.findViewById(R.id.button1).performClick();
		assertEquals("tel://13900003114", shadowOf(called).getNextStartedActivity().getDataString());

		// Comment: both boxes are needed; then saved as a moderate comment and confirmed.
		first.findViewById(R.id.comment_button).performClick();
		JZ_NewSaveComment comment = follow(called, JZ_NewSaveComment.class);
		assertEquals("3114", comment.driverId);
		type(comment, R.id.editText01, "小赵");
		click(comment, R.id.button1);
		assertEquals("提示", ShadowToast.getTextOfLatestToast());
		type(comment, R.id.editText02, "来得稍晚，活干得还行");
		click(comment, R.id.radioButton2);
		click(comment, R.id.button1);
		AlertDialog done = JzNewMoreTest.dialogSaying("添加成功");
		JSONArray comments = server.data.table("jztab-personnel").getJSONArray("comments");
		JSONObject saved = comments.getJSONObject(comments.length() - 1);
		assertEquals(3114, saved.getInt("driverid"));
		assertEquals("小赵", saved.getString("nick"));
		assertEquals("来得稍晚，活干得还行", saved.getString("commentContent"));
		assertEquals(1, saved.getInt("commentType"));
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(comment.isFinishing());

		// The profile from the row counts the new comment.
		first.performClick();
		JZ_NewDriverInfoActivity info = follow(called, JZ_NewDriverInfoActivity.class);
		assertEquals("胡建华", ((TextView) info.findViewById(R.id.textView1)).getText().toString());
		waitFor(() -> ((TextView) info.findViewById(R.id.all_comm_num)).getText().length() > 0);
		assertEquals("(1)", ((TextView) info.findViewById(R.id.all_comm_num)).getText().toString());
		assertEquals(1, JzNewProfileTest.credit("3114").getInt("moderateInOneMonth"));
		// Its all-comments screen lists the new comment.
		click(info, R.id.ll_allcomment);
		ListView all = (ListView) follow(info, SHB_AllCommentActivity.class).findViewById(R.id.list1);
		waitFor(() -> all.getAdapter().getCount() == 1);
		assertEquals("来得稍晚，活干得还行", JzNewListTest.text(all, 0, R.id.shb_tv_content));
	}

	@Test
	public void calledHourlyWorkerListed() throws Exception {
		JZ_NewMainTab tabs = JzNewTabTest.openTabs(R.id.home_btn_xiaoshigong);
		ListView workers = JzNewListTest.list(tabs);
		waitFor(() -> workers.getAdapter().getCount() == 11);
		int i = 0;
		while (!"刘玉梅".equals(JzNewListTest.text(workers, i, R.id.textView1))) {
			i++;
		}
		// Call her; the call log reaches the server, and the called tab lists her first, without the portal's rows.
		workers.getAdapter().getView(i, null, workers).findViewById(R.id.button1).performClick();
		TelephonyManager tm = (TelephonyManager) tabs.getCurrentActivity().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		JzTabNearbyTest.CallLogProvider.row = new Object[] { "13900003103", "" + System.currentTimeMillis(), 65, CallLog.Calls.OUTGOING_TYPE };
		Robolectric.setupContentProvider(JzTabNearbyTest.CallLogProvider.class, CallLog.AUTHORITY);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitFor(() -> server.last("api.example/c/general/savecall") != null);
		tabs.tabHost.setCurrentTab(2);
		ListView list = (ListView) tabs.getCurrentActivity().findViewById(R.id.list1);
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("刘玉梅", JzNewListTest.text(list, 0, R.id.textView1));
		assertEquals("王阿姨", JzNewListTest.text(list, 1, R.id.textView1));
	}

	@Test
	public void noneCalledForService() throws Exception {
		JZ_NewMyDjActivity called = calledTab(R.id.home_btn_guandao);
		waitFor(() -> server.last("api.example/c/invok/getcall") != null
				&& called.findViewById(R.id.mlist_hint_empty).getVisibility() == View.VISIBLE);
		assertEquals("6", server.last("api.example/c/invok/getcall").get("type"));
		assertEquals(0, ((ListView) called.findViewById(R.id.list1)).getAdapter().getCount());
		assertEquals("暂无记录", ((TextView) called.findViewById(R.id.mlist_hint_empty)).getText().toString());
	}
}
