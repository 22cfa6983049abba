/*
 * Click listener set on each order row whose onClick returns at once, so the row takes no action.
 */
package com.galvenix.shb;

import android.view.View;

class OrderNoOpClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;

    OrderNoOpClickListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        return;
    }
}
