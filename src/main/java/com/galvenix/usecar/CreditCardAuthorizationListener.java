/*
 * Link span on the credit-card screen that opens YCB_AuthorizationActivity, passing the
 * authorization text from resources under the "authorization" extra.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.view.View;

import com.galvenix.daijiabao2.R;

//授权协议弹窗
class CreditCardAuthorizationListener extends YCB_CreditCardActivity.LinkSpan{

	final YCB_CreditCardActivity activity;
	
	CreditCardAuthorizationListener(YCB_CreditCardActivity activity){
		// LinkSpan is an inner class of YCB_CreditCardActivity, so this qualified super call binds
		// the span to that enclosing activity instance.
		activity.super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(activity,YCB_AuthorizationActivity.class);
		intent.putExtra("authorization", activity.getResources().getString(R.string.authorization));
		activity.startActivity(intent);
	}

}
