/*
 * Click listener for E-coin list rows that takes no action; onClick returns immediately.
 */
package com.galvenix.shb;

import android.view.View;

/**
 * 条目单击无效
 */
class MyeMoneyNoOpListener implements View.OnClickListener {
	final SHB_MyeMoneyActivity.OrderAdapter owner;

    MyeMoneyNoOpListener(SHB_MyeMoneyActivity.OrderAdapter owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		// 条目单击无效
		return;
	}
}
