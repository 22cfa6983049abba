/*
 * Closes the my-order screen when its back control is tapped, returning to the screen that opened
 * it.
 */
package com.galvenix.shb;

import android.view.View;

class MyOrderBackClickListener implements View.OnClickListener {
	final SHB_MyOrder order;
	MyOrderBackClickListener(SHB_MyOrder order){
		this.order = order;
    }
	
	@Override
	public void onClick(View v) {
		order.finish();
	}
}
