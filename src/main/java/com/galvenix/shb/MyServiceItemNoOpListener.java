/*
 * Click listener for service adapter rows whose onClick returns at once, so a row clicked with it
 * attached takes no action.
 */
package com.galvenix.shb;

import android.view.View;

/**
 * 条目点击无效
 */
class MyServiceItemNoOpListener implements View.OnClickListener {

    final SHB_MyServiceActivity.ServiceAdapter owner;

    MyServiceItemNoOpListener(SHB_MyServiceActivity.ServiceAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
		// 条目点击无效
		return;
	}
}
