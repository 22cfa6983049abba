/*
 * Turns the results posted by SaveCommentCallback into UI on the handler's thread. Message 20
 * shows a success toast and 21 a failure toast, each after closing the progress dialog, and both
 * then finish SaveComment. Other codes are ignored.
 */
package com.galvenix.daijia;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.ui.ProgressHelper;

class SaveCommentHandler extends Handler {

    SaveCommentHandler(SaveComment comment) {
        activity = comment;
    }

    final SaveComment activity;


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 20:
                ProgressHelper.dismiss();
                Toast.makeText(activity, "评价成功！", Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
            case 21:
                ProgressHelper.dismiss();
                Toast.makeText(activity, "评价失败！", Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
            default:
                break;
        }
    }
}
