package com.galvenix.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.server.StandInServer;
import com.galvenix.shb.SHB_LoginActivity;

/** The "more" tab: manual, feedback, update check, about, share. */
@RunWith(RobolectricTestRunner.class)
public class DcbMoreTest extends ServerTestBase {

	static void tapRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void moreRowsOpenManualFeedbackUpdateAboutAndShare() throws Exception {
		Dcb_BaoMainTab tab = DcbStartTest.openTaxis();
		tab.moreButton.performClick();
		assertEquals(3, tab.tabHost.getCurrentTab());
		Dcb_MoreActivity more = (Dcb_MoreActivity) tab.getLocalActivityManager().getCurrentActivity();
		ListView rows = (ListView) more.findViewById(R.id.list1);
		StringBuilder labels = new StringBuilder();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			labels.append(DcbMapDriverTest.text(rows.getAdapter().getView(i, null, rows), R.id.setting_list_item_text)).append('|');
		}
		assertEquals("使用说明|意见反馈|检查更新|关于我们|推荐给朋友|", labels.toString());

		// Manual: the three taxi topics.
		tapRow(rows, 0);
		Dcb_ManualActivity manual = follow(more, Dcb_ManualActivity.class);
		ListView topics = (ListView) manual.findViewById(R.id.listView1);
		assertEquals(3, topics.getAdapter().getCount());
		assertEquals("如何叫车", DcbMapDriverTest.text(topics.getAdapter().getView(1, null, topics), R.id.textView1));

		// Feedback: text and a valid e-mail are required; what is sent is stored as taxi feedback.
		tapRow(rows, 1);
		Dcb_FeedBack feedback = follow(more, Dcb_FeedBack.class);
		click(feedback, R.id.submit);
		assertEquals(feedback.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.editText1, "希望能预约出租车");
		type(feedback, R.id.editText2, "13800138000");
		type(feedback, R.id.editText3, "rider@example");
		click(feedback, R.id.submit);
		EditText email = (EditText) feedback.findViewById(R.id.editText3);
		assertEquals("|" + feedback.getString(R.string.checkemail), email.getText() + "|" + email.getHint());
		assertNull(server.last("api.example/c/general/savesuggest"));
		type(feedback, R.id.editText3, "rider@example.com");
		click(feedback, R.id.submit);
		AlertDialog done = DcbMyTaxisTest.resultDialog();
		assertEquals("添加成功", shadowOf(done).getMessage().toString());
		StandInServer.Request r = server.last("api.example/c/general/savesuggest");
		assertEquals("11|希望能预约出租车|13800138000|rider@example.com", r.get("servicetype") + "|" + r.get("scontent")
				+ "|" + r.get("contact") + "|" + r.get("email"));
		JSONArray kept = server.data.table("dcb-suggests").getJSONArray("suggests");
		JSONObject last = kept.getJSONObject(kept.length() - 1);
		assertEquals("13800138000|希望能预约出租车", last.getString("userkey") + "|" + last.getString("scontent"));
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(feedback.isFinishing());

		// Update check of the taxi part: the shipped version is the newest.
		tapRow(rows, 2);
		waitFor(() -> "暂无更新，已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("3.1.0600", server.last("updates.example/dcb/version").get("v"));

		// About: version, web site and blog.
		tapRow(rows, 3);
		Dcb_InfosActivity about = follow(more, Dcb_InfosActivity.class);
		assertEquals("免费版本  V3.1", ((TextView) about.findViewById(R.id.version)).getText().toString());
		click(about, R.id.dj_web);
		Intent web = DcbStartTest.nextStarted();
		assertEquals(Intent.ACTION_VIEW + " " + about.getString(R.string.jzweb), web.getAction() + " " + web.getData());
		click(about, R.id.dj_blog);
		assertEquals(about.getString(R.string.djblog), String.valueOf(DcbStartTest.nextStarted().getData()));

		// Share asks a user who has not logged in to log in first.
		tapRow(rows, 4);
		assertEquals("请登录再推荐朋友", ShadowToast.getTextOfLatestToast());
		assertEquals(SHB_LoginActivity.class.getName(), DcbStartTest.nextStarted().getComponent().getClassName());
	}

	@Test
	public void sameFeedbackTwiceIsRefused() throws Exception {
		Dcb_BaoMainTab tab = DcbStartTest.openTaxis();
		tab.moreButton.performClick();
		Dcb_MoreActivity more = (Dcb_MoreActivity) tab.getLocalActivityManager().getCurrentActivity();
		ShadowAlertDialog.reset();
		// Another user sent this text before (stubs/data/dcb-suggests.json); that does not count.
		tapRow((ListView) more.findViewById(R.id.list1), 1);
		Dcb_FeedBack feedback = follow(more, Dcb_FeedBack.class);
		type(feedback, R.id.editText1, "希望增加预约功能");
		type(feedback, R.id.editText2, "13800138000");
		type(feedback, R.id.editText3, "rider@example.com");
		click(feedback, R.id.submit);
		assertEquals("添加成功", shadowOf(DcbMyTaxisTest.resultDialog()).getMessage().toString());
		ShadowAlertDialog.reset();
		tapRow((ListView) more.findViewById(R.id.list1), 1);
		Dcb_FeedBack again = follow(more, Dcb_FeedBack.class);
		type(again, R.id.editText1, "希望增加预约功能");
		type(again, R.id.editText2, "13800138000");
		type(again, R.id.editText3, "rider@example.com");
		click(again, R.id.submit);
		assertEquals("添加失败", shadowOf(DcbMyTaxisTest.resultDialog()).getMessage().toString());
	}
}
