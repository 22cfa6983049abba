/*
 * HTTP callback for one page of the shop list. It shows mainLoad on start and hides it on finish,
 * and parses the body into CorpInfo items. It posts them to the activity handler as message 1, or
 * posts message 2 when the list is empty, parsing fails or the request fails.
 */
package com.galvenix.daijiabao2;

import android.os.Message;
import android.view.View;

import java.util.List;

import org.json.JSONException;

import com.galvenix.data.CorpInfo;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;

class ShopLoadCallback extends ResponseCallback
{
	final JZ_ShopActivity activity;

	ShopLoadCallback(JZ_ShopActivity shopActivity)
	{
		activity = shopActivity;
	}

	@Override
	public void onStart() 
	{
		DebugLog.log("开始");
		activity.mainLoad.setVisibility(View.VISIBLE);
		super.onStart();
	}

	@Override
	public void onFinish() 
	{
		// hasMore is set true on every finish, whatever the outcome.
		activity.hasMore = true;
		DebugLog.log("完成");
		activity.mainLoad.setVisibility(View.GONE);
		super.onFinish();
	}

	@Override
	public void onSuccess(String content)
	{
		try 
		{
			CorpInfo ci=new CorpInfo();
			List<CorpInfo> corplist=ci.parseCorpList(content);
			if(corplist!=null && corplist.size()>0){
			// Page advances only when a non-empty page arrives, so an empty or failed response
			// leaves the next request on the same page number.
			activity.page++;
			
			//加入列表
			Message m = activity.handler.obtainMessage();
			m.what = 1;
			m.obj = corplist;
			activity.handler.sendMessage(m);
			}else{
				//提示没有数据了
				Message m = activity.handler.obtainMessage();
				m.what = 2;
				activity.handler.sendMessage(m);
				
			}
			
		} catch (JSONException e) {
			// A parse error is reported as no more data, as on failure.
			e.printStackTrace();
			Message m = activity.handler.obtainMessage();
			m.what = 2;
			activity.handler.sendMessage(m);
		}
		DebugLog.log("成功："+content);
		super.onSuccess(content);
	}

	@Override
	public void onFailure(Throwable error, String content)
	{
		Message m = activity.handler.obtainMessage();
		m.what = 2;
		activity.handler.sendMessage(m);
		DebugLog.log("失败："+content);
		super.onFailure(error, content);
	}
}
