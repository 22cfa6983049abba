/*
 * Handles feedback submission results on the main thread: message 44 shows a short failure toast,
 * and message 43 shows an alert whose text comes from msg.obj.
 */
package com.galvenix.daijiabao;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;

class FeedBackHandler extends Handler {
    final DW_FeedBack activity;

    FeedBackHandler(DW_FeedBack activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
        case 44:
            Toast.makeText(activity, "提交失败，请重试！", Toast.LENGTH_SHORT).show();
            break;

        case 43:
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            // Case 43 calls msg.obj.toString, so the message object must be non-null; the OK
            // button finishes the feedback screen through FeedBackDialogListener.
            builder.setIcon(R.drawable.icon)
                    .setTitle("提示")
                    .setMessage(msg.obj.toString())
                    .setPositiveButton(activity.getResources().getString(R.string.ok),
                            new FeedBackDialogListener(this));
            // The alert is stored in activity.progressDialog, so that field can hold this alert
            // rather than a progress dialog.
            activity.progressDialog = builder.create();
            activity.progressDialog.show();
            break;

        default:
            break;
        }
    }
}
