/*
 * Shows a screen with a back button and a rounded list of four entries, each a title string with
 * the same icon. onCreate fills dataList through buildAppList, wraps it in a SimpleAdapter, sizes
 * the list to its rows and hands row clicks to AppRecommendItemListener, while the back button
 * goes to AppRecommendCloseListener.
 */
package com.galvenix.usecar;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.ui.CornerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List of recommended entries with a back button; rows are built in buildAppList.
 */
public class YCB_AppRecommend extends BaseUpdateActivity {

	private Button leftButton;
	private TextView titleView;
	
	private CornerListView listView = null;
	private List dataList = null;
	SimpleAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ycb_main_more);
		
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.hotrecommend));
		
		leftButton = (Button)findViewById(R.id.butt_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText(getResources().getString(R.string.back));
		leftButton.setOnClickListener(new AppRecommendCloseListener(this));
		
		
		listView = (CornerListView)findViewById(R.id.ycb_more_list);
		// Assigns dataList as a side effect, so it must run before the adapter is built from that
		// field.
		buildAppList();
		// Each row's "text" value fills the text view, and its "img" drawable id goes to the arrow
		// image view.
		adapter = new SimpleAdapter(getApplicationContext(), dataList, R.layout.ybc_simple_list_item_3,
	                new String[]{ 
	        		"text","img" }, 
	        		new int[]{ R.id.setting_list_item_text,R.id.setting_list_item_arrow});
		listView.setAdapter(adapter);
		// Called after setAdapter, so the list already holds its rows when it is passed in.
		CornerListView.setListViewHeightBasedOnChildren(listView);
		listView.setOnItemClickListener(new AppRecommendItemListener(this));
		
		
	}
	
	/**
	 * Rows are added in a fixed order, so positions 0 to 3 are the dj, jz, jk and dw titles; each
	 * call replaces dataList with a new list.
	 */
	private List buildAppList() {
		dataList = new ArrayList();
		Map map = new HashMap();
		map.put("text", getResources().getString(R.string.dj_title));
		map.put("img", R.drawable.icon);
		dataList.add(map);
		Map map1 = new HashMap();
		map1.put("text", getResources().getString(R.string.jz_title));
		map1.put("img", R.drawable.icon);
		dataList.add(map1);
		Map map2 = new HashMap();
		map2.put("text",  getResources().getString(R.string.jk_title));
		map2.put("img", R.drawable.icon);
		dataList.add(map2);
		Map map3 = new HashMap();
		map3.put("text", getResources().getString(R.string.dw_title));
		map3.put("img", R.drawable.icon);
		dataList.add(map3);
		return dataList;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
