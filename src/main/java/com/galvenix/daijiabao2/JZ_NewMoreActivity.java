package com.galvenix.daijiabao2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "More" tab of JZ_NewMainTab: the same menu as JZ_MoreActivity (manual, feedback, update check,
 * about, blog, invite) plus the account list, which is built but hidden as there.
 */
public class JZ_NewMoreActivity extends BaseUpdateActivity {
	private ListView menuList;
	private ListView accountList;
	private List menuItems;
	private List accountItems;
	private View bottomPanel;
	JZ_NewMainTab mainTab;
	SimpleAdapter menuAdapter;
	SimpleAdapter accountAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jz_new_main_more);
		// Hosted as tab 3; outside the tab host the static instance is used.
		mainTab = (JZ_NewMainTab) getParent();
		if (mainTab == null)
			mainTab = JZ_NewMainTab.instance;

		TextView titleView = (TextView) findViewById(R.id.titletext);
		titleView.setText(R.string.main_sms);
		app.applyTitleTheme(this);

		Button shareButton = (Button) findViewById(R.id.butt_tj);
		shareButton.setOnClickListener(new MoreShareClickListener(this));
		Button moreButton = (Button) findViewById(R.id.butt_refresh);
		moreButton.setOnClickListener(new MoreMoreClickListener(this));

		bottomPanel = findViewById(R.id.linearLayout2s);
		menuList = (ListView) findViewById(R.id.list1);
		accountList = (ListView) findViewById(R.id.list2);
		bottomPanel.setVisibility(View.GONE);
		accountList.setVisibility(View.GONE);

		buildMenuItems();
		if (CommonUtils.isJiazhen(this)) {
			buildAccountItems();
		} else {
			buildAltAccountItems();
		}

		menuAdapter = new SimpleAdapter(getApplicationContext(), menuItems, R.layout.jz_simple_list_item_2,
				new String[] { "text", "img" },
				new int[] { R.id.setting_list_item_text, R.id.setting_list_item_arrow });
		menuList.setAdapter(menuAdapter);
		JZ_MoreActivity.setListHeightToContent(menuList);
		menuList.setOnItemClickListener(new MoreItemClickListener2(this));

		accountAdapter = new SimpleAdapter(getApplicationContext(), accountItems, R.layout.jz_simple_list_item_2,
				new String[] { "text", "img" },
				new int[] { R.id.setting_list_item_text, R.id.setting_list_item_arrow });
		accountList.setAdapter(accountAdapter);
		JZ_MoreActivity.setListHeightToContent(accountList);
		accountList.setOnItemClickListener(new NewMoreItemClickListener(this));
	}

	/** Menu rows in the order MoreItemClickListener2 expects (positions 0 to 5). */
	private void buildMenuItems() {
		menuItems = new ArrayList();
		addItem(menuItems, getResources().getString(R.string.howuse), R.drawable.jz_howuser);
		addItem(menuItems, getResources().getString(R.string.feedback), R.drawable.jz_feedback);
		addItem(menuItems, getResources().getString(R.string.checkupdate), R.drawable.jz_checkupdate);
		addItem(menuItems, getResources().getString(R.string.aboutus), R.drawable.jz_aboutus);
		addItem(menuItems, getResources().getString(R.string.caresinablog), R.drawable.jz_caresinablog);
		addItem(menuItems, getResources().getString(R.string.sendtofriends), R.drawable.jz_sendtofriends);
	}

	/** Account rows when isJiazhen: NewMoreItemClickListener opens the three apps' screens. */
	private void buildAccountItems() {
		accountItems = new ArrayList();
		addItem(accountItems, "代驾宝", R.drawable.jz_icon);
		addItem(accountItems, "健康宝", R.drawable.jz_icon);
		addItem(accountItems, "定位宝", R.drawable.jz_icon);
	}

	/** Account rows otherwise: NewMoreItemClickListener opens the two web links. */
	private void buildAltAccountItems() {
		accountItems = new ArrayList();
		addItem(accountItems, "航天商城", R.drawable.htsc_icon);
		addItem(accountItems, "航天代驾宝", R.drawable.htdj_icon);
	}

	private static void addItem(List items, String text, int image) {
		Map map = new HashMap();
		map.put("text", text);
		map.put("img", image);
		items.add(map);
	}

	/** Back switches the host to the first tab instead of closing this one. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mainTab.tabHost.setCurrentTab(0);
			mainTab.selectTab(0);
			mainTab.updateTabIcons(mainTab.tabHost);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
