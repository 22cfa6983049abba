/*
 * Shows a fixed help list whose contents depend on the appType string in the launching intent.
 * onCreate picks one of two loaders, each building maps with 'title' and 'info' keys from string
 * resources and storing them in manualItems. SimpleAdapter then binds those keys to the two text
 * views of each row. The 'shb' branch also swaps the title bar background, and the bottom button
 * is wired to ManualCloseClickListener with this activity.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.galvenix.activity.BaseUpdateActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JZ_ManualActivity extends BaseUpdateActivity
{
	private ListView listView=null;
	private List manualItems=null;
	private RelativeLayout titleBar;
	private Button tjButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jz_main_manual);
		  
		listView=(ListView)findViewById(R.id.listView1);
		
		titleBar=(RelativeLayout)findViewById(R.id.title_bar);
		
		Intent intent=this.getIntent();
		String appType = intent.getStringExtra("appType");
		// appType must be present, since equals is called on it directly. A value other than 'jzb'
		// or 'shb' leaves manualItems null.
		if(appType.equals("jzb"))
		{
			manualItems=loadJzManualItems();
		}
		else if(appType.equals("shb"))
		{
			manualItems=loadShbManualItems();
			titleBar.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shb_title));
		}
		
		// The 'from' keys and 'to' ids pair by position: 'title' fills textView1 and 'info' fills
		// textView2.
		SimpleAdapter listItemAdapter=new SimpleAdapter(getApplicationContext(),manualItems,R.layout.jz_manual_list_item,
				new String[]{"title","info"},
				new int[]{R.id.textView1,R.id.textView2}
			);

		listView.setAdapter(listItemAdapter);
		  
		// Sets the list's scrolling cache colour to the backgroundlist colour resource.
		listView.setCacheColorHint(getResources().getColor(R.color.backgroundlist));

		tjButton=(Button)findViewById(R.id.butt_tj);
		tjButton.setOnClickListener(new ManualCloseClickListener(JZ_ManualActivity.this));
	}
	
	
	/**
	 * Builds eight entries in display order, from jz_manual_title0/jz_manual_content0 through
	 * index 7. It replaces the manualItems field and returns that same list.
	 */
	private List loadJzManualItems() {
		manualItems = new ArrayList();
		Map item0 = new HashMap(); 
		item0.put("title", getResources().getString(R.string.jz_manual_title0) );
		item0.put("info", getResources().getString(R.string.jz_manual_content0) );
		manualItems.add(item0);
		
		Map item1 = new HashMap(); 
		item1.put("title", getResources().getString(R.string.jz_manual_title1) );
		item1.put("info", getResources().getString(R.string.jz_manual_content1) );
		manualItems.add(item1);
		
		Map item2 = new HashMap();
		item2.put("title", getResources().getString(R.string.jz_manual_title2));
		item2.put("info", getResources().getString(R.string.jz_manual_content2));
		manualItems.add(item2);
		
		Map item3 = new HashMap();
		item3.put("title", getResources().getString(R.string.jz_manual_title3));
		item3.put("info", getResources().getString(R.string.jz_manual_content3));
		manualItems.add(item3);
		
		Map item4 = new HashMap();
		item4.put("title", getResources().getString(R.string.jz_manual_title4));
		item4.put("info", getResources().getString(R.string.jz_manual_content4));
		manualItems.add(item4);

		Map item5 = new HashMap();
		item5.put("title", getResources().getString(R.string.jz_manual_title5));
		item5.put("info", getResources().getString(R.string.jz_manual_content5));
		manualItems.add(item5);

		Map item6 = new HashMap();
		item6.put("title", getResources().getString(R.string.jz_manual_title6));
		item6.put("info", getResources().getString(R.string.jz_manual_content6));
		manualItems.add(item6);

		Map item7 = new HashMap();
		item7.put("title", getResources().getString(R.string.jz_manual_title7));
		item7.put("info", getResources().getString(R.string.jz_manual_content7));
		manualItems.add(item7);
		
		return this.manualItems;
	}
	
		/**
		 * Builds four entries numbered 1 to 4 from the shb_manual resources, also replacing
		 * manualItems and returning it.
		 */
		private List loadShbManualItems() {
			manualItems = new ArrayList();
			Map item0 = new HashMap(); 
			item0.put("title", getResources().getString(R.string.shb_manual_title1) );
			item0.put("info", getResources().getString(R.string.shb_manual_content1) );
			manualItems.add(item0);
			
			Map item1 = new HashMap(); 
			item1.put("title", getResources().getString(R.string.shb_manual_title2) );
			item1.put("info", getResources().getString(R.string.shb_manual_content2) );
			manualItems.add(item1);
			
			Map item2 = new HashMap();
			item2.put("title", getResources().getString(R.string.shb_manual_title3));
			item2.put("info", getResources().getString(R.string.shb_manual_content3));
			manualItems.add(item2);
			
			Map item3 = new HashMap();
			item3.put("title", getResources().getString(R.string.shb_manual_title4));
			item3.put("info", getResources().getString(R.string.shb_manual_content4));
			manualItems.add(item3);
			return this.manualItems;
		}
	
}
