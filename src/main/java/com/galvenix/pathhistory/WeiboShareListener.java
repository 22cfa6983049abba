package com.galvenix.pathhistory;

import android.os.Message;

import com.weibo.sdk.android.h;
import com.weibo.sdk.android.net.e;

class WeiboShareListener implements e {

  final JK_PathHistoryActivity activity;

  WeiboShareListener(JK_PathHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(h error) {
  }

  @Override
  public void a(String response) {
    Message answer = new Message();
    answer.what = 4;
    activity.handler.sendMessage(answer);
  }
}
