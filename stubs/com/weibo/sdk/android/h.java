// Stand-in for the Sina microblog SDK's WeiboException under its obfuscated name h.
package com.weibo.sdk.android;

public class h extends WeiboException {

	public h(String message, int statusCode) {
		super(message, statusCode);
	}

	public h(Throwable cause) {
		super(cause);
	}
}
