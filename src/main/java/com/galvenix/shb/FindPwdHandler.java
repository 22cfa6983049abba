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
        // 1/2: code sent or not, 7: no reply in time, 3/4: password changed or not.
        activity.handler.removeCallbacks(activity.runnable);
        switch (msg.what) {
            case 1:
                CommonUtils.showShortToast("已发送", activity);
                break;
            case 2:
                CommonUtils.showShortToast("验证码发送失败", activity);
                break;
            case 7:
                CommonUtils.showShortToast("连接超时，请重试", activity);
                break;
            case 3:
                activity.showSuccess();
                break;
            case 4:
                CommonUtils.showShortToast("密码修改失败，请重试", activity);
                break;

            default:
                break;
        }
    }
}
