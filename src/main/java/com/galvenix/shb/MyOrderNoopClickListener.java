/*
 * A click handler for the my-order screen whose onClick does nothing when the view is tapped.
 */
package com.galvenix.shb;

import android.view.View;

class MyOrderNoopClickListener implements View.OnClickListener {
	final SHB_MyOrder order;
	MyOrderNoopClickListener(SHB_MyOrder order){
		this.order = order;
    }
	
	@Override
	public void onClick(View v) {
		
	}
}
