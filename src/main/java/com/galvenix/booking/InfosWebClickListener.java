/*
 * Opens the URL stored in string resource jzweb with an ACTION_VIEW intent, letting the system
 * choose which app displays it.
 */
package com.galvenix.booking;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvenix.daijiabao2.R;

class InfosWebClickListener implements View.OnClickListener {
	final Dcb_InfosActivity activity;

	InfosWebClickListener(Dcb_InfosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String url = activity.getResources().getString(R.string.jzweb); // 网址
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
	}
}
