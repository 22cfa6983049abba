/*
 * Shows the outcome of a feedback submission on the feedback activity. Code 33 builds an alert
 * whose positive button is wired to FinishDialogListener. It stores the alert in the activity's
 * progressDialog field before showing it. Code 34 shows a short toast, and any other code does
 * nothing.
 */
package com.galvenix.pathhistory;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;

class FeedBackHandler extends Handler {
    final JK_FeedBack activity;

    FeedBackHandler(JK_FeedBack feedback) {
        super();
        activity = feedback;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        case 33:
            android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
                    activity);
            // For code 33, message.obj must be non-null, because its toString supplies the
            // dialog's message text.
            builder.setIcon(R.drawable.jz_icon)
                    .setTitle("\u63D0\u793A")
                    .setMessage(message.obj.toString())
                    .setPositiveButton(
                            activity.getResources().getString(R.string.ok),
                            new FinishDialogListener(this));
            activity.progressDialog = builder.create();
            activity.progressDialog.show();
            break;

        case 34:
            Toast.makeText(activity, "\u63D0\u4EA4\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5\uFF01",
                    Toast.LENGTH_SHORT).show();
            break;
        default:
            return;

        }

    }
}
