/*
 * Builds a menu screen of two ListViews whose rows are maps holding a text and an image resource
 * id. The first list always has six fixed entries. The second list has three or two entries
 * depending on CommonUtils.isJiazhen, and it starts hidden. Each list is given a height equal to
 * the total height of its rows. The back key sends the parent tab host to its first tab and resets
 * the tab highlighting instead of closing the screen.
 */
package com.galvenix.daijiabao2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JZ_MoreActivity extends BaseUpdateActivity {
	private ListView menuList = null; // ListView控件
	private ListView accountList = null; // ListView控件
	/**
	 * Each element is a Map whose "text" key feeds setting_list_item_text and whose "img" key
	 * feeds setting_list_item_arrow, through the adapters built in onCreate.
	 */
	private List menuItems = null; // ListView的显示内容
	private List accountItems = null; // ListView的显示内容
	private RelativeLayout commentTop;
	private View bottomPanel;
	private Button tjButton;

	JZ_DaiJiaBaoMainTab mainTab;
	SimpleAdapter menuAdapter;
	SimpleAdapter accountAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.jz_main_more);

		// The bottom panel and the account list are hidden at start, but the account list still
		// gets its items, adapter and click listener.
		bottomPanel = findViewById(R.id.linearLayout2s);

		mainTab = (JZ_DaiJiaBaoMainTab) getParent();
		tjButton = (Button) findViewById(R.id.butt_tj);
		tjButton.setOnClickListener(new MoreNoOpClickListener(JZ_MoreActivity.this));
		commentTop = (RelativeLayout) findViewById(R.id.commenttop);

		menuList = (ListView) findViewById(R.id.list1); // 找到ListView控件
		accountList = (ListView) findViewById(R.id.list2); // 找到ListView控件
		bottomPanel.setVisibility(View.GONE);
		accountList.setVisibility(View.GONE);

		// This builds menuItems, which must exist before menuAdapter is created.
		buildMenuItems();

		// isJiazhen picks the three-entry account list; otherwise the two-entry list is used.
		if (CommonUtils.isJiazhen(this)) {
			buildAccountItems();
		} else {
			buildAltAccountItems();
		}
		// menuItems must already be filled here, because SimpleAdapter reads the list it is given.
		menuAdapter = new SimpleAdapter(getApplicationContext(), menuItems,// 数据源
				R.layout.jz_simple_list_item_2,// ListItem的XML实现
				// 动态数组与ImageItem对应的子项
				new String[] { "text", "img" },
				// ImageItem的XML文件里面的一个TextView ID
				new int[] { R.id.setting_list_item_text, R.id.setting_list_item_arrow }

		);

		menuList.setAdapter(menuAdapter); // 添加并且显示

		// 确定ListView的显示高度
		setListHeightToContent(menuList);

		menuList.setOnItemClickListener(new MoreItemClickListener(JZ_MoreActivity.this));

		// accountItems is filled by whichever builder ran above.
		accountAdapter = new SimpleAdapter(getApplicationContext(), accountItems,// 数据源
				R.layout.jz_simple_list_item_2,// ListItem的XML实现
				// 动态数组与ImageItem对应的子项
				new String[] { "text", "img" },
				// ImageItem的XML文件里面的一个TextView ID
				new int[] { R.id.setting_list_item_text, R.id.setting_list_item_arrow }

		);

		accountList.setAdapter(accountAdapter); // 添加并且显示

		// 确定ListView的显示高度
		setListHeightToContent(accountList);

		accountList.setOnItemClickListener(new MoreUpdateItemClickListener(JZ_MoreActivity.this));

	}

	/**
	 * The order in which the six entries are added is the row order, and so the position each row
	 * has when clicked.
	 */
	private List buildMenuItems() {

		// generate the picture and words
		menuItems = new ArrayList();

		Map map = new HashMap();
		map.put("text", getResources().getString(R.string.howuse));
		map.put("img", R.drawable.jz_howuser);
		menuItems.add(map);

		map = new HashMap();
		map.put("text", getResources().getString(R.string.feedback));
		map.put("img", R.drawable.jz_feedback);
		menuItems.add(map);

		map = new HashMap();
		map.put("text", getResources().getString(R.string.checkupdate));
		map.put("img", R.drawable.jz_checkupdate);
		menuItems.add(map);

		map = new HashMap();
		map.put("text", getResources().getString(R.string.aboutus));
		map.put("img", R.drawable.jz_aboutus);
		menuItems.add(map);

		map = new HashMap();
		map.put("text", getResources().getString(R.string.caresinablog));
		map.put("img", R.drawable.jz_caresinablog);
		menuItems.add(map);

		map = new HashMap();
		map.put("text", getResources().getString(R.string.sendtofriends));
		map.put("img", R.drawable.jz_sendtofriends);
		menuItems.add(map);

		return menuItems;
	}

	private List buildAccountItems() {

		accountItems = new ArrayList();
		Map map = new HashMap();
		map.put("text", "代驾宝");
		map.put("img", R.drawable.jz_icon);
		accountItems.add(map);

		map = new HashMap();
		map.put("text", "健康宝");
		map.put("img", R.drawable.jz_icon);
		accountItems.add(map);

		map = new HashMap();
		map.put("text", "定位宝");
		map.put("img", R.drawable.jz_icon);
		accountItems.add(map);
		return accountItems;
	}

	private List buildAltAccountItems() {
		accountItems = new ArrayList();

		Map map = new HashMap();
		map.put("text", "航天商城");
		map.put("img", R.drawable.htsc_icon);
		accountItems.add(map);

		map = new HashMap();
		map.put("text", "航天代驾宝");
		map.put("img", R.drawable.htdj_icon);
		accountItems.add(map);

		return accountItems;

	}

	/**
	 * Makes the list exactly as tall as its content by measuring every row and setting that height
	 * on its layout params; nothing changes if the list has no adapter.
	 */
	public static void setListHeightToContent(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < adapter.getCount(); i++) {
				View listItem = adapter.getView(i, null, listView);

				// measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
				// natural height.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams layout = listView.getLayoutParams();
			// Adds one divider between each pair of rows; six rows of 50px with a 1px divider give
			// 300 + 5 = 305.
			int theHeight = totalHeight
					+ (listView.getDividerHeight() * (adapter.getCount() - 1));
			layout.height = theHeight;

			listView.setLayoutParams(layout);
		}
	}

	/**
	 * Back is consumed, so the activity stays open; it switches the parent to tab 0 and marks only
	 * driverTab as checked. Other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			mainTab.tabHost.setCurrentTab(0);

			mainTab.updateTabIcons(mainTab.tabHost);

			mainTab.driverTab.setChecked(true);
			mainTab.mapTab.setChecked(false);
			mainTab.myDriverTab.setChecked(false);
			mainTab.moreTab.setChecked(false);
			mainTab.mapTab.setTextColor(mainTab.unselectedColor);
			mainTab.myDriverTab.setTextColor(mainTab.unselectedColor);
			mainTab.moreTab.setTextColor(mainTab.unselectedColor);
			mainTab.driverTab.setTextColor(mainTab.unselectedColor);
			// All four tabs were first set to the unselected colour; driverTab gets the selected
			// colour only when isJiazhen is false.
			if (!CommonUtils.isJiazhen(JZ_MoreActivity.this)) {
				mainTab.driverTab.setTextColor(mainTab.selectedColor);
			}

		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
