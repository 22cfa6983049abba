/*
 * A click handler for the more screen whose onClick does nothing when the view is tapped.
 */
package com.galvenix.shb;

import android.view.View;

//空点击事件
class EmptyClickListener implements View.OnClickListener {
    final SHB_MoreActivity activity;
    EmptyClickListener(SHB_MoreActivity activity){
    	this.activity=activity;
    }
	@Override
	public void onClick(View v) {
		
	}
}
