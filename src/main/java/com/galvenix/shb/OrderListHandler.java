/*
 * Handler owned by OrderListAdapter that redraws the list with notifyDataSetChanged on message
 * 1111 and ignores every other message code.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;

class OrderListHandler extends Handler {

    final OrderListAdapter adapter;

    OrderListHandler(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1111:
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
