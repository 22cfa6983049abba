/*
 * Shows the outcome of a feedback submission. Message 13 opens a dialog whose text is msg.obj, and
 * its OK button closes the feedback screen through DialogCancelListener. Message 14 shows a short
 * failure toast, and other codes are ignored.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;

/**
 * @Description 消息处理
 */
class FeedBackHandler extends Handler {
    final SHB_FeedBack activity;
    FeedBackHandler(SHB_FeedBack shb_feedback) {
        activity = shb_feedback;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 13: /* 显示返回的结果 */
                // Case 13 calls toString on msg.obj, so the sender must attach a non-null object.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setIcon(R.drawable.icon)
                    .setTitle("提示")
                    .setMessage(msg.obj.toString())
                    .setPositiveButton(activity.getResources().getString(R.string.ok),
                                new DialogCancelListener(this));
                activity.dialog = builder.create();
                activity.dialog.show();
                break;
            case 14:
                Toast.makeText(activity, "提交失败，请重试！", Toast.LENGTH_SHORT)
                    .show();
                break;

            default:
                break;
        }
    }
}
