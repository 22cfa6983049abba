/*
 * Receives the HTTP response of the worker-list request for JZ_NewMainActivity and forwards each
 * outcome to its handler as a message. onStart shows a progress popup only for page 1; onSuccess
 * parses the body with DriverListParser and sends 21 with the list, or 23 for an empty first page
 * outside Beijing; failures and JSON errors send 22. onFinish dismisses the progress popup.
 */
package com.galvenix.daijiabao2;

import android.os.Message;

import com.galvenix.net.http.ResponseCallback;
import com.galvenix.model.parser.DriverListParser;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.DebugLog;

import java.util.List;

import org.json.JSONException;

class MainDataCallback extends ResponseCallback {
    final JZ_NewMainActivity activity;

    MainDataCallback(JZ_NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // The popup is dismissed here because the handling of message 22 does not close it.
        ProgressHelper.dismiss();
        Message message = this.activity.handler.obtainMessage();
        message.what = 22;
        this.activity.handler.sendMessage(message);
        DebugLog.info("失败：" + content);
        super.onFailure(error, content);
    }

    @Override
    public void onFinish() {
        DebugLog.info("完成");
        ProgressHelper.dismiss();
        super.onFinish();
    }

    @Override
    public void onStart() {
        // Later pages load without the blocking popup.
        if (this.activity.currentPage == 1)
            ProgressHelper.show(this.activity, "正在加载人员列表...");
        DebugLog.info("开始");
        super.onStart();
    }

    @Override
    public void onSuccess(String content) {
        try {
            DriverListParser parser = new DriverListParser();
            List workers = parser.parseList(content);
            // A null list from the parser skips this check and is sent on as message 21.
            if ((workers != null) && (workers.size() == 0)) {
                // An empty first page outside Beijing shows the "not yet available" dialog; an empty
                // later page only means there are no more workers.
                if ((this.activity.currentPage == 1) && (!"北京市".equals(this.activity.app.defCity)) && (!"北京".equals(this.activity.app.defCity))) {
                    // Example: an empty array on page 1 with defCity 北京 goes to the else branch
                    // and sends 21; with any other city it sends 23.
                    Message message = this.activity.handler.obtainMessage();
                    message.what = 23;
                    this.activity.handler.sendMessage(message);
                } else {
                    // Only page 1 replaces the app's route points; later pages leave them
                    // unchanged.
                    if (this.activity.currentPage == 1)
                        this.activity.app.setRoutePoints(workers);
                    Message message = this.activity.handler.obtainMessage();
                    message.what = 21;
                    message.obj = workers;
                    this.activity.handler.sendMessage(message);
                }
            } else {
                if (this.activity.currentPage == 1)
                    this.activity.app.setRoutePoints(workers);
                Message message = this.activity.handler.obtainMessage();
                message.what = 21;
                message.obj = workers;
                this.activity.handler.sendMessage(message);
            }
        } catch (JSONException e) {
            // After a parse error, message 22 is sent for this response, as on failure.
            e.printStackTrace();
            Message message = this.activity.handler.obtainMessage();
            message.what = 22;
            this.activity.handler.sendMessage(message);
        }
        // The body is logged and the superclass notified whether parsing succeeded or not.
        DebugLog.info("成功：" + content);
        super.onSuccess(content);
    }
}
