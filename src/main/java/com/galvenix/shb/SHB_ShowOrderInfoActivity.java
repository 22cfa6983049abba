package com.galvenix.shb;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.data.OrderEntry;
import com.galvenix.util.CommonUtils;

/**
 * One shown order: title, text, date, and a link to its photos (SHB_PhotoActivity).
 */
public class SHB_ShowOrderInfoActivity extends BaseActivity {

	OrderEntry entry;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_show_order_info);
		entry = (OrderEntry) getIntent().getSerializableExtra("showordersinfo");
		ShowOrderInfoClickListener listener = new ShowOrderInfoClickListener(this);

		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.shb_show_comm);
		findViewById(R.id.butt_left).setOnClickListener(listener);

		TextView orderTitle = (TextView) findViewById(R.id.order_title);
		TextView orderContent = (TextView) findViewById(R.id.order_content);
		TextView orderTime = (TextView) findViewById(R.id.order_time2);
		View photos = findViewById(R.id.img1);
		if (entry != null) {
			orderTitle.setText(entry.getTitle());
			orderContent.setText(entry.getContent());
			orderTime.setText(entry.getCreateTime());
		}
		// The photo link shows only when the entry lists photos (comma-separated paths).
		if (entry != null && !CommonUtils.isBlank(entry.getRemark())) {
			photos.setVisibility(View.VISIBLE);
			photos.setOnClickListener(listener);
		} else {
			photos.setVisibility(View.GONE);
		}
	}

	/** Opens the photos of this entry in the gallery screen. */
	void openPhotos() {
		Intent intent = new Intent(this, SHB_PhotoActivity.class);
		intent.putExtra("shb_opder_photo_urls", entry.getRemark());
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
