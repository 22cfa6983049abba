package com.galvenix.daijiabao;

import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.util.CommonUtils;

class InfosClickListener implements View.OnClickListener {
	final DW_InfosActivity activity;

	InfosClickListener( DW_InfosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.openInviteOrLogin(activity, EdjApp.getInstance());
	}
}
