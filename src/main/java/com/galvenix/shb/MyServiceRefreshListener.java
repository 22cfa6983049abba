/*
 * Click listener that reloads the service list in Jz mode. It selects the Jz tab, shows the
 * progress dialog, sets isJzMode to true and then runs a newly built LoadServicesTask with an
 * empty string argument.
 */
package com.galvenix.shb;

import android.view.View;

class MyServiceRefreshListener implements View.OnClickListener {

	final SHB_MyServiceActivity activity;

	// ===========================================================
	// Constructors
	// ===========================================================
    MyServiceRefreshListener(SHB_MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
		activity.selectJzTab();
		activity.showProgressDialog();
		activity.isJzMode = true;
		SHB_MyServiceActivity.LoadServicesTask task = activity.new LoadServicesTask();
		task.execute("");
	}
	
}
