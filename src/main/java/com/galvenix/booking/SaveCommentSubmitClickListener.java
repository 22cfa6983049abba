/*
 * Validates and submits a driver comment after URL-encoding the contact and comment inputs into
 * the activity. It stops silently when the network is unavailable, warns when either input is
 * empty, and otherwise starts a SaveCommentTask with the driver id and rating.
 */
package com.galvenix.booking;

import android.view.View;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

import java.net.URLEncoder;

class SaveCommentSubmitClickListener implements View.OnClickListener {
	final Dcb_SaveComment activity;

	SaveCommentSubmitClickListener(Dcb_SaveComment saveComment) {
		this.activity = saveComment;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.phone = URLEncoder.encode(activity.contactInput.getText().toString(),
					"UTF-8");
			activity.content = URLEncoder.encode(activity.commentInput.getText().toString(),
					"UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns before validation, so offline taps show no prompt here and do not advance
		// selectedType.
		if (CommonUtils.isNetworkUnavailable(activity)) {
			return;
		}

		if (activity.phone.equals("") || activity.content.equals("")) {
			Toast.makeText(activity, R.string.prompt_text, Toast.LENGTH_SHORT)
					.show();
		} else {
			// only the first tap submits the comment
			if (activity.selectedType == 0) {
				activity.new SaveCommentTask(activity.driverId, activity.content,
						activity.rating, activity.phone).execute("");
			}
			// selectedType counts valid taps and so stays nonzero once a task has been started.
			activity.selectedType += 1;
		}
	}
}
