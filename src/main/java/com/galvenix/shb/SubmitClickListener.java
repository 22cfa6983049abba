/*
 * Validates and sends the feedback form. It hides the keyboard and URL-encodes the content,
 * contact and email fields as UTF-8 into the activity. It then starts a SubmitTask only when the
 * content is non-empty, the raw email text passes CommonUtils.isEmail, and submitState is 0.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

import java.net.URLEncoder;

class SubmitClickListener implements View.OnClickListener {
    final SHB_FeedBack activity;
    SubmitClickListener(SHB_FeedBack shb_feedback) {
        activity = shb_feedback;
    }

    @Override
    public void onClick(View v) {
        try {
            CommonUtils.hideKeyboard(activity, activity);

            activity.content = URLEncoder.encode(activity.contentEdit.getText().toString(),
                        "UTF-8");
            activity.contact = URLEncoder.encode(activity.contactEdit.getText().toString(),
                        "UTF-8");
            activity.email = URLEncoder.encode(activity.emailEdit.getText().toString(),
                        "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!activity.content.equals("")) {
            if (CommonUtils.isEmail(activity.emailEdit.getText().toString())) {
                // A nonzero submitState skips the task without feedback, so clicks while it is set
                // start no second task.
                if (activity.submitState == 0) {
                    SHB_FeedBack.SubmitTask task = activity.new SubmitTask(activity.content, activity.contact, activity.email);
                    task.execute("");
                }
            } else {
                // An invalid email clears the field and shows a red hint in its place; no task is
                // started.
                activity.emailEdit.setText("");
                activity.emailEdit.setHint(activity.getResources().getString(
                            R.string.checkemail));
                activity.emailEdit.setHintTextColor(activity.getResources().getColor(
                                            R.color.red));
            }

        } else {
            Toast.makeText(activity, R.string.empty_text, Toast.LENGTH_SHORT)
                .show();
        }

    }

}
