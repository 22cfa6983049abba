/*
 * Per-row click handler, built by the order adapter with a row position. On a tap it opens
 * SHB_ShowOrderInfoActivity with the order at that position.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

class OpenOrderInfoListener implements View.OnClickListener {
    /**
     * Fixed when the listener is built, so the tap reads whatever order sits at this index in
     * orderList at click time.
     */
    private final int position;

    final SHB_AllOrderActivity.OrderAdapter adapter;

    OpenOrderInfoListener(SHB_AllOrderActivity.OrderAdapter parent0, int position0) {
        this.adapter = parent0;
        this.position = position0;
    }


    @Override
    public void onClick(View v) {
        Intent intent0 = new Intent();
        Bundle bundle0 = new Bundle();
        // The element is cast to Serializable, so every order in orderList must implement it.
        bundle0.putSerializable("showordersinfo", (Serializable) adapter.allOrderActivity.orderList.get(position));
        intent0.putExtras(bundle0);
        intent0.setClass(adapter.allOrderActivity.context, SHB_ShowOrderInfoActivity.class);
        adapter.allOrderActivity.context.startActivity(intent0);
    }
}
