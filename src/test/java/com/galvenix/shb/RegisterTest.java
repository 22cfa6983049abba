package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.daijiabao2.R;

/** Register a member from the login screen: SMS code, password twice, agreement page; then log in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends ShbTestBase {

	@Test
	public void registerWithCodeThenLogin() throws Exception {
		SHB_LoginActivity login = openLogin();
		click(login, R.id.shb_register);
		SHB_RegisterActivity register = follow(login, SHB_RegisterActivity.class);

		// The agreement opens as a web page.
		click(register, R.id.deal);
		SHB_WebActivity web = follow(register, SHB_WebActivity.class);
		WebView page = (WebView) web.findViewById(R.id.webView);
		assertEquals("http://dj.example/sh/xieye.html", shadowOf(page).getLastLoadedUrl());
		click(web, R.id.butt_left);
		assertTrue(web.isFinishing());

		// A number that is no mobile number asks for nothing.
		int requests = server.received.size();
		type(register, R.id.et_account, "12345");
		click(register, R.id.send_code);
		assertEquals(register.getString(R.string.checkphone), ShadowToast.getTextOfLatestToast());
		assertEquals(requests, server.received.size());

		type(register, R.id.et_account, "13900000009");
		click(register, R.id.send_code);
		waitFor(toasted("已发送"));
		assertEquals(View.GONE, register.findViewById(R.id.send_code).getVisibility());
		assertTrue(text(register, R.id.bt_time).endsWith("秒后再次发送"));
		JSONArray codes = server.data.table("shb-members").getJSONArray("codes");
		String code = codes.getJSONObject(codes.length() - 1).getString("code");

		type(register, R.id.et_new_pwd, "pass99");
		type(register, R.id.et_new_repwd, "pass98");
		type(register, R.id.code, code);
		click(register, R.id.bt_commit);
		assertEquals(register.getString(R.string.checktwopass), ShadowToast.getTextOfLatestToast());

		// A wrong code: the server's message is shown.
		type(register, R.id.et_new_repwd, "pass99");
		type(register, R.id.code, code.equals("000000") ? "111111" : "000000");
		click(register, R.id.bt_commit);
		waitFor(toasted("验证码不正确"));

		type(register, R.id.code, code);
		click(register, R.id.bt_commit);
		waitFor(toasted("注册成功，请登录"));
		assertTrue(register.isFinishing());
		JSONObject member = row("shb-members", "members", "loginName", "13900000009");
		assertEquals("pass99", member.getString("pass"));

		SHB_UserInfo centre = login("13900000009", "pass99");
		assertEquals("账户名：13900000009", text(centre, R.id.user_id));
	}

	@Test
	public void agreementPageClosesByBack() throws Exception {
		SHB_ProtocolActivity protocol = Robolectric.buildActivity(SHB_ProtocolActivity.class).setup().get();
		assertEquals("用户使用协议", text(protocol, R.id.title));
		click(protocol, R.id.butt_left);
		assertTrue(protocol.isFinishing());
	}
}
