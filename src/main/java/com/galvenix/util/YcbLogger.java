package com.galvenix.util;

import android.content.Context;

import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;

public class YcbLogger {
	/**
	 * Only writes the URL to DebugLog; no request is sent.
	 */
	public static void logYcbUrl(Context context, String ycbUrl,
			RequestParams params, ResponseCallback responseCallback) {
		DebugLog.log("ycb_url:"+ycbUrl);
	}
}
