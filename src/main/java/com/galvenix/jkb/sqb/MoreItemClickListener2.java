/*
 * Dispatches taps on the more list by position: 0 opens JK_BloodFeedBack, 1 runs
 * AppUpdater.checkForUpdate with false as its second argument, and 2 opens a fixed web page
 * through an ACTION_VIEW intent. Other positions do nothing, so the list order must match these
 * indexes.
 */
package com.galvenix.jkb.sqb;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galvenix.download.AppUpdater;

class MoreItemClickListener2
		implements
			android.widget.AdapterView.OnItemClickListener {

	final JK_BloodMoreActivity activity;

	MoreItemClickListener2(JK_BloodMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
		if (position == 0) {
			Intent intent = new Intent();
			intent.setClass(activity, JK_BloodFeedBack.class);
			activity.startActivity(intent);
		} else if (position == 1) {
			AppUpdater.checkForUpdate(activity, false);
		} else if (position == 2) {
			Uri uri = Uri.parse("http://e.weibo.com/example");
			Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent1);
		}
	}

}
