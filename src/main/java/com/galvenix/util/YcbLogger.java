package com.galvenix.util;

import android.content.Context;

import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;

public class YcbLogger {
	/**
	 * Writes the URL to DebugLog and sends the request (GET with the params) to the callback.
	 */
	public static void logYcbUrl(Context context, String ycbUrl,
			RequestParams params, ResponseCallback responseCallback) {
		DebugLog.log("ycb_url:"+ycbUrl);
		DjApi.sendRequest(ycbUrl, params, responseCallback);
	}
}
