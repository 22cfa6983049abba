/*
 * Callback for the avatar upload request on the user-info screen. It shows a progress popup while
 * the request runs. A reply with code 1 stores the returned path as the member's logo and sends
 * message 41. Any other code, a JSON error or a failed request sends message 42.
 */
package com.galvenix.shb;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;

class SubmitRequestCallback extends ResponseCallback {
    final SHB_UserInfo userInfoActivity;

    SubmitRequestCallback(SHB_UserInfo parent0) {
        this.userInfoActivity = parent0;
    }


    @Override
    public void onStart() {
        ProgressHelper.show(userInfoActivity, "提交中...");
        DebugLog.info("开始");
        super.onStart();
    }

    @Override
    public void onFinish() {
        DebugLog.info("完成");
        // ProgressHelper.dismiss also runs at the start of onSuccess, so on success it is called
        // twice and the second call must be harmless.
        ProgressHelper.dismiss();
        super.onFinish();
    }

    @Override
    public void onSuccess(String t) {
        ProgressHelper.dismiss();
        try {
            DebugLog.print(t);
            JSONObject jsonobject = new JSONObject(t);
            // optLong yields 0 when "code" is missing or not numeric, and that value falls into
            // the failure branch.
            long code = jsonobject.optLong("code");
            if (code == 1) {
                //返回1
                String charge = jsonobject.optString("msg");
                // The "msg" field is taken as the new logo path and set on the shared member
                // object before the handler is told of success.
                userInfoActivity.app.portalMember.setLogoPath(charge);
                Message m = userInfoActivity.handler.obtainMessage();
                m.what = 41;
                // The code, always 1 here, is passed as the message object, although the 41 case
                // shown only toasts.
                m.obj = code;
                userInfoActivity.handler.sendMessage(m);

            } else {
                //显示失败
                Message m = userInfoActivity.handler.obtainMessage();
                m.what = 42;
                userInfoActivity.handler.sendMessage(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            //显示失败
            Message m = userInfoActivity.handler.obtainMessage();
            m.what = 42;
            userInfoActivity.handler.sendMessage(m);
        }
        DebugLog.info("成功：" + t);
        super.onSuccess(t);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        //显示失败
        Message m = userInfoActivity.handler.obtainMessage();
        m.what = 42;
        userInfoActivity.handler.sendMessage(m);
        DebugLog.info("失败：" + content);
        super.onFailure(error, content);
    }
}
