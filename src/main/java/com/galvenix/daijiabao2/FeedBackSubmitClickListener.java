/*
 * Validates and submits the feedback form. On a click it hides the keyboard and URL-encodes the
 * three text fields as UTF-8 into the activity's fields. It then needs non-empty content and a
 * valid email before starting the activity's SubmitTask with the encoded values. An invalid email
 * clears that field and shows a red hint, and empty content shows a toast.
 */
package com.galvenix.daijiabao2;

import android.view.View;
import android.widget.Toast;

import com.galvenix.util.CommonUtils;

import java.net.URLEncoder;

class FeedBackSubmitClickListener implements View.OnClickListener {
    FeedBackSubmitClickListener(final JZ_FeedBack feedBack) {
        this.feedBack = feedBack;
    }

    final JZ_FeedBack feedBack;

    @Override
    public void onClick(View v) {
        try {
            CommonUtils.hideKeyboard(feedBack, feedBack);
            feedBack.feedbackContent = URLEncoder.encode(feedBack.contentEdit.getText().toString(), "UTF-8");
            feedBack.contactNumber = URLEncoder.encode(feedBack.numberEdit.getText().toString(), "UTF-8");
            feedBack.contactEmail = URLEncoder.encode(feedBack.emailEdit.getText().toString(), "UTF-8");

        } catch (Exception e) {
            // An exception here is only printed, so the checks below run on whatever values the
            // activity's fields then hold.
            e.printStackTrace();
        }

        // Emptiness is tested on the encoded text, which works because URL-encoding an empty
        // string gives an empty string.
        if (!feedBack.feedbackContent.equals("")) {
            // The email check uses the raw, unencoded field text, while the encoded copies are
            // what get submitted.
            if (!CommonUtils.isEmail(feedBack.emailEdit.getText().toString())) {
                feedBack.emailEdit.setText("");
                feedBack.emailEdit.setHint(feedBack.getResources().getString(
                        R.string.checkemail));
                feedBack.emailEdit.setHintTextColor(feedBack.getResources().getColor(
                        R.color.red));
            } else {
                // Only the first valid tap starts SubmitTask. retryCount grows on every
                // valid tap, so later taps send nothing.
                if (feedBack.retryCount == 0)
                    feedBack.new SubmitTask(feedBack.feedbackContent,
                            feedBack.contactNumber, feedBack.contactEmail)
                            .execute(new String[]{""});
                feedBack.retryCount++;
            }
        } else {
            Toast.makeText(feedBack, R.string.empty_text,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
