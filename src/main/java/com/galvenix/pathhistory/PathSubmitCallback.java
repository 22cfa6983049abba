/*
 * Response callback for uploading one trail: it shows a progress dialog while the request runs,
 * reads the integer code field of the JSON reply and tells the history handler whether the upload
 * worked. Code 1 sends message 6, which deletes the local trail; any other code, bad JSON or a
 * network failure sends message 7.
 */
package com.galvenix.pathhistory;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.DebugLog;

class PathSubmitCallback extends ResponseCallback {
  final JK_PathHistoryActivity activity;

  PathSubmitCallback(JK_PathHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    ProgressHelper.show(activity, "提交中...");
    DebugLog.log("开始");
    super.onStart();
  }

  @Override
  public void onFinish() {
    DebugLog.log("完成");
    // Runs after success or failure, so the progress dialog closes even if the handler message is
    // delayed.
    ProgressHelper.dismiss();
    super.onFinish();
  }

  @Override
  public void onSuccess(String content) {
    try {
      JSONObject jsonObj = new JSONObject(content);
      // optInt yields 0 when code is missing or not numeric, so such a reply takes the code == 0
      // branch.
      int code = jsonObj.optInt("code");
      if (code == 1) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 6;
        // The text in obj is not read by the handler's cases 6 and 7.
        msg.obj = "添加成功";
        activity.handler.sendMessage(msg);
      } else if (code == 0) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 7;
        msg.obj = "添加失败";
        activity.handler.sendMessage(msg);
      } else {
        Message msg = activity.handler.obtainMessage();
        msg.what = 7;
        activity.handler.sendMessage(msg);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      Message msg = activity.handler.obtainMessage();
      msg.what = 7;
      activity.handler.sendMessage(msg);
    }
    DebugLog.log("成功：" + content);
    super.onSuccess(content);
  }

  @Override
  public void onFailure(Throwable error, String content) {
    // A network failure sends the same message 7 as a rejected upload.
    Message msg = activity.handler.obtainMessage();
    msg.what = 7;
    activity.handler.sendMessage(msg);
    DebugLog.log("失败：" + content);
    super.onFailure(error, content);
  }
}
