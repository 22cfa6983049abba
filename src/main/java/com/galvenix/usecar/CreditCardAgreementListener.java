/*
 * Link span on the credit-card screen that opens YCB_AgreementActivity, passing the agreement text
 * from resources under the "usecaragreement" extra.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.view.View;

import com.galvenix.daijiabao2.R;

// 用车协议弹窗
class CreditCardAgreementListener extends YCB_CreditCardActivity.LinkSpan {

	final YCB_CreditCardActivity activity;

	CreditCardAgreementListener(YCB_CreditCardActivity activity) {
		// LinkSpan is an inner class of YCB_CreditCardActivity, so this qualified super call binds
		// the span to that enclosing activity instance.
		activity.super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, YCB_AgreementActivity.class);
		intent.putExtra("usecaragreement", activity.getResources().getString(
				R.string.usecaragreement));
		activity.startActivity(intent);
	}

}
