/*
 * Receives pages of comments loaded off the main thread as message what 1, with the list in obj.
 * It appends them to the activity's comment list, refreshes the adapter, sets hasMore back to true
 * and removes the loading footer.
 */
package com.galvenix.booking;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

class DriverInfoHandler extends Handler {
	final Dcb_DriverInfoActivity activity;

	DriverInfoHandler(Dcb_DriverInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		List pageCommentList;

		switch (msg.what) {
		case 1:
			pageCommentList = (ArrayList) msg.obj;

			// An empty page appends nothing, but the adapter is still refreshed and the footer
			// still removed.
			if (pageCommentList.size() > 0) {
				activity.comments.addAll(pageCommentList);
			}
			activity.commentAdapter.notifyDataSetChanged();
			
			activity.hasMore = true;
			
			if(activity.listView.getFooterViewsCount()>0)
			{
				activity.listView.removeFooterView(activity.footerView);// 去掉底部view
			}
			
			
			break;
		}
	}

}
