/*
 * Handles the response for one page of E-coin records. The body is parsed with EmoneyListParser; a
 * non-empty result increments activity.page and is posted to the handler as message 1, while an
 * empty result or any exception posts message 2. onFinish sets activity.loading to true, and
 * onFailure only logs, sending no message to the handler.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.model.parser.EmoneyListParser;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;

import java.util.ArrayList;

class MyeMoneyLoadCallback extends ResponseCallback {
    final SHB_MyeMoneyActivity activity;

    MyeMoneyLoadCallback(SHB_MyeMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        DebugLog.log("开始");
        super.onStart();
    }

    @Override
    public void onFinish() {
        activity.loading = true;
        DebugLog.log("完成");
        super.onFinish();
    }

    @Override
    public void onSuccess(String content) {
        try {
            ArrayList list = new ArrayList();
            list.addAll(EmoneyListParser.parseList(content));

            if (list != null && list.size() > 0) {
                // Only a non-empty page moves page forward, so after an empty reply the next
                // request asks for the same page number again.
                activity.page ++ ;
                Message msg = activity.handler.obtainMessage();
                msg.what = 1;
                msg.obj = list;
                activity.handler.sendMessage(msg);

            } else {
                Message msg = activity.handler.obtainMessage();
                msg.what = 2;
                activity.handler.sendMessage(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Message msg = activity.handler.obtainMessage();
            msg.what = 2;
            activity.handler.sendMessage(msg);
        }

        DebugLog.log("成功：" + content);
        super.onSuccess(content);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        DebugLog.log("失败：" + content);
        super.onFailure(error, content);
    }

}
