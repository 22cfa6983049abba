/*
 * Handler that applies a loaded news-title list to the activity. Message 1 replaces newsList with
 * the posted items only when there are any; a null or empty post keeps the old list. If newsList
 * is then empty, the loading view stays visible with the progress bar hidden and an empty-data
 * text. Otherwise the loading view is hidden, and in both cases the adapter is refreshed.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

class NewsTitleHandler extends Handler {
    final SHB_NewsTitleActivity activity;

    NewsTitleHandler(SHB_NewsTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:

                ArrayList items = (ArrayList) msg.obj;
                if (items != null && items.size() > 0) {
                    activity.newsList.clear();
                    activity.newsList.addAll(items);
                }
                if (activity.newsList != null && activity.newsList.size() == 0) {
                    activity.loadingView.setVisibility(View.VISIBLE);
                    activity.progressBar.setVisibility(View.GONE);
                    // The text means no data yet.
                    activity.emptyText.setText("暂无数据");
                } else {
                    activity.loadingView.setVisibility(View.GONE);
                }
                activity.adapter.notifyDataSetChanged();

                break;
            default:
                break;
        }
    }


}
