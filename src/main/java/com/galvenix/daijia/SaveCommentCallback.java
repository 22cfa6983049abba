/*
 * Response callback for SaveComment's comment submission. It shows a progress dialog during the
 * request and reads the "code" field of a successful response. It then posts message 20 for
 * success or 21 for failure to comment.handler, where SaveCommentHandler shows a toast and closes
 * the screen.
 */
package com.galvenix.daijia;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.DebugLog;

class SaveCommentCallback extends ResponseCallback {

    final SaveComment comment;

    SaveCommentCallback(SaveComment comment) {
        this.comment = comment;
    }

    @Override
    public void onStart() {
        ProgressHelper.show(comment, "提交中...");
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
        try {
            JSONObject json = new JSONObject(arg0);
            // optInt returns 0 when "code" is missing or not numeric, so such a response takes the
            // same failure path as an explicit code 0.
            int code = json.optInt("code");
            if (code == 1) {
                Message msg = comment.handler.obtainMessage();
                msg.what = 20;
                msg.obj = "添加成功";
                comment.handler.sendMessage(msg);
            } else if (code == 0) {
                Message msg = comment.handler.obtainMessage();
                msg.what = 21;
                msg.obj = "添加失败";
                comment.handler.sendMessage(msg);
            } else {
                // Codes other than 0 and 1 also report failure, but without message text.
                // SaveCommentHandler does not read msg.obj, so the toast is the same either way.
                Message msg = comment.handler.obtainMessage();
                msg.what = 21;
                comment.handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Message msg = comment.handler.obtainMessage();
            msg.what = 21;
            msg.obj = "添加失败";
            comment.handler.sendMessage(msg);
        }

        DebugLog.info("成功：" + arg0);
        super.onSuccess(arg0);
    }

    @Override
    public void onFailure(Throwable arg0, String content) {
        Message msg = comment.handler.obtainMessage();
        msg.what = 21;
        comment.handler.sendMessage(msg);

        DebugLog.info("失败：" + content);
        super.onFailure(arg0, content);
    }
}
