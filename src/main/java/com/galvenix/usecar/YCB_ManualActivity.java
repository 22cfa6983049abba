/*
 * Shows one of two operation manuals as a list. The "appType" extra picks the content: "jzb"
 * builds eight entries, and "shb" builds four entries and also swaps the title bar background.
 * Both builders write into the shared manualItems field, which onCreate then hands to a
 * SimpleAdapter. Each row's "title" and "info" texts go to its two text views. The submit button
 * gets a listener constructed with this activity.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.daijiabao2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 操作手册
 * 
 */
public class YCB_ManualActivity extends BaseUpdateActivity {

	private ListView listView = null;
	private List manualItems = null;
	private Button submitButton;
	private RelativeLayout titleBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jz_main_manual);

		listView = (ListView) this.findViewById(R.id.listView1);
		titleBar = (RelativeLayout) this.findViewById(R.id.title_bar);

		// 根据传入的appType判断显示哪一套手册
		Intent publicIntent = getIntent();
		// appType must be present and equal "jzb" or "shb". A missing extra makes equals throw,
		// and any other value leaves manualItems null.
		String appType = publicIntent.getStringExtra("appType");
		if (appType.equals("jzb")) {
			// This call only builds the eight-entry list into manualItems.
			buildJzManual();
		} else if (appType.equals("shb")) {
			// This call only builds the four-entry list into manualItems; the title bar drawable is
			// set after it.
			buildShbManual();
			// Only the shb branch changes the title bar; for jzb it keeps the layout's own
			// background.
			titleBar.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.shb_title));
		}

		// The from and to arrays pair by index: "title" goes to textView1 and "info" goes to
		// textView2. Every map therefore needs both keys.
		SimpleAdapter listAdapter = new SimpleAdapter(getApplicationContext(),
				manualItems, R.layout.jz_manual_list_item, new String[] {
						"title", "info" }, new int[] { R.id.textView1,
						R.id.textView2 });
		listView.setAdapter(listAdapter);
		// The cache color hint is the color ListView assumes behind rows while scrolling, set here
		// to the list background color.
		listView.setCacheColorHint(getResources().getColor(
				R.color.backgroundlist));

		submitButton = (Button) this.findViewById(R.id.butt_tj);
		// The listener gets this activity so it can act on it when the button is tapped.
		submitButton.setOnClickListener(new ManualFinishClickListener(this));
	}

	/** 根据用户选择，判断显示的listview内容 **/
	private List buildJzManual() {
		// Replaces manualItems with a new list on each call; onCreate ignores the return value and
		// reads the field. Entries are added from title0 to title7, so list position n shows
		// resource index n.
		manualItems = new ArrayList();

		Map manual1 = new HashMap();
		manual1.put("title", getResources().getString(R.string.jz_manual_title0));
		manual1.put("info",
				getResources().getString(R.string.jz_manual_content0));
		manualItems.add(manual1);

		Map manual2 = new HashMap();
		manual2.put("title", getResources().getString(R.string.jz_manual_title1));
		manual2.put("info",
				getResources().getString(R.string.jz_manual_content1));
		manualItems.add(manual2);
		
		Map manual3 = new HashMap();
		manual3.put("title", getResources().getString(R.string.jz_manual_title2));
		manual3.put("info",
				getResources().getString(R.string.jz_manual_content2));
		manualItems.add(manual3);

		Map manual4 = new HashMap();
		manual4.put("title", getResources().getString(R.string.jz_manual_title3));
		manual4.put("info",
				getResources().getString(R.string.jz_manual_content3));
		manualItems.add(manual4);

		Map manual5 = new HashMap();
		manual5.put("title", getResources().getString(R.string.jz_manual_title4));
		manual5.put("info",
				getResources().getString(R.string.jz_manual_content4));
		manualItems.add(manual5);

		Map manual6 = new HashMap();
		manual6.put("title", getResources().getString(R.string.jz_manual_title5));
		manual6.put("info",
				getResources().getString(R.string.jz_manual_content5));
		manualItems.add(manual6);

		Map manual7 = new HashMap();
		manual7.put("title", getResources().getString(R.string.jz_manual_title6));
		manual7.put("info",
				getResources().getString(R.string.jz_manual_content6));
		manualItems.add(manual7);

		Map manual8 = new HashMap();
		manual8.put("title", getResources().getString(R.string.jz_manual_title7));
		manual8.put("info",
				getResources().getString(R.string.jz_manual_content7));
		manualItems.add(manual8);

		return manualItems;
	}

	/** 根据用户选择，判断显示的listview内容 **/
	private List buildShbManual() {
		// The shb resources are numbered from 1, so position 0 shows shb_manual_title1 and
		// position 3 shows shb_manual_title4.
		manualItems = new ArrayList();

		Map manual1 = new HashMap();
		manual1.put("title", getResources().getString(R.string.shb_manual_title1));
		manual1.put("info",
				getResources().getString(R.string.shb_manual_content1));
		manualItems.add(manual1);

		Map manual2 = new HashMap();
		manual2.put("title", getResources().getString(R.string.shb_manual_title2));
		manual2.put("info",
				getResources().getString(R.string.shb_manual_content2));
		manualItems.add(manual2);

		Map manual3 = new HashMap();
		manual3.put("title", getResources().getString(R.string.shb_manual_title3));
		manual3.put("info",
				getResources().getString(R.string.shb_manual_content3));
		manualItems.add(manual3);

		Map manual4 = new HashMap();
		manual4.put("title", getResources().getString(R.string.shb_manual_title4));
		manual4.put("info",
				getResources().getString(R.string.shb_manual_content4));
		manualItems.add(manual4);

		// Returns the same list object that was stored in the field.
		return manualItems;
	}
}
