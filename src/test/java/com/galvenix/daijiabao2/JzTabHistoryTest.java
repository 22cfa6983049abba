package com.galvenix.daijiabao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Tab 2 (JZ_HistoryActivity): the favourites the user added and the people the user called, clearing the
 * favourites, and commenting a called person (JZ_SaveComment).
 */
@RunWith(RobolectricTestRunner.class)
public class JzTabHistoryTest extends ServerTestBase {

	static View row(JZ_HistoryActivity history, int position) {
		ListView list = history.listView;
		return list.getAdapter().getView(position, null, list);
	}

	static String rowText(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void favouritesListedAndCleared() throws Exception {
		// Two favourites added on the detail screen.
		JZ_DriverInfoActivity detail = JzTabDetailTest.openDetail(1);
		click(detail, R.id.butt_refresh);
		waitFor(() -> "取消收藏".equals(JzTabShellTest.text(detail, R.id.butt_refresh)));
		click(detail, R.id.next);
		waitFor(() -> "添加收藏".equals(JzTabShellTest.text(detail, R.id.butt_refresh)));
		click(detail, R.id.butt_refresh);
		waitFor(() -> "取消收藏".equals(JzTabShellTest.text(detail, R.id.butt_refresh)));

		// The favourites tab lists them, the latest first.
		JZ_DaiJiaBaoMainTab shell = JZ_DaiJiaBaoMainTab.instance;
		click(shell, R.id.main_tab_mydriver);
		JZ_HistoryActivity history = (JZ_HistoryActivity) shell.getCurrentActivity();
		waitFor(() -> history.collectList.size() == 2);
		assertEquals("张秀兰", rowText(row(history, 0), R.id.textView1));
		assertEquals("李桂英", rowText(row(history, 1), R.id.textView1));
		assertEquals(View.GONE, history.emptyHint.getVisibility());

		// Clearing asks first, then drops both on the server.
		click(history, R.id.butt_right);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "清空收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, history.collectList.size());
		assertEquals("2003,2002,", server.last("api.example/c/general/canclecollect").get("persongroup"));
		JSONArray left = server.data.table("jztab-personnel").getJSONObject("favorites").getJSONArray("null");
		assertEquals(0, left.length());
		// Nothing left to clear: the server refuses.
		click(history, R.id.butt_right);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "清空收藏失败".equals(ShadowToast.getTextOfLatestToast()));
		// Back on the favourites: the server lists none.
		click(history, R.id.mycollect);
		waitFor(() -> history.emptyHint.getVisibility() == View.VISIBLE);
	}

	@Test
	public void calledPersonCommented() throws Exception {
		JZ_DaiJiaBaoMainTab shell = JzTabShellTest.openShell();
		JzTabNearbyTest.call((JZ_MainActivity1) shell.getCurrentActivity(), 0, "13800002001", 40);
		click(shell, R.id.main_tab_mydriver);
		JZ_HistoryActivity history = (JZ_HistoryActivity) shell.getCurrentActivity();
		click(history, R.id.mycall);
		waitFor(() -> history.callList.size() == 1);
		assertEquals(View.VISIBLE, history.topLayout2.getVisibility());
		View called = row(history, 0);
		assertEquals("王秀英", rowText(called, R.id.textView1));
		String when = server.last("api.example/c/general/savecall").get("calltime").replace("%20", " ");
		assertEquals("呼叫日期:    " + when, rowText(called, R.id.textView0));

		// Comment the person called.
		called.findViewById(R.id.button2).performClick();
		JZ_SaveComment comment = follow(history, JZ_SaveComment.class);
		click(comment, R.id.button1);
		assertEquals("提示", ShadowToast.getTextOfLatestToast());
		type(comment, R.id.editText01, "老张");
		type(comment, R.id.editText02, "很细心");
		click(comment, R.id.radioButton3);

		// The server fails once: the user is told and may submit again.
		JSONObject table = server.data.table("jztab-personnel");
		Object comments = table.remove("comments");
		click(comment, R.id.button1);
		waitFor(() -> "提交失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
		table.put("comments", comments);
		click(comment, R.id.button1);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("添加成功", shadowOf(done).getMessage().toString());
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(comment.isFinishing());
		assertEquals("2001|老张|很细心|2",
				JzTabFilterTest.params("api.example/c/general/savecomment", "driverid", "nickname", "content", "type"));
		JSONArray all = table.getJSONArray("comments");
		assertEquals("很细心", all.getJSONObject(all.length() - 1).getString("commentContent"));
	}
}
