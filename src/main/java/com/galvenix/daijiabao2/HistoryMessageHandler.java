/*
 * Applies history-screen results on this handler's thread, keyed by msg.what. What 1 carries a
 * list in msg.obj and loads it into either the favourites list or the call list, toggles the empty
 * hint and refreshes the matching adapter. What 3 empties the favourites after a clear and what 4
 * reports a failed clear. Every handled code first cancels the progress dialog if it is showing.
 */
package com.galvenix.daijiabao2;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class HistoryMessageHandler extends Handler {
    HistoryMessageHandler(final JZ_HistoryActivity activity) {
        super();
        this.activity = activity;
    }

    final JZ_HistoryActivity activity;

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.cancel();
                }

                // When loaded is true the result replaces collectList and refreshes
                // collectAdapter; otherwise it replaces callList and refreshes callAdapter.
                if (activity.loaded) {
                    List list = (ArrayList) msg.obj;
                    // Clearing before addAll makes each message replace the list instead of
                    // appending, so an empty result leaves it empty and shows the hint; msg.obj
                    // must be a non-null list.
                    activity.collectList.clear();
                    if (list.size() > 0) {
                        activity.collectList.addAll(list);
                    }
                    if (activity.collectList.size() == 0) {
                        activity.emptyHint.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyHint.setVisibility(View.GONE);
                    }
                    activity.collectAdapter.notifyDataSetChanged();
                } else {
                    List list = (ArrayList) msg.obj;
                    activity.callList.clear();
                    if (list.size() > 0) {
                        activity.callList.addAll(list);
                    }
                    if (activity.callList.size() == 0) {
                        activity.emptyHint.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyHint.setVisibility(View.GONE);
                    }
                    activity.callAdapter.notifyDataSetChanged();
                }

                // Redraws the rows already on screen, in addition to the adapter notification
                // above.
                activity.listView.invalidateViews();
                break;
            case 3://清空收藏
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.cancel();
                }

                if (activity.collectList != null && activity.collectList.size() > 0) {
                    activity.collectList.clear();
                }

                activity.collectAdapter.notifyDataSetChanged();
                Toast.makeText(activity, "清空收藏成功", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.cancel();
                }
                Toast.makeText(activity, "清空收藏失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
