/*
 * Routes taps on a four-entry list in JK_MoreActivity by position: the feedback screen, an update
 * check, the info screen, or an external web page.
 */
package com.galvenix.pathhistory;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galvenix.download.AppUpdater;

class MoreMenuItemClickListener implements AdapterView.OnItemClickListener {

	final JK_MoreActivity activity;

	MoreMenuItemClickListener(JK_MoreActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(android.widget.AdapterView parent, View view, int position, long id) {
		// Positions follow the adapter's item order; any other position is ignored.
		if (position == 0) {
			Intent intent = new Intent();
			intent.setClass(activity, JK_FeedBack.class);
			activity.startActivity(intent);
		} else if (position == 1) {
			AppUpdater.checkForUpdate(activity, false);
		} else if (position == 2) {
			Intent intent = new Intent();
			intent.setClass(activity, JK_InfosActivity.class);
			activity.startActivity(intent);
		} else if (position == 3) {
			// ACTION_VIEW leaves it to whichever installed app handles this address to open it.
			Uri uri = Uri.parse("http://weibo.example/official");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		}
	}

}
