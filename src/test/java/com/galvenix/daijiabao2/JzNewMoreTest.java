package com.galvenix.daijiabao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import com.galvenix.shb.SHB_LoginActivity;

/** The more tab (JZ_NewMoreActivity) and its rows. */
@RunWith(RobolectricTestRunner.class)
public class JzNewMoreTest extends ServerTestBase {

	/** Taps row i of the menu and returns what it started. */
	static Intent row(Activity more, int i) {
		ListView menu = (ListView) more.findViewById(R.id.list1);
		menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(more).getNextStartedActivity();
	}

	/** Waits for an alert dialog with this message (progress dialogs come and go before it). */
	static AlertDialog dialogSaying(String message) throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void menuRows() throws Exception {
		JZ_NewMainTab tabs = JzNewTabTest.openTabs(R.id.home_btn_xiaoshigong);
		click(tabs, R.id.main_tab_more);
		Activity more = tabs.getCurrentActivity();
		ListView menu = (ListView) more.findViewById(R.id.list1);
		assertEquals(6, menu.getAdapter().getCount());

		// 0: the housekeeping manual.
		Intent manualIntent = row(more, 0);
		assertEquals("jzb", manualIntent.getStringExtra("appType"));
		JZ_ManualActivity manual = org.robolectric.Robolectric.buildActivity(JZ_ManualActivity.class, manualIntent).setup().get();
		ListView pages = (ListView) manual.findViewById(R.id.listView1);
		assertEquals(8, pages.getAdapter().getCount());
		TextView title = (TextView) pages.getAdapter().getView(0, null, pages).findViewById(R.id.textView1);
		assertEquals(manual.getString(R.string.jz_manual_title0), title.getText().toString());

		// 1: feedback: empty content and a wrong email are refused, then it is saved and thanked.
		JZ_FeedBack feedback = org.robolectric.Robolectric.buildActivity(JZ_FeedBack.class, row(more, 1)).setup().get();
		click(feedback, R.id.submit);
		assertEquals(feedback.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.jzfeedcontent, "希望增加周末服务");
		type(feedback, R.id.jzfeednum, "13800138000");
		type(feedback, R.id.jzfeedemail, "wrong-mail");
		click(feedback, R.id.submit);
		EditText mail = (EditText) feedback.findViewById(R.id.jzfeedemail);
		assertEquals("", mail.getText().toString());
		assertEquals(feedback.getString(R.string.checkemail), mail.getHint().toString());
		type(feedback, R.id.jzfeedemail, "user@example.com");
		click(feedback, R.id.submit);
		AlertDialog thanks = dialogSaying(feedback.getString(R.string.textsuccess));
		JSONArray suggests = server.data.table("portal-suggests").getJSONArray("suggests");
		JSONObject saved = suggests.getJSONObject(suggests.length() - 1);
		assertEquals("希望增加周末服务", saved.getString("scontent"));
		assertEquals("user@example.com", saved.getString("email"));
		assertEquals("0", saved.getString("servicetype"));
		thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(feedback.isFinishing());

		// 2: the update check of the housekeeping part.
		row(more, 2);
		waitFor(() -> server.last("updates.example/jz/version") != null);

		// 3: about, with the version.
		JZ_InfosActivity about = org.robolectric.Robolectric.buildActivity(JZ_InfosActivity.class, row(more, 3)).setup().get();
		assertTrue(((TextView) about.findViewById(R.id.textView9)).getText().toString().startsWith("便民服务 家政 v"));

		// 4: the blog; 5: invite friends asks to log in first.
		assertEquals(more.getString(R.string.jzblog), row(more, 4).getDataString());
		assertEquals(SHB_LoginActivity.class.getName(), row(more, 5).getComponent().getClassName());
	}
}
