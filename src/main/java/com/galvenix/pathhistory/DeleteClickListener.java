/*
 * Row delete button listener for the trail history list: it deletes the trail at a fixed list
 * position and reports back to the activity's handler by message.
 */
package com.galvenix.pathhistory;

import android.os.Message;
import android.view.View;

import com.galvenix.util.CommonUtils;

class DeleteClickListener implements View.OnClickListener {
  final JK_PathHistoryActivity activity;
  private final int position;

  DeleteClickListener(JK_PathHistoryActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // position is fixed when the listener is built, so it must still index the same item in
    // historyItems when clicked.
    long trailId = activity.historyItems.get(position).getId();
    // Selected rows go through deleteTrail and message 14, which only records the position as
    // uploadStatus; PathHistoryHandler's case 11 later removes the row at that position.
    if (activity.historyItems.get(position).getSelected()) {
      activity.deleteTrail(trailId);
      Message msg2 = new Message();
      msg2.what = 14;
      msg2.obj = position;
      activity.handler.sendMessage(msg2);
    } else {
      int result = activity.historyStore.deleteTrail(activity, trailId);// 删除轨迹
      // A positive row count means the store deleted the trail; message 2 then clears its track
      // state and removes the row.
      if (result > 0) {
        Message message = new Message();
        message.what = 2;
        message.obj = position;
        activity.handler.sendMessage(message);
      } else {
        CommonUtils.showShortToast("删除失败", activity);
      }
    }
  }
}
