package com.galvenix.shb;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Portal "more" menu; rows in the order MoreItemClickListener expects: manual, feedback, check
 * for update, about, blog, recommend to friends.
 */
public class SHB_MoreActivity extends BaseActivity {

	EdjApp application;
	ListView menuList;
	List menuItems;
	SimpleAdapter menuAdapter;
	Handler updateHandler = new MoreUpdateHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_more);
		application = (EdjApp) getApplication();

		TextView titleText = (TextView) findViewById(R.id.titletext);
		titleText.setText(R.string.shb_main_more);
		Button tjButton = (Button) findViewById(R.id.butt_tj);
		tjButton.setOnClickListener(new EmptyClickListener(this));

		menuItems = buildMenuItems();
		menuList = (ListView) findViewById(R.id.list1);
		menuAdapter = new SimpleAdapter(getApplicationContext(), menuItems,
				R.layout.jz_simple_list_item_2, new String[] { "text", "img" },
				new int[] { R.id.setting_list_item_text, R.id.setting_list_item_arrow });
		menuList.setAdapter(menuAdapter);
		menuList.setOnItemClickListener(new MoreItemClickListener(this));
	}

	private List buildMenuItems() {
		int[] texts = new int[] { R.string.howuse, R.string.feedback, R.string.checkupdate,
				R.string.aboutus, R.string.caresinablog, R.string.sendtofriends };
		int[] images = new int[] { R.drawable.jz_howuser, R.drawable.jz_feedback,
				R.drawable.jz_checkupdate, R.drawable.jz_aboutus, R.drawable.jz_caresinablog,
				R.drawable.jz_sendtofriends };
		List items = new ArrayList();
		for (int i = 0; i < texts.length; i++) {
			Map map = new HashMap();
			map.put("text", getResources().getString(texts[i]));
			map.put("img", images[i]);
			items.add(map);
		}
		return items;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
