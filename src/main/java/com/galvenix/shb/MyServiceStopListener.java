/*
 * Click listener that switches the service screen to its Dj tab. It sets isJzMode to false and
 * asks the activity to request services, the counterpart of the refresh listener that selects the
 * Jz tab and sets the flag.
 */
package com.galvenix.shb;

import android.view.View;

class MyServiceStopListener implements View.OnClickListener {

	// ===========================================================
	// Fields
	// ===========================================
	final SHB_MyServiceActivity activity;

	// ===========================================================
	// Constructors
	// ===========================================================

    MyServiceStopListener(SHB_MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
		activity.selectDjTab();
		activity.isJzMode = false;
		activity.requestServices();
	}
}
