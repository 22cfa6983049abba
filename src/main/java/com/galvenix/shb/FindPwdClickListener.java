package com.galvenix.shb;

import android.view.View;

import com.galvenix.daijiabao2.R;

/**
 * Buttons of the password recovery steps.
 */
class FindPwdClickListener implements View.OnClickListener {
	final SHB_FindPWDActivity activity;

	FindPwdClickListener(SHB_FindPWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_code:
			activity.sendCode();
			break;
		case R.id.bt_next:
			activity.nextStep();
			break;
		case R.id.bt_commit:
			activity.resetPassword();
			break;
		case R.id.butt_left:
		case R.id.bt_login:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
