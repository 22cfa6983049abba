/*
 * Validates the register form and, only if every check flag and the agreement flag are set, sends
 * the phone, password and email to the registration API with the activity's serviceCallback.
 */
package com.galvenix.usecar;

import android.view.View;

import com.galvenix.util.DjApi;

class RegisterSubmitClickListener implements View.OnClickListener {

	final YCB_RegisterActivity activity;

	RegisterSubmitClickListener(YCB_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// agreedRead comes from AgreementCheckedListener; the other flags are tested right after
		// validateInputs runs.
		activity.validateInputs();
		if (activity.agreedRead && activity.phoneValid && activity.emailValid && activity.passwordValid
				&& activity.rePasswordValid && activity.passwordsMatch) {
			try {
				// The inputs are stored in activity fields before the call; an exception from the
				// call is only printed and the form stays as it is.
				activity.newsData = activity.phoneInput.getText().toString();
				activity.spareText = activity.passwordInput.getText().toString();
				activity.spareText2 = activity.emailInput.getText().toString();
				DjApi.registerUser(activity, activity.newsData, activity.spareText, activity.spareText2,
						activity.serviceCallback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
