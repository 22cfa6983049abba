/*
 * Response callback for loading the trail history list: it shows a progress dialog, parses the
 * reply with TrailRecord.parseList and passes the result to the history handler as message 9
 * (non-empty list) or message 10 (empty, unparseable or failed). The progress dialog is dismissed
 * by the handler or on the empty and error paths, not in onFinish.
 */
package com.galvenix.pathhistory;

import android.os.Message;

import java.util.List;

import org.json.JSONException;

import com.galvenix.data.TrailRecord;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.DebugLog;

class PathListCallback extends ResponseCallback {
  final JK_PathHistoryActivity activity;

  PathListCallback(JK_PathHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    ProgressHelper.show(activity, "数据加载中...");
    DebugLog.log("开始");
    super.onStart();
  }

  @Override
  public void onFinish() {
    // The progress dialog is left up here, so for message 9 it stays until the handler has added
    // the loaded rows.
    DebugLog.log("完成");
    super.onFinish();
  }

  @Override
  public void onSuccess(String content) {
    DebugLog.log("----------------" + content);
    try {
      new TrailRecord();
      List<TrailRecord> list = TrailRecord.parseList(content);
      // A null or empty list is reported as message 10, which shows infoView when no rows exist.
      if (list != null && list.size() > 0) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 9;
        msg.obj = list;
        activity.handler.sendMessage(msg);
      } else {
        ProgressHelper.dismiss();
        Message msg = activity.handler.obtainMessage();
        msg.what = 10;
        activity.handler.sendMessage(msg);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      // A parse error is handled like an empty reply.
      ProgressHelper.dismiss();
      Message msg = activity.handler.obtainMessage();
      msg.what = 10;
      activity.handler.sendMessage(msg);
    }

    DebugLog.log("成功：" + content);
    super.onSuccess(content);
  }

  @Override
  public void onFailure(Throwable error, String content) {
    // A network failure sends message 10 without dismissing here; the handler's case 10 dismisses
    // the progress dialog.
    Message msg = activity.handler.obtainMessage();
    msg.what = 10;
    activity.handler.sendMessage(msg);
    DebugLog.log("失败：" + content);
    super.onFailure(error, content);
  }
}
