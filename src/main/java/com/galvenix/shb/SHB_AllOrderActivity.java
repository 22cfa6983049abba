package com.galvenix.shb;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.data.OrderEntry;
import com.galvenix.net.http.RequestParams;
import com.galvenix.util.DjApi;

import java.util.ArrayList;

/**
 * Shown orders of a member (type 1) or of a worker (type 2), paged; a row opens the entry.
 */
public class SHB_AllOrderActivity extends BaseActivity {

	ArrayList orderList = new ArrayList();
	OrderAdapter adapter;
	Handler handler = new OrderListHandler2(this);
	View footerView;
	TextView footerText;
	View progressView;
	ListView listView;
	int pageNo = 1;
	int pageSize = 10;
	/** True when no page request is running (OrderListCallback sets it when one ends). */
	boolean loadDone = true;
	String userId;
	int type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_all_order);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			userId = extras.getString("userid");
			type = extras.getInt("type");
		}
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.sh_my_showorder);
		findViewById(R.id.butt_left).setOnClickListener(new FinishOrderListListener(this));

		footerView = LayoutInflater.from(this).inflate(R.layout.shb_order_list_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.updata_button);
		footerText.setText(R.string.updata_bt_main);
		progressView = footerView.findViewById(R.id.Progress_view);
		footerView.setVisibility(View.INVISIBLE);

		listView = (ListView) findViewById(R.id.list1);
		listView.addFooterView(footerView);
		adapter = new OrderAdapter();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ScrollLoadListener());
		loadOrders();
	}

	void loadOrders() {
		loadDone = false;
		RequestParams params = new RequestParams();
		params.put("userid", userId);
		params.put("type", type + "");
		params.put("pn", pageNo + "");
		params.put("ps", pageSize + "");
		DjApi.getOrderShowList(app.requestClient, params, new OrderListCallback(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Scrolling to the footer loads the next page. */
	private class ScrollLoadListener implements AbsListView.OnScrollListener {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (view.getLastVisiblePosition() >= view.getCount() - 1
					&& scrollState == SCROLL_STATE_IDLE && loadDone) {
				footerView.setVisibility(View.VISIBLE);
				footerText.setVisibility(View.INVISIBLE);
				progressView.setVisibility(View.VISIBLE);
				loadOrders();
			}
		}
	}

	class OrderAdapter extends BaseAdapter {
		final SHB_AllOrderActivity allOrderActivity = SHB_AllOrderActivity.this;
		private final LayoutInflater inflater = LayoutInflater.from(SHB_AllOrderActivity.this);

		@Override
		public int getCount() {
			return orderList.size();
		}

		@Override
		public Object getItem(int position) {
			return orderList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.shb_allorder_list_item, null);
			}
			OrderEntry entry = (OrderEntry) orderList.get(position);
			((TextView) convertView.findViewById(R.id.order_title)).setText(entry.getTitle());
			((TextView) convertView.findViewById(R.id.order_content)).setText(entry.getContent());
			((TextView) convertView.findViewById(R.id.order_time2)).setText(entry.getCreateTime());
			convertView.setOnClickListener(new OpenOrderInfoListener(this, position));
			return convertView;
		}
	}
}
