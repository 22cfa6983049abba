/*
 * Click handler that closes the evaluation screen by calling finish on it. It does not start any
 * other screen.
 */
package com.galvenix.shb;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
    final SHB_ToEvaluate evaluateActivity;

    FinishActivityListener(SHB_ToEvaluate parent0) {
        this.evaluateActivity = parent0;
    }


    @Override
    public void onClick(View v) {
        evaluateActivity.finish();
    }
}
