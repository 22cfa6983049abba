/*
 * Handles the reply to a trail upload request. A progress dialog is shown from start to finish,
 * and the outcome is posted to the sport screen's sportHandler: message 13 on success, 14 on a
 * rejected or unreadable reply, and 23 when the request itself fails.
 */
package com.galvenix.pathhistory;

import android.os.Message;

import com.galvenix.ui.ProgressHelper;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传运动记录回调函数
 */
class AddRecordCallback extends ResponseCallback {

	
    final JK_PathHistorySportActivity activity;
    

    AddRecordCallback( JK_PathHistorySportActivity activity){
		this.activity = activity;	
		
	}
	
	@Override
	public void onStart() {
		// 这里显示加载提示框
		ProgressHelper.show(activity,"提交中...");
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
		 // A body that is not JSON prints the stack trace and posts 14 with no obj.
		 try {
			JSONObject json = new JSONObject(result);
			// optInt gives 0 when "code" is missing or not a number, so such a reply takes the 0
			// branch and posts 14 with its failure text.
			int code = json.optInt("code");
			
			if(code==1){//添加成功
				Message msg = activity.sportHandler.obtainMessage();
				msg.what = 13;
				msg.obj = "添加成功";
				activity.sportHandler.sendMessage(msg);
				} else if(code==0){//添加失败
					Message msg = activity.sportHandler.obtainMessage();
					msg.what = 14;
					msg.obj = "添加失败";
					activity.sportHandler.sendMessage(msg);
				}else{
					Message msg = activity.sportHandler.obtainMessage();
					msg.what = 14;
					activity.sportHandler.sendMessage(msg);		
			
				}
			
		} catch (JSONException e) {

			e.printStackTrace();
			Message msg = activity.sportHandler.obtainMessage();
			msg.what = 14;
			activity.sportHandler.sendMessage(msg);
		}		
		DebugLog.log("成功："+result);
		super.onSuccess(result);
	}
	@Override
	public void onFailure(Throwable e, String result) {
		
		// SportHandler answers 23 by clearing the app's recording state and closing the screen.
		Message msg = activity.sportHandler.obtainMessage();
		msg.what = 23;
		activity.sportHandler.sendMessage(msg);	
		DebugLog.log("失败："+result);
		super.onFailure(e, result);
	}

}
