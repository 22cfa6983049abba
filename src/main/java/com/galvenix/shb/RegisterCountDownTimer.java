package com.galvenix.shb;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Hides the send-code button while a code is valid and shows the seconds left instead.
 */
class RegisterCountDownTimer extends CountDownTimer {
	final SHB_RegisterActivity activity;

	RegisterCountDownTimer(SHB_RegisterActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.timeButton.setVisibility(View.GONE);
		activity.sendCodeButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.sendCodeButton.setVisibility(View.GONE);
		activity.timeButton.setVisibility(View.VISIBLE);
		activity.timeButton.setText((millisUntilFinished / 1000) + "秒后再次发送");
	}
}
