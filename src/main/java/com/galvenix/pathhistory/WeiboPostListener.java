/*
 * Weibo request listener that reports a completed request to the history handler as message 4, the
 * share-success toast; onError does nothing, so a failed request shows no message.
 */
package com.galvenix.pathhistory;

import android.os.Message;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

class WeiboPostListener implements RequestListener {
  final JK_PathHistoryActivity activity;

  WeiboPostListener(JK_PathHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(WeiboException error) {

  }

  @Override
  public void onComplete(String response) {
    Message answer = new Message();
    answer.what = 4;
    activity.handler.sendMessage(answer);
  }
}
