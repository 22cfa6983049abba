/*
 * Callback for the user-info counts request. It reads two numbers from the JSON reply and sends
 * one handler message for each. "ret" produces 20 with the value when positive, or 21 otherwise.
 * "id" produces 30 with the value when positive, or 31 otherwise. These are the codes
 * OrderIdHandler switches on to show or hide two badges.
 */
package com.galvenix.shb;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;

class UserInfoRequestCallback extends ResponseCallback {
    final SHB_UserInfo userInfoActivity;

    UserInfoRequestCallback(SHB_UserInfo parent0) {
        this.userInfoActivity = parent0;
    }


    @Override
    public void onStart() {
        DebugLog.info("开始");
        super.onStart();
    }

    @Override
    public void onFinish() {
        DebugLog.info("完成");
        super.onFinish();
    }

    @Override
    public void onSuccess(String t) {
        try {
            DebugLog.print(t);
            JSONObject jsonobject = new JSONObject(t);
            // optLong returns 0 when "ret" is absent, so a missing key sends 21 instead of
            // throwing.
            long num = jsonobject.optLong("ret");
            if (num > 0) {
                //>0，则显示
                Message m = userInfoActivity.handler.obtainMessage();
                m.what = 20;
                m.obj = num;
                userInfoActivity.handler.sendMessage(m);
            } else {
                //不显示
                Message m = userInfoActivity.handler.obtainMessage();
                m.what = 21;
                userInfoActivity.handler.sendMessage(m);
            }

            // "id" is checked independently of "ret", so every parsed reply sends two messages.
            // Example: ret 3 and id 0 send 20 carrying 3, then 31.
            long id = jsonobject.optLong("id");
            if (id > 0) {
                //>0，则显示
                Message m = userInfoActivity.handler.obtainMessage();
                m.what = 30;
                m.obj = id;
                userInfoActivity.handler.sendMessage(m);
            } else {
                //不显示
                Message m = userInfoActivity.handler.obtainMessage();
                m.what = 31;
                userInfoActivity.handler.sendMessage(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.info("成功：" + t);
        super.onSuccess(t);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        //不显示
        Message m = userInfoActivity.handler.obtainMessage();
        m.what = 21;
        userInfoActivity.handler.sendMessage(m);
        DebugLog.info("失败：" + content);
        super.onFailure(error, content);
    }
}
