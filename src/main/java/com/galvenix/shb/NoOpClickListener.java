/*
 * Click handler whose onClick body is empty, so a tap on the view it is set on has no effect.
 */
package com.galvenix.shb;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final SHB_ToEvaluate evaluateActivity;

    NoOpClickListener(SHB_ToEvaluate parent0) {
        this.evaluateActivity = parent0;
    }


    @Override
    public void onClick(View v) {
    }

}
