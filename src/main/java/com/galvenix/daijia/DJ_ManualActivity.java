/*
 * Displays a fixed three-entry help list. loadItems fills items with one map per entry, and a
 * SimpleAdapter binds each map's title and info strings to the two text views of the row layout.
 * The title colour and a back-button listener are set up alongside.
 */
package com.galvenix.daijia;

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

/**
 * 使用说明
 */
public class DJ_ManualActivity extends BaseActivity {
	private Button submitButton;
	private ListView listView =null;
    private List items=null;
    
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dj_main_manual);
		listView=(ListView)findViewById(R.id.listView1);
		// Must run before the adapter is built below, because the adapter is handed the items
		// field and would otherwise receive null.
		loadItems();
		
        TextView title = (TextView) findViewById(R.id.titletext);
        if (CommonUtils.isDaijia(this))
            title.setTextColor(Color.BLACK);
        else
            title.setTextColor(Color.WHITE);
		
		SimpleAdapter menuAdapter = new SimpleAdapter(getApplicationContext(), 
        		items, 
        		R.layout.jz_manual_list_item, 
        		new String[] {"title","info"},
        		new int[] {R.id.textView1,R.id.textView2 });
		listView.setAdapter(menuAdapter);
		// Uses the list background colour as the cache hint so that rows drawn during scrolling
		// sit on a matching colour.
		listView.setCacheColorHint(getResources().getColor(R.color.backgroundlist));
		submitButton=(Button)findViewById(R.id.butt_tj);
		submitButton.setOnClickListener(new ManualBackListener(this));
	}

    
    
    private List loadItems(){
		items=new ArrayList();
		// Each row is a separate map, and its key names must match the adapter's from-array, title
		// and info.
		HashMap<String, Object> map = new HashMap();
		
		map.put("title", getResources().getString(R.string.dj_manual_title0));
		map.put("info", getResources().getString(R.string.dj_manual_content0));
		items.add(map);
		map = new HashMap();
		map.put("title", getResources().getString(R.string.dj_manual_title1));
		map.put("info", getResources().getString(R.string.dj_manual_content1));
		items.add(map);
		map = new HashMap();
		map.put("title", getResources().getString(R.string.dj_manual_title2));
		map.put("info", getResources().getString(R.string.dj_manual_content2));
		items.add(map);
		return items;
    }
	
}
