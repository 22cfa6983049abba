/*
 * Drives the resend countdown on SHB_FindPWDActivity. Each tick hides sendCodeButton and shows
 * timeButton with the whole seconds left, and finishing swaps the two buttons back.
 */
package com.galvenix.shb;

import android.os.CountDownTimer;
import android.view.View;

class CodeCountDownTimer extends CountDownTimer {
    final SHB_FindPWDActivity activity;
    CodeCountDownTimer(SHB_FindPWDActivity shb_FindPWDActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = shb_FindPWDActivity;;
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
        // Integer division drops the fraction, so 59500 ms left shows 59 and anything under 1000
        // ms shows 0.
        activity.timeButton.setText((millisUntilFinished / 1000) + "秒后再次发送");
    }
}
