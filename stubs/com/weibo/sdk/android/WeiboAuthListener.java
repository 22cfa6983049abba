// Stand-in for the Sina microblog SDK's WeiboAuthListener: the outcome of Weibo.authorize.
// onComplete gets the values of the redirect ("access_token", "expires_in", "uid", ...).
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {

	void onComplete(Bundle values);

	void onError(WeiboDialogError e);

	void onCancel();

	void onWeiboException(WeiboException e);
}
