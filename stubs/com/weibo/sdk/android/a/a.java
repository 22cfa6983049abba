// Stand-in for the Sina microblog SDK's StatusesAPI under its obfuscated name a.a:
// a(status, lat, lon, listener) = update, a(status, file, lat, lon, listener) = upload.
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.e;

public class a extends StatusesAPI {

	public a(Oauth2AccessToken accessToken) {
		super(accessToken);
	}

	public void a(String content, String lat, String lon, e listener) {
		update(content, lat, lon, listener);
	}

	public void a(String content, String file, String lat, String lon, e listener) {
		upload(content, file, lat, lon, listener);
	}
}
