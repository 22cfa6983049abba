// Stand-in for the Sina microblog SDK's RequestListener under its obfuscated name e: a(String)
// gets the server's answer, a(h) an error (I/O failures arrive there too). Called on the worker
// thread that ran the request.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.h;

public interface e {

	void a(String response);

	void a(h exception);
}
