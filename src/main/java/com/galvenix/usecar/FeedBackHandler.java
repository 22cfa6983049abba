/*
 * Handler for the feedback screen that reacts to two message codes. Code 73 shows an alert whose
 * text is the message object and whose OK button closes the screen through FeedBackDialogListener;
 * code 74 reopens submission and shows a failure toast; other codes are ignored.
 */
package com.galvenix.usecar;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;

class FeedBackHandler extends Handler {

    final YCB_FeedBack activity;

    FeedBackHandler(YCB_FeedBack activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

        case 73: {
            // msg.obj must be non-null here, because its toString() becomes the dialog text; the
            // built dialog replaces whatever activity.progressDialog held before it is shown.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setIcon(R.drawable.icon).setTitle("提示")
                    .setMessage(msg.obj.toString())
                    .setPositiveButton(activity.getResources().getString(R.string.ok), new FeedBackDialogListener(this));

            activity.progressDialog = builder.create();
            activity.progressDialog.show();
            break;
        }
            
        case 74:
            // Lets the next tap submit again.
            activity.status = 0;
            Toast.makeText(activity, "提交失败，请重试！",
                    Toast.LENGTH_SHORT).show();
            break;

        default:
            break;
        }
    }
}
