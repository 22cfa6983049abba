// Stand-in for ShareSDK's ShareSDK entry class: initSDK(Context) prepares the share platforms. The
// stand-in shares through plain Android intents (see cn.sharesdk.wxapi.TestShare), so it only
// keeps the application context.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	private static Context appContext;

	public static void initSDK(Context context) {
		appContext = context == null ? null : context.getApplicationContext();
	}

	public static Context getContext() {
		return appContext;
	}
}
