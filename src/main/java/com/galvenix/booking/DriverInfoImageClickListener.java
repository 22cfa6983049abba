/*
 * Opens Dcb_ImageViewActivity for the driver's photo. The URL, rewritten by
 * CommonUtils.replaceHeadWithBody with every underscore removed, goes in as "img" and the photo
 * version as "photoVersion".
 */
package com.galvenix.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.util.CommonUtils;

class DriverInfoImageClickListener implements View.OnClickListener {
	final Dcb_DriverInfoActivity activity;

	DriverInfoImageClickListener(Dcb_DriverInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The click does nothing when the photo URL is null, 32 characters or shorter, or the
		// network is unavailable.
		if (activity.photoUrl != null && activity.photoUrl.length() > 32
				&& !CommonUtils.isNetworkUnavailable(activity)) {
			Intent i = new Intent(activity, Dcb_ImageViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("img",
					CommonUtils.replaceHeadWithBody(activity.photoUrl).replace("_", ""));
			bundle.putString("photoVersion", activity.photoVersion);
			i.putExtras(bundle);
			activity.startActivity(i);
		}
	}
}
