/*
 * Closes the JZ_InfosActivity it was built for by calling finish on any click.
 */
package com.galvenix.daijiabao2;

import android.view.View;

class InfosCloseClickListener implements View.OnClickListener {

    final JZ_InfosActivity activity;

    InfosCloseClickListener(final JZ_InfosActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
