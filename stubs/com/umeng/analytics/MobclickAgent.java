// Stand-in for the umeng analytics agent, MobclickAgent: onResume, onPause and onEvent.
// Analytics are not sent anywhere, so the calls do nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}
}
