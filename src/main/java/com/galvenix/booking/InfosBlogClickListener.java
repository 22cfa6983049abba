/*
 * Opens the URL stored in string resource djblog with an ACTION_VIEW intent, so the system picks
 * an app such as a browser to show it.
 */
package com.galvenix.booking;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvenix.daijiabao2.R;

class InfosBlogClickListener implements View.OnClickListener {
	final Dcb_InfosActivity activity;

	InfosBlogClickListener(Dcb_InfosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String url = activity.getResources().getString(R.string.djblog); // 网址

		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(i);
	}
}
