/*
 * Hosts the app's four bottom tabs. onCreate binds four radio buttons that share one click
 * listener, then adds tabs for MainActivity, MapViewActivity, MyDjActivity and DJ_MoreActivity in
 * that order. That order makes tab indices 0 to 3 line up with the icon arrays and with the cases
 * of selectTab. updateTabIcons sets each indicator's normal or selected drawable by index, and
 * selectTab leaves exactly one radio button checked. Child activities such as DJ_MoreActivity call
 * back into tabHost, selectTab and updateTabIcons.
 */
package com.galvenix.daijia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.galvenix.activity.BaseTabActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.shb.SHB_LoginActivity;

/**
 * 主Activity,用来创建底部Tab
 */
public class DaiJiaBaoMainTab extends BaseTabActivity
{

    /**
     * Each button stands for one tab, in index order 0 to 3 as handled by selectTab.
     */
    public RadioButton tabDriver, tabMap, tabMyDriver, tabMore;
    /**
     *定义数组来存放按钮图片
     */
    public int[] normalIcons=null;
    public int[]selectedIcons=null;
    private LayoutInflater inflater;
    public static DaiJiaBaoMainTab instance;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //屏蔽标题
         requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.main_tab);
   
        // Indexed by tab position; both arrays need at least as many entries as there are tabs,
        // four here, or updateTabIcons would read past the end.
        normalIcons=new int[]{
        		 R.drawable.dj_ico04,
                R.drawable.dj_ico03,
                R.drawable.dj_ico02,
                R.drawable.tab_more_normal,
        };
        selectedIcons=new int[]{
        		R.drawable.dj_ico04,
                R.drawable.dj_ico03,
                R.drawable.dj_ico02,
                R.drawable.tab_more_normal,
        };
        // Overwritten each time onCreate runs, so it refers to the most recently created tab
        // activity.
        instance = this;
        // Must run before the listeners are attached below, since the button fields are null until
        // bound.
        bindTabButtons();
        //底部导航按钮点击监听
        tabDriver.setOnClickListener(tabClickListener);
        tabMap.setOnClickListener(tabClickListener);
        tabMyDriver.setOnClickListener(tabClickListener);
        tabMore.setOnClickListener(tabClickListener);

        /* Create a TabHost to add tabs */
        tabHost = getTabHost();
        /* The inflater to load view */
        inflater = LayoutInflater.from(this);
        /* Create top and bottom tabs and set the Indicator and Content */
        addTab(R.drawable.icon, R.string.main_title,MainActivity.class);
        // Each call's position fixes its tab index, so the map screen added here is index 1.
        addTab(R.drawable.icon, R.string.main_map,MapViewActivity.class);
        addTab(R.drawable.icon, R.string.main_car,MyDjActivity.class);
        addTab(R.drawable.icon, R.string.main_sms,DJ_MoreActivity.class);
        /* Make the first tab is the current tab */
        tabHost.setCurrentTab(0);
        // Run once after choosing the first tab so the indicators start in the right state.
        updateTabIcons(tabHost);

        // Attached after setCurrentTab(0), so that initial selection does not reach this listener.
        tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
       
    }

    /**
     * Helper method to add the Tab to the TabHost 
     * @return View
     */
    private View addTab(int drawableId, int labelId, Class<?> cls)
    {
        /* The tab indicator */
        View indicator = inflater.inflate(R.layout.main_tab_item, null);
        //底部导航栏背景
        indicator.setBackgroundResource(R.drawable.bg_bottom);
        //控件初始化
        final ImageView icon = (ImageView)indicator.findViewById(R.id.iv_tab_item_icon);
        icon.setImageResource(drawableId);
        TextView textView = (TextView)indicator.findViewById(R.id.tv_tab_item_name);
        textView.setText(labelId);
        textView = (TextView)indicator.findViewById(R.id.tv_tab_item_name);
        textView.setVisibility(View.VISIBLE);//TextView可见

        /* The tab content */
        final String spec = getResources().getString(labelId);
        Intent i=null;
        if(cls!=null)
            i = new Intent().setClass(this, cls);

        // The tab tag is the label text, and the content intent starts cls inside the tab; with
        // cls null the intent stays null.
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(spec).setIndicator(indicator).setContent(i);
        tabHost.addTab(tabSpec);
        return indicator;
    }

    public void updateTabIcons(TabHost host)
    {
        // With tab 1 current, for example, child 1 gets selectedIcons[1] and children 0, 2 and 3
        // get their normalIcons entries.
        int count = host.getTabWidget().getChildCount();
        for (int i = 0; i < count; i++)
        {
            View v = host.getTabWidget().getChildAt(i);
            if (host.getCurrentTab() == i)
            {
                ((ImageView)v.findViewById(R.id.iv_tab_item_icon)).setImageResource(selectedIcons[i]);
            }
            else
            {
                ((ImageView)v.findViewById(R.id.iv_tab_item_icon)).setImageResource(normalIcons[i]);
            }
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Initialised at construction, before onCreate runs, so it is ready when the buttons receive
     * it even though it is declared further down.
     */
    View.OnClickListener tabClickListener = new MainTabClickListener(this);

    public void bindTabButtons()
    {
        tabDriver = (RadioButton)findViewById(R.id.main_tab_driver);
        tabMap = (RadioButton)findViewById(R.id.main_tab_map);
        tabMyDriver = (RadioButton)findViewById(R.id.main_tab_mydriver);
        tabMore = (RadioButton)findViewById(R.id.main_tab_more);
    }

    /**
     *自定义main_tab一些属性的设置 
     */
    public void selectTab(int type)
    {
        // Values outside 0 to 3 match no case and leave every button as it was.
        switch (type)
        {
        case 0:
            tabDriver.setChecked(true);
            tabMap.setChecked(false);
            tabMyDriver.setChecked(false);
            tabMore.setChecked(false);
            break;
        case 1:

            tabDriver.setChecked(false);
            tabMap.setChecked(true);
            tabMyDriver.setChecked(false);
            tabMore.setChecked(false);
            break;
        case 2:

            tabDriver.setChecked(false);
            tabMap.setChecked(false);
            tabMyDriver.setChecked(true);
            tabMore.setChecked(false);
            // Choosing tab 2 also opens the login screen, passing 1 under the extra key
            // com.activity.akip.action.
            Intent intent=new Intent(this,SHB_LoginActivity.class);
            intent.putExtra("com.activity.akip.action", 1);
            startActivity(intent);
            break;

        case 3:

            tabDriver.setChecked(false);
            tabMap.setChecked(false);
            tabMyDriver.setChecked(false);
            tabMore.setChecked(true);
            break;
        }
    }

}
