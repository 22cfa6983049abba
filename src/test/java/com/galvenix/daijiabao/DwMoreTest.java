package com.galvenix.daijiabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.util.CommonUtils;

/** The more tab, about with its phone row, feedback, and the product detail from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class DwMoreTest extends ServerTestBase {

	/** Taps row i of the more tab's menu. */
	static void row(DW_MoreActivity more, int i) {
		ListView rows = (ListView) more.findViewById(R.id.list1);
		rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
	}

	/** Whether a TextView in view shows text. */
	static boolean shows(View view, String text) {
		if (view instanceof TextView) {
			return text.equals(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void moreRowsAboutAndDetail() throws Exception {
		DW_LoginActivity login = DwLoginTest.openFromPortal("13600000031");
		click(login, R.id.dw_detail_btn);
		DW__DetailActivity detail = follow(login, DW__DetailActivity.class);
		assertTrue(shows(detail.getWindow().getDecorView(), detail.getString(R.string.dw_whatis)));

		DW_DaiJiaBaoMainTab tab = DwLoginTest.login(login, "13812345678", "wang1940", false);
		click(tab, R.id.main_tab_mydriver);
		final DW_MoreActivity more = (DW_MoreActivity) tab.getLocalActivityManager().getCurrentActivity();
		assertEquals(4, ((ListView) more.findViewById(R.id.list1)).getAdapter().getCount());

		// Row 1: the update check asks for this part's version.
		row(more, 0);
		waitFor(() -> server.last("updates.example/dw/version") != null);
		assertEquals(CommonUtils.dwVersion, server.last("updates.example/dw/version").get("v"));

		// Row 3: about, with the version and the service phone.
		row(more, 2);
		DW_InfosActivity about = follow(more, DW_InfosActivity.class);
		assertEquals("软件版本:  " + CommonUtils.dwRevision,
				((TextView) about.findViewById(R.id.dw_version)).getText().toString());
		click(about, R.id.more_phone);
		Intent call = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL + " tel://95081", call.getAction() + " " + call.getDataString());

		// Row 4: the weibo page in the browser.
		row(more, 3);
		Intent web = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " http://e.weibo.com/example", web.getAction() + " " + web.getDataString());
	}

	@Test
	public void feedbackRulesThenSavedOnceOnly() throws Exception {
		DW_LoginActivity login = DwLoginTest.openFromPortal("13600000032");
		DW_DaiJiaBaoMainTab tab = DwLoginTest.login(login, "13812345678", "wang1940", false);
		click(tab, R.id.main_tab_mydriver);
		DW_MoreActivity more = (DW_MoreActivity) tab.getLocalActivityManager().getCurrentActivity();
		row(more, 1);
		final DW_FeedBack form = follow(more, DW_FeedBack.class);

		// Text and name are needed, and a phone or an e-mail; a wrong e-mail is cleared and asked for again.
		type(form, R.id.editText1, "轨迹能否显示停留时间");
		click(form, R.id.dwfeedsubmit);
		assertEquals(form.getString(R.string.empty_text2), ShadowToast.getTextOfLatestToast());
		type(form, R.id.editName, "王先生");
		type(form, R.id.editPhone, "13811112222");
		type(form, R.id.editEmail, "wang@");
		click(form, R.id.dwfeedsubmit);
		EditText email = (EditText) form.findViewById(R.id.editEmail);
		assertEquals("|" + form.getString(R.string.checkemail), email.getText() + "|" + email.getHint());
		assertEquals(null, server.last("api.example/c/general/savesuggest"));

		type(form, R.id.editEmail, "wang@example.com");
		click(form, R.id.dwfeedsubmit);
		waitFor(() -> form.progressDialog != null && form.progressDialog.isShowing());
		AlertDialog done = (AlertDialog) form.progressDialog;
		assertEquals(form.getString(R.string.textsuccess), shadowOf(done).getMessage().toString());
		JSONArray suggests = server.data.table("dw-suggests").getJSONArray("suggests");
		JSONObject saved = suggests.getJSONObject(suggests.length() - 1);
		assertEquals("7|13600000032|轨迹能否显示停留时间|王先生|13811112222|wang@example.com",
				saved.getString("servicetype") + "|" + saved.getString("userkey") + "|" + saved.getString("scontent") + "|"
						+ saved.getString("contactname") + "|" + saved.getString("contact") + "|" + saved.getString("email"));
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(form.isFinishing());

		// The same text again from this phone: the server refuses it.
		row(more, 1);
		final DW_FeedBack again = follow(more, DW_FeedBack.class);
		type(again, R.id.editText1, "轨迹能否显示停留时间");
		type(again, R.id.editName, "王先生");
		type(again, R.id.editEmail, "wang@example.com");
		click(again, R.id.dwfeedsubmit);
		waitFor(() -> again.progressDialog != null && again.progressDialog.isShowing());
		assertEquals("添加失败", shadowOf((AlertDialog) again.progressDialog).getMessage().toString());
		assertEquals(suggests.length(), server.data.table("dw-suggests").getJSONArray("suggests").length());

		// A phone number and no e-mail is enough.
		row(more, 1);
		final DW_FeedBack phoneOnly = follow(more, DW_FeedBack.class);
		type(phoneOnly, R.id.editText1, "轨迹能否按周查看");
		type(phoneOnly, R.id.editName, "李女士");
		type(phoneOnly, R.id.editPhone, "13822223333");
		click(phoneOnly, R.id.dwfeedsubmit);
		waitFor(() -> phoneOnly.progressDialog != null && phoneOnly.progressDialog.isShowing());
		assertEquals(phoneOnly.getString(R.string.textsuccess), shadowOf((AlertDialog) phoneOnly.progressDialog).getMessage().toString());
		suggests = server.data.table("dw-suggests").getJSONArray("suggests");
		saved = suggests.getJSONObject(suggests.length() - 1);
		assertEquals("轨迹能否按周查看|李女士|13822223333|", saved.getString("scontent") + "|" + saved.getString("contactname")
				+ "|" + saved.getString("contact") + "|" + saved.optString("email"));
	}
}
