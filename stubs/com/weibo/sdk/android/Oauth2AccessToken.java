// Stand-in for the Sina microblog SDK's Oauth2AccessToken: an access token and the time it
// expires (milliseconds since the epoch; 0 = no expiry known). The obfuscated name a_2 extends it.
package com.weibo.sdk.android;

import android.text.TextUtils;

public class Oauth2AccessToken {

	private String mAccessToken = "";
	private long mExpiresTime = 0L;

	public Oauth2AccessToken() {
	}

	/** expiresIn is the lifetime in seconds from now, as the authorize page returns it. */
	public Oauth2AccessToken(String accessToken, String expiresIn) {
		this.mAccessToken = accessToken;
		setExpiresIn(expiresIn);
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(mAccessToken)
				&& (mExpiresTime == 0L || System.currentTimeMillis() < mExpiresTime);
	}

	public String getToken() {
		return mAccessToken;
	}

	public void setToken(String token) {
		this.mAccessToken = token;
	}

	public long getExpiresTime() {
		return mExpiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.mExpiresTime = expiresTime;
	}

	public void setExpiresIn(String expiresIn) {
		if (expiresIn != null && !expiresIn.equals("0")) {
			try {
				setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn.trim()) * 1000L);
			} catch (NumberFormatException e) {
				// not a number of seconds: the expiry stays unknown
			}
		}
	}
}
