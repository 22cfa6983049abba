/*
 * Builds the "more" tab screen from two ListViews, each backed by a SimpleAdapter over a list of
 * maps with "text" and "img" keys. onCreate fills the menu list first, then picks the service
 * entries by CommonUtils.isDaijia, and only then creates the adapters, because each adapter is
 * handed the list field as it stands at that moment. Both lists are sized to their full content by
 * setListViewHeight. The back key hands control to the parent tab host instead of closing the
 * activity.
 */
package com.galvenix.booking;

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
import java.util.Map;

public class Dcb_MoreActivity extends BaseActivity
{
    private   ListView   menuList    = null;
    
    private   ListView   serviceList = null;
    
    private   List menuItems   = null;
    
    private   List serviceItems   = null;
    
    private   View listContainer;
    
    private   Button submitButton;
    
    Dcb_BaoMainTab mainTab;
    
    SimpleAdapter menuAdapter;
    
    SimpleAdapter serviceAdapter;
    
    EdjApp         app;
    
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.dj_main_more );
        // getParent is cast directly, so this activity must run embedded in a Dcb_BaoMainTab; any
        // other parent type makes this cast throw.
        mainTab = ( Dcb_BaoMainTab ) getParent();
        app = ( EdjApp ) getApplication();
        listContainer = findViewById(R.id.linearLayout2s);
        submitButton  = (Button) findViewById(R.id.butt_tj);
        submitButton.setOnClickListener(new MoreButtonClickListener(this));
        
        menuList = ( ListView ) findViewById( R.id.list1 );
        serviceList = ( ListView ) findViewById( R.id.list2 );
        listContainer.setVisibility(View.GONE);
        serviceList.setVisibility(View.GONE);
        buildMenuItems();
        TextView title = (TextView) findViewById(R.id.titletext);
        // buildMenuItems already made the same isDaijia check when it decided whether to add the
        // about-us entry, so both lists follow one mode. The title turns white only outside that
        // mode.
        if(CommonUtils.isDaijia(Dcb_MoreActivity.this)){
        	buildDriverItems();
        }else{
        	buildMallItems();
        	title.setTextColor(Color.WHITE);
        }
        
        // The from and to arrays pair by index: the "text" value goes to the item text view and
        // the "img" drawable id goes to the arrow image view.
        menuAdapter = new SimpleAdapter( this.getApplicationContext(),
                                         menuItems, R.layout.jz_simple_list_item_2,
                                         new String[] { "text", "img" }, new int[] {
                                                 R.id.setting_list_item_text,
                                                 R.id.setting_list_item_arrow
                                         } );
        menuList.setAdapter( menuAdapter );
        // This must come after setAdapter, because setListViewHeight reads the adapter back from
        // the list and does nothing while it is null.
        setListViewHeight( menuList );
        menuList.setOnItemClickListener(new MoreItemClickListener(this));
        
        serviceAdapter = new SimpleAdapter(this.getApplicationContext(),
        		serviceItems, R.layout.jz_simple_list_item_2,
        		new String[] { "text", "img" }, new int[] {
        		R.id.setting_list_item_text,
        		R.id.setting_list_item_arrow });
        serviceList.setAdapter(serviceAdapter);
        setListViewHeight(serviceList);
        serviceList.setOnItemClickListener(new MoreUpdateItemClickListener(this));
        
    }
    
    /**
     * Replaces menuItems with a new list and returns that same list; onCreate ignores the return
     * value and uses the field. Rows keep insertion order: how-to-use, feedback, check update,
     * about-us (only in isDaijia mode), then send-to-friends. That gives five rows in that mode
     * and four otherwise.
     */
    private List buildMenuItems()
    {
        menuItems = new ArrayList();
        Map map = new HashMap();
        map.put( "text", getResources().getString( R.string.howuse ) );
        map.put( "img", R.drawable.jz_howuser );
        menuItems.add( map );
        
        Map map1 = new HashMap();
        map1.put( "text", getResources().getString( R.string.feedback ) );
        map1.put( "img", R.drawable.jz_feedback );
        menuItems.add( map1 );
        
        Map map2 = new HashMap();
        map2.put( "text", getResources().getString( R.string.checkupdate ) );
        map2.put( "img", R.drawable.jz_checkupdate );
        menuItems.add( map2 );
        
        if(CommonUtils.isDaijia(Dcb_MoreActivity.this)){
        	Map map3aa = new HashMap();
            map3aa.put("text", getResources().getString(R.string.aboutus));
            map3aa.put("img", R.drawable.jz_aboutus);
            menuItems.add(map3aa);
        }
        
        Map map3a = new HashMap();
        map3a.put( "text", getResources().getString( R.string.sendtofriends ) );
        map3a.put( "img", R.drawable.jz_sendtofriends );
        menuItems.add( map3a );

        return menuItems;
    }
    
    /**
     * In isDaijia mode, fills serviceItems with four fixed labels that all share one icon.
     */
    private List buildDriverItems(){
    	serviceItems = new ArrayList();
    	
        Map map  = new HashMap();
        map.put("text", "代驾宝");
        map.put("img", R.drawable.jz_icon);
        serviceItems.add(map);
        
        Map map_jz  = new HashMap();
        map_jz.put("text", "家政宝");
        map_jz.put("img", R.drawable.jz_icon);
        serviceItems.add(map_jz);
        
        Map map_health  = new HashMap();
        map_health.put("text", "健康宝");
        map_health.put("img", R.drawable.jz_icon);
        serviceItems.add(map_health);
        
        Map map_D  = new HashMap();
        map_D.put("text", "定位宝");
        map_D.put("img", R.drawable.jz_icon);
        serviceItems.add(map_D);
    	return serviceItems;
    }
    
    /**
     * In the other mode, fills serviceItems with a single entry that has its own icon.
     */
    private List buildMallItems(){
    	serviceItems = new ArrayList();
    	
        Map map  = new HashMap();
        map.put("text", "航天商城");
        map.put("img", R.drawable.htsc_icon);
        serviceItems.add(map);
    	return serviceItems;
    }
    
    /**
     * ListView的高度能自适应
     */
    public static void setListViewHeight( ListView listView )
    {
        // Sums the measured height of a new view for every row, then adds one divider between each
        // pair of rows, and sets the result as the list's height so all rows show at once.
        // measure(0, 0) passes MeasureSpec.UNSPECIFIED on both axes, so each row reports its
        // natural size. Example: three rows of 60 px with 2 px dividers give 180 + 2 × 2 = 184 px.
        ListAdapter listAdapter = listView.getAdapter();
        if ( listAdapter == null )
        {
            return;
        }
        
        int totalHeight = 0;
        for ( int i = 0, len = listAdapter.getCount(); i < len; i++ )
        {
            // Passing null as convertView makes the adapter build a fresh view for each position.
            View listItem = listAdapter.getView( i, null, listView );
            listItem.measure( 0, 0 );
            
            totalHeight += listItem.getMeasuredHeight();
        }
        
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + ( listView.getDividerHeight() * ( listAdapter.getCount() - 1 ) );
        
        listView.setLayoutParams( params );
    }
    
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        boolean bool = true;
        
        if ( keyCode == KeyEvent.KEYCODE_BACK )
        {
            // Back always selects the first tab, marks it checked and refreshes the icons, then
            // returns true to consume the key; other keys get the default handling.
            mainTab.tabHost.setCurrentTab( 0 );
            mainTab.checkTab( 0 );
            mainTab.updateTabIcons( mainTab.tabHost );
        }
        else
        {
            bool = super.onKeyDown( keyCode, event );
        }
        
        return bool;
    }
    
}
