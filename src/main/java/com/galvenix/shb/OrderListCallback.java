/*
 * Response callback for one order-list page request. It parses the body with OrderShowParser and
 * reports to the all-orders screen's handler: message 4 carries the parsed list, and message 5
 * means the page was empty or the JSON could not be parsed. A failed request only logs and sends
 * no message.
 */
package com.galvenix.shb;

import android.os.Message;

import java.util.ArrayList;

import org.json.JSONException;

import com.galvenix.model.parser.OrderShowParser;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;

class OrderListCallback extends ResponseCallback {
    final SHB_AllOrderActivity allOrderActivity;

    OrderListCallback(SHB_AllOrderActivity parent0) {
        this.allOrderActivity = parent0;
    }


    @Override
    public void onStart() {
        DebugLog.info("开始");
        super.onStart();
    }

    @Override
    public void onFinish() {
        // loadDone is set on finish, whether the request succeeded or failed.
        allOrderActivity.loadDone = true;
        DebugLog.info("完成");
        super.onFinish();
    }

    @Override
    public void onSuccess(String arg0) {
        try {
            ArrayList list = new ArrayList();
            list.addAll(OrderShowParser.parseOrderShows(arg0));
            System.out.println("++++++++" + list.toString());
            if ((list != null) && (list.size() > 0)) {
                // The page counter advances only for a non-empty page. Example: pageNo 1 with ten
                // orders returned becomes 2, while an empty result leaves it at 1.
                allOrderActivity.pageNo += 1;
                Message m = allOrderActivity.handler.obtainMessage();
                m.what = 4;
                m.obj = list;
                allOrderActivity.handler.sendMessage(m);
            } else {
                Message m = allOrderActivity.handler.obtainMessage();
                m.what = 5;
                allOrderActivity.handler.sendMessage(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Message m = allOrderActivity.handler.obtainMessage();
            m.what = 5;
            allOrderActivity.handler.sendMessage(m);
        }
        DebugLog.info("成功：" + arg0);
        super.onSuccess(arg0);
    }

    @Override
    public void onFailure(Throwable arg0, String arg1) {
        DebugLog.info("失败：" + arg1);
        super.onFailure(arg0, arg1);
    }
}
