/*
 * Validates the feedback form and starts the upload: it copies both fields into the activity,
 * shows a toast for each problem it finds, and submits only while retryCount is still zero.
 */
package com.galvenix.pathhistory;

import android.view.View;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

class NewFeedBackSubmitListener implements View.OnClickListener {

	final JK_NewFeedBack activity;

	NewFeedBackSubmitListener(JK_NewFeedBack activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// A keyboard failure is logged and ignored so the validation below still runs.
		try {
			CommonUtils.hideKeyboard(activity, activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.activity.feedbackText = this.activity.contentEdit.getText()
				.toString();
		this.activity.feedbackEmail = this.activity.emailEdit.getText()
				.toString();
		if (CommonUtils.isBlank(this.activity.feedbackText)
				|| !CommonUtils.isEmail(this.activity.feedbackEmail)) {
			// The checks are independent, so one tap can queue two toasts, such as empty email
			// together with empty text.
			if ("".equals(this.activity.feedbackEmail)) {
				Toast.makeText(this.activity, "邮箱不能为空", Toast.LENGTH_SHORT)
						.show();
			}
			if (("".equals(this.activity.feedbackText))) {
				Toast.makeText(this.activity,
						R.string.empty_text, Toast.LENGTH_SHORT).show();
			}
			if (!"".equals(this.activity.feedbackEmail)
					&& !CommonUtils.isEmail(this.activity.feedbackEmail)) {
				Toast.makeText(this.activity, "邮箱格式不正确", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			// submit feedback, only on the first click
			if (this.activity.retryCount == 0) {
				this.activity.submitFeedback(this.activity.feedbackText, "",
						"", this.activity.feedbackEmail);
			}
			// The count rises on every valid tap, so any later valid tap sends nothing.
			this.activity.retryCount++;
		}

	}

}
