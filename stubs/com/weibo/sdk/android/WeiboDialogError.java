// Stand-in for the Sina microblog SDK's WeiboDialogError: the authorize page failed to load.
package com.weibo.sdk.android;

public class WeiboDialogError extends Throwable {

	private final int mErrorCode;
	private final String mFailingUrl;

	public WeiboDialogError(String message, int errorCode, String failingUrl) {
		super(message);
		this.mErrorCode = errorCode;
		this.mFailingUrl = failingUrl;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public String getFailingUrl() {
		return mFailingUrl;
	}
}
