/*
 * Handles the HTTP response for the service staff list: a shared progress dialog covers the
 * request, a successful body is parsed into a driver list and sent as message 1 to the activity's
 * handler, and a parse error or network failure is sent as message 2.
 */
package com.galvenix.shb;

import android.os.Message;

import java.util.ArrayList;

import org.json.JSONException;

import com.galvenix.driver.DriverListParser;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.DebugLog;

//加载人员数据
class ServiceLoadCallback extends ResponseCallback {
    final SHB_MyServiceActivity activity;
    
    ServiceLoadCallback(SHB_MyServiceActivity activity){
	this.activity=activity;
    }
    @Override
    public void onStart() {
	ProgressHelper.show(activity, "正在加载人员数据...");
        DebugLog.info("开始");

        super.onStart();
    }

    @Override
    public void onFinish() {
        DebugLog.info("完成");
        // Dismissing here closes the dialog after failures too, because only message 1's handling
        // dismisses it.
        ProgressHelper.dismiss();
        super.onFinish();
    }

    @Override
    public void onSuccess(String resp) {
	try {
		new DriverListParser();
		// Sent as msg.obj; ServiceListHandler copies it into the activity's services list.
		ArrayList list = DriverListParser.parseDrivers(resp);
		Message msg = activity.handler.obtainMessage();
		msg.what=1;
		msg.obj=list;
		activity.handler.sendMessage(msg);
	    
        } catch (JSONException e) {
            // Malformed JSON is treated like a network failure, so the screen keeps its existing
            // rows or shows the empty hint.
            e.printStackTrace();
            Message msg = activity.handler.obtainMessage();
            msg.what=2;
            activity.handler.sendMessage(msg);
        }
        DebugLog.info("成功："+resp);
        super.onSuccess(resp);
    }

    @Override
    public void onFailure(Throwable t, String errMsg) {
	Message msg = activity.handler.obtainMessage();
	msg.what=2;	
	activity.handler.sendMessage(msg);
        DebugLog.info("失败："+errMsg);
        super.onFailure(t, errMsg);
    }
    
}
