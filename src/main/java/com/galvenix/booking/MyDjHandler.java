/*
 * Receives the loaded driver list as message what 1, with the list in obj. It closes any showing
 * progress dialog, replaces the activity's driverList, shows an empty hint when the list has no
 * entries and redraws the list.
 */
package com.galvenix.booking;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class MyDjHandler extends Handler {
	final Dcb_MyDjActivity activity;

	MyDjHandler(Dcb_MyDjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.cancel();
			}

			// The list is replaced rather than appended to, so each message reflects a full
			// reload.
			activity.driverList = (List) msg.obj;
			if (activity.driverList.size() == 0) {
				activity.showEmptyHint();
			}
			activity.listAdapter.notifyDataSetChanged();
			activity.listView.invalidateViews();
			break;
		}
	}

}
