/*
 * Builds the "more" tab from two lists of maps that hold a label under text and a drawable id
 * under img. They are a main menu of five or six entries and a product submenu, both bound through
 * SimpleAdapter to the same row layout. The activity expects to run inside DaiJiaBaoMainTab, which
 * it takes from getParent and uses when back is pressed to return to the first tab. Clicks on both
 * lists and on the two title buttons go to separate listener objects that receive this activity.
 * fixListHeight sizes each list to its full content so it can sit inside a scrolling parent.
 */
package com.galvenix.daijia;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 软件更多信息信息
 */
public class DJ_MoreActivity extends BaseActivity {
	DaiJiaBaoMainTab mainTab;
	SimpleAdapter menuAdapter;
	SimpleAdapter subMenuAdapter;
	EdjApp app;
	private View subMenuLayout;
	private ListView menuList =null;
	private ListView subMenuList =null;
    private List menuItems=null;
    private List subMenuItems=null;
    
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dj_main_more);
		
		// The cast assumes the tab activity hosts this one; onKeyDown relies on mainTab being set
		// here.
		mainTab=(DaiJiaBaoMainTab)getParent();
		app=(EdjApp)getApplication();
		subMenuLayout=findViewById(R.id.linearLayout2s);
		  TextView title = (TextView) findViewById(R.id.titletext);
	        title.setText(R.string.shb_main_more);
		Button shareBtn=(Button)findViewById(R.id.butt_tj);
		shareBtn.setOnClickListener(new MoreShareClickListener(this));
		Button shbBtn=(Button)findViewById(R.id.butt_refresh);
		// The refresh button is hidden here but still gets a listener.
		shbBtn.setVisibility(View.GONE);
        shbBtn.setOnClickListener(new MoreShbClickListener(this));
		menuList=(ListView)findViewById(R.id.list1);
		subMenuList=(ListView)findViewById(R.id.list2);
		// Both submenu views start hidden and this method leaves them so, though the submenu list
		// is still filled, bound and sized below.
		subMenuLayout.setVisibility(View.GONE);
		subMenuList.setVisibility(View.GONE);		
		loadMenuItems();
		TextView mTitle = (TextView) findViewById(R.id.titletext);
		// The same isDaijia check decides which submenu is loaded and whether the about-us entry
		// appears in the main menu.
		if(CommonUtils.isDaijia(this)){
			loadDefaultSubMenu();
		} else {
			loadAltSubMenu();
			mTitle.setTextColor(Color.WHITE);
		}
		
		
		// The img value is an Integer resource id, which SimpleAdapter sets as the image of the
		// arrow view.
		menuAdapter = new SimpleAdapter(getApplicationContext(), 
        		menuItems, 
        		R.layout.jz_simple_list_item_2, 
        		new String[] {"text","img"},
        		new int[] {R.id.setting_list_item_text,R.id.setting_list_item_arrow });
		menuList.setAdapter(menuAdapter);
        // Called after setAdapter because fixListHeight reads the adapter and returns without
        // change if none is set.
        fixListHeight(menuList);
		menuList.setOnItemClickListener(new MoreItemClickListener(this));
		
		subMenuAdapter = new SimpleAdapter(getApplicationContext(), 
        		subMenuItems, 
        		R.layout.jz_simple_list_item_2, 
        		new String[] {"text","img"},
        		new int[] {R.id.setting_list_item_text,R.id.setting_list_item_arrow });
		subMenuList.setAdapter(subMenuAdapter);
		fixListHeight(subMenuList);
		subMenuList.setOnItemClickListener(new MoreUpdateItemClickListener(this));
	}
	
	private List loadMenuItems(){
		menuItems=new ArrayList();
		HashMap<String, Object> map = new HashMap();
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
		// Only in this mode is about-us inserted as the fourth item, so the blog and
		// send-to-friends entries sit at positions 4 and 5 here, and at 3 and 4 otherwise.
		if(CommonUtils.isDaijia(this)){
			map = new HashMap();
			map.put("text", getResources().getString(R.string.aboutus));
			map.put("img", R.drawable.jz_aboutus);
			menuItems.add(map);
		}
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

	private List loadDefaultSubMenu(){
		subMenuItems=new ArrayList();
		HashMap<String, Object> map = new HashMap();
		map.put("text", "家政宝");
		map.put("img", R.drawable.jz_icon);
		subMenuItems.add(map);
		map = new HashMap();
		map.put("text", "健康宝");
		map.put("img", R.drawable.jz_icon);
		subMenuItems.add(map);
		map = new HashMap();
		map.put("text", "定位宝");
		map.put("img", R.drawable.jz_icon);
		subMenuItems.add(map);
		return subMenuItems;
	}
	
	private List loadAltSubMenu() {
		subMenuItems=new ArrayList();
		HashMap<String, Object> map = new HashMap();
		map.put("text", "航天商城");
		map.put("img", R.drawable.htsc_icon);
		subMenuItems.add(map);
		return subMenuItems;
	}
	
    /**
     * 用于在ScrollView中嵌套ListView时自适应listView高度
     * @param listView
     */
    public static void fixListHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // The height is the sum of every row's measured height plus one divider between each pair;
        // three rows of 60 px with 1 px dividers give 180 + 2 = 182 px.
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Passing null as the convert view makes the adapter build a fresh row for each
            // position.
            View listItem = listAdapter.getView(i, null, listView);
            // Zero stands for an unspecified measure spec in both directions, so each row reports
            // its natural size.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
    

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean ret = false;
        // Back is consumed: instead of closing, the host switches to tab 0, checks its radio
        // button and refreshes the icons, and returning true stops further handling.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
        	mainTab.tabHost.setCurrentTab(0);
        	mainTab.selectTab(0);
        	mainTab.updateTabIcons(mainTab.tabHost);
        	ret = true;
        }else
        {
            // Other keys keep the default behaviour.
            ret = super.onKeyDown(keyCode,event);
        }
        return ret;
    }
	

}
