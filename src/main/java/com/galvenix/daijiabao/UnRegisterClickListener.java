package com.galvenix.daijiabao;

import android.view.View;

import com.galvenix.util.CommonUtils;
import com.galvenix.widget.UserSelectDialog;

class UnRegisterClickListener implements View.OnClickListener {
	final DW_InfosActivity activity;

	UnRegisterClickListener( DW_InfosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.createDialog( activity, activity.unRegisterManager, UserSelectDialog.MODE_NORMAL);
	}
}
