package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.Callable;

import android.os.Looper;
import android.view.View;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.daijiabao2.R;

/** Find and reset a password from the login screen: code with its count-down, reset, success page. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest extends ShbTestBase {

	@Test
	public void sendCodeResetAndLogInWithNewPassword() throws Exception {
		SHB_LoginActivity login = openLogin();
		click(login, R.id.shb_findpwd);
		SHB_FindPWDActivity find = follow(login, SHB_FindPWDActivity.class);

		click(find, R.id.send_code);
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		type(find, R.id.et_account, "13700000000");
		click(find, R.id.send_code);
		waitFor(toasted("验证码发送失败"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals(View.VISIBLE, find.findViewById(R.id.send_code).getVisibility());

		type(find, R.id.et_account, "13800000002");
		click(find, R.id.send_code);
		waitFor(toasted("已发送"));
		assertEquals(View.GONE, find.findViewById(R.id.send_code).getVisibility());
		assertEquals(View.VISIBLE, find.findViewById(R.id.bt_time).getVisibility());
		assertTrue(text(find, R.id.bt_time).endsWith("秒后再次发送"));
		JSONArray codes = server.data.table("shb-members").getJSONArray("codes");
		String code = codes.getJSONObject(codes.length() - 1).getString("code");

		type(find, R.id.code, "12");
		click(find, R.id.bt_next);
		assertEquals("请输入6位验证码", ShadowToast.getTextOfLatestToast());
		type(find, R.id.code, code);
		click(find, R.id.bt_next);
		type(find, R.id.et_new_pwd, "newpw1");
		type(find, R.id.et_new_repwd, "newpw2");
		click(find, R.id.bt_commit);
		assertEquals(find.getString(R.string.checktwopass), ShadowToast.getTextOfLatestToast());
		type(find, R.id.et_new_repwd, "newpw1");
		click(find, R.id.bt_commit);
		waitFor(successPage(find));
		assertEquals("newpw1", row("shb-members", "members", "loginName", "13800000002").getString("pass"));
		click(find, R.id.bt_login);
		assertTrue(find.isFinishing());

		SHB_UserInfo centre = login("13800000002", "newpw1");
		assertNotNull(centre);
	}

	static Callable<Boolean> successPage(final SHB_FindPWDActivity find) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return find.findViewById(R.id.bt_login) != null;
			}
		};
	}

	@Test
	public void wrongCodeKeepsOldPassword() throws Exception {
		SHB_LoginActivity login = openLogin();
		click(login, R.id.shb_findpwd);
		SHB_FindPWDActivity find = follow(login, SHB_FindPWDActivity.class);
		type(find, R.id.et_account, "13800000001");
		click(find, R.id.send_code);
		waitFor(toasted("已发送"));
		JSONArray codes = server.data.table("shb-members").getJSONArray("codes");
		String code = codes.getJSONObject(codes.length() - 1).getString("code");
		type(find, R.id.code, code.equals("000000") ? "999999" : "000000");
		click(find, R.id.bt_next);
		type(find, R.id.et_new_pwd, "other7");
		type(find, R.id.et_new_repwd, "other7");
		click(find, R.id.bt_commit);
		waitFor(toasted("密码修改失败，请重试"));
		assertEquals("abc123", row("shb-members", "members", "loginName", "13800000001").getString("pass"));
	}
}
