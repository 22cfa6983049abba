package com.galvenix.daijiabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.app.EdjApp;
import com.galvenix.data.SimpleItem;
import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.server.StandInServer;
import com.galvenix.shb.SHB_HomeActivity;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.PrefsUtil;

/** The splash from the portal's tile, then login by the phone's key, by name and password, and the trial. */
@RunWith(RobolectricTestRunner.class)
public class DwLoginTest extends ServerTestBase {

	/** From the portal's "定位" tile through the splash to the login screen, as the program runs it. */
	static DW_LoginActivity openFromPortal(String phoneKey) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(phoneKey);
		ActivityController<SHB_HomeActivity> portal = Robolectric.buildActivity(SHB_HomeActivity.class).setup();
		click(portal.get(), R.id.home_view_dwb);
		assertTrue(portal.get().isFinishing());
		// Android destroys the finished portal (which stops its banner timer).
		portal.pause().stop().destroy();
		DW_InitActivity splash = follow(portal.get(), DW_InitActivity.class);
		assertEquals(4, CommonUtils.currentApp);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		DW_LoginActivity login = follow(splash, DW_LoginActivity.class);
		assertTrue(splash.isFinishing());
		return login;
	}

	/** Logs in by name and password on the login screen and returns the tab host it opens. */
	static DW_DaiJiaBaoMainTab login(DW_LoginActivity login, String user, String pass, boolean remember)
			throws Exception {
		return loginShell(login, user, pass, remember).get();
	}

	/** As login, with the tab host's controller (to destroy it as Android does once it is finished). */
	static ActivityController<DW_DaiJiaBaoMainTab> loginShell(DW_LoginActivity login, String user, String pass,
			boolean remember) throws Exception {
		type(login, R.id.login_user, user);
		type(login, R.id.login_pass, pass);
		if (((CheckBox) login.findViewById(R.id.savepaw)).isChecked() != remember) {
			click(login, R.id.savepaw);
		}
		click(login, R.id.login_ok);
		waitFor(() -> login.isFinishing());
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(DW_DaiJiaBaoMainTab.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(DW_DaiJiaBaoMainTab.class, next).setup();
	}

	/** The message of the dialog shown last (null when none). */
	static String dialogMessage() {
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		return shown == null || shadowOf(shown).getMessage() == null ? null : shadowOf(shown).getMessage().toString();
	}

	@Test
	public void keyLoginFailsThenNameLoginRemembersAndKeyLoginGoesOn() throws Exception {
		DW_LoginActivity login = openFromPortal("13600000001");
		// Auto login by the phone's key: the key is bound to no account yet, the server answers with the trial.
		waitFor(() -> "自动登录失败，请手动登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("13600000001", server.last("api.example/c/lbs/clogin").params.get("userkey"));
		assertFalse(login.isFinishing());

		// Wrong password: the server's empty reply is a failed login.
		type(login, R.id.login_user, "13812345678");
		type(login, R.id.login_pass, "wrong");
		click(login, R.id.login_ok);
		waitFor(() -> "登录失败".equals(dialogMessage()));
		assertFalse(login.isFinishing());
		// A password with & and + reaches the server as typed.
		ShadowAlertDialog.reset();
		type(login, R.id.login_pass, "wang&19+40");
		click(login, R.id.login_ok);
		waitFor(() -> "登录失败".equals(dialogMessage()));
		assertEquals("wang&19+40", server.last("api.example/c/lbs/mlogin").get("passwd"));

		// Right password, remembered: the tab host opens on "where is the device now"; the account is saved.
		DW_DaiJiaBaoMainTab tab = login(login, "13812345678", "wang1940", true);
		StandInServer.Request sent = server.last("api.example/c/lbs/mlogin");
		assertEquals("13812345678|wang1940|13600000001",
				sent.get("username") + "|" + sent.get("passwd") + "|" + sent.get("userkey"));
		assertEquals("王秀兰", EdjApp.getInstance().userDetail.getUserName());
		assertTrue(tab.getLocalActivityManager().getCurrentActivity() instanceof DW_MyMapViewActivity);
		List<SimpleItem> saved = PrefsUtil.getObjectList("login_user_per_name");
		assertEquals(1, saved.size());
		SimpleItem item = saved.get(0);
		assertEquals("13812345678|wang1940|王秀兰|true", item.title + "|" + item.url + "|" + item.content + "|" + item.checked);

		// Next start: the phone's key is now bound, so the login screen goes straight on to the tabs.
		DW_LoginActivity again = openFromPortal("13600000001");
		waitFor(() -> again.isFinishing());
		assertNotNull(follow(again, DW_DaiJiaBaoMainTab.class));
		assertEquals("王秀兰", EdjApp.getInstance().userDetail.getUserName());
	}

	@Test
	public void emptyFieldsTrialAndTimeout() throws Exception {
		DW_LoginActivity login = openFromPortal("13600000002");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		type(login, R.id.login_user, "");
		type(login, R.id.login_pass, "");
		click(login, R.id.login_ok);
		assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_user, "13812345678");
		click(login, R.id.login_ok);
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

		// The server does not answer within 15 s: the login gives up and says so.
		final StandInServer.Route mlogin = server.routeFor("api.example/c/lbs/mlogin");
		final CountDownLatch answer = new CountDownLatch(1);
		server.route("api.example/c/lbs/mlogin", r -> {
			answer.await();
			return "";
		});
		type(login, R.id.login_pass, "wang1940");
		click(login, R.id.login_ok);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertEquals("连接超时，请重试", dialogMessage());
		AlertDialog timeout = ShadowAlertDialog.getLatestAlertDialog();
		answer.countDown();
		server.route("api.example/c/lbs/mlogin", mlogin);

		// The trial login ("dingwei") opens the tabs and is not saved as an account.
		timeout.dismiss();
		click(login, R.id.login_tiyan);
		waitFor(() -> login.isFinishing());
		assertEquals("dingwei", server.last("api.example/c/lbs/mlogin").get("username"));
		assertNotNull(follow(login, DW_DaiJiaBaoMainTab.class));
		assertEquals("定位", EdjApp.getInstance().userDetail.getUserName());
		assertTrue(PrefsUtil.getObjectList("login_user_per_name").isEmpty());
	}
}
