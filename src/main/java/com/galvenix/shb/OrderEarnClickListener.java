/*
 * Click listener for an order's E-coin button. It builds request parameters from the logged-in
 * member and the order at the stored position, then calls DjApi.modifyGold, with the adapter's
 * OrderCoinCallback handling the reply.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.model.RemarkSummary;
import com.galvenix.net.http.RequestParams;
import com.galvenix.util.DjApi;

class OrderEarnClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;

    private final int position;
    private final View view;

    OrderEarnClickListener(OrderListAdapter adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        RequestParams params = new RequestParams();
        params.put("id", "" + EdjApp.getInstance().portalMember.getId());
        // getText is parsed as a float, scaled by 0.01 and truncated by the int cast. For example,
        // "250" gives 2.5 and then 2, and "99" gives 0. Text that is not a number throws
        // NumberFormatException.
        int fee = (int) (Float.valueOf(((RemarkSummary) adapter.orders.get(position)).getText()) * (0.01));
        params.put("fee", fee + "");
        params.put("sonCode", ((RemarkSummary) adapter.orders.get(position)).getCode() + "");
        params.put("orderId", ((RemarkSummary) adapter.orders.get(position)).getUpdateTime() + "");
        params.put("orderFlag", ((RemarkSummary) adapter.orders.get(position)).getSummary() + "");
        DjApi.modifyGold(EdjApp.getInstance().requestClient, params, adapter.new OrderCoinCallback(view, position, adapter.orders));
    }

}
