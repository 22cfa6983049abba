// Stand-in for the Sina microblog SDK's Oauth2AccessToken under its obfuscated name a_2:
// a() = isSessionValid, b() = getToken, c(String) = setToken, d() = getExpiresTime,
// a(long) = setExpiresTime.
package com.weibo.sdk.android;

public class a_2 extends Oauth2AccessToken {

	public a_2() {
	}

	public a_2(String accessToken, String expiresIn) {
		super(accessToken, expiresIn);
	}

	public boolean a() {
		return isSessionValid();
	}

	public String b() {
		return getToken();
	}

	public void c(String token) {
		setToken(token);
	}

	public long d() {
		return getExpiresTime();
	}

	public void a(long expiresTime) {
		setExpiresTime(expiresTime);
	}
}
