/*
 * Shows a short fixed Chinese toast from the history screen on each click, using the application
 * context rather than the activity.
 */
package com.galvenix.daijiabao2;

import android.view.View;
import android.widget.Toast;

class HistoryToastClickListener implements View.OnClickListener {

    final JZ_HistoryActivity activity;

    HistoryToastClickListener(final JZ_HistoryActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        Toast.makeText(this.activity.getApplicationContext(), "...........通话界面  右键", Toast.LENGTH_SHORT).show();
    }
}
