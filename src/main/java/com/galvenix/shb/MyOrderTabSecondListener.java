/*
 * Switches the my-order screen to tab code 1, the unpaid orders: highlights its button and dims
 * the other three, resets paging to page 1, empties the unpaid list, puts a fresh adapter over it
 * and requests the first page.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.daijiabao2.R;

class MyOrderTabSecondListener implements View.OnClickListener {
    final SHB_MyOrder order;
    MyOrderTabSecondListener(SHB_MyOrder order){
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        order.successButton.setTextColor(order.getResources().getColor(R.color.black));
        order.cancelButton.setTextColor(order.getResources().getColor(R.color.black));
        order.unpaidButton.setTextColor(order.getResources().getColor(R.color.white));
        order.payFailButton.setTextColor(order.getResources().getColor(R.color.black));
        
        order.successButton.setBackgroundResource(R.drawable.sh_my_order_nocheck);
        order.cancelButton.setBackgroundResource(R.drawable.sh_my_order_nocheck);
        order.unpaidButton.setBackgroundResource(R.drawable.sh_my_order_check);
        order.payFailButton.setBackgroundResource(R.drawable.sh_my_order_nocheck);
        
        // Set before loading so MyOrderHandler can tell whether an empty page belongs to the tab
        // now shown.
        order.tabType = 1;
        order.pageNo=1;
         // 清空上一个页面的数据，防止数据有在List里面
        if(order.unpaidOrders.size()>0) {
            order.unpaidOrders.clear();
            
        }
        order.orderAdapter.notifyDataSetChanged();
        // The new adapter is given the list and the tab code, so each tab gets its own adapter.
        order.orderAdapter = new OrderListAdapter(order,order.unpaidOrders,order.tabType);
       
        order.orderList.setAdapter(order.orderAdapter);
        // MyOrderHandler appends pages tagged 1 to unpaidOrders, the list this adapter shows.
        order.loadOrders(order.tabType,order.pageNo,order.pageSize);
    }
}
