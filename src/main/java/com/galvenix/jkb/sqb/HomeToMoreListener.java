/*
 * Opens SHB_MoreActivity from the home activity with a plain intent that carries no extras; the
 * home activity is not finished.
 */
package com.galvenix.jkb.sqb;

import android.content.Intent;
import android.view.View;

import com.galvenix.shb.SHB_MoreActivity;

class HomeToMoreListener
		implements
			android.view.View.OnClickListener {

	final SQB_HomeActivity activity;

	HomeToMoreListener(SQB_HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity,
				SHB_MoreActivity.class);
		activity.startActivity(intent);
	}

}
