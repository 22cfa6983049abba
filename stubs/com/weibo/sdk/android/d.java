// Stand-in for the Sina microblog SDK's WeiboAuthListener under its obfuscated name d:
// a(Bundle) = onComplete, a(g) = onError, a() = onCancel, a(h) = onWeiboException.
package com.weibo.sdk.android;

import android.os.Bundle;

public interface d {

	void a(Bundle values);

	void a(g error);

	void a();

	void a(h exception);
}
