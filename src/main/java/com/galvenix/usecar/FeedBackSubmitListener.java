/*
 * Submit handler for the feedback form. It hides the keyboard, URL-encodes the content, phone and
 * email fields into activity strings, then requires non-empty content and a valid email before
 * starting a SubmitTask with the encoded values. The activity's status counter keeps repeat taps
 * from starting a second task until FeedBackHandler resets it.
 */
package com.galvenix.usecar;

import android.view.View;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

import java.net.URLEncoder;

// 提交反馈
class FeedBackSubmitListener implements View.OnClickListener {

    final YCB_FeedBack activity;

    FeedBackSubmitListener(YCB_FeedBack activity) {

        this.activity = activity;
    }

    public void onClick(View v) {

        try {
            CommonUtils.hideKeyboard(activity, activity);
            System.out.println("11111111111111111..................btn1");

            // URLEncoder.encode with UTF-8 percent-encodes the text and turns spaces into '+', so
            // "a b" becomes "a+b"; an empty field stays "", which the check below depends on. If
            // encoding throws, the catch only prints the trace and any fields not yet assigned
            // keep their earlier values.
            activity.contentText = URLEncoder.encode(activity.contentEdit.getText()
                    .toString(), "UTF-8");
            activity.phoneText = URLEncoder.encode(activity.numberEdit.getText()
                    .toString(), "UTF-8");
            activity.emailText = URLEncoder.encode(activity.emailEdit.getText()
                    .toString(), "UTF-8");

        } catch (Exception e) {

            e.printStackTrace();
        }

        if (!activity.contentText.equals("")) {

            // The email test reads the raw field text, not the encoded copy; a failure clears the
            // field, shows a red hint and returns before status is touched, so it does not count
            // as a tap.
            if (!CommonUtils.isEmail(activity.emailEdit.getText().toString())) {
                activity.emailEdit.setText("");
                activity.emailEdit.setHint(activity.getResources().getString(
                        R.string.checkemail));
                activity.emailEdit.setHintTextColor(activity.getResources().getColor(
                        R.color.red));
                return;
            } else {

                // status counts accepted taps. Only the first starts a SubmitTask; later taps
                // start nothing while status stays above zero.
                if (activity.status == 0) {

                    activity.new SubmitTask(activity.contentText, activity.phoneText, activity.emailText).execute("");
                }

                activity.status++;
            }
        } else {

            // Empty content only shows a toast; nothing is submitted and status is unchanged.
            Toast.makeText(activity, R.string.empty_text, Toast.LENGTH_SHORT)
                    .show();
        }
    }

}
