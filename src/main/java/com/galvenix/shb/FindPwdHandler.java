package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;

import com.galvenix.util.CommonUtils;

class FindPwdHandler extends Handler {
    final SHB_FindPWDActivity activity;
    FindPwdHandler(SHB_FindPWDActivity shb_FindPWDActivity) {
        activity = shb_FindPWDActivity;;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message first cancels activity.runnable on activity.handler, whatever its code.
        // Only code 1 shows a toast.
        activity.handler.removeCallbacks(activity.runnable);
        switch (msg.what) {
            case 1:
                CommonUtils.showShortToast("已发送", activity);
                break;

            default:
                break;
        }
    }
}
