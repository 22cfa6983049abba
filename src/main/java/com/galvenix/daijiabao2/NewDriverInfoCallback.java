/*
 * Handles the reply to a driver score request and reports to the host activity's uiHandler. A
 * reply that HomeServiceParser turns into a ScoreStats object is sent as message 21 with that
 * object. A blank reply, a null parse result or a network failure is sent as message 22. onFinish
 * always dismisses the shared progress dialog, and each step is written to the debug log.
 */
package com.galvenix.daijiabao2;

import android.os.Message;

import com.galvenix.model.ScoreStats;
import com.galvenix.model.parser.HomeServiceParser;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class NewDriverInfoCallback extends ResponseCallback {
    final JZ_NewDriverInfoActivity activity;

    NewDriverInfoCallback(JZ_NewDriverInfoActivity jz_newdriverinfoactivity) {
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
        // Malformed JSON is caught before any message goes out, so the UI gets 22
        // in that case.
        try {
            // A blank body is never parsed and goes straight to 22.
            if (!CommonUtils.isBlank(s)) {
                JSONObject jsonobject = new JSONObject(s);
                HomeServiceParser homeserviceparser = new HomeServiceParser();
                ScoreStats scorestats = homeserviceparser.parseHomeService(jsonobject);
                // The parser can return null for a well-formed reply it cannot use; that case is
                // reported as 22, the same as a blank body, so the UI has a single failure code to
                // handle.
                if (null != scorestats) {
                    Message message = activity.uiHandler.obtainMessage();
                    message.what = 21;
                    // The parsed object rides in msg.obj, so the handler for 21 must cast obj back
                    // to ScoreStats.
                    message.obj = scorestats;
                    activity.uiHandler.sendMessage(message);
                } else {
                    Message message2 = activity.uiHandler.obtainMessage();
                    message2.what = 22;
                    activity.uiHandler.sendMessage(message2);
                }
            } else {
                Message message1 = activity.uiHandler.obtainMessage();
                message1.what = 22;
                activity.uiHandler.sendMessage(message1);
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            Message message3 = activity.uiHandler.obtainMessage();
            message3.what = 22;
            activity.uiHandler.sendMessage(message3);
        }
        // The raw reply is logged after the message has been sent, whatever the outcome of
        // parsing.
        DebugLog.log((new StringBuilder()).append("成功：").append(s).toString());
        super.onSuccess(s);
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        // A failed request still sends 22 so the screen can leave its waiting state; the dialog
        // itself closes in onFinish.
        Message message = activity.uiHandler.obtainMessage();
        message.what = 22;
        activity.uiHandler.sendMessage(message);
        DebugLog.log((new StringBuilder()).append("失败：").append(s).toString());
        super.onFailure(throwable, s);
    }
}
