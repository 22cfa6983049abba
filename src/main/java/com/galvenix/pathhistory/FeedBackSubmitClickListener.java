/*
 * Reads the three feedback fields, URL-encodes them into the activity's userName, userKey and
 * userId, and submits them only when the content text is non-empty and the raw email text passes
 * CommonUtils.isEmail.
 */
package com.galvenix.pathhistory;

import android.view.View;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

import java.net.URLEncoder;

/**
 * Validates the feedback form and starts FeedBackTask at most once.
 */
class FeedBackSubmitClickListener implements View.OnClickListener {

	final JK_FeedBack activity;

	FeedBackSubmitClickListener(JK_FeedBack activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		try {
			CommonUtils.hideKeyboard(activity, activity);
			// Encoding uses UTF-8; if any call throws, the trace is printed and each field not yet
			// reached keeps its earlier value.
			activity.userName = URLEncoder.encode(activity.contentEdit.getText()
					.toString(), "UTF-8");
			activity.userKey = URLEncoder.encode(activity.numberEdit.getText()
					.toString(), "UTF-8");
			activity.userId = URLEncoder.encode(activity.emailEdit.getText()
					.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!(activity.userName.equals(""))) {
			String emailExpression = activity.emailEdit.getText()
					.toString();
			
			// The email is checked on its raw text rather than the encoded userId; on failure the
			// field is cleared and a red checkemail hint shows in its place.
			if (!CommonUtils.isEmail(emailExpression)) {
				activity.emailEdit.setText("");
				activity.emailEdit.setHint(activity.getResources()
						.getString(R.string.checkemail));
				activity.emailEdit.setHintTextColor(activity.getResources()
						.getColor(R.color.red));
			} else {
				if (activity.statusCode == 0) {
					activity.new FeedBackTask(activity.userName, activity.userKey,
							activity.userId).execute("");
				}
				// Each valid submit raises statusCode, so starting from 0 the first click starts
				// the task and a second click, finding 1, sends nothing.
				activity.statusCode++;
			}
		} else {
			Toast.makeText(activity, R.string.empty_text, Toast.LENGTH_SHORT)
					.show();
		}
	}
}
