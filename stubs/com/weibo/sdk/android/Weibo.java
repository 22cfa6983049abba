// Stand-in for the Sina microblog SDK's Weibo class: getInstance(appKey, redirectUrl);
// authorize(...) opens the OAuth2 authorize page in a WebView dialog (implicit grant) and reports
// the redirect's values, an error or a cancel to the listener.
package com.weibo.sdk.android;

import android.content.Context;

public class Weibo {

	/** Authorize page of the microblog's OAuth2 server. */
	public static String URL_OAUTH2_AUTHORIZE = "https://open.weibo.cn/oauth2/authorize";

	private static Weibo instance;

	private String appKey;
	private String redirectUrl;

	private Weibo() {
	}

	public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new Weibo();
		}
		instance.appKey = appKey;
		instance.redirectUrl = redirectUrl;
		return instance;
	}

	public void authorize(Context context, WeiboAuthListener listener) {
		new AuthDialog(context, URL_OAUTH2_AUTHORIZE, appKey, redirectUrl, listener).show();
	}
}
