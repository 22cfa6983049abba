/*
 * Mirrors the agreement checkbox into the register activity's agreedRead flag, which
 * RegisterSubmitClickListener requires to be true before it sends a registration.
 */
package com.galvenix.usecar;

import android.widget.CompoundButton;

class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final YCB_RegisterActivity activity;

	AgreementCheckedListener(YCB_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.agreedRead = true;
		} else {
			activity.agreedRead = false;
		}
	}
}
