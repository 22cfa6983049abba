// Stand-in for ShareSDK's ShareSDK entry class: initSDK(Context) prepares the share platforms. The
// stand-in shares through plain Android intents (see cn.sharesdk.wxapi.TestShare), so there is
// nothing to prepare.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
