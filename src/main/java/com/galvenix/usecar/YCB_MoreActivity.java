/*
 * Builds the "More" menu screen. buildMenuItems fills menuItems with seven maps, each holding a
 * label string and a drawable id. A SimpleAdapter binds those maps into a CornerListView, which is
 * then sized to its rows. MoreItemClickListener handles taps by position, and the back button gets
 * its own listener; both receive this activity.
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
 * 更多
 * 
 */
public class YCB_MoreActivity extends BaseUpdateActivity {
	private CornerListView moreList = null;
	private List menuItems = null;
	private Button backButton;
	private SimpleAdapter adapter;
	private TextView titleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ycb_main_more);
		
		titleView = (TextView) this.findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.ycb_more));
		
		backButton = (Button) this.findViewById(R.id.butt_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setText(getResources().getString(R.string.back));
		// The back button is given MoreNoOpClickListener with this activity.
		backButton.setOnClickListener(new MoreNoOpClickListener(this));

		moreList = (CornerListView) findViewById(R.id.ycb_more_list);

		/**
		 * 生成更多界面的选项
		 */
		buildMenuItems();

		// menuItems must be filled by buildMenuItems above before this line, because the adapter
		// keeps the list it is given. SimpleAdapter binds each Integer "img" value to an ImageView
		// as a drawable resource id.
		adapter = new SimpleAdapter(this.getApplicationContext(), menuItems,
				R.layout.ybc_simple_list_item_3, new String[] { "text", "img" },
				new int[] { R.id.setting_list_item_text,
						R.id.setting_list_item_arrow });

		moreList.setAdapter(adapter);
		// 处理列表项整体风格
		CornerListView.setListViewHeightBasedOnChildren(moreList);
		// Item positions follow the order entries are added in buildMenuItems: 0 is howuse
		// and 6 is sendtofriends. Reordering the entries changes what each position shows.
		moreList.setOnItemClickListener(new MoreItemClickListener(this));

	}

	/**
	 * 更多界面listview的内容
	 */
	private List buildMenuItems() {
		// Entries go in this order: 1 feedback, 2 checkupdate, 3 hotrecommend, 4 aboutus and 5
		// caresinablog, between the first and last entries.
		menuItems = new ArrayList();

		// Every map uses exactly the "text" and "img" keys named in the adapter's from array.
		Map m1 = new HashMap();
		m1.put("text", this.getResources().getString(R.string.howuse));
		m1.put("img", R.drawable.jz_howuser);
		menuItems.add(m1);

		Map m7 = new HashMap();
		m7.put("text", this.getResources().getString(R.string.feedback));
		m7.put("img", R.drawable.jz_feedback);
		menuItems.add(m7);

		Map m8 = new HashMap();
		m8.put("text", this.getResources().getString(R.string.checkupdate));
		m8.put("img", R.drawable.jz_checkupdate);
		menuItems.add(m8);

		Map m10 = new HashMap();
		m10.put("text", this.getResources().getString(R.string.hotrecommend));
		// Shows the same icon as the caresinablog entry below.
		m10.put("img", R.drawable.jz_caresinablog);
		menuItems.add(m10);

		Map m11 = new HashMap();
		m11.put("text", this.getResources().getString(R.string.aboutus));
		m11.put("img", R.drawable.jz_aboutus);
		menuItems.add(m11);

		Map m12 = new HashMap();
		m12.put("text", this.getResources().getString(R.string.caresinablog));
		m12.put("img", R.drawable.jz_caresinablog);
		menuItems.add(m12);

		Map m13 = new HashMap();
		m13.put("text", this.getResources().getString(R.string.sendtofriends));
		m13.put("img", R.drawable.jz_sendtofriends);
		menuItems.add(m13);

		return menuItems;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

}
