package com.galvenix.shb;

import android.view.View;

import com.galvenix.daijiabao2.R;

/**
 * Buttons of the registration screen: back, send code, agreement link and submit.
 */
class RegisterActionListener implements View.OnClickListener {
	final SHB_RegisterActivity activity;

	RegisterActionListener(SHB_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butt_left:
			activity.finish();
			break;
		case R.id.send_code:
			activity.sendCode();
			break;
		case R.id.deal:
			activity.openAgreement();
			break;
		case R.id.bt_commit:
			activity.register();
			break;
		default:
			break;
		}
	}
}
