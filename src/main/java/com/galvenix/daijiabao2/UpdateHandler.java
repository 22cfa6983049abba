/*
 * Main-thread handler for the update screen. Message 1 opens JZ_InitActivity and finishes the
 * update activity; every other message is ignored.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler{

	final JZ_Update activity;

	UpdateHandler(JZ_Update update)
	{
		activity = update;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			// 跳转到初始页面
			Intent intent = new Intent(activity,JZ_InitActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		default:
			break;
		}
	}
}
