/*
 * HTTP response callback for the update screen. It stores the response's shopcity field in
 * preferences under jz_shop_city and logs each stage before deferring to the ResponseCallback
 * base.
 */
package com.galvenix.daijiabao2;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;
import com.galvenix.util.PrefsUtil;

class ShopCityCallback extends ResponseCallback
{
	final JZ_Update activity;

	ShopCityCallback(JZ_Update update)
	{
		activity = update;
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
			// optString does not throw on a missing field, so a response without shopcity still
			// overwrites the stored value; a body that is not JSON stores nothing.
			PrefsUtil.putString("jz_shop_city", "jz_shop_city", jsonobject.optString("shopcity"));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DebugLog.log("成功："+content);
		super.onSuccess(content);
	}

	@Override
	public void onFailure(Throwable error, String content)
	{
		DebugLog.log("失败："+content);
		super.onFailure(error, content);
	}
}
