/*
 * Closes the manual screen when the view is clicked.
 */
package com.galvenix.daijiabao2;

import android.view.View;

class ManualCloseClickListener implements android.view.View.OnClickListener {
    final JZ_ManualActivity activity;

    public void onClick(View view) {
        activity.finish();
    }

    ManualCloseClickListener(JZ_ManualActivity jz_manualactivity) {
        activity = jz_manualactivity;
    }
}
