/*
 * Handles the reply to a driver status request and passes the outcome to the host activity's
 * uiHandler. A reply whose "code" is above zero becomes message 31, carrying "msg" as an Integer.
 * A blank reply, a code of zero or below, or a network failure becomes message 32. onFinish always
 * dismisses the shared progress dialog.
 */
package com.galvenix.daijiabao2;

import android.os.Message;

import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class DriverStatusCallback extends ResponseCallback {
    final JZ_NewDriverInfoActivity activity;

    DriverStatusCallback(JZ_NewDriverInfoActivity jz_newdriverinfoactivity) {
        activity = jz_newdriverinfoactivity;
    }

    @Override
    public void onStart() {
        DebugLog.log("开始");
        super.onStart();
    }

    @Override
    public void onFinish() {
        DebugLog.log("完成");
        ProgressHelper.dismiss();
        super.onFinish();
    }

    @Override
    public void onSuccess(String s) {
        try {
            if (!CommonUtils.isBlank(s)) {
                JSONObject jsonobject = new JSONObject(s);
                // optInt gives 0 when "code" is missing or not a number, so such replies go to 32;
                // for example {"code":1,"msg":"4"} sends 31 with 4, and {"code":0} sends 32.
                if (jsonobject.optInt("code") > 0) {
                    Message message = activity.uiHandler.obtainMessage();
                    message.what = 31;
                    // optInt also turns a numeric string into its int and anything else into 0, so
                    // obj is never null here.
                    message.obj = Integer.valueOf(jsonobject.optInt("msg"));
                    activity.uiHandler.sendMessage(message);
                } else {
                    Message message2 = activity.uiHandler.obtainMessage();
                    message2.what = 32;
                    activity.uiHandler.sendMessage(message2);
                }
            } else {
                Message message1 = activity.uiHandler.obtainMessage();
                message1.what = 32;
                activity.uiHandler.sendMessage(message1);
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        DebugLog.log((new StringBuilder()).append("成功：").append(s).toString());
        super.onSuccess(s);
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        Message message = activity.uiHandler.obtainMessage();
        message.what = 32;
        activity.uiHandler.sendMessage(message);
        DebugLog.log((new StringBuilder()).append("失败：").append(s).toString());
        super.onFailure(throwable, s);
    }
}
