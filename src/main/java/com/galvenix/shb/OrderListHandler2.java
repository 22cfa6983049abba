/*
 * Main-thread handler for the all-orders screen that consumes the codes OrderListCallback sends.
 * Code 4 appends a page to orderList, and code 5 hides the footer and shows a no-data toast.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

class OrderListHandler2 extends Handler {
    final SHB_AllOrderActivity allOrderActivity;

    OrderListHandler2(SHB_AllOrderActivity parent0) {
        this.allOrderActivity = parent0;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 4:
            List list = (List) msg.obj;
            if (list.size() > 0 && list != null) {
                allOrderActivity.orderList.addAll(list);
            }
            // The adapter is refreshed even when nothing was appended. On code 4 the footer's
            // visibility is left as it was.
            allOrderActivity.adapter.notifyDataSetChanged();
            break;
        case 5:
            allOrderActivity.footerView.setVisibility(View.INVISIBLE);
            allOrderActivity.adapter.notifyDataSetChanged();
            Toast.makeText(allOrderActivity, "暂无数据", Toast.LENGTH_SHORT).show();
            break;
            default:
                break;
        }
    }
}
