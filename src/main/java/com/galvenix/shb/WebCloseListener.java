/*
 * Close button handler for the web screen. It cancels the progress dialog if it is showing, then
 * finishes the activity.
 */
package com.galvenix.shb;

import android.view.View;

class WebCloseListener implements View.OnClickListener {
    final SHB_WebActivity webActivity;

    WebCloseListener(SHB_WebActivity parent0) {
        this.webActivity = parent0;
    }


    @Override
    public void onClick(View v) {
        // The null check lets the screen close before the dialog exists.
        if (webActivity.progressDialog != null && webActivity.progressDialog.isShowing()) {
            webActivity.progressDialog.cancel();
        }
        webActivity.finish();
    }
}
