/*
 * Turns feedback submission results into UI on the thread whose looper this handler was created
 * on. What 13 shows a dialog with msg.obj's text, and its OK button closes the screen through
 * FeedBackExitDialogListener; what 14 shows a short failure toast; any other code is ignored.
 */
package com.galvenix.daijiabao2;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class FeedBackHandler extends Handler {
    FeedBackHandler(final JZ_FeedBack feedBack) {
        super();
        this.feedBack = feedBack;
    }

    final JZ_FeedBack feedBack;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 13:
                // msg.obj must be non-null here because its toString becomes the dialog message,
                // and the built dialog is stored in the activity's progressDialog field.
                AlertDialog.Builder builder = new AlertDialog.Builder(feedBack);
                builder.setIcon(R.drawable.icon)
                        .setTitle("提示")
                        .setMessage(msg.obj.toString())
                        .setPositiveButton(feedBack.getResources().getString(R.string.ok),
                                new FeedBackExitDialogListener(FeedBackHandler.this));

                feedBack.progressDialog = builder.create();
                feedBack.progressDialog.show();
                break;
            case 14:
                Toast.makeText(feedBack,"提交失败，请重试！",Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
