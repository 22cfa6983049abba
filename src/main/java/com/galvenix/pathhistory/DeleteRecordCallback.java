/*
 * Handles the reply to a delete request for a trail record. A progress dialog covers the request,
 * and the result goes to the list activity's handler: 11 when the server reports code 1, and 12
 * for code 0, any other code, an unreadable body or a failed request.
 */
package com.galvenix.pathhistory;

import android.os.Message;

import com.galvenix.ui.ProgressHelper;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除运动记录回调函数
 */
class DeleteRecordCallback extends ResponseCallback {

	  final  JK_PathHistoryActivity activity;
	  
	DeleteRecordCallback( JK_PathHistoryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		// 这里显示加载提示框
		ProgressHelper.show(activity,"删除中...");
		DebugLog.log("开始");
		super.onStart();
	}
	@Override
	public void onFinish() {
		// 这里隐藏提示狂
		DebugLog.log("完成");
		ProgressHelper.dismiss();
		super.onFinish();
	}
	@Override
	public void onSuccess(String result) {
		 // A body that is not JSON is printed and posts 12 with no obj, like an unknown
		 // code.
		 try {
			JSONObject json = new JSONObject(result);
			// optInt yields 0 for a missing or non-numeric "code", which then counts as a failure
			// and posts 12 with its text.
			int code = json.optInt("code");
			
			if(code==1){//删除成功
				Message msg = activity.handler.obtainMessage();
				msg.what = 11;
				msg.obj = "删除成功";
				activity.handler.sendMessage(msg);
				} else if(code==0){//删除失败
					Message msg = activity.handler.obtainMessage();
					msg.what = 12;
					msg.obj = "删除失败";
					activity.handler.sendMessage(msg);
				}else{
					Message msg = activity.handler.obtainMessage();
					msg.what = 12;
					activity.handler.sendMessage(msg);		
			
				}
			
		} catch (JSONException e) {

			e.printStackTrace();
			Message msg = activity.handler.obtainMessage();
			msg.what = 12;
			activity.handler.sendMessage(msg);
		}		
		DebugLog.log("成功："+result);
		super.onSuccess(result);
	}
	@Override
	public void onFailure(Throwable e, String result) {
		
		// A network failure gets the same 12 as a rejected delete, but with no text in obj.
		Message msg = activity.handler.obtainMessage();
		msg.what = 12;
		activity.handler.sendMessage(msg);		
		
		DebugLog.log("失败："+result);
		super.onFailure(e, result);
	}

}
