/*
 * Click listener for an order's show button that opens SHB_ShowOrderActivity with the order at
 * position as ordersinfo, plus showIndex and the adapter's orderTag. The adapter passes the row
 * position for both position and showIndex, so both refer to the same row.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

class OrderShowClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;

    private final int position;
    private final int showIndex;

    OrderShowClickListener(OrderListAdapter adapter, int position, int showIndex) {
        this.adapter = adapter;
        this.position = position;
        this.showIndex = showIndex;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle budle = new Bundle();
        budle.putSerializable("ordersinfo", (Serializable) adapter.orders.get(position));
        budle.putInt("show_item_index", showIndex);
        budle.putInt("show_order_tag", adapter.orderTag);
        intent.putExtras(budle);
        intent.setClass(adapter.context, SHB_ShowOrderActivity.class);
        adapter.context.startActivity(intent);
    }
}
