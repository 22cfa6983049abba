/*
 * Handles update-check results for the more screen: message 1 with a null payload toasts that no
 * update is available; a non-null payload and other messages have no effect here.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

//升级消息处理
class MoreUpdateHandler extends Handler {
    final SHB_MoreActivity activity;
    MoreUpdateHandler(SHB_MoreActivity activity){
    	this.activity=activity;
    }
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String json = (String)msg.obj;
			if(json==null) {
				Toast.makeText(activity, "暂无更新...", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
