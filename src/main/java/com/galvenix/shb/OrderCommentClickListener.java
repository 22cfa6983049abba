/*
 * Click listener for an order row's comment button that opens SHB_ToCommActivity with a bundle
 * describing the order at the stored position. The bundle carries the remark flag as iscomment,
 * the row index, the adapter's orderTag, the RemarkSummary detail as hremark and the whole order
 * as ordersinfo.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.model.RemarkSummary;

import java.io.Serializable;

class OrderCommentClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;

    private final int position;

    OrderCommentClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle budle = new Bundle();
        // Each item in adapter.orders must be a RemarkSummary, or this cast throws
        // ClassCastException.
        budle.putInt("iscomment", ((RemarkSummary) adapter.orders.get(position)).getDetail().getHremarkFlag());
        budle.putInt("item_index", position);
        budle.putInt("order_tag", adapter.orderTag);
        budle.putSerializable("hremark", ((RemarkSummary) adapter.orders.get(position)).getDetail());
        budle.putSerializable("ordersinfo", (Serializable) adapter.orders.get(position));
        intent.putExtras(budle);
        intent.setClass(adapter.context, SHB_ToCommActivity.class);
        adapter.context.startActivity(intent);

    }
}
