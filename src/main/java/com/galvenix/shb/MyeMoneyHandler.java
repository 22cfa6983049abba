/*
 * Handler for the E-coin list. Message 1 appends the posted list to activity.orders, and message 2
 * reports that there is no more data. Both hide the footer view and refresh the adapter.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

class MyeMoneyHandler extends Handler {
    final SHB_MyeMoneyActivity activity;

    MyeMoneyHandler(SHB_MyeMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                List items = (List) msg.obj;
                // An empty list leaves orders unchanged, but the footer is still hidden and the
                // list redrawn.
                if (items.size() > 0 && items != null) {
                    activity.orders.addAll(items);
                }
                activity.footerView.setVisibility(View.INVISIBLE);
                activity.adapter.notifyDataSetChanged();
                break;
            case 2:
                activity.footerView.setVisibility(View.INVISIBLE);
                activity.adapter.notifyDataSetChanged();
                // The toast text means no more data.
                Toast.makeText(activity, "无更多数据", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
