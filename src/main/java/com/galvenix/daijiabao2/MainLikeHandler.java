/*
 * Applies background load results to JZ_MainLikeActivity1 on the handler's thread. Message 1
 * appends a fetched page to personnelList. Message 2 replaces the list only when its result has
 * entries. Both paths then show or hide emptyHintText and notify the adapter.
 */
package com.galvenix.daijiabao2;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.galvenix.data.JZBPersonnel;
import com.galvenix.util.CommonUtils;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
class MainLikeHandler extends Handler {

    final JZ_MainLikeActivity1 activity;

    MainLikeHandler(final JZ_MainLikeActivity1 activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        ArrayList<JZBPersonnel> result;
        switch (msg.what) {
        case 1:
            activity.hasMore = true;
            CommonUtils.showNetworkErrorDialog(activity);
            if (activity.progressDialog != null
                    && activity.progressDialog.isShowing()) {
                activity.progressDialog.cancel();
            }
            activity.listView.setSelection(0);

            // Message 1 never clears the list, so each page adds on; 10 rows held plus 5 fetched
            // gives 15.
            result = (ArrayList<JZBPersonnel>) msg.obj;

            if (result.size() > 0) {
                activity.personnelList.addAll(result);
            } else {
                // The toast for an empty page is skipped while refreshing is set.
                if (!activity.refreshing) {
                    Toast.makeText(activity, "暂无最新数据", Toast.LENGTH_SHORT).show();
                }
            }
            if (activity.personnelList.size() == 0) {
                activity.emptyHintText.setVisibility(View.VISIBLE);
            } else {
                activity.emptyHintText.setVisibility(View.GONE);
            }

            // The adapter is notified after the list changes so the rows redraw from
            // personnelList.
            activity.adapter.notifyDataSetChanged();
            // The updateButton is shown and progressView hidden only for message 1.
            activity.updateButton.setVisibility(View.VISIBLE);
            activity.progressView.setVisibility(View.GONE);

            break;
        case 2:
            CommonUtils.showNetworkErrorDialog(activity);
            if (activity.progressDialog != null
                    && activity.progressDialog.isShowing()) {
                activity.progressDialog.cancel();
            }
            // Only message 2 hides loadingView; message 1 leaves it as it was.
            activity.loadingView.setVisibility(View.GONE);
            activity.listView.setSelection(0);
            result = (ArrayList<JZBPersonnel>) msg.obj;
            // An empty result leaves the old entries in place, and message 2 never appends.
            if (activity.personnelList != null) {
                if (result.size() > 0) {
                    activity.personnelList.clear();
                    activity.personnelList.addAll(result);
                }
            }
            if (activity.personnelList.size() == 0) {
                activity.emptyHintText.setVisibility(View.VISIBLE);
            } else {
                activity.emptyHintText.setVisibility(View.GONE);
            }
            activity.adapter.notifyDataSetChanged();
            break;
        }
    }

}
