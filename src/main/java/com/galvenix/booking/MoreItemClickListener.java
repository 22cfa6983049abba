/*
 * Dispatches taps in the More menu list: 0 opens the manual, 1 feedback, 2 an update check, 3 the
 * info screen and 4 the invite-or-login flow.
 */
package com.galvenix.booking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvenix.download.AppUpdater;
import com.galvenix.util.CommonUtils;

class MoreItemClickListener implements AdapterView.OnItemClickListener {
	final Dcb_MoreActivity activity;

	MoreItemClickListener(Dcb_MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
		// the item at position 3 is hidden in this mode, so later items shift up by one
		if (!CommonUtils.isDaijia(activity)) {
			// Example: outside daijia mode a tap on row 3 becomes position 4 and opens the invite
			// flow, so the info screen cannot be reached there.
			if (position >= 3) {
				position++;
			}
		}
		if (position == 0) {
			System.out.println("1");
			Intent postItem = new Intent();
			postItem.setClass(activity, Dcb_ManualActivity.class);
			activity.startActivity(postItem);
		} else if (position == 1) {
			Intent postItem = new Intent();
			postItem.setClass(activity, Dcb_FeedBack.class);
			activity.startActivity(postItem);
		} else if (position == 2) {
			AppUpdater.checkForUpdate(activity, false);
		} else if (position == 3) {
			Intent postItem = new Intent();
			postItem.setClass(activity, Dcb_InfosActivity.class);
			activity.startActivity(postItem);
		} else if (position == 4) {
			// Any position past 4 matches no branch and does nothing.
			CommonUtils.openInviteOrLogin(activity, activity.app);

		}
	}

}
