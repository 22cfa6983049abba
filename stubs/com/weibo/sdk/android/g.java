// Stand-in for the Sina microblog SDK's WeiboDialogError under its obfuscated name g.
package com.weibo.sdk.android;

public class g extends WeiboDialogError {

	public g(String message, int errorCode, String failingUrl) {
		super(message, errorCode, failingUrl);
	}
}
