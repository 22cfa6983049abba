package com.galvenix.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.daijiabao2.R;
import com.galvenix.shb.SHB_LoginActivity;
import com.galvenix.util.HttpUtils;

/** The More tab: manual, feedback, update check, recommended apps, about, blog, invite. */
@RunWith(RobolectricTestRunner.class)
public class YcbMoreTest extends YcbTestBase {

	static void row(ListView list, int position) {
		list.performItemClick(null, position, position);
	}

	static <T extends Activity> T open(Activity from, ListView list, int position, Class<T> screen) throws Exception {
		row(list, position);
		return follow(from, screen);
	}

	/** Submits the feedback form and waits for the server's answer dialog; returns its message. */
	static String submit(YCB_FeedBack feedback) throws Exception {
		click(feedback, R.id.ybcfeedsubmit);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void moreRows() throws Exception {
		YCBMainTab shell = openPart();
		click(shell, R.id.ycb_more_page);
		YCB_MoreActivity more = (YCB_MoreActivity) shell.getLocalActivityManager().getCurrentActivity();
		ListView list = (ListView) more.findViewById(R.id.ycb_more_list);
		assertEquals("更多|7", text(more, R.id.title) + "|" + list.getAdapter().getCount());
		assertEquals("意见反馈", text(list.getAdapter().getView(1, null, list), R.id.setting_list_item_text));

		// Manual: the eight entries.
		YCB_ManualActivity manual = open(more, list, 0, YCB_ManualActivity.class);
		ListView entries = (ListView) manual.findViewById(R.id.listView1);
		assertEquals(8, entries.getAdapter().getCount());
		assertEquals(manual.getString(R.string.jz_manual_title0), text(entries.getAdapter().getView(0, null, entries), R.id.textView1));
		click(manual, R.id.butt_tj);
		assertTrue(manual.isFinishing());

		// Feedback: empty text and a bad email are refused here; the server keeps a new text once.
		YCB_FeedBack feedback = open(more, list, 1, YCB_FeedBack.class);
		int sent = server.received.size();
		click(feedback, R.id.ybcfeedsubmit);
		assertEquals(feedback.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.ybcfeedcontent, "希望增加深圳的接机服务");
		type(feedback, R.id.ybcfeedemail, "li@");
		click(feedback, R.id.ybcfeedsubmit);
		EditText email = (EditText) feedback.findViewById(R.id.ybcfeedemail);
		assertEquals("|" + feedback.getString(R.string.checkemail), email.getText() + "|" + email.getHint());
		assertEquals(sent, server.received.size());
		type(feedback, R.id.ybcfeednum, "13911112222");
		type(feedback, R.id.ybcfeedemail, "li@example.com");
		assertEquals("添加成功", submit(feedback));
		JSONArray suggests = server.data.table("portal-suggests").getJSONArray("suggests");
		JSONObject saved = suggests.getJSONObject(suggests.length() - 1);
		assertEquals("希望增加深圳的接机服务|13911112222|li@example.com", saved.getString("scontent") + "|"
				+ saved.getString("contact") + "|" + saved.getString("email"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(feedback.isFinishing());
		YCB_FeedBack again = open(more, list, 1, YCB_FeedBack.class);
		type(again, R.id.ybcfeedcontent, "希望增加深圳的接机服务");
		type(again, R.id.ybcfeedemail, "li@example.com");
		assertEquals("添加失败", submit(again));
		assertEquals(suggests.length(), server.data.table("portal-suggests").getJSONArray("suggests").length());

		// The update check: this part has no update of its own.
		row(list, 2);
		waitFor(() -> "暂无更新，已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

		// Recommended apps: four, each a download link.
		YCB_AppRecommend apps = open(more, list, 3, YCB_AppRecommend.class);
		ListView appRows = (ListView) apps.findViewById(R.id.ycb_more_list);
		assertEquals("精品推荐|4", text(apps, R.id.title) + "|" + appRows.getAdapter().getCount());
		row(appRows, 0);
		Intent download = nextStarted();
		assertEquals(Intent.ACTION_VIEW + " http://updates.example/apk/dj.apk", download.getAction() + " " + download.getData());
		assertTrue(HttpUtils.httpGet(download.getData().toString(), "hhh", "utf-8").startsWith("package dj "));
		click(apps, R.id.butt_left);
		assertTrue(apps.isFinishing());

		// About: the three agreements as pages from the server, the hotline, the website.
		YCB_InfosActivity about = open(more, list, 4, YCB_InfosActivity.class);
		ListView agreements = (ListView) about.findViewById(R.id.ycb_info_list);
		assertEquals(3, agreements.getAdapter().getCount());
		YCB_MemberAgreementActivity member = open(about, agreements, 0, YCB_MemberAgreementActivity.class);
		String url = shadowOf((WebView) member.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals("《用户使用协议》|http://api.example/app/member_license.jsp", text(member, R.id.title) + "|" + url);
		assertTrue(HttpUtils.httpGet(url, "hhh", "utf-8").contains("<h3>用户使用协议</h3>"));
		assertEquals(YCB_AgreementActivity.class, open(about, agreements, 1, YCB_AgreementActivity.class).getClass());
		assertEquals("《支付授权书》", text(open(about, agreements, 2, YCB_AuthorizationActivity.class), R.id.title));
		click(about, R.id.ycbcall);
		assertEquals("tel://95081", nextStarted().getData().toString());
		click(about, R.id.ycbweb);
		assertEquals(about.getString(R.string.jzweb), nextStarted().getData().toString());
		click(about, R.id.butt_tj);
		assertTrue(about.isFinishing());

		// The blog; inviting friends asks a portal login first.
		row(list, 5);
		assertEquals(more.getString(R.string.jzblog), nextStarted().getData().toString());
		row(list, 6);
		assertEquals("请登录再推荐朋友", ShadowToast.getTextOfLatestToast());
		assertEquals(SHB_LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
