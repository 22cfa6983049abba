package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.daijiabao2.R;
import com.galvenix.util.CallLogManager;

/**
 * 联系我们 (new_more_call on the more screen): dials the service line.
 */
class NewMoreCallClickListener implements View.OnClickListener {
	final JK_NewMoreActivity activity;

	NewMoreCallClickListener(JK_NewMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CallLogManager.dialPhone(activity, activity.getResources().getString(R.string.call_service_phone));
	}
}
