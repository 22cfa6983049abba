/*
 * HTTP callback for the web screen. On success it parses the body as JSON and, when code is "1",
 * loads the URL found in msg into the activity's webView through loadContent. Each stage is
 * logged.
 */
package com.galvenix.daijiabao2;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;

class WebCallback extends ResponseCallback
{
	final WebActivity activity;

	WebCallback(WebActivity webActivity)
	{
		activity = webActivity;
	}

	@Override
	public void onStart()
	{
		DebugLog.log("开始");
		super.onStart();
	}

	@Override
	public void onFinish()
	{
		DebugLog.log("完成");
		super.onFinish();
	}

	@Override
	public void onSuccess(String content)
	{
		try
		{
			JSONObject jsonobject = new JSONObject(content);
			// Any other code, or a body that is not JSON, loads nothing, and the body is still
			// logged.
			if(jsonobject.optString("code") == "1"||("1").equals(jsonobject.optString("code")))
			{
				String url = jsonobject.optString("msg");
				DebugLog.log(url);
				activity.loadContent(activity.webView, url);
			}
			
			
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		DebugLog.log("成功：" + content);
		super.onSuccess(content);
	}

	@Override
	public void onFailure(Throwable error, String content)
	{
		DebugLog.log("失败：" + content);
		super.onFailure(error, content);
	}
}
