/*
 * Lists orders on a screen with a back button and a right-hand title button, with the bottom bar
 * hidden. CarListAdapter always reports five rows and fills every row with the same fixed sample
 * values. It uses the ViewHolder pattern, so each row's views are looked up only when the row is
 * first inflated. Row clicks and button clicks go to listener objects.
 */
package com.galvenix.usecar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.daijiabao2.R;

public class YCB_OrderListActivity extends Activity {

	private ListView carListView;
	Button backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ycb_selectcar);

		backButton = (Button) findViewById(R.id.butt_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setText("返回");

		backButton.setOnClickListener(new OrderListClickListener(this));

		LinearLayout layout = (LinearLayout) findViewById(R.id.viewbottom);
		// The bottom area of the shared ycb_selectcar layout is hidden on this screen.
		layout.setVisibility(View.GONE);

		// 为了响应点击事件
		Button btn_commit = (Button) findViewById(R.id.butt_right);
		btn_commit.setVisibility(View.VISIBLE);
		btn_commit.setText("400-000-0000");
		btn_commit.setOnClickListener(new OrderListEmptyClickListener(this));

		TextView titleText = (TextView) findViewById(R.id.title);
		titleText.setText(this.getResources().getString(
				R.string.ycb_order_title));

		carListView = (ListView) findViewById(R.id.carlist);
		carListView.setAdapter(new CarListAdapter(this));

	}

	class CarListAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public CarListAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// The count is fixed at five; getItem and getItemId return null and 0 for every
			// position, so item lookups give no data.
			return 5;
		}

		@Override
		public Object getItem(int id) {
			return null;
		}

		@Override
		public long getItemId(int id) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled row already carries its holder in its tag; a new row is inflated, and its
			// six views are found once and stored in a fresh holder.
			if (null != convertView) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.ycb_order_itme, null);
				holder.orderPhoneView = (TextView) convertView
						.findViewById(R.id.orderphone);
				holder.orderTypeView = (TextView) convertView
						.findViewById(R.id.ordertype);
				holder.onCarTimeView = (TextView) convertView
						.findViewById(R.id.orderoncartime);
				holder.onCarAddrView = (TextView) convertView
						.findViewById(R.id.orderoncaraddr);
				holder.offCarAddrView = (TextView) convertView
						.findViewById(R.id.ordercaroffaddr);
				holder.submitButton = (Button) convertView
						.findViewById(R.id.submit);
				convertView.setTag(holder);
			}
			// Every row receives the same fixed texts, whatever its position.
			holder.orderPhoneView.setText("13000000000");
			holder.orderTypeView.setText("接机");
			holder.onCarTimeView.setText("2013-3-6 9:30");
			holder.onCarAddrView.setText("示例区示例路示例大厦");
			holder.offCarAddrView.setText("东方新天地");
			holder.submitButton.setText(YCB_OrderListActivity.this.getResources().getString(R.string.ycb_orderconfirmon));
			// A new click listener is created on each bind and is given the adapter, not the
			// activity.
			convertView.setOnClickListener(new OrderListItemClickListener(this));
			return convertView;
		}
	}

	/**
	 * Caches the six views of one order row so that getView can skip findViewById when a row is
	 * reused.
	 */
	public final class ViewHolder {
		public TextView orderPhoneView;
		public TextView orderTypeView;
		public TextView onCarTimeView;
		public TextView onCarAddrView;
		public TextView offCarAddrView;
		public Button submitButton;
	}
}
