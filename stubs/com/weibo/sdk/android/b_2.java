// Stand-in for the Sina microblog SDK's Weibo class under its obfuscated name b_2:
// a(appKey, redirectUrl) = getInstance; authorize(...) opens the OAuth2 authorize page in a
// WebView dialog (implicit grant) and reports the redirect's values, an error or a cancel to the
// listener (either the plain WeiboAuthListener or the obfuscated d).
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;

public class b_2 {

	/** Authorize page of the microblog's OAuth2 server. */
	public static String URL_OAUTH2_AUTHORIZE = "https://open.weibo.cn/oauth2/authorize";

	private static b_2 instance;

	private String appKey;
	private String redirectUrl;

	private b_2() {
	}

	/** getInstance */
	public static synchronized b_2 a(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new b_2();
		}
		instance.appKey = appKey;
		instance.redirectUrl = redirectUrl;
		return instance;
	}

	public void authorize(Context context, WeiboAuthListener listener) {
		new AuthDialog(context, URL_OAUTH2_AUTHORIZE, appKey, redirectUrl, listener).show();
	}

	public void authorize(Context context, d listener) {
		authorize(context, new ObfuscatedListener(listener));
	}

	/** Passes the plain callbacks on to a listener written against the obfuscated names. */
	private static class ObfuscatedListener implements WeiboAuthListener {

		private final d target;

		ObfuscatedListener(d target) {
			this.target = target;
		}

		@Override
		public void onComplete(Bundle values) {
			target.a(values);
		}

		@Override
		public void onError(WeiboDialogError e) {
			target.a(e instanceof g ? (g) e : new g(e.getMessage(), e.getErrorCode(), e.getFailingUrl()));
		}

		@Override
		public void onCancel() {
			target.a();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			target.a(e instanceof h ? (h) e : new h(e.getMessage(), e.getStatusCode()));
		}
	}
}
