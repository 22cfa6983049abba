/*
 * Shows a swipeable set of order pages in a ViewFlow with a circle indicator attached.
 * ImageAdapter supplies the pages: its count comes from the length of imageIds, and each page is
 * the same inflated order item layout with no data bound by position.
 */
package com.galvenix.usecar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvenix.daijiabao2.R;
import com.galvenix.widget.viewflow.CircleFlowIndicator;
import com.galvenix.widget.viewflow.ViewFlow;

public class YCB_MyOrderActivity extends Activity {

	private ViewFlow viewFlow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ycb_circle_layout);

		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		viewFlow.setAdapter(new ImageAdapter(this), 5);

		CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		viewFlow.setFlowIndicator(indic);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Configuration changes are passed on to the ViewFlow as well as handled by the activity.
		viewFlow.onConfigurationChanged(newConfig);
	}

	public class ImageAdapter extends BaseAdapter {

		private final int[] imageIds = { R.drawable.icon, R.drawable.icon,
				R.drawable.icon, R.drawable.icon, R.drawable.icon,
				R.drawable.icon, R.drawable.icon };
		private LayoutInflater inflater;

		public ImageAdapter(Context context) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// imageIds has seven entries, so there are seven pages; the drawable ids themselves
			// are not read anywhere in the adapter.
			return imageIds.length;
		}

		@Override
		public Object getItem(int id) {
			return id;
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View orderView;
			// A recycled view is returned unchanged, since nothing in the item depends on
			// position.
			if (convertView == null) {
				orderView = inflater.inflate(R.layout.ycb_order_info_item, null);
			} else {
				orderView = convertView;
			}
			return orderView;
		}
	}

}
