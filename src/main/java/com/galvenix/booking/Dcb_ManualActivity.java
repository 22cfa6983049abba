/*
 * Shows a fixed help list of three title and info pairs read from string resources, with a title
 * colour that depends on the app mode and a button that closes the screen. onCreate fills
 * manualItems through loadManuals before handing that list to a SimpleAdapter.
 */
package com.galvenix.booking;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Dcb_ManualActivity extends BaseActivity {
	private Button submitButton;
	private ListView manualList = null;
	private List manualItems = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dj_main_manual);
		this.manualList = ((ListView) findViewById(R.id.listView1));
		// Must run before the adapter is built, since it creates and fills manualItems.
		loadManuals();

		TextView title = (TextView) findViewById(R.id.titletext);
		if (CommonUtils.isDaijia(this)) {
			title.setTextColor(Color.BLACK);
		} else {
			title.setTextColor(Color.WHITE);
		}

		// In every row, each map's title and info values go to textView1 and textView2, in that
		// order.
		SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(),
				this.manualItems, R.layout.jz_manual_list_item, new String[] { "title", "info" }, new int[] {
						R.id.textView1, R.id.textView2 });

		this.manualList.setAdapter(adapter);
		// The cache colour hint matches the list background so that scrolling does not flash a
		// different colour behind the rows.
		this.manualList.setCacheColorHint(getResources().getColor(
				R.color.backgroundlist));

		this.submitButton = ((Button) findViewById(R.id.butt_tj));
		this.submitButton.setOnClickListener(new CloseClickListener(this));

	}

	/**
	 * Replaces manualItems with a new list on each call and also returns it; entries show in the
	 * order they are added here.
	 */
	private List loadManuals() {
		this.manualItems = new ArrayList();

		Map entry0 = new HashMap();
		entry0.put("title", getResources().getString(R.string.dcb_manual_title0));
		entry0.put("info", getResources().getString(R.string.dcb_manual_content0));
		this.manualItems.add(entry0);

		Map entry1 = new HashMap();
		entry1.put("title", getResources().getString(R.string.dcb_manual_title1));
		entry1.put("info", getResources().getString(R.string.dcb_manual_content1));
		this.manualItems.add(entry1);

		Map entry2 = new HashMap();
		entry2.put("title", getResources().getString(R.string.dcb_manual_title2));
		entry2.put("info", getResources().getString(R.string.dcb_manual_content2));
		this.manualItems.add(entry2);

		return this.manualItems;
	}

}
