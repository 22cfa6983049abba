/*
 * Click listener that finishes the E-coin activity it was created with, closing that screen.
 */
package com.galvenix.shb;

import android.view.View;

/**
 * 关闭E币子界面
 */
class MyeMoneyCloseListener implements View.OnClickListener {
	final SHB_MyeMoneyActivity activity;

	MyeMoneyCloseListener(SHB_MyeMoneyActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
