package com.galvenix.usecar;

import android.view.View;
import android.widget.TextView;

import com.galvenix.util.CallLogManager;

// 拨打客服电话
class InfosCallListener implements View.OnClickListener {

	final YCB_InfosActivity activity;
	final TextView callView;

	InfosCallListener(YCB_InfosActivity activity, TextView callView) {
		this.activity = activity;
		this.callView = callView;
	}

	@Override
	public void onClick(View v) {
		// Dials the number the view shows.
		CallLogManager.dialPhone(activity, callView.getText().toString());
	}

}
