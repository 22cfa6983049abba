package com.galvenix.daijiabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.app.EdjApp;
import com.galvenix.data.SimpleItem;
import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.shb.SHB_HomeActivity;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.PrefsUtil;
import com.galvenix.widget.UserSelectDialog;

/** Saved accounts picked on the login, more, about and map screens; log out; back to the portal. */
@RunWith(RobolectricTestRunner.class)
public class DwAccountsTest extends ServerTestBase {

	/** The saved-accounts dialog the screen opened, once its list is loaded. */
	static UserSelectDialog accounts(int count) throws Exception {
		final UserSelectDialog dialog = (UserSelectDialog) ShadowDialog.getLatestDialog();
		final ListView list = (ListView) dialog.findViewById(R.id.userList);
		waitFor(() -> list.getAdapter().getCount() == count);
		return dialog;
	}

	/** Taps the row of the account saved under name in the dialog. */
	static void pick(UserSelectDialog dialog, String name) {
		ListView list = (ListView) dialog.findViewById(R.id.userList);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.user_telNum)).getText().toString())) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError("no saved account " + name);
	}

	static Activity current(DW_DaiJiaBaoMainTab tab) {
		return tab.getLocalActivityManager().getCurrentActivity();
	}

	/** Logs out from the more tab's account dialog (its confirm button) and answers the question with OK. */
	static void logOut(DW_DaiJiaBaoMainTab tab, int saved) throws Exception {
		click(tab, R.id.main_tab_mydriver);
		click(current(tab), R.id.changuser_layout);
		UserSelectDialog dialog = accounts(saved);
		dialog.findViewById(R.id.confirm_button).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void logOutThenSwitchAccountsOnEveryScreen() throws Exception {
		DW_LoginActivity login = DwLoginTest.openFromPortal("13600000021");
		DW_DaiJiaBaoMainTab tab = DwLoginTest.login(login, "13812345678", "wang1940", true);

		// Log out: the server forgets the phone, the login screen comes back and the phone's key logs in nobody.
		ShadowToast.reset();
		logOut(tab, 1);
		waitFor(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("13600000021", server.last("api.example/c/lbs/exit").get("userkey"));
		assertFalse(server.data.table("dw-accounts").getJSONObject("devices").has("13600000021"));
		assertTrue(tab.isFinishing());
		login = follow(tab, DW_LoginActivity.class);
		waitFor(() -> "自动登录失败，请手动登录".equals(ShadowToast.getTextOfLatestToast()));

		// A second account, password not remembered.
		tab = DwLoginTest.login(login, "13987654321", "ming2008", false);
		assertEquals("李小明", EdjApp.getInstance().userDetail.getUserName());

		// About (more, row 3): pick the first account; its remembered password logs it in at once.
		click(tab, R.id.main_tab_mydriver);
		ListView rows = (ListView) current(tab).findViewById(R.id.list1);
		rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
		DW_InfosActivity about = follow(current(tab), DW_InfosActivity.class);
		click(about, R.id.change_user);
		pick(accounts(2), "13812345678");
		assertTrue(about.isFinishing());
		final DW_LoginActivity auto = follow(about, DW_LoginActivity.class);
		waitFor(() -> auto.isFinishing());
		assertEquals("13812345678", server.last("api.example/c/lbs/mlogin").get("username"));
		tab = follow(auto, DW_DaiJiaBaoMainTab.class);
		assertEquals("王秀兰", EdjApp.getInstance().userDetail.getUserName());

		// Track map: pick the second account; its password was not remembered, so the login screen waits for it.
		click(tab, R.id.main_tab_map);
		click(current(tab), R.id.changeuser_button);
		UserSelectDialog dialog = accounts(2);
		assertEquals(View.GONE, dialog.findViewById(R.id.confirm_button).getVisibility());
		pick(dialog, "13987654321");
		ActivityController<DW_LoginActivity> screen = Robolectric.buildActivity(DW_LoginActivity.class,
				shadowOf((Activity) tab).getNextStartedActivity()).setup();
		login = screen.get();
		assertEquals("13987654321|", ((TextView) login.findViewById(R.id.login_user)).getText() + "|"
				+ ((TextView) login.findViewById(R.id.login_pass)).getText());
		assertFalse(login.isFinishing());
		assertEquals("13812345678", server.last("api.example/c/lbs/mlogin").get("username"));

		// Login screen: pick the first account. The screen is asked for again on top of itself (single top).
		click(login, R.id.changuser_layout);
		pick(accounts(2), "13812345678");
		Intent again = shadowOf(login).getNextStartedActivity();
		assertEquals(DW_LoginActivity.class.getName(), again.getComponent().getClassName());
		assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
		screen.pause().newIntent(again).resume();
		final DW_LoginActivity same = login;
		waitFor(() -> same.isFinishing());
		assertEquals("13812345678|wang1940", server.last("api.example/c/lbs/mlogin").get("username") + "|"
				+ server.last("api.example/c/lbs/mlogin").get("passwd"));
		follow(login, DW_DaiJiaBaoMainTab.class);
		List<SimpleItem> saved = PrefsUtil.getObjectList("login_user_per_name");
		assertEquals(2, saved.size());
	}

	@Test
	public void logOutRefusedThenPortalFromMapMenu() throws Exception {
		DW_LoginActivity login = DwLoginTest.openFromPortal("13600000022");
		ActivityController<DW_DaiJiaBaoMainTab> shell = DwLoginTest.loginShell(login, "13987654321", "ming2008", false);
		DW_DaiJiaBaoMainTab tab = shell.get();
		DW_MyMapViewActivity now = (DW_MyMapViewActivity) current(tab);

		// The server no longer knows the phone: the logout is refused and the tabs stay.
		server.data.table("dw-accounts").getJSONObject("devices").remove("13600000022");
		logOut(tab, 1);
		waitFor(() -> "注销失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(tab.isFinishing());

		// The map's menu: back to the portal.
		click(tab, R.id.main_tab_driver);
		assertTrue(shadowOf(now).clickMenuItem(R.id.portal));
		Intent portal = shadowOf(now).getNextStartedActivity();
		assertEquals(SHB_HomeActivity.class.getName(), portal.getComponent().getClassName());
		assertTrue(tab.isFinishing());
		assertEquals(0, CommonUtils.currentApp);
		// Android destroys the finished tab host and its map: the map leaves the app's list of open screens.
		assertTrue(EdjApp.acList.contains(now));
		shell.pause().stop().destroy();
		assertTrue(now.isDestroyed());
		assertFalse(EdjApp.acList.contains(now));
	}
}
