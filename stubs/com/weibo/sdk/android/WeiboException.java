// Stand-in for the Sina microblog SDK's WeiboException: an error answer of the microblog server
// (statusCode = HTTP status or the server's error code, -1 when unknown).
package com.weibo.sdk.android;

public class WeiboException extends Exception {

	private final int statusCode;

	public WeiboException(String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

	public WeiboException(Throwable cause) {
		super(cause == null ? null : cause.getMessage(), cause);
		this.statusCode = -1;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
