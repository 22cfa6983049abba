// Stand-in for the umeng analytics agent (MobclickAgent, obfuscated name a_2): a(Context) is
// onPause, b(Context) onResume, a(Context, String) onEvent. Analytics are not sent anywhere, so
// the calls do nothing.
package com.umeng.a;

import android.content.Context;

public class a_2 {

	/** onPause */
	public static void a(Context context) {
	}

	/** onResume */
	public static void b(Context context) {
	}

	/** onEvent */
	public static void a(Context context, String eventId) {
	}
}
