/*
 * Builds the More tab as two ListViews over SimpleAdapters whose rows are maps, with each map's
 * text and img keys filling the row text and icon. The menu list holds four entries from string
 * resources and the info list three fixed names; the info list and linearLayout2s start hidden.
 * Each list is sized by setListViewHeight to show all its rows, row clicks go to listeners built
 * with this activity, and Back switches the parent tab host to tab 0.
 */
package com.galvenix.daijiabao;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DW_MoreActivity extends BaseActivity {
    
    
    DW_DaiJiaBaoMainTab mainTab;
    EdjApp app;
    SimpleAdapter menuAdapter;
    SimpleAdapter infoAdapter;
    private Button tjButton;
    private View changeUserLayout;
    private View linearLayout;
    private ListView menuList=null;
    private ListView infoList=null;
    private List menuItems=null;
    private List infoItems=null;
    private Handler uiHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dw_main_more);
        mainTab = (DW_DaiJiaBaoMainTab) getParent();
        app = (EdjApp) getApplication();
        linearLayout= this.findViewById(R.id.linearLayout2s);
        tjButton = (Button) this.findViewById(R.id.butt_tj);
        tjButton.setOnClickListener(new MoreShareClickListener(this));
        changeUserLayout = this.findViewById(R.id.changuser_layout);
        changeUserLayout.setOnClickListener(new MoreUnregisterClickListener(this));
        menuList=(ListView)this.findViewById(R.id.list1);
        infoList=(ListView)this.findViewById(R.id.list2);
        linearLayout.setVisibility(View.GONE);
        infoList.setVisibility(View.GONE);
        // Both builders assign the menuItems and infoItems fields, which the adapters below read,
        // so these calls must come first.
        this.buildMenuItems();
        this.buildInfoItems();
        
        menuAdapter=new SimpleAdapter(
                getApplicationContext(),
                menuItems ,
                R.layout.jz_simple_list_item_2,
                new String[]{"text","img"},
                new int[]{R.id.setting_list_item_text,R.id.setting_list_item_arrow}
                );
        menuList.setAdapter(menuAdapter);
        // Must follow setAdapter, since setListViewHeight reads the adapter and returns without
        // change when there is none.
        setListViewHeight(menuList);
        menuList.setOnItemClickListener(new MoreItemClickListener(this));
        
        infoAdapter=new SimpleAdapter(
                getApplicationContext(),
                infoItems ,
                R.layout.jz_simple_list_item_2,
                new String[]{"text","img"},
                new int[]{R.id.setting_list_item_text,R.id.setting_list_item_arrow}
                );
        infoList.setAdapter(infoAdapter);
        setListViewHeight(infoList);
        infoList.setOnItemClickListener(new MoreUpdateItemListener(this));
    }
    
    /**
     * Insertion order is row order: check update, feedback, about us, then the blog entry, at
     * positions 0 to 3.
     */
    private List buildMenuItems(){
        menuItems = new ArrayList();
        Map matItem=null;
        // 检查更新
        matItem =new HashMap();
        matItem.put("text", this.getResources().getString(R.string.checkupdate));
        matItem.put("img",R.drawable.jz_checkupdate);
        menuItems.add(matItem);
        
        // 反馈
        matItem =new HashMap();
        matItem.put("text", this.getResources().getString(R.string.feedback));
        matItem.put("img", R.drawable.jz_feedback);
        menuItems.add(matItem);
        
        // 关于我们
        matItem =new HashMap();
        matItem.put("text", this.getResources().getString(R.string.aboutus));
        matItem.put("img", R.drawable.jz_aboutus);
        menuItems.add(matItem);
        
        matItem =new HashMap();
        matItem.put("text", this.getResources().getString(R.string.caresinablog));
        matItem.put("img", R.drawable.jz_caresinablog);
        menuItems.add(matItem);
        return menuItems;
    }
    
    private List buildInfoItems(){
        infoItems = new ArrayList();
        Map matItem=null;
        // 家政宝
        matItem =new HashMap();
        matItem.put("text", "家政宝");
        matItem.put("img",R.drawable.icon);
        infoItems.add(matItem);
        
        // 代驾宝
        matItem =new HashMap();
        matItem.put("text", "代驾宝");
        matItem.put("img",R.drawable.icon);
        infoItems.add(matItem);
        
        // 健康宝
        matItem =new HashMap();
        matItem.put("text", "健康宝");
        matItem.put("img",R.drawable.icon);
        infoItems.add(matItem);
        
        return infoItems;
    }
    
    /**
     * Makes a ListView tall enough to show every row without scrolling. It measures each row view
     * and sums their heights, then adds one divider between each pair of rows. For 4 rows of 48 px
     * and a 1 px divider the height is 4*48 + 3*1 = 195.
     */
    public static void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()获取总共有多少个项目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size.
            listItem.measure(0, 0); // 计算子项的宽高
            totalHeight += listItem.getMeasuredHeight(); // 累加子项的高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // 获取分隔线的高度
        int dividerHeight = listView.getDividerHeight();
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + dividerHeight * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and returns the parent to tab 0 rather than finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	mainTab.tabHost.setCurrentTab(0);;
        	mainTab.selectTab(0);
        	mainTab.updateTabIcons(mainTab.tabHost);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    Handler messageHandler = new MoreActivityHandler(this);
}
