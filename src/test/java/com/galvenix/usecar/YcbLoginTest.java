package com.galvenix.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.HttpUtils;

/** Register a user, then log in with phone and password; wrong input is answered. */
@RunWith(RobolectricTestRunner.class)
public class YcbLoginTest extends YcbTestBase {

	static int red(EditText e) {
		return e.getCurrentHintTextColor();
	}

	@Test
	public void registerThenLogIn() throws Exception {
		YCBMainTab tab = openPart();
		YCB_MainActivity home = home(tab);
		click(home, R.id.regist);
		YCB_RegisterActivity register = follow(home, YCB_RegisterActivity.class);
		assertEquals("注册", text(register, R.id.title));

		// The terms open as a page served from the configured server.
		click(register, R.id.deal);
		YCB_AgreementActivity terms = follow(register, YCB_AgreementActivity.class);
		assertEquals("《用车宝汽车租赁服务协议》", text(terms, R.id.title));
		String url = shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals("http://api.example/app/service_license.jsp", url);
		assertTrue(HttpUtils.httpGet(url, "hhh", "utf-8").contains("<h3>用车宝汽车租赁服务协议</h3>"));

		// Malformed fields are cleared with a red hint; nothing is sent.
		int sent = server.received.size();
		type(register, R.id.phone, "12345");
		type(register, R.id.login_mima, "ab");
		type(register, R.id.remima, "ab");
		type(register, R.id.zhuceemail, "ride@");
		click(register, R.id.submit);
		int redColor = register.getResources().getColor(R.color.red);
		for (int id : new int[] { R.id.phone, R.id.login_mima, R.id.remima, R.id.zhuceemail }) {
			EditText e = (EditText) register.findViewById(id);
			assertEquals("", e.getText().toString());
			assertEquals(redColor, red(e));
		}
		assertEquals(register.getString(R.string.checkphone), ((EditText) register.findViewById(R.id.phone)).getHint());
		// Well-formed but the terms not accepted, then accepted with two different passwords: still nothing sent.
		type(register, R.id.phone, "13700001111");
		type(register, R.id.login_mima, "ride2013");
		type(register, R.id.remima, "ride2013");
		type(register, R.id.zhuceemail, "ride@example.com");
		click(register, R.id.submit);
		assertEquals(register.getString(R.string.isread), ShadowToast.getTextOfLatestToast());
		((CheckBox) register.findViewById(R.id.savepaw)).setChecked(true);
		type(register, R.id.remima, "ride2014");
		click(register, R.id.submit);
		assertEquals(register.getString(R.string.checktwopass), ShadowToast.getTextOfLatestToast());
		assertEquals(sent, server.received.size());

		// A phone that is a member already is refused by the server.
		type(register, R.id.phone, "13800138000");
		type(register, R.id.remima, "ride2013");
		click(register, R.id.submit);
		waitFor(() -> "账号已存在，请重新注册！".equals(ShadowToast.getTextOfLatestToast()));

		// A new phone registers and goes on to log in with the phone filled in.
		type(register, R.id.phone, "13700001111");
		click(register, R.id.submit);
		waitFor(() -> register.isFinishing());
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		JSONArray users = server.data.table("ycb-users").getJSONArray("users");
		JSONObject saved = users.getJSONObject(users.length() - 1);
		assertEquals("13700001111|ride2013|ride@example.com|11", saved.getString("phone") + "|" + saved.getString("loginPwd")
				+ "|" + saved.getString("email") + "|" + saved.getString("city"));
		assertEquals(EdjApp.getInstance().deviceId, saved.getString("userkey"));
		YCB_LoginActivity login = follow(register, YCB_LoginActivity.class);
		assertEquals("13700001111", text(login, R.id.login_user));

		// Malformed phone or password: red hints, nothing sent.
		sent = server.received.size();
		type(login, R.id.login_user, "2370000111");
		type(login, R.id.login_mima, "ride 2013");
		click(login, R.id.islogin);
		assertEquals(login.getString(R.string.checkphone), ((EditText) login.findViewById(R.id.login_user)).getHint());
		assertEquals(login.getString(R.string.checkpassword), ((EditText) login.findViewById(R.id.login_mima)).getHint());
		assertEquals(redColor, red((EditText) login.findViewById(R.id.login_mima)));
		assertEquals(sent, server.received.size());

		// A wrong password is answered; the right one logs the new member in.
		type(login, R.id.login_user, "13700001111");
		type(login, R.id.login_mima, "ride2014");
		click(login, R.id.islogin);
		waitFor(() -> "您输入的手机号码或密码不正确，请重新输入。".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(false, EdjApp.getInstance().userAccount.getEnabled());
		type(login, R.id.login_mima, "ride2013");
		click(login, R.id.islogin);
		waitFor(() -> login.isFinishing());
		assertEquals("登录成功。", ShadowToast.getTextOfLatestToast());
		assertEquals(true, EdjApp.getInstance().userAccount.getEnabled());
		assertEquals("13700001111", EdjApp.getInstance().userAccount.getPhone());
		assertEquals(saved.getInt("id"), EdjApp.getInstance().userAccount.getId());
		assertEquals("13700001111|ride2013", server.last("api.example/c/ycb/usermlogin").get("username") + "|"
				+ server.last("api.example/c/ycb/usermlogin").get("passwd"));
	}
}
