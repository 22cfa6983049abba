package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.daijiabao2.JZ_ManualActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.server.StandInServer;

import cn.sharesdk.wxapi.TestShare;

/** The more menu from the portal tile and what each row opens: manual, feedback, about, weibo, invite. */
@RunWith(RobolectricTestRunner.class)
public class PortalMoreTest extends ServerTestBase {
	static final String SUGGEST = "api.example/c/general/savesuggest";

	static SHB_MoreActivity openFromPortal() throws Exception {
		SHB_HomeActivity home = Robolectric.buildActivity(SHB_HomeActivity.class).setup().get();
		click(home, R.id.home_view_more);
		SHB_MoreActivity more = follow(home, SHB_MoreActivity.class);
		// More stays on top of the portal: the portal pauses as Android would pause it.
		home.onPause();
		return more;
	}

	static void row(SHB_MoreActivity more, int position) {
		ListView list = (ListView) more.findViewById(R.id.list1);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T open(SHB_MoreActivity more, int position, Class<T> screen) throws Exception {
		row(more, position);
		return follow(more, screen);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Submits the feedback form; returns the answer dialog's message, or null when none came. */
	static String submit(SHB_FeedBack feedback) throws Exception {
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		ShadowToast.reset();
		click(feedback, R.id.submit);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != before || ShadowToast.getTextOfLatestToast() != null;
			}
		});
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == before ? null : shadowOf(d).getMessage().toString();
	}

	@Test
	public void rowsOpenManualAboutWeiboAndInviteAfterLogin() throws Exception {
		SHB_MoreActivity more = openFromPortal();
		assertEquals("更多", text(more, R.id.titletext));
		ListView list = (ListView) more.findViewById(R.id.list1);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.setting_list_item_text))
					.getText()).append('|');
		}
		assertEquals("使用说明|意见反馈|检查更新|关于我们|关注微博|推荐给朋友|", rows.toString());

		// 0: the portal's manual.
		row(more, 0);
		Intent manual = shadowOf(more).getNextStartedActivity();
		assertEquals(JZ_ManualActivity.class.getName(), manual.getComponent().getClassName());
		assertEquals("shb", manual.getStringExtra("appType"));
		JZ_ManualActivity shown = Robolectric.buildActivity(JZ_ManualActivity.class, manual).setup().get();
		assertEquals(4, ((ListView) shown.findViewById(R.id.listView1)).getAdapter().getCount());

		// 3: about, with the portal's version and its links.
		SHB_InfosActivity about = open(more, 3, SHB_InfosActivity.class);
		assertEquals("免费版本  V3.1", text(about, R.id.shversion));
		click(about, R.id.shweb);
		Intent web = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(about.getString(R.string.shweb), web.getDataString());
		click(about, R.id.shcall);
		assertEquals("tel:" + text(about, R.id.shcall), shadowOf(about).getNextStartedActivity().getDataString());
		click(about, R.id.butt_tj);
		assertTrue(about.isFinishing());

		// 4: the weibo page.
		row(more, 4);
		Intent weibo = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, weibo.getAction());
		assertEquals("http://e.weibo.com/example", weibo.getDataString());

		// 5: invite friends asks for a login first; once logged in it opens the share screen.
		SHB_LoginActivity login = open(more, 5, SHB_LoginActivity.class);
		assertEquals("请登录再推荐朋友", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_user, "13800000002");
		type(login, R.id.login_pass, "lisi88");
		click(login, R.id.bt_login);
		final SHB_LoginActivity l = login;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(l).peekNextStartedActivity() != null;
			}
		});
		assertEquals(1, follow(login, SHB_UserInfo.class).getIntent().getIntExtra("com.activity.akip.action", 0));
		TestShare share = open(more, 5, TestShare.class);
		click(share, R.id.share_sms);
		Intent sms = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals(share.getString(R.string.share_content), sms.getStringExtra("sms_body"));
		click(share, R.id.share_chat);
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(share.getString(R.string.share_content),
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void feedbackIsSavedAndItsRulesAnswered() throws Exception {
		SHB_MoreActivity more = openFromPortal();
		SHB_FeedBack feedback = open(more, 1, SHB_FeedBack.class);
		assertEquals("意见反馈", text(feedback, R.id.titletext));

		// Empty content, then a wrong e-mail address: answered on the form, nothing sent.
		click(feedback, R.id.submit);
		assertEquals(feedback.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.editcontent, "希望增加家电清洗的预约时段");
		type(feedback, R.id.editPhone, "13800000003");
		type(feedback, R.id.editEmail, "wang.example.com");
		click(feedback, R.id.submit);
		EditText email = (EditText) feedback.findViewById(R.id.editEmail);
		assertEquals("", email.getText().toString());
		assertEquals(feedback.getString(R.string.checkemail), email.getHint().toString());
		assertNull(server.last(SUGGEST));

		// Sent: thanks, kept by the server as the portal's feedback (service type 8); OK closes the form.
		type(feedback, R.id.editEmail, "wang@example.com");
		assertEquals(feedback.getString(R.string.textsuccess), submit(feedback));
		StandInServer.Request sent = server.last(SUGGEST);
		assertEquals("8|希望增加家电清洗的预约时段|13800000003|wang@example.com",
				sent.get("servicetype") + "|" + sent.get("scontent") + "|" + sent.get("contact") + "|" + sent.get("email"));
		JSONArray kept = server.data.table("portal-suggests").getJSONArray("suggests");
		assertEquals("希望增加家电清洗的预约时段", kept.getJSONObject(kept.length() - 1).getString("scontent"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(feedback.isFinishing());

		// The same text again from this device is refused by the server; the form may be sent again.
		feedback = open(more, 1, SHB_FeedBack.class);
		type(feedback, R.id.editcontent, "希望增加家电清洗的预约时段");
		type(feedback, R.id.editEmail, "wang@example.com");
		assertEquals("添加失败", submit(feedback));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// The server fails: a toast to retry.
		JSONObject table = server.data.table("portal-suggests");
		Object all = table.remove("suggests");
		try {
			type(feedback, R.id.editcontent, "第二条建议");
			assertNull(submit(feedback));
			assertEquals("提交失败，请重试！", ShadowToast.getTextOfLatestToast());
		} finally {
			table.put("suggests", all);
		}
	}
}
