/*
 * Finishes a call-record upload once the background request has an answer. msg.what carries the
 * outcome (1 failed, 2 saved, 3 already on the server), the Bundle carries the driver id and
 * msg.obj the createtime. Driver id plus createtime is the key of the stored URL and of its group
 * entry in the "call_info" preferences. Outcomes 2 and 3 delete both; outcome 1 keeps them so
 * retryPendingUploads can resend later.
 */
package com.galvenix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.app.EdjApp;

class CallMessageHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		SharedPreferences sPreferences = EdjApp.getInstance()
				.getSharedPreferences("call_info", Context.MODE_PRIVATE);

		String driverid = "";
		String createtime = "";
		String oldStr = "";
		String newStr = "";

		switch (msg.what) {
		case 1:
			driverid = msg.getData().getString("driverid");
			createtime = (String) msg.obj;
			// Nothing changes between this read and the next, so the debug output shows the stored
			// URL twice and the record stays in place for a later retry.
			oldStr = sPreferences.getString(driverid + createtime, "");

			newStr = sPreferences.getString(driverid + createtime, "");
			if (CommonUtils.debugMode) {
				Toast.makeText(EdjApp.getInstance().getApplicationContext(),
						"第1次请求失败--" + newStr + ":--" + oldStr, Toast.LENGTH_LONG).show();
				System.out.println("saveService_失败:" + newStr);

			}

			break;
		case 2:

			driverid = msg.getData().getString("driverid");
			createtime = (String) msg.obj;
			// Read here and again after the removal, so in debug mode the toast shows an empty new
			// value beside the old URL once the deletion worked.
			oldStr = sPreferences.getString(driverid + createtime, "");
			CallRecorder.removeStoredRecord(String.valueOf(driverid),
					EdjApp.getInstance(), createtime);
			CallRecorder.removeFromGroup(String.valueOf(driverid),
					EdjApp.getInstance(), createtime);

			newStr = sPreferences.getString(driverid + createtime, "");
			if (CommonUtils.debugMode) {

				Toast.makeText(EdjApp.getInstance(),
						"第1次请求成功--" + newStr +":--" + oldStr , Toast.LENGTH_LONG).show();
				System.out.println("saveService_成功:" + newStr);

			}
			
			break;
		case 3:

			driverid = msg.getData().getString("driverid");
			createtime = (String) msg.obj;
			oldStr = sPreferences.getString(driverid + createtime, "");
			CallRecorder.removeStoredRecord(String.valueOf(driverid),
					EdjApp.getInstance(), createtime);
			CallRecorder.removeFromGroup(String.valueOf(driverid),
					EdjApp.getInstance(), createtime);
			newStr = sPreferences.getString(driverid + createtime, "");
			if (CommonUtils.debugMode) {

				Toast.makeText(EdjApp.getInstance(),
						"第1次请求已存在--" + newStr + ":--" + oldStr, Toast.LENGTH_LONG).show();
				System.out.println("saveService_已存在:" + newStr);

			}
			

			break;
		default:
			break;
		}
	}
}
