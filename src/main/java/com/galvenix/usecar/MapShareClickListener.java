/*
 * Click handler that passes the map activity and its app object to CommonUtils.openInviteOrLogin,
 * the same call the More list makes at position 6.
 */
package com.galvenix.usecar;

import android.view.View;

import com.galvenix.util.CommonUtils;

class MapShareClickListener implements View.OnClickListener {
	final YCB_MyMapViewActivity activity;

	MapShareClickListener(YCB_MyMapViewActivity ref) {
		activity = ref;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.openInviteOrLogin(activity, activity.app);
	}
}
