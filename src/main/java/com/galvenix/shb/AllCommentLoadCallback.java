/*
 * Handles the HTTP response for a page of question remarks and reports the outcome to the
 * activity's handler. A parsed, non-empty list advances activity.page and is posted as message 1,
 * with the activity's loadMode in arg1. An empty list, a JSONException while parsing, or a network
 * failure each post message 2 instead. onFinish sets activity.isLoaded so the activity can tell
 * the request has ended.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.model.parser.QuestionRemarkListParser;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;

import java.util.ArrayList;

import org.json.JSONException;

class AllCommentLoadCallback extends ResponseCallback {
    final SHB_AllCommentActivity activity;

    AllCommentLoadCallback(SHB_AllCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFinish() {
        activity.isLoaded = true;
        super.onFinish();
    }


    @Override
    public void onSuccess(String result) {
        // A new list is built for each response, so the object posted in msg.obj belongs to this
        // response alone.
        ArrayList questionRemarks = new ArrayList();
        try {
            questionRemarks.clear();
            questionRemarks.addAll(QuestionRemarkListParser.parseList(result));
            activity.isLoaded = true;
            if (questionRemarks != null && questionRemarks.size() > 0) {
                // Only a page that returned rows moves page forward, so an empty reply leaves the
                // next request on the same page.
                activity.page++;
                Message msg = activity.handler.obtainMessage();
                msg.what = 1;
                msg.obj = questionRemarks;
                msg.arg1 = activity.loadMode;
                activity.handler.sendMessage(msg);
            } else {
                Message msg = activity.handler.obtainMessage();
                msg.what = 2;
                activity.handler.sendMessage(msg);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            Message msg = activity.handler.obtainMessage();
            msg.what = 2;
            activity.handler.sendMessage(msg);
        }
        DebugLog.log("成功：" + result);
        super.onSuccess(result);
    }

    @Override
    public void onFailure(Throwable errorInfo, String result) {
        DebugLog.log("失败：" + result);
        Message msg = activity.handler.obtainMessage();
        msg.what = 2;
        activity.handler.sendMessage(msg);

        super.onFailure(errorInfo, result);
    }

}
