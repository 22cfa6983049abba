/*
 * Validates and submits the feedback form. Each field is URL-encoded as UTF-8 into the activity;
 * the content must be non-empty and the raw email text must pass CommonUtils.isEmail before a
 * FeedbackTask may start. The activity's state counter gates the task: it starts only while state
 * is 0, and every valid tap adds one, so repeated taps send one request until state is reset.
 */
package com.galvenix.jkb.sqb;

import android.view.View;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

import java.net.URLEncoder;

class FeedBackSubmitListener
		implements
			android.view.View.OnClickListener {

	final JK_BloodFeedBack feedBack;

	FeedBackSubmitListener(JK_BloodFeedBack feedBack) {
		this.feedBack = feedBack;
	}

	@Override
	public void onClick(View v) {
		try {
			CommonUtils.hideKeyboard(feedBack, feedBack);
			feedBack.feedbackContent = URLEncoder.encode(
					feedBack.contentInput.getText().toString(), "UTF-8");
			feedBack.feedbackNumber = URLEncoder.encode(
					feedBack.numberInput.getText().toString(), "UTF-8");
			feedBack.feedbackEmail = URLEncoder.encode(
					feedBack.emailInput.getText().toString(), "UTF-8");
		} catch (Exception e) {
			// On an encoding failure the fields keep their earlier values, and the checks below
			// run on those.
			e.printStackTrace();
		}
		if (!feedBack.feedbackContent.equals("")) {
			if (!CommonUtils.isEmail(feedBack.emailInput.getText().toString())) {
				feedBack.emailInput.setText("");
				feedBack.emailInput
						.setHint(feedBack.getResources().getString(R.string.checkemail));
				feedBack.emailInput.setHintTextColor(feedBack.getResources()
						.getColor(R.color.red));
			} else {
				if (feedBack.state == 0) {
					// A String[] is passed so the raw task's doInBackground cast to String[] holds.
					feedBack.new FeedbackTask(feedBack.feedbackContent,
							feedBack.feedbackNumber, feedBack.feedbackEmail)
							.execute(new String[] { "" });
				}
				// Three valid taps: the first starts the task and leaves state at 1, the next two
				// only raise it to 2 and 3.
				feedBack.state = feedBack.state + 1;
			}
		} else {
			Toast.makeText(feedBack,
					R.string.empty_text, Toast.LENGTH_SHORT).show();
		}
	}

}
