package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.daijiabao2.R;
import com.galvenix.server.StandInServer;
import com.galvenix.util.PrefsUtil;

/** Member login from the portal, the saved account logging in by itself, logout; wrong password, timeout. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginTest extends ShbTestBase {

	@Test
	public void a_loginOpensCentreAutoLoginThenLogout() throws Exception {
		SHB_UserInfo centre = login("13800000001", "abc123");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("abc123", server.last("users.example/ws/member/login/login").params.get("pass"));
		assertEquals("13800000001", PrefsUtil.getString("shb_user_data", "shb_user_name"));
		assertEquals("1001", PrefsUtil.getString("shb_user_data", "shb_user_id"));
		assertEquals("账户名：13800000001", text(centre, R.id.user_id));
		assertEquals("e币：120", text(centre, R.id.user_ec));

		// Next visit: the saved account logs in by itself.
		int logins = server.received.size();
		SHB_LoginActivity again = openLogin();
		waitFor(started(again));
		assertTrue(server.received.size() > logins);
		centre = follow(again, SHB_UserInfo.class);

		// Log out from the personal centre.
		click(centre, R.id.butt_right);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", PrefsUtil.getString("shb_user_data", "shb_user_name"));
		follow(centre, SHB_LoginActivity.class);
		assertTrue(centre.isFinishing());
	}

	@Test
	public void b_emptyFieldsAndWrongPassword() throws Exception {
		final SHB_LoginActivity login = openLogin();
		int requests = server.received.size();
		click(login, R.id.bt_login);
		assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(requests, server.received.size());

		type(login, R.id.login_user, "13800000001");
		assertEquals(View.VISIBLE, login.findViewById(R.id.imageusername).getVisibility());
		type(login, R.id.login_pass, "wrong1");
		click(login, R.id.bt_login);
		waitFor(dialogSays("登录账号或密码不正确"));
		assertNull(nextStarted(login));
		assertEquals("", PrefsUtil.getString("shb_user_data", "shb_user_name"));
	}

	@Test
	public void b2_clearedAccountHidesClearIcon() throws Exception {
		SHB_LoginActivity login = openLogin();
		type(login, R.id.login_user, "13800000001");
		assertEquals(View.VISIBLE, login.findViewById(R.id.imageusername).getVisibility());
		type(login, R.id.login_user, "");
		assertEquals(View.GONE, login.findViewById(R.id.imageusername).getVisibility());
	}

	/** A reply that starts as JSON but breaks off: the login fails at once, not after the timeout. */
	@Test
	public void b3_brokenReplyFailsAtOnce() throws Exception {
		StandInServer.Route real = server.routeFor("users.example/ws/member/login/login");
		server.route("users.example/ws/member/login/login", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				return "{\"id\":1001,";
			}
		});
		try {
			SHB_LoginActivity login = openLogin();
			type(login, R.id.login_user, "13800000001");
			type(login, R.id.login_pass, "abc123");
			click(login, R.id.bt_login);
			waitFor(dialogSays("登录账号或密码不正确"));
			assertNull(nextStarted(login));
		} finally {
			server.route("users.example/ws/member/login/login", real);
		}
	}

	/** Last: the server keeps the login waiting past the screen's 15 s timeout. */
	@Test
	public void c_timeout() throws Exception {
		final CountDownLatch release = new CountDownLatch(1);
		server.route("users.example/ws/member/login/login", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				release.await(20, TimeUnit.SECONDS);
				return "fail";
			}
		});
		SHB_LoginActivity login = openLogin();
		type(login, R.id.login_user, "13800000001");
		type(login, R.id.login_pass, "abc123");
		final StandInServer.Request earlier = server.last("users.example/ws/member/login/login");
		click(login, R.id.bt_login);
		// The request under way (its start, the progress dialog, is posted from the client's thread before it is
		// sent), then past the timeout.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return server.last("users.example/ws/member/login/login") != earlier;
			}
		});
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
		release.countDown();
		assertTrue(dialogSays("连接超时，请重试").call());
		assertNull(nextStarted(login));
	}

	static Callable<Boolean> dialogSays(final String message) {
		return new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				return d != null && d.isShowing() && message.equals(shadowOf(d).getMessage().toString());
			}
		};
	}
}
