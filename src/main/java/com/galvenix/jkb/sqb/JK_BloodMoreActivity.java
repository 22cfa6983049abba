/*
 * Builds the "more" screen inside a parent tab activity, with two lists of text-and-arrow rows.
 * The feature list is shown, while the settings list and its container are hidden from the start
 * but still filled and wired. The title buttons, row clicks and logout dialog buttons are all
 * handled by separate listener classes that receive this activity. The back key switches the
 * parent's tabs back to the first one instead of closing this screen.
 */
package com.galvenix.jkb.sqb;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.ui.CornerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JK_BloodMoreActivity extends BaseUpdateActivity {

	// 页面更新变量
	private View contentLayout;
	private ListView featureList = null;
	private ListView settingsList = null;
	private SimpleAdapter featureAdapter;
	private SimpleAdapter settingsAdapter;
	private TextView titleView; // title
	private Button rightButton;
	private Button leftButton;
	private List featureItems = null;
	private List settingsItems = null;
	EdjApp application;
	//TAB
	JKBloodMainTab mainTab;

	// activity create
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sqb_main_more);

		// The parent must be a JKBloodMainTab or this cast throws; onKeyDown relies on this field
		// to move between tabs.
		mainTab = (JKBloodMainTab) this.getParent();
		application = (EdjApp) getApplication();

		//setting layout
		contentLayout = findViewById(R.id.linearLayout2s);
		//setting texts
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.more));

		leftButton = (Button) findViewById(R.id.butt_left);
		leftButton.setOnClickListener(new MoreContactListener(JK_BloodMoreActivity.this));

		rightButton = (Button) findViewById(R.id.butt_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new MoreActionListener(JK_BloodMoreActivity.this));

		featureList = (ListView) findViewById(R.id.list1);
		settingsList = (ListView) findViewById(R.id.list2);
		// Hidden before the lists are filled; the settings adapter and listener are still set up
		// below.
		contentLayout.setVisibility(View.GONE);
		settingsList.setVisibility(View.GONE);
		loadFeatureItems();
		loadSettingsItems();
		// run application feature layout
		featureAdapter = new SimpleAdapter(getApplicationContext(),
				featureItems, R.layout.jz_simple_list_item_2,// content-view
				new String[] { "text", "img" }, // key
				new int[] { R.id.setting_list_item_text,
						R.id.setting_list_item_arrow }); // found id
		featureList.setAdapter(featureAdapter);

		// Called after setAdapter, once the list has its rows.
		CornerListView.setListViewHeightBasedOnChildren(featureList);
		// Row positions follow the order in loadFeatureItems: feedback, update check, then blog.
		featureList.setOnItemClickListener(new MoreItemClickListener2(
				JK_BloodMoreActivity.this));
		// application setting layout
		settingsAdapter = new SimpleAdapter(getApplicationContext(),
				settingsItems, R.layout.jz_simple_list_item_2,// content-view
				new String[] { "text", "img" }, // key
				new int[] { R.id.setting_list_item_text,
						R.id.setting_list_item_arrow }); // found id
		settingsList.setAdapter(settingsAdapter);
		CornerListView.setListViewHeightBasedOnChildren(settingsList);
		settingsList.setOnItemClickListener(new MoreItemClickListener(
				JK_BloodMoreActivity.this));
	}

	// list item
	private List loadFeatureItems() {
		featureItems = new ArrayList();
		// "img" holds a drawable resource id as an Integer; SimpleAdapter sets it as the image of
		// the arrow view.
		Map map = new HashMap();
		// list item 1 feed back
		map = new HashMap();
		map.put("text", getResources().getString(R.string.feedback));
		map.put("img", R.drawable.jk_feedback);

		featureItems.add(map);
		// list item 2 check version
		map = new HashMap();
		map.put("text", getResources().getString(R.string.checkupdate));
		map.put("img", R.drawable.jk_checkupdate);

		featureItems.add(map);

		// list item 3 blog
		map = new HashMap();
		map.put("text", getResources().getString(R.string.caresinablog));
		map.put("img", R.drawable.jk_caresinablog);

		featureItems.add(map);
		return featureItems;
	}

	private List loadSettingsItems() {
		// All three entries use the same icon and differ only in their text.
		settingsItems = new ArrayList();

		Map map = new HashMap();

		map.put("text", "代驾宝");
		map.put("img", R.drawable.jz_icon);

		settingsItems.add(map);

		map = new HashMap();
		map.put("text", "家政宝");
		map.put("img", R.drawable.jz_icon);

		settingsItems.add(map);

		map = new HashMap();
		map.put("text", "定位宝");
		map.put("img", R.drawable.jz_icon);

		settingsItems.add(map);

		return settingsItems;
	}

	// 注销对话框
	final void showLogoutDialog() {
		// Cancel is handled by MoreCancelListener and confirm by LogoutDialogListener; this method
		// only builds and shows the dialog.
		new AlertDialog.Builder(this).setIcon(R.drawable.icon)
				.setTitle("注销").setMessage("您确认退出登录吗？")
				.setNegativeButton("取消", new MoreCancelListener(JK_BloodMoreActivity.this))
				.setPositiveButton("确定", new LogoutDialogListener(JK_BloodMoreActivity.this)).show();
	}

	// 系统回退设置
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Starts true so the back key counts as consumed and the activity is not finished.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			{
				// Selects the first tab, refreshes its icons and then sets the three toggles so
				// that only the driver tab is checked.
				mainTab.tabHost.setCurrentTab(0);
				mainTab.updateTabIcons(mainTab.tabHost);
				mainTab.driverTab.setChecked(true);
				mainTab.mapTab.setChecked(false);
				mainTab.myDriverTab.setChecked(false);
			}
		} else {
			// Other keys take the default handling and its result.
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
