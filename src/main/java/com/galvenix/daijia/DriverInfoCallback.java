/*
 * Turns the HTTP response for a driver's score statistics into handler messages for
 * DriverInfoActivity. A parsed ScoreStats goes out as message 21 with the object attached. Blank
 * content, a null parse result, invalid JSON and a transport failure each send a bare 22, and
 * DriverInfoHandler acts on those two codes. onFinish dismisses the progress indicator.
 */
package com.galvenix.daijia;

import android.os.Message;

import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;
import com.galvenix.model.ScoreStats;
import com.galvenix.model.parser.HomeServiceParser;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
class DriverInfoCallback extends ResponseCallback {

    final DriverInfoActivity activity;
    
    DriverInfoCallback(DriverInfoActivity activity) {
        this.activity = activity;
    }
    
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
    public void onSuccess(String content) {
        try {
            if (!CommonUtils.isBlank(content)) {
                JSONObject json = new JSONObject(content);
                ScoreStats score = new HomeServiceParser().parseHomeService(json);

                if (score != null) {
                    // obtainMessage takes a pooled Message already aimed at the handler, and
                    // sendMessage queues it so the view update runs on the handler's thread.
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 21;
                    msg.obj = score;
                    activity.handler.sendMessage(msg);

                } else {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 22;
                    activity.handler.sendMessage(msg);
                }
            } else {
                Message msg = activity.handler.obtainMessage();
                msg.what = 22;
                activity.handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            // A JSONException prints the stack trace and reports 22, the same as empty content.
            e.printStackTrace();
            Message msg = activity.handler.obtainMessage();
            msg.what = 22;
            activity.handler.sendMessage(msg);
        }
        // Logging and the super call come after the try, so they run for parsed, blank and
        // malformed content alike.
        DebugLog.log("成功：" + content);
        super.onSuccess(content);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 22;
        activity.handler.sendMessage(msg);
        DebugLog.log("失败：" + content);
        super.onFailure(error, content);
    }
}
