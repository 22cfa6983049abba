// Stand-in for the Sina microblog SDK's RequestListener: onComplete(String) gets the server's
// answer, onError(WeiboException) an error (I/O failures arrive there too). Called on the worker
// thread that ran the request.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

public interface RequestListener {

	void onComplete(String response);

	void onError(WeiboException exception);
}
