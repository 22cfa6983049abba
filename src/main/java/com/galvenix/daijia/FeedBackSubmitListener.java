/*
 * Reads the three feedback inputs of DJ_FeedBack, checks the title and the contact address, and
 * hands the encoded texts to a FeedbackTask built on the activity. DJ_FeedBack.state is shared
 * with the activity and counts accepted clicks.
 */
package com.galvenix.daijia;

import android.view.View;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

import java.net.URLEncoder;

/**
 * Validates feedback and starts FeedbackTask at most once.
 */
class FeedBackSubmitListener implements View.OnClickListener {

    final DJ_FeedBack activity;

    FeedBackSubmitListener(DJ_FeedBack feedBack) {
        activity = feedBack;
    }

    @Override
    public void onClick(View v) {
        try {
            CommonUtils.hideKeyboard(activity, activity);
            System.out.println("11111111111111111..................btn1");
            // Each input is URL-encoded as UTF-8 before any check, so the task receives encoded
            // text; for example "a b@c" becomes "a+b%40c". Any exception here is only logged, and
            // the fields keep their earlier values.
            activity.titleText = URLEncoder.encode(activity.titleInput.getText().toString(), "UTF-8");
            activity.contactText = URLEncoder.encode(activity.contentInput.getText().toString(), "UTF-8");
            activity.contentText = URLEncoder.encode(activity.contactInput.getText().toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!activity.titleText.equals("")) {
            // The address check uses the raw contactInput text, not its encoded copy. A failing
            // address clears the field and shows a red R.string.checkemail hint instead of
            // submitting.
            if (!CommonUtils.isEmail(activity.contactInput.getText().toString())) {
                activity.contactInput.setText("");
                activity.contactInput.setHint(activity.getResources().getString(R.string.checkemail));
                activity.contactInput.setHintTextColor(activity.getResources().getColor(R.color.red));
            } else {
                // Only the first valid click starts the task. state keeps counting
                // afterwards, so later clicks start nothing.
                if (activity.state == 0) {
                    activity.new FeedbackTask(activity.titleText, activity.contactText, activity.contentText).execute(
                            new String[]{""});
                }
                activity.state++;
            }

        } else {
            Toast.makeText(activity, R.string.empty_text, Toast.LENGTH_SHORT).show();
        }
    }
}
