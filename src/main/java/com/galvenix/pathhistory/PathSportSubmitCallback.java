/*
 * Shows a progress indicator from onStart until onFinish and turns the server reply into messages
 * for the activity. A reply with code 1 first calls calculator.deleteTrail with app.lastSyncTime,
 * then posts code 22 with a success text. A reply with code 0 posts code 23 with a failure text.
 * Any other code, an unparsable body or a transport failure posts code 23 with no text.
 */
package com.galvenix.pathhistory;

import android.os.Message;

import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply to a path-sport submission and reports the result to the activity
 * through sportMessageHandler messages.
 */
class PathSportSubmitCallback extends ResponseCallback {
    final JK_PathSportActivity activity;

    PathSportSubmitCallback(JK_PathSportActivity pathsportactivity) {
        super();
        activity = pathsportactivity;
    }

    @Override
    public void onStart() {
        ProgressHelper.show(activity, "\u63D0\u4EA4\u4E2D...");
        DebugLog.log("\u5F00\u59CB");
        super.onStart();
    }

    @Override
    public void onFinish() {
        DebugLog.log("\u5B8C\u6210");
        ProgressHelper.dismiss();
        super.onFinish();
    }

    @Override
    public void onSuccess(String s) {

        try {
            System.out.println(s);
            // A body that is not valid JSON posts what 23 with no text; the parse error is also
            // printed.
            JSONObject jsonobject = new JSONObject(s);

            // optInt yields 0 when code is missing or not numeric, so such replies fall into the
            // code-0 branch and report the failure text.
            int i = jsonobject.optInt("code");
            if (i == 1) {

                int count = activity.calculator.deleteTrail(activity,
                        activity.app.lastSyncTime);
                // The deletion count only drives a log line; success is posted whether or not
                // anything was deleted.
                if (count > 0) {
                    System.out.println("删除成功");
                }

                // obtainMessage takes a pooled Message that is already targeted at
                // sportMessageHandler.
                Message message = activity.sportMessageHandler.obtainMessage();
                message.what = 22;
                message.obj = "添加成功";
                activity.sportMessageHandler.sendMessage(message);

            } else if (i == 0) {
                Message message = activity.sportMessageHandler.obtainMessage();
                message.what = 23;
                message.obj = "添加失败";
                activity.sportMessageHandler.sendMessage(message);
            } else {
                Message message = activity.sportMessageHandler.obtainMessage();
                message.what = 23;
                activity.sportMessageHandler.sendMessage(message);

            }

        } catch (JSONException e) {
            e.printStackTrace();
            Message message = activity.sportMessageHandler.obtainMessage();
            message.what = 23;
            activity.sportMessageHandler.sendMessage(message);
        }

        // The raw body is logged and the superclass is notified on every path through onSuccess,
        // including after a parse error.
        DebugLog.log("\u6210\u529F\uFF1A" + s);
        super.onSuccess(s);
    }

    @Override
    public void onFailure(Throwable throwable, String s) {

        Message message = activity.sportMessageHandler.obtainMessage();
        message.what = 23;
        activity.sportMessageHandler.sendMessage(message);
        DebugLog.log("\u5931\u8D25\uFF1A" + s);
        super.onFailure(throwable, s);
    }
}
