/*
 * Builds an about screen with a contact text, three tappable lines for calling, the website and
 * the blog, and a close button. Below them is a rounded list of three agreement entries, whose
 * clicks go to InfosItemClickListener.
 */
package com.galvenix.usecar;

import android.os.Bundle;
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.ui.CornerListView;

import java.util.ArrayList;
import java.util.HashMap;

public class YCB_InfosActivity extends BaseUpdateActivity {

	private Button submitButton;
	
	private CornerListView listView = null;
	private ArrayList dataList = null;
	
	private SimpleAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.ybc_infos);
		
		TextView callView = (TextView) findViewById(R.id.ycbcall);
		TextView webView = (TextView) findViewById(R.id.ycbweb);
		TextView blogView = (TextView) findViewById(R.id.ycbblog);
		TextView infosView = (TextView) findViewById(R.id.ycbinfos);
		
		String infosText = getResources().getString(R.string.contact);
		// Every ^ in the contact string is replaced with 1.0 before display, e.g. "v^" becomes
		// "v1.0".
		infosText = infosText.replace("^", "1.0");
		infosView.setText(infosText);
		
		submitButton = (Button)findViewById(R.id.butt_tj);
		submitButton.setOnClickListener(new InfosCloseListener(this));
		
		// The call listener also receives the tapped view, unlike the website and blog listeners.
		callView.setOnClickListener(new InfosCallListener(this, callView));
		webView.setOnClickListener(new InfosWebsiteListener(this));
		blogView.setOnClickListener(new InfosBlogListener(this));
		
		listView = (CornerListView)findViewById(R.id.ycb_info_list);
		// Assigns dataList, so it must run before the adapter reads that field.
		buildDataList();
		adapter = new SimpleAdapter(getApplicationContext(), dataList, R.layout.jz_simple_list_item_1, 
				new String[]{ "item"}, 
				new int[]{R.id.item_title });
		listView.setAdapter(adapter);
		CornerListView.setListViewHeightBasedOnChildren(listView);
		
		listView.setOnItemClickListener(new InfosItemClickListener(this));
	}
	
	/**
	 * Each call replaces dataList with three single-key maps in a fixed order: position 0 holds
	 * the memberagreement title, 1 the usecaragreement title and 2 the authorization title.
	 */
	public ArrayList buildDataList() {
		dataList = new ArrayList();
		
		HashMap map = new HashMap();
		HashMap map1 = new HashMap();
		HashMap map2 = new HashMap();

		map.put("item", getResources().getString(R.string.memberagreement));
		map1.put("item", getResources().getString(R.string.usecaragreement));
		map2.put("item", getResources().getString(R.string.authorization));
		
		
		dataList.add(map);
		dataList.add(map1);
		dataList.add(map2);

		return dataList;
	}

}
