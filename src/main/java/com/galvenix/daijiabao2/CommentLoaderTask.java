/*
 * Fetches the next comment page off the UI thread: pageIndex is advanced before queryPersonList
 * runs, and the resulting list goes back to uiHandler as message 1, where it is appended.
 */
package com.galvenix.daijiabao2;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CommentLoaderTask implements Runnable {

	final JZ_DriverInfoActivity activity;

	CommentLoaderTask(JZ_DriverInfoActivity owner) {
		activity = owner;
	}

	@Override
	public void run() {
		List<Map<String,Object>> infos = new ArrayList<Map<String,Object>>();
		activity.pageIndex++;
		infos = activity.queryPersonList();
		Message msg = activity.uiHandler.obtainMessage();
		msg.what = 1;
		msg.obj = infos;
		activity.uiHandler.sendMessage(msg);
	}

}
