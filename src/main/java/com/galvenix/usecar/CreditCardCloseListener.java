/*
 * Click handler that finishes the credit-card activity it was given, closing that screen when
 * tapped.
 */
package com.galvenix.usecar;

import android.view.View;

//关闭
class CreditCardCloseListener implements View.OnClickListener{
	
	final YCB_CreditCardActivity activity;
	
	CreditCardCloseListener(YCB_CreditCardActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
