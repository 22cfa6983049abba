/*
 * Response callback for MyDjActivity's driver-list request. It shows a progress dialog while the
 * request runs and parses a successful body with DriverListParser. It then posts the outcome to
 * activity.handler as message 31 carrying the list, or 32 with no data; MyDjHandler turns these
 * into a list update or a toast.
 */
package com.galvenix.daijia;

import android.os.Message;

import java.util.ArrayList;

import org.json.JSONException;

import com.galvenix.data.EdjDriver;
import com.galvenix.driver.DriverListParser;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.DebugLog;

class MyDjLoadCallback extends ResponseCallback {

    final MyDjActivity activity;

    MyDjLoadCallback(MyDjActivity myDjActivity) {
        this.activity = myDjActivity;
    }

    @Override
    public void onStart() {
        ProgressHelper.show(activity, "正在加载我的代驾...");
        DebugLog.info("开始");
        super.onStart();
    }

    @Override
    public void onFinish() {
        DebugLog.info("完成");
        ProgressHelper.dismiss();
        super.onFinish();
    }

    @Override
    public void onSuccess(String arg0) {
        // If parsing throws JSONException, the failure message (what 32) is sent;
        // logging still runs.
        try {
            DriverListParser parser = new DriverListParser();
            ArrayList<EdjDriver> driverList = parser.parseDrivers(arg0);

            // The parsed list travels as msg.obj, and MyDjHandler casts it back to an ArrayList of
            // EdjDriver, so the sent object must keep that type.
            Message msg = activity.handler.obtainMessage();
            msg.what = 31;
            msg.obj = driverList;
            activity.handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            Message failMsg = activity.handler.obtainMessage();
            failMsg.what = 32;
            activity.handler.sendMessage(failMsg);
        }

        DebugLog.info("成功：" + arg0);
        super.onSuccess(arg0);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // A failed request reports the same code 32 as a parse error, so the screen cannot tell
        // the two apart.
        Message msg = activity.handler.obtainMessage();
        msg.what = 32;
        activity.handler.sendMessage(msg);

        DebugLog.info("失败：" + content);
        super.onFailure(error, content);
    }
}
