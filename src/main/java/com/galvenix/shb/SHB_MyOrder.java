/*
 * Shows the member's orders in four tabs (success, unpaid, cancelled, pay failed) as a paged list
 * that asks for the next page when the user scrolls to the bottom. loadOrders sends a paged
 * request. OrderLoadCallback parses the reply and posts message 1 (rows found) or 2 (no rows) to
 * MyOrderHandler. canLoadMore ensures only one load-more request runs at a time. onCreate clears
 * saved preference tags; onResume reads whichever tag set a later screen wrote and posts message 3
 * or 4, and setOrderStatus or setShowOrderStatus patch one row from the saved index and state.
 */
package com.galvenix.shb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.model.RemarkSummary;
import com.galvenix.model.parser.IncomeReportParser;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;
import com.galvenix.util.DjApi;
import com.galvenix.util.PrefsUtil;

import java.util.ArrayList;

import org.json.JSONException;

public class SHB_MyOrder extends BaseActivity {

	LayoutInflater inflater;

	private TextView titleText;
	private Button leftButton;
	private Button rightButton;

	Button  unpaidButton, successButton, cancelButton,payFailButton;
	ListView orderList;
	OrderListAdapter orderAdapter;
	
	View footerView;
	View progressView;
	TextView footerText;

	int orderTag; //订单标签
	int showOrderTag; //显示订单标签
	
	/**
	 * tabType holds 0 to 3, matching the t codes in loadOrders; pageNo starts at 1 and advances
	 * only after a non-empty page.
	 */
	int tabType = 0;
	int pageNo = 1;
	int pageSize = 10;
	
	/**
	 * orderState and orderIndex come from the "shb_order_tag" preferences and feed setOrderStatus;
	 * the show* twins come from "shb_show_order_tag" and feed setShowOrderStatus.
	 */
	private int orderState; //订单状态标示
	private int showOrderState; //订单状态标示
	private int orderIndex;
	private int showOrderIndex;
	
	
	/**
	 * Cleared by the scroll listener before a load-more request and set again on success and
	 * finish.
	 */
	private boolean canLoadMore = true;
	
	/**
	 * One list per tab; setOrderStatus and setShowOrderStatus index into the list matching the tab
	 * they are given.
	 */
	ArrayList successOrders = new ArrayList(); // 已成功
	ArrayList unpaidOrders = new ArrayList(); // 未付款
	ArrayList cancelOrders = new ArrayList(); // 取消
	ArrayList payFailOrders = new ArrayList(); // 支付失败
	
	private Handler handler = new MyOrderHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_myorder);
		
		// Clearing before the first onResume stops values left from an earlier visit from
		// triggering a row update.
		clearOrderTags();

		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("我的订单");

		inflater = LayoutInflater.from(this);
		footerView = inflater.inflate(R.layout.shb_order_list_footer, null);
		footerView.setBackgroundColor(getResources().getColor(R.color.list_item_bg_normal));
		footerText = (TextView) footerView.findViewById(R.id.updata_button);
		footerText.setText(R.string.updata_bt_main);
		progressView = footerView.findViewById(R.id.Progress_view);

		leftButton = (Button) findViewById(R.id.butt_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new MyOrderBackClickListener(this));

		rightButton = (Button) findViewById(R.id.butt_right);
		rightButton.setVisibility(View.GONE);
		rightButton.setOnClickListener(new MyOrderNoopClickListener(this));

		successButton = (Button) findViewById(R.id.sh_success);
		unpaidButton = (Button) findViewById(R.id.sh_no_pay);
		cancelButton = (Button) findViewById(R.id.sh_cancle);
		payFailButton = (Button) findViewById(R.id.sh_pay_fail);

		successButton.setOnClickListener(new MyOrderTabAllListener(this));
		unpaidButton.setOnClickListener(new MyOrderTabSecondListener(this));
		cancelButton.setOnClickListener(new MyOrderTabThirdListener(this));
		payFailButton.setOnClickListener(new MyOrderTabFourthListener(this));

		orderList = (ListView) findViewById(R.id.list_order);

		// Built over successOrders with tab 0, which matches the first tab highlighted at the end
		// of onCreate.
		orderAdapter = new OrderListAdapter(this, successOrders,tabType);

		// The footer is added before setAdapter, as older Android versions require, and stays
		// hidden until a load-more starts.
		footerView.setVisibility(View.INVISIBLE);
		orderList.addFooterView(footerView);

		orderList.setAdapter(orderAdapter);
		orderList.setOnScrollListener(new ScrollLoadListener());
		loadOrders(tabType, pageNo, pageSize);
		
		successButton.setTextColor(getResources().getColor(R.color.white));
	}

	/**
	 * 装载订单列表
	 * 
	 * @param t
	 */
	public void loadOrders(int t, int pn, int ps) {
		// Tab codes map 0 to "su", 1 to "un", 2 to "cancl" and 3 to "unpay"; any other value sends
		// no t. For example, loadOrders(1, 2, 10) sends t=un, pn=2, ps=10.
		RequestParams params = new RequestParams();
		params.put("id", new StringBuilder().append(app.portalMember.getId()).toString());
		if (t == 0) {
			params.put("t", "su");
		} else if (t == 1) {
			params.put("t", "un");
		} else if (t == 2) {
			params.put("t", "cancl");
		} else if (t == 3) {
			params.put("t", "unpay");
		}

		params.put("pn", pn + "");
		params.put("ps", ps + "");
		DjApi.getMemberOrders(app.requestClient, params, new OrderLoadCallback(t));
	}
	
	
	/**
	 * 装载完成回调
	 */
	public class OrderLoadCallback extends ResponseCallback {
		/**
		 * The tab this reply belongs to, compared with tabType in onSuccess.
		 */
		int requestTab = 0;

		public OrderLoadCallback(int t) {
			requestTab = t;
		}

		@Override
		public void onStart() {
			// Overwrites the constructor value with the tab active when the request starts, so a
			// reply that arrives after a tab switch fails the check in onSuccess and is dropped.
			requestTab = tabType;// 此处强制等于当前tab
			DebugLog.log("开始");
			super.onStart();
		}
		
		@Override
		public void onFinish() {
			// Runs after failures too, so a page that failed can be requested again by scrolling.
			canLoadMore = true;
			DebugLog.log("完成");
			super.onFinish();
		}

		@Override
		public void onSuccess(String result) {
			try {
				ArrayList l = IncomeReportParser.parseIncomeReports(result);
				
				canLoadMore = true;
				// 防止重复追加
				if (requestTab == tabType) {// 此处强制等于当前tab
					if (l != null && l.size() > 0) {
						// Example: page 1 returns 10 rows, so pageNo becomes 2 for the next
						// scroll; an empty page leaves pageNo unchanged and posts message 2
						// instead.
						pageNo++;
						// 发消息通知装载成功
						Message m = handler.obtainMessage();
						m.what = 1;
						m.arg1 = tabType;
						m.obj = l;
						handler.sendMessage(m);
					} else {
						// 没有数据时发消息通知
						Message m = handler.obtainMessage();
						m.what = 2;
						m.arg1 = tabType;
						handler.sendMessage(m);
					}
				}
			} catch (JSONException e) {
				// A parse error posts no message; onFinish still restores canLoadMore.
				e.printStackTrace();
			}

			DebugLog.log("成功：" + result);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(Throwable e, String result) {
			DebugLog.log("失败：" + result);
			super.onFailure(e, result);
		}
	};
	/**
	 * 滑动监听
	 */
	private class ScrollLoadListener implements AbsListView.OnScrollListener {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// getCount includes the footer. With 10 rows the count is 11, so a load starts once
			// position 10 (the footer) is visible and scrolling has stopped.
			if ((view.getLastVisiblePosition() >= view.getCount() - 1) && scrollState == SCROLL_STATE_IDLE) {
				// A request is already running, so no second page is requested.
				if (!canLoadMore)
					return;
				footerView.setVisibility(View.VISIBLE);
				canLoadMore = false; // 禁止掉loadmore
				// 显示progressBar
				footerText.setVisibility(View.INVISIBLE);
				progressView.setVisibility(View.VISIBLE);

				// 装载
				loadOrders(tabType, pageNo, pageSize);
			}
			
		}

	}
	
	/**
	 * 读取标签，并更新
	 */
	@Override
	protected void onResume() {
		System.out.println("onResume");
		// The "comm" value picks the tag set: "comm" reads the order tags, "order" reads the show
		// tags, and any other value reads nothing.
		String legos = PrefsUtil.getString("shb_order_tag", "comm");
		if(("comm").equals(legos)){
			readOrderTags();
		}else if(("order").equals(legos)){
			readShowOrderTags();
		}
		super.onResume();
	}
	
	/**
	 * 读取订单标签
	 */
	public void readOrderTags() {
		String isorder = PrefsUtil.getString("shb_order_tag", "shb_order_is");
		String tag = PrefsUtil.getString("shb_order_tag", "shb_order_tag");
		String ridx = PrefsUtil.getString("shb_order_tag", "shb_order_index");
		
		// A non-numeric stored value makes Integer.parseInt throw NumberFormatException; an empty
		// or null value falls back to 0.
		if (!("").equals(isorder) && isorder != null) { // isorder标签已设置
			orderState = Integer.parseInt(isorder);
		} else {
			orderState = 0;
		}
		if (!("").equals(tag) && tag != null) {// tag标签已设置
			orderTag = Integer.parseInt(tag);
		} else {
			orderTag = 0;
		}
		if (!("").equals(ridx) && ridx != null) {
			orderIndex = Integer.parseInt(ridx);

		} else {
			orderIndex = 0;
		}
		// Message 3 is posted whenever isorder is not the empty string, which includes null.
		if (!("").equals(isorder)) {
			Message m = handler.obtainMessage();
			m.what = 3;
			handler.sendMessage(m);
		}
	}
	
	/**
	 * 读取显示标签
	 */
	public void readShowOrderTags() {
		String show_isorder = PrefsUtil.getString("shb_show_order_tag", "shb_show_order_is");
		String show_tag = PrefsUtil.getString("shb_show_order_tag", "shb_show_order_tag");
		String show_ridx = PrefsUtil.getString("shb_show_order_tag", "shb_show_order_index");
		
		if (!("").equals(show_isorder) && show_isorder != null) { // isorder标签已设置
			showOrderState = Integer.parseInt(show_isorder);
		} else {
			showOrderState = 0;
		}
		if (!("").equals(show_tag) && show_tag != null) {// tag标签已设置
			showOrderTag = Integer.parseInt(show_tag);
		} else {
			showOrderTag = 0;
		}
		if (!("").equals(show_ridx) && show_ridx != null) {
			showOrderIndex = Integer.parseInt(show_ridx);

		} else {
			showOrderIndex = 0;
		}
		// Same rule as in readOrderTags: message 4 is posted unless show_isorder is the empty
		// string.
		if (!("").equals(show_isorder)) {
			Message m = handler.obtainMessage();
			m.what = 4;
			handler.sendMessage(m);
		}
	}
	
	/**
	 * 设置订单状态
	 */
	public void setOrderStatus(int tab_type){
		// Example: tab 1 with orderIndex 3 and orderState 1 sets the hremark flag of unpaidOrders'
		// fourth entry to 1. An index past the list end throws IndexOutOfBoundsException, and an
		// unknown tab changes nothing.
		switch (tab_type) {
		case 0:
			((RemarkSummary) (successOrders.get(orderIndex)))
			.getDetail().setHremarkFlag(orderState);
			orderAdapter.notifyDataSetChanged();
			break;
		case 1:
			((RemarkSummary) (unpaidOrders.get(orderIndex)))
			.getDetail().setHremarkFlag(orderState);
			orderAdapter.notifyDataSetChanged();
			break;
		case 2:
			((RemarkSummary) (cancelOrders.get(orderIndex)))
			.getDetail().setHremarkFlag(orderState);
			orderAdapter.notifyDataSetChanged();
			break;
		case 3:
			((RemarkSummary) (payFailOrders.get(orderIndex)))
			.getDetail().setHremarkFlag(orderState);
			orderAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 设置显示订单状态
	 */
	public void setShowOrderStatus(int tab_type){
		// Same lookup as setOrderStatus, but writes showOrderState into the entry's total.
		switch (tab_type) {
		case 0:
			((RemarkSummary) (successOrders.get(showOrderIndex)))
			.setTotal(showOrderState);
			orderAdapter.notifyDataSetChanged();
			break;
		case 1:
			((RemarkSummary) (unpaidOrders.get(showOrderIndex)))
			.setTotal(showOrderState);
			orderAdapter.notifyDataSetChanged();
			break;
		case 2:
			((RemarkSummary) (cancelOrders.get(showOrderIndex)))
			.setTotal(showOrderState);
			orderAdapter.notifyDataSetChanged();
			break;
		case 3:
			((RemarkSummary) (payFailOrders.get(showOrderIndex)))
			.setTotal(showOrderState);
			orderAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;

		// Back finishes the activity directly and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	/**
	 * 清除订单标签
	 */
	public void clearOrderTags() {
		// Each key is removed only when it holds a non-empty value; both preference files are
		// cleared.
		String tag = PrefsUtil.getString("shb_order_tag", "shb_order_tag");
		if (("").equals(tag) || tag == null) { // 标签不存在
		} else {
			PrefsUtil.remove("shb_order_tag", "shb_order_tag");
		}
		
		String isorder = PrefsUtil.getString("shb_order_tag", "shb_order_is");
		if (("").equals(isorder) || isorder == null) { // 标签不存在
		} else {
			PrefsUtil.remove("shb_order_tag", "shb_order_is");
		}
		String ridx = PrefsUtil.getString("shb_order_tag", "shb_order_index");
		if (("").equals(ridx) || ridx == null) { // 标签不存在
		} else {
			PrefsUtil.remove("shb_order_tag", "shb_order_index");
		}
		//评论标签
		String comm = PrefsUtil.getString("shb_order_tag", "comm");
		if (("").equals(comm) || comm == null) { // 标签不存在
		} else {
			PrefsUtil.remove("shb_order_tag", "comm");
		}
		//显示标签
		String show_tag = PrefsUtil.getString("shb_show_order_tag", "shb_show_order_tag");
		if (("").equals(show_tag) || show_tag == null) { // 标签不存在
		} else {
			PrefsUtil.remove("shb_show_order_tag", "shb_show_order_tag");
		}
		
		String show_isorder = PrefsUtil.getString("shb_show_order_tag", "shb_show_order_is");
		if (("").equals(show_isorder) || show_isorder == null) { // 标签不存在
		} else {
			PrefsUtil.remove("shb_show_order_tag", "shb_show_order_is");
		}
		String show_ridx = PrefsUtil.getString("shb_show_order_tag", "shb_show_order_index");
		if (("").equals(show_ridx) || show_ridx == null) { // 标签不存在
		} else {
			PrefsUtil.remove("shb_show_order_tag", "shb_show_order_index");
		}
		
		// Repeats the "comm" check made above.
		String comm_count = PrefsUtil.getString("shb_order_tag", "comm");
		if (("").equals(comm_count) || comm_count == null) { // 标签不存在
		} else {
			PrefsUtil.remove("shb_order_tag", "comm");
		}
		
	}
	
}
