/*
 * Click listener that closes the SHB_MyServiceActivity it was built with by calling finish(); the
 * clicked view itself is ignored.
 */
package com.galvenix.shb;

import android.view.View;

/**
 * 结束当前页面
 */
class MyServiceFinishListener implements View.OnClickListener {
	final SHB_MyServiceActivity activity;


	// ===========================================================
	// Constructors
	// ===========================================================
    MyServiceFinishListener(SHB_MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
		activity.finish();
	}
	
}
