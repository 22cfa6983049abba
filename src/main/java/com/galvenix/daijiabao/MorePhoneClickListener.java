package com.galvenix.daijiabao;

import android.view.View;

import com.galvenix.daijiabao2.R;
import com.galvenix.util.CallLogManager;

/**
 * 拨打客服电话 (more_phone on the info screen).
 */
class MorePhoneClickListener implements View.OnClickListener {
	final DW_InfosActivity activity;

	MorePhoneClickListener(DW_InfosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CallLogManager.dialPhone(activity, activity.getResources().getString(R.string.call_service_phone));
	}
}
