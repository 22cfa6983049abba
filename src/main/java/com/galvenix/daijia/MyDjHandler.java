/*
 * Applies load results to MyDjActivity on the handler's thread. Message 31 replaces the shown
 * driver list, message 32 shows a short 暂无最新数据 toast, and other codes are ignored.
 * MyDjLoadCallback sends both codes.
 */
package com.galvenix.daijia;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.galvenix.data.EdjDriver;
import com.galvenix.ui.ProgressHelper;

class MyDjHandler extends Handler {
    final MyDjActivity activity;

    MyDjHandler(MyDjActivity myDjActivity) {
        this.activity = myDjActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 31:
                ProgressHelper.dismiss();
                List<EdjDriver> list = (ArrayList<EdjDriver>) msg.obj;
                // The old rows are cleared before adding, so a result replaces the list instead of
                // appending to it. An empty or null result leaves the list empty and shows
                // emptyHint.
                if (activity.driverList != null) {
                    activity.driverList.clear();
                }

                if (list != null && list.size() > 0) {
                    activity.driverList.addAll(list);
                    activity.emptyHint.setVisibility(View.GONE);
                } else {
                    activity.emptyHint.setVisibility(View.VISIBLE);
                }

                activity.adapter.notifyDataSetChanged();
                activity.listView.invalidateViews();
                break;
            case 32:
                android.widget.Toast.makeText(activity, "暂无最新数据", android.widget.Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
