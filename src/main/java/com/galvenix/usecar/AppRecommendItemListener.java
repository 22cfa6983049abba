/*
 * Item-click handler that turns a tapped list row into a download link and opens it. Rows 0 to 3
 * each read a different string resource, parse it as a URI and start an ACTION_VIEW intent, so the
 * system chooses which app shows the link; any other row does nothing.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galvenix.daijiabao2.R;

// 切换到下载应用
class AppRecommendItemListener implements AdapterView.OnItemClickListener {

	final YCB_AppRecommend activity;

	AppRecommendItemListener(YCB_AppRecommend activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		// arg2 is the tapped row position, so reordering the list's rows changes which resource
		// each row opens.
		if (arg2 == 0) {

			Uri uri = Uri.parse(activity.getResources().getString(
					R.string.download_dj));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);

		} else if (arg2 == 1) {

			Uri uri = Uri.parse(activity.getResources().getString(
					R.string.download_jz));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);

		} else if (arg2 == 2) {

			Uri uri = Uri.parse(activity.getResources().getString(
					R.string.download_jk));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);

		} else if (arg2 == 3) {

			Uri uri = Uri.parse(activity.getResources().getString(
					R.string.download_dw));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		}
	}

}
