/*
 * Builds a settings-style tab page that runs inside a parent JKBMainTab. onCreate wires the
 * title-bar buttons to share and unregister listeners, fills two map lists with "text" and "img"
 * entries, binds each to its own ListView, and sizes each list to its full content height with
 * fitListViewHeight. The second list and its container start hidden. The back key switches the
 * parent back to its first tab, and the options menu comes from R.menu.menu2.
 */
package com.galvenix.pathhistory;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.daijiabao2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JK_MoreActivity extends BaseUpdateActivity {

	private Menu menu;

	/** Listview Fiels */
	private ListView listView1 = null;
	private ListView listView2 = null;
	/**
	 * Each map holds a String under "text" and an int drawable resource id under "img".
	 */
	private List menuItems = null;//设定在List中存放的是HasMap数据
	private List appItems = null;
	SimpleAdapter menuAdapter;
	SimpleAdapter appAdapter;

	private Button butt_left, butt_right;
	private TextView title;
	private View linearlayout2s;

	/**
	 * The parent cast in onCreate and the tab switch in onKeyDown both rely on this activity being
	 * hosted by a JKBMainTab.
	 */
	JKBMainTab act;

	Handler handler = new MoreHandler(this);

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.jk_main_more);

		act = (JKBMainTab) this.getParent();
		
		//titlebar
        title = (TextView) findViewById(R.id.title);
        title.setText(getResources().getString(R.string.more));
        butt_left = (Button) findViewById(R.id.butt_left);
        butt_left.setOnClickListener(new MoreShareClickListener(this));
        
        butt_right = (Button) findViewById(R.id.butt_right);
        butt_right.setVisibility(View.VISIBLE);
        butt_right.setOnClickListener(new MoreUnregisterClickListener(this));
		linearlayout2s = findViewById(R.id.linearLayout2s);
		
		// Get Listviews
		listView1 = (ListView) this.findViewById(R.id.list1);
		listView2 = (ListView) this.findViewById(R.id.list2);
		
		// Hides the second list's container as well as the list itself, although the list still
		// gets an adapter and click listener below.
		linearlayout2s.setVisibility(View.GONE);

		this.listView2.setVisibility(View.GONE);

		// 填充菜单列表数据
		buildMenuItems();

		// 填充应用列表数据
		buildAppItems();

		//Bind adapter
		menuAdapter = new SimpleAdapter(getApplicationContext(), menuItems, R.layout.jz_simple_list_item_2,
				new String[] {"text", "img"},
				new int[] {R.id.setting_list_item_text, R.id.setting_list_item_arrow});
		// The adapter must be set before fitListViewHeight, which reads lv.getAdapter() and
		// returns without any change when it is null.
		listView1.setAdapter(menuAdapter);
		fitListViewHeight(listView1);
		listView1.setOnItemClickListener(new MoreMenuItemClickListener(this));

		//Bind adapter
		appAdapter = new SimpleAdapter(getApplicationContext(), appItems, R.layout.jz_simple_list_item_2,
				new String[] {"text", "img"},
				new int[] {R.id.setting_list_item_text, R.id.setting_list_item_arrow});
		listView2.setAdapter(appAdapter);
		fitListViewHeight(listView2);
		listView2.setOnItemClickListener(new MoreUpdateMenuClickListener(this));
	}

	/**
	 * Adds four entries. Each call replaces the menuItems field, and the method also returns it.
	 */
	private List buildMenuItems(){

		menuItems = new ArrayList();
		new HashMap<String, Object>();
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("text", getResources().getString(R.string.feedback));
		map.put("img", R.drawable.jk_feedback);
		menuItems.add(map);

		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("text", getResources().getString(R.string.checkupdate));
		map1.put("img", R.drawable.jk_checkupdate);
		menuItems.add(map1);

		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("text", getResources().getString(R.string.aboutus));
		map2.put("img", R.drawable.jk_aboutus);
		menuItems.add(map2);

		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("text", getResources().getString(R.string.caresinablog));
		map3.put("img", R.drawable.jk_caresinablog);
		menuItems.add(map3);

		return menuItems;

	}

	/**
	 * Adds three entries, all with the same icon resource.
	 */
	private List buildAppItems(){

		appItems = new ArrayList();
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("text", "代驾宝");
		map.put("img", R.drawable.jz_icon);
		appItems.add(map);

		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("text", "家政宝");
		map1.put("img", R.drawable.jz_icon);
		appItems.add(map1);

		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("text", "定位宝");
		map2.put("img", R.drawable.jz_icon);
		appItems.add(map2);

		return appItems;

	}

	/**
	 * Sets the list's layout height to the sum of every row's measured height plus one divider
	 * between each pair of rows. For example, four 60px rows with a 1px divider give 240 + 3 =
	 * 243. With an empty adapter the result is minus one divider height; a 1px divider gives -1,
	 * which Android reads as MATCH_PARENT.
	 */
	public static void fitListViewHeight(ListView lv) {  
        ListAdapter listAdapter = lv.getAdapter();   
        if (listAdapter == null) {  
            return;  
        }  
        int totalHeight = 0;  
        for (int i = 0; i < listAdapter.getCount(); i++) {//listAdapter.getCount()返回数据项的数目  
            View listItem = listAdapter.getView(i, null, lv);  
            // Passing 0 for both specs means UNSPECIFIED, so each row reports its natural size
            // without the list's width as a constraint.
            listItem.measure(0, 0);//计算子项View 的宽高  
            totalHeight += listItem.getMeasuredHeight();//统计所有子项的总高度  
        }  
  
        // Needs layout params that already exist, which an inflated view inside a parent has.
        ViewGroup.LayoutParams params = lv.getLayoutParams();  
        params.height = totalHeight + (lv.getDividerHeight() * (listAdapter.getCount() - 1));  
        //listView.getDividerHeight()获取子项间分隔符占用的高度  
        //params.height最后得到整个ListView完整显示需要的高度  
        lv.setLayoutParams(params);  
    }  
	
	/**
	 * Back is consumed by returning true, and the activity is not finished. Every other key goes
	 * to the superclass.
	 */
	@Override
	public boolean onKeyDown(int i, KeyEvent keyevent){
		boolean flag = true;
		switch(i){
		case KeyEvent.KEYCODE_BACK:
			// 返回键切回第一个tab
			act.tabHost.setCurrentTab( 0 );
			// After the tab switch, the radio states are set so that only the driver tab is
			// checked.
			act.updateTabIcons(act.tabHost);
			act.driverTab.setChecked(true);
			act.mapTab.setChecked(false);
			act.mydriverTab.setChecked(false);
			break;
		default :
			flag = super.onKeyDown(i, keyevent);
		}
		return flag;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu2, menu);
		return true;
	}

	/**
	 * Returns true for quit and portal and false for everything else. unRegisterManager comes from
	 * the base class.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		//Menu
		if(item.getItemId() == R.id.quit)
			unRegisterManager.unregisterAll();
		else if(item.getItemId() == R.id.portal){
			Intent intent = new Intent(JK_MoreActivity.this, JK_LoginActivity.class);
			startActivity(intent);
			finish();
		}else{
			// Even when it starts JK_InfosActivity, this branch still returns false.
			if(item.getItemId() == R.id.infos)
				startActivity(new Intent(JK_MoreActivity.this, JK_InfosActivity.class));
			return false;
		}
		return true;
	}

}
