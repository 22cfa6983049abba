/*
 * Main-thread handler for the trail history screen: click listeners and network callbacks post
 * numbered messages, and it updates historyItems, the list adapter, the empty-state infoView and
 * the popup to match. Positions travel as Integer objects in msg.obj, or as activity fields
 * (selectedPosition, trailId, uploadStatus) that one message sets and a later one reads. Cases 3
 * and 6 form the upload path: 3 remembers the chosen trail and calls uploadTrail, and 6 deletes
 * that trail locally once the server accepted it.
 */
package com.galvenix.pathhistory;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.galvenix.data.TrailRecord;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.CommonUtils;

class PathHistoryHandler extends Handler {
  final JK_PathHistoryActivity activity;

  PathHistoryHandler(JK_PathHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 2:
      // Case 2 follows a local delete by DeleteClickListener; the id is read before removal
      // because clearTrackState needs the trail being removed.
      int index = (Integer) msg.obj;
      activity.clearTrackState(activity.historyItems.get(index).getId());
      // index is an unboxed int, so remove(int) drops the element at that position rather than an
      // equal object.
      activity.historyItems.remove(index);
      // An empty list swaps the list view for infoView; a non-empty list only hides infoView and
      // leaves the list view's visibility as it was.
      if (activity.historyItems.size() == 0) {
        activity.infoView.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
      } else {
        activity.infoView.setVisibility(View.GONE);
      }
      activity.adapter.notifyDataSetChanged();
      CommonUtils.showShortToast("删除成功", activity);
      activity.listView.invalidate();
      if (activity.popupWindow != null) {
        if (activity.popupWindow.isShowing()) {
          activity.popupWindow.dismiss();
        }
      }
      break;
    case 3:// 上传选中的轨迹
      // Case 3 comes from ShareClickListener with the row position; the popup is closed before the
      // upload starts.
      if (activity.popupWindow != null) {
        if (activity.popupWindow.isShowing()) {
          activity.popupWindow.dismiss();
        }
      }
      int index1 = (Integer) msg.obj;
      // selectedPosition and trailId are kept so case 6 can remove this row and delete this trail
      // after the server replies.
      activity.selectedPosition = (Integer) msg.obj;
      activity.selectedTrail = activity.historyItems.get(index1);
      activity.trailId = activity.selectedTrail.getId();
      // The trail's stored points are turned into a string by the history store and sent as the
      // last upload parameter.
      String params = activity.historyStore.describeTrailPoints(
          (Context) activity.app, activity.selectedTrail.getId());
      activity.uploadTrail(activity.selectedTrail.getCreateTime(),
          activity.selectedTrail.getRemark(), "",
          activity.selectedTrail.getStepsTime(),
          activity.selectedTrail.getStepsDistance(),
          activity.selectedTrail.getSpeed(),
          activity.selectedTrail.getName(), "",
          activity.selectedTrail.getImagePath(), activity.app.personnelInfo
              .getId() + "", params);
      activity.imagePath = activity.selectedTrail.getImagePath();
      break;
    case 4:// 分享到微博成功
      // Case 4 is sent by both Weibo request listeners when a request completes.
      Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
      break;
    case 5:// 分享失败
      Toast.makeText(activity, "分享失败", Toast.LENGTH_LONG).show();
      break;
    case 6:// 提交到服务器成功
      // Case 6 is sent by PathSubmitCallback when the server returns code 1; the local copy of the
      // uploaded trail is then deleted.
      ProgressHelper.dismiss();
      int count = activity.historyStore.deleteTrail(activity,
          activity.trailId);
      // clearTrackState runs whether or not the store deleted a row.
      activity.clearTrackState(activity.trailId);

      // Only a positive delete count removes the row at selectedPosition; with a count of zero the
      // row stays and the submit-failed toast is shown.
      if (count > 0) {
        if (activity.popupWindow != null) {
          if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
          }
        }
        activity.historyItems.remove(activity.selectedPosition);
        if (activity.historyItems.size() == 0) {
          activity.infoView.setVisibility(View.VISIBLE);
          activity.listView.setVisibility(View.GONE);
        } else {
          activity.infoView.setVisibility(View.GONE);
        }
        activity.adapter.notifyDataSetChanged();
        activity.listView.invalidate();
        Toast.makeText(activity, "提交成功！", Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(activity, "提交失败！", Toast.LENGTH_SHORT).show();
      }
      break;
    case 7:// 提交到服务器失败
      ProgressHelper.dismiss();
      Toast.makeText(activity, "提交失败，请重试！", Toast.LENGTH_SHORT).show();
      break;
    case 9:// 轨迹记录加载完成
      // Case 9 carries a non-empty list from PathListCallback and appends it to the items already
      // shown, so a second load adds rows rather than replacing them.
      ProgressHelper.dismiss();
      List<TrailRecord> list1 = (ArrayList<TrailRecord>) msg.obj;
      if (list1 != null && list1.size() > 0) {
        activity.historyItems.addAll(list1);
      }
      if (activity.historyItems.size() == 0) {
        activity.infoView.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
      } else {
        activity.infoView.setVisibility(View.GONE);
      }
      activity.adapter.notifyDataSetChanged();
      break;
    case 10:// 服务器无记录或加载失败
      ProgressHelper.dismiss();
      // Case 10 covers an empty reply, bad JSON or a network failure; infoView is shown only if
      // nothing is listed yet, and the list view's visibility is not touched.
      if (activity.historyItems.size() == 0) {
        activity.infoView.setVisibility(View.VISIBLE);
      }
      break;
    case 11:// 删除成功
      // Case 11 removes the row whose position case 14 stored in uploadStatus, so message 14 must
      // arrive first.
      activity.historyItems.remove(activity.uploadStatus);
      if (activity.historyItems.size() == 0) {
        activity.infoView.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
      } else {
        activity.infoView.setVisibility(View.GONE);
      }
      activity.adapter.notifyDataSetChanged();
      activity.listView.invalidate();
      CommonUtils.showShortToast("删除成功", activity);
      if (activity.popupWindow != null) {
        if (activity.popupWindow.isShowing()) {
          activity.popupWindow.dismiss();
        }
      }
      break;
    case 12:
      CommonUtils.showShortToast("删除失败", activity);
      break;
    case 13:
      // Case 13 appends like case 9 but also makes the list view visible again when items exist,
      // and does not dismiss the progress dialog.
      List<TrailRecord> list = (ArrayList<TrailRecord>) msg.obj;
      if (list != null && list.size() > 0) {
        activity.historyItems.addAll(list);
      }
      activity.adapter.notifyDataSetChanged();
      if (activity.historyItems.size() == 0) {
        activity.infoView.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
      } else {
        activity.infoView.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
      }
      break;
    case 14:
      // Case 14 only records the position sent by DeleteClickListener for a later case 11.
      activity.uploadStatus = (Integer) msg.obj;
      break;
    }
  }
}
