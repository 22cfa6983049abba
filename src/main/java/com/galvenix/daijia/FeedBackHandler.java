/*
 * Handler that turns submit results posted to it into feedback on the DJ_FeedBack screen: a toast
 * for a failure, or a dialog whose OK button is wired to ExitDialogClickListener.
 */
package com.galvenix.daijia;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;

class FeedBackHandler extends Handler {

    final DJ_FeedBack activity;

    FeedBackHandler(DJ_FeedBack feedbackactivity) {
        super();
        activity = feedbackactivity;
    }

    /**
     * 54 reports a failed submit with a short toast. 53 shows the text
     * in message.obj, which must not be null.
     */
    public void handleMessage(Message message) {
        switch (message.what) {
        case 54:
            Toast.makeText(activity, "提交失败，请重试！", Toast.LENGTH_SHORT).show();
            break;
        // 54 - 1 is the constant 53, worked out at compile time, which is why it can stand as a
        // case label.
        case 54 - 1:
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setIcon(R.drawable.jz_icon).setTitle("提示").setMessage(message.obj.toString())
                    .setPositiveButton(activity.getResources().getString(R.string.ok), new ExitDialogClickListener(this));
            // Storing the dialog in activity.dialog replaces any reference held there before;
            // message codes other than 53 and 54 do nothing.
            activity.dialog = builder.create();
            activity.dialog.show();
            break;
        }
    }

}
