/*
 * Response callback for the driver list request made from MainActivity. It shows a progress dialog
 * on start and dismisses it on finish. A successful body is parsed with DriverListParser and kept
 * through app.setRoutePoints, and the outcome goes to MainActivity's handler, which MainHandler
 * acts on.
 */
package com.galvenix.daijia;

import android.os.Message;

import java.util.List;

import org.json.JSONException;

import com.galvenix.model.parser.DriverListParser;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.DebugLog;

class MainDriverCallback extends ResponseCallback {

    final MainActivity mainActivity;

    MainDriverCallback(MainActivity mainactivity) {
        super();
        mainActivity = mainactivity;
    }

    @Override
    public void onStart() {
        ProgressHelper.show(mainActivity, "正在加载司机人员列表...");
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
        // Handler messages: 21 carries the parsed list, 23 reports that the city has no service,
        // and 22 comes from onFailure or from a body that cannot be parsed.
        try {
            // The new parser instance is thrown away; parseList is called statically on the class.
            new DriverListParser();
            List driverlist = DriverListParser.parseList(s);
            // A null result or a non-empty list takes the success path; only an empty list reaches
            // the city check.
            if (driverlist == null || driverlist.size() != 0) {
                mainActivity.app.setRoutePoints(driverlist);
                Message message = mainActivity.handler.obtainMessage();
                message.what = 21;
                message.obj = driverlist;
                mainActivity.handler.sendMessage(message);
            } else {
                // An empty list still counts as success when the default city is Beijing, written
                // either as 北京市 or 北京; for any other city it is reported as a city without
                // service.
                if ("北京市".equals(mainActivity.app.defCity) || "北京".equals(mainActivity.app.defCity)) {
                    mainActivity.app.setRoutePoints(driverlist);
                    Message message1 = mainActivity.handler.obtainMessage();
                    message1.what = 21;
                    message1.obj = driverlist;
                    mainActivity.handler.sendMessage(message1);
                } else {
                    // Message 23 carries no list and setRoutePoints is not called, so the stored
                    // route points stay as they were.
                    Message message2 = mainActivity.handler.obtainMessage();
                    message2.what = 23;
                    mainActivity.handler.sendMessage(message2);
                }
            }
        } catch (JSONException e) {
            // A JSON error sends the failure message 22, so the screen keeps its previous list.
            // The success log below still runs.
            e.printStackTrace();
            Message message3 = mainActivity.handler.obtainMessage();
            message3.what = 22;
            mainActivity.handler.sendMessage(message3);
        }
        DebugLog.log((new StringBuilder("成功：")).append(s).toString());
        super.onSuccess(s);
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        // A network failure sends the same 22 as a parse failure and then logs the error text
        // passed in s.
        Message message = mainActivity.handler.obtainMessage();
        message.what = 22;
        mainActivity.handler.sendMessage(message);
        DebugLog.log((new StringBuilder("失败：")).append(s).toString());
        super.onFailure(throwable, s);
    }

}
