package com.galvenix.daijia;

import android.view.View;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

import java.net.URLEncoder;

/**
 * Validates feedback and starts FeedBackTask at most once.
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
            // The text is stored URL-encoded as UTF-8. Empty input still encodes to "", so the
            // emptiness check below holds.
            activity.content = URLEncoder.encode(activity.contentEdit.getText().toString(), "UTF-8");
            activity.contact = URLEncoder.encode(activity.contactEdit.getText().toString(), "UTF-8");
            activity.email = URLEncoder.encode(activity.emailEdit.getText().toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!activity.content.equals("")) {
            // The email check uses the raw field text, not the encoded value.
            if (!CommonUtils.isEmail(activity.emailEdit.getText().toString())) {
                // An invalid email is cleared and the field shows a red checkemail hint; nothing
                // is sent.
                activity.emailEdit.setText("");
                activity.emailEdit.setHint(activity.getResources().getString(R.string.checkemail));
                activity.emailEdit.setHintTextColor(activity.getResources().getColor(R.color.red));
            } else {
                // Only the first valid click starts the task. submitCount keeps counting
                // afterwards, so later clicks start nothing.
                if (activity.submitCount == 0) {
                    activity.new FeedBackTask(activity.content, activity.contact, activity.email).execute(
                            new String[]{""});
                }
                activity.submitCount++;
            }

        } else {
            Toast.makeText(activity, R.string.empty_text, Toast.LENGTH_SHORT).show();
        }
    }
}
