/*
 * Opens the agreement activity on a tap, handing it the agreement text read from the app's string
 * resources under the usecaragreement extra key.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.view.View;

import com.galvenix.daijiabao2.R;

class AgreementClickListener implements View.OnClickListener {

	final YCB_RegisterActivity activity;

	AgreementClickListener(YCB_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, YCB_AgreementActivity.class);
		i.putExtra("usecaragreement", activity.getResources().getString(R.string.usecaragreement));
		activity.startActivity(i);
	}
}
