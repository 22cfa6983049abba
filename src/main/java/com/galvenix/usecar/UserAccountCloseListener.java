package com.galvenix.usecar;

import android.view.View;

// 返回
class UserAccountCloseListener implements View.OnClickListener {

	final YCB_UserAccount activity;

	UserAccountCloseListener(YCB_UserAccount activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
