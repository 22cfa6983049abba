package com.galvenix.daijiabao2;

import android.view.View;
import android.widget.TextView;

import com.galvenix.util.CallLogManager;

/**
 * Call link on JZ_InfosActivity: dials the number the view shows.
 */
class InfosCallClickListener implements View.OnClickListener {

	final JZ_InfosActivity activity;
	final TextView callView;

	InfosCallClickListener(JZ_InfosActivity activity, TextView callView) {
		this.activity = activity;
		this.callView = callView;
	}

	@Override
	public void onClick(View v) {
		CallLogManager.dialPhone(activity, callView.getText().toString());
	}
}
