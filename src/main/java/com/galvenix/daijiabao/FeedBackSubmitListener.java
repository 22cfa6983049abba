/*
 * Validates and submits the feedback form. The four inputs are URL-encoded as UTF-8 into fields on
 * the activity, the required ones are checked, and the raw email is checked when it is given. A
 * SubmitFeedbackTask starts only while the activity's state counter is zero.
 */
package com.galvenix.daijiabao;

import android.view.View;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

import java.net.URLEncoder;

class FeedBackSubmitListener implements View.OnClickListener {
    final DW_FeedBack activity;

    FeedBackSubmitListener(DW_FeedBack activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The keyboard is hidden first, so it closes even when validation then fails.
            CommonUtils.hideKeyboard(activity, activity);
            activity.contactName = URLEncoder.encode(activity.feedbackEdit.getText().toString(), "UTF-8");
            activity.feedbackContent = URLEncoder.encode(activity.nameEdit.getText().toString(), "UTF-8");
            activity.contactPhone = URLEncoder.encode(activity.phoneEdit.getText().toString(), "UTF-8");

            activity.contactEmail = URLEncoder.encode(activity.emailEdit.getText().toString(), "UTF-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // The empty checks run on the encoded text, which is empty only when the input was empty;
        // either a phone number or an email is enough, but not neither.
        if ("".equals(activity.contactName) || "".equals(activity.feedbackContent) || ("".equals(activity.contactPhone) && "".equals(activity.contactEmail))) {
            Toast.makeText(activity, R.string.empty_text2, Toast.LENGTH_SHORT).show();
        } else {
            // In debug mode the start of the submission is printed to standard output.
            if (CommonUtils.debugMode) {
                System.out.println("开始定位意见反馈........");
            }

            // The raw email text is validated when given. On failure it is cleared and a red hint is shown
            // instead of submitting.
            if (activity.emailEdit.getText().length() > 0 && !CommonUtils.isEmail(activity.emailEdit.getText().toString())) {
                activity.emailEdit.setText("");
                activity.emailEdit.setHint(activity.getResources().getString(R.string.checkemail));
                activity.emailEdit.setHintTextColor(activity.getResources().getColor(R.color.red));
            } else {
                // Only the first valid submit starts the task
                if (activity.state == 0) {
                    activity.new SubmitFeedbackTask(activity.contactName, activity.feedbackContent, activity.contactPhone, activity.contactEmail).execute(new String[]{""});

                }

                // The increment comes after the check, so the first validated tap sees 0 and
                // leaves state at 1, and every later tap skips the task.
                activity.state++;
            }
        }
    }
}
