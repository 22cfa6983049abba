/*
 * Acts as the timeout step for password recovery: it dismisses the progress indicator and posts
 * code 7 to uiHandler, which FindPwdHandler shows as a connection-timeout toast.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.ui.ProgressHelper;

class SendMessageRunnable implements Runnable {
    final SHB_FindPWDActivity activity;
    SendMessageRunnable(SHB_FindPWDActivity shb_FindPWDActivity) {
        activity = shb_FindPWDActivity;;
    }

    @Override
    public void run() {
        ProgressHelper.dismiss();
        Message msg = activity.uiHandler.obtainMessage();
        msg.what = 7;
        activity.uiHandler.sendMessage(msg);
    }
}
