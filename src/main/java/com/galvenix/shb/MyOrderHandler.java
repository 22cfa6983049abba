/*
 * Applies loaded order pages and status updates to the my-order screen on the UI thread. Message 1
 * appends a page to one of four lists chosen by arg1, message 2 ends paging with a toast, and
 * messages 3 and 4 apply a status and then clear stored tag preferences.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.galvenix.util.CommonUtils;
import com.galvenix.util.PrefsUtil;

import java.util.List;

class MyOrderHandler extends Handler {
    final SHB_MyOrder order;
    MyOrderHandler(SHB_MyOrder order){
    	this.order=order;
    }
	@Override
	public void handleMessage(Message msg) {
		int tag;
		switch (msg.what) {
		case 1:
			// arg1 picks the list: 0 success, 1 unpaid, 2 cancelled, 3 pay failed; any other code
			// drops the page. Pages are appended, so page 2 extends page 1.
			List data = (List) msg.obj;
			tag = msg.arg1;			
			if(data!=null && data.size()>0) {
				if(tag==0) {
					order.successOrders.addAll(data);
				}else if(tag==1) {
					order.unpaidOrders.addAll(data);
				}else if(tag==2) {
					order.cancelOrders.addAll(data);
				}else if(tag==3) {
					order.payFailOrders.addAll(data);
				}		
			} else if(msg.arg1 == order.tabType) {
				CommonUtils.showLongToast("暂无最新数据", order);
			}
			// The footer is hidden and the adapter refreshed whether or not rows were added.
			order.footerView.setVisibility(View.INVISIBLE);
			order.orderAdapter.notifyDataSetChanged();
			break;
		case 2:
			order.footerView.setVisibility(View.INVISIBLE);
			order.orderAdapter.notifyDataSetChanged();
			Toast.makeText(order,"无更多数据", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			// The status comes from the activity's orderTag field; afterwards up to four values in
			// the shb_order_tag preferences are removed.
			order.setOrderStatus(order.orderTag);
			String orderTag = PrefsUtil.getString("shb_order_tag","shb_order_tag");
			// Each key is removed only when it holds a non-empty value.
			if(!"".equals(orderTag) && orderTag!=null) {	
				PrefsUtil.remove("shb_order_tag","shb_order_tag");						
			}
			String is = PrefsUtil.getString("shb_order_tag","shb_order_is");
			if(!"".equals(is) && is!=null) {
				PrefsUtil.remove("shb_order_tag","shb_order_is");						
			}
			String selectIndex = PrefsUtil.getString("shb_order_tag","shb_order_index");
			if(!"".equals(selectIndex) && selectIndex!=null) {
				PrefsUtil.remove("shb_order_tag","shb_order_index");						
			}
			String comm = PrefsUtil.getString("shb_order_tag","comm");
			if(!"".equals(comm) && comm!=null) {
				PrefsUtil.remove("shb_order_tag","comm");						
			}
			break;
		case 4:
			// Works like message 3 for the show-order status with the shb_show_order_tag
			// preferences, though the comm key is still read and removed from shb_order_tag.
			order.setShowOrderStatus(order.showOrderTag);
			String orderTag1 = PrefsUtil.getString("shb_show_order_tag","shb_show_order_tag");
			if(!"".equals(orderTag1) && orderTag1!=null) {	
				PrefsUtil.remove("shb_show_order_tag","shb_show_order_tag");						
			}
			String is1 = PrefsUtil.getString("shb_show_order_tag","shb_show_order_is");
			if(!"".equals(is1) && is1!=null) {
				PrefsUtil.remove("shb_show_order_tag","shb_show_order_is");						
			}
			String selectIndex1 = PrefsUtil.getString("shb_show_order_tag","shb_show_order_index");
			if(!"".equals(selectIndex1) && selectIndex1!=null) {
				PrefsUtil.remove("shb_show_order_tag","shb_show_order_index");						
			}
			String comm1 = PrefsUtil.getString("shb_order_tag","comm");
			if(!"".equals(comm1) && comm1!=null) {
				PrefsUtil.remove("shb_order_tag","comm");						
			}
			break;
		default:
			break;
	}
}
}
