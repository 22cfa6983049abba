/*
 * Dispatches taps on the More screen's list by position. Positions 0 to 4 open the manual (with an
 * appType extra), feedback, an update check, recommended apps and the info screen. Position 5
 * views the blog URL held in resources, and position 6 goes to invite or login. Positions outside
 * 0 to 6 do nothing, so the adapter's item order must match these indices.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galvenix.daijiabao2.R;
import com.galvenix.download.AppUpdater;
import com.galvenix.util.CommonUtils;

class MoreItemClickListener implements AdapterView.OnItemClickListener {
	final YCB_MoreActivity activity;

	MoreItemClickListener(YCB_MoreActivity ref) {
		activity = ref;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == 0) {
			System.out.println("1");
			Intent intent = new Intent();
			intent.setClass(activity, YCB_ManualActivity.class);
			intent.putExtra("appType", "jzb");
			activity.startActivity(intent);
		} else if (position == 1) {

			Intent intent = new Intent();
			intent.setClass(activity, YCB_FeedBack.class);
			activity.startActivity(intent);
		} else if (position == 2) {
			AppUpdater.checkForUpdate(activity, false);
		} else if (position == 3) {

			Intent intent = new Intent();
			intent.setClass(activity, YCB_AppRecommend.class);
			activity.startActivity(intent);

		} else if (position == 4) {
			Intent intent = new Intent();
			intent.setClass(activity, YCB_InfosActivity.class);
			activity.startActivity(intent);
		} else if (position == 5) {
			String url = activity.getResources().getString(R.string.jzblog);
			// ACTION_VIEW on the parsed URI lets the system choose the handling app. If no app can
			// handle it, startActivity throws ActivityNotFoundException.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(intent);
		} else if (position == 6) {
			CommonUtils.openInviteOrLogin(activity, activity.app);
		}
	}
}
