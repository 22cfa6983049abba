/*
 * Validates and submits the feedback form after hiding the keyboard and URL-encoding the three
 * inputs into the activity's fields. It then warns about an empty first field, clears the contact
 * field with a red hint when it is not an e-mail, or starts a FeedbackTask.
 */
package com.galvenix.booking;

import android.view.View;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

import java.net.URLEncoder;

class FeedBackSubmitClickListener implements View.OnClickListener {
	final Dcb_FeedBack activity;

	FeedBackSubmitClickListener(Dcb_FeedBack back) {
		this.activity = back;
	}

	@Override
	public void onClick(View v) {
		try {
			CommonUtils.hideKeyboard(activity,activity);

			// Values are stored URL-encoded as UTF-8; an empty input still encodes to an empty
			// string, which the equals("") check below relies on.
			activity.userId = URLEncoder.encode(activity.titleEdit.getText().toString(), "UTF-8");
			activity.content = URLEncoder.encode(activity.contentEdit.getText().toString(), "UTF-8");
			activity.contact = URLEncoder.encode(activity.contactEdit.getText().toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		

		if (activity.userId.equals("")) {
			Toast.makeText(activity, R.string.empty_text, Toast.LENGTH_SHORT)
					.show();
		} else if (!CommonUtils.isEmail(activity.contactEdit.getText().toString())) {
			// The e-mail check above uses the raw contact text, not the encoded copy.
			activity.contactEdit.setText("");
			activity.contactEdit.setHint(activity.getResources().getString(R.string.checkemail));
			activity.contactEdit.setHintTextColor(activity.getResources().getColor(R.color.red));
		}else {
			// only the first tap submits the feedback
			if (activity.state == 0) {
				// A String[]: the raw task casts its arguments to String[].
				activity.new FeedbackTask(activity.userId, activity.content, activity.contact).execute(new String[] { "" });
			}
			// state keeps growing with each valid tap, so it stays nonzero after the first one.
			activity.state += 1;
		}
	}
}
