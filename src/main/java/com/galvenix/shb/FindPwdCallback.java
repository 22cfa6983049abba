/*
 * Turns the HTTP reply to a password-recovery request into message codes for the activity's
 * uiHandler, and logs each stage of the request through DebugLog. A non-blank JSON body with ret
 * "success" posts 1 and ret "failed" posts 2, while a blank body also posts 2.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class FindPwdCallback extends ResponseCallback {
    final SHB_FindPWDActivity activity;
    FindPwdCallback(SHB_FindPWDActivity shb_FindPWDActivity) {
        activity = shb_FindPWDActivity;;
    }

    @Override
    public void onStart() {
        DebugLog.log("开始");
        super.onStart();
    }

    @Override
    public void onFinish() {
        DebugLog.log("完成");
        super.onFinish();
    }

    @Override
    public void onSuccess(String content) {
        try {
            if (!CommonUtils.isBlank(content)) {
                JSONObject obj = new JSONObject(content);
                String info = obj.optString("ret");
                // Any other ret value posts no message at all.
                if ("success".equals(info)) {
                    Message msg = activity.uiHandler.obtainMessage();
                    msg.what = 1;
                    activity.uiHandler.sendMessage(msg);
                } else if ("failed".equals(info)) {
                    Message msg = activity.uiHandler.obtainMessage();
                    msg.what = 2;
                    activity.uiHandler.sendMessage(msg);
                }

            } else {
                Message msg = activity.uiHandler.obtainMessage();
                msg.what = 2;
                activity.uiHandler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.log("成功：" + content);
        super.onSuccess(content);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // A failed request posts nothing to uiHandler; it only logs the content and defers to the
        // base class.
        DebugLog.log("失败：" + content);
        super.onFailure(error, content);
    }
}
