// Stand-in for the Sina microblog SDK's StatusesAPI: posts a status (statuses/update) or a status
// with a picture (statuses/upload). Empty lat/lon are left out.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatusesAPI extends com.weibo.sdk.android.a.b {

	public StatusesAPI(Oauth2AccessToken accessToken) {
		super(accessToken);
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		request("/statuses/update.json", statusParams(content, lat, lon), null, null, listener);
	}

	public void upload(String content, String file, String lat, String lon, RequestListener listener) {
		request("/statuses/upload.json", statusParams(content, lat, lon), "pic", file, listener);
	}

	private static Map<String, String> statusParams(String content, String lat, String lon) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("status", content);
		if (lat != null && lat.length() > 0) {
			params.put("lat", lat);
		}
		if (lon != null && lon.length() > 0) {
			params.put("long", lon);
		}
		return params;
	}
}
