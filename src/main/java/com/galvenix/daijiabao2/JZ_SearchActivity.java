/*
 * Lists district areas inside the JZ_DaiJiaBaoMainTab tab host and opens JZ_TwoLevelAreaActivity
 * for a tapped row. When results is empty, onResume starts LoadDataTask, which calls
 * DjApi.loadDistrictAreas on a background thread. The task then posts the shared
 * EdjApp.districtAreas list in message 1 to the handler. The back key and the butt_tj button both
 * return the parent tab host to tab 0 and reset its tab indicators.
 */
package com.galvenix.daijiabao2;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.data.AreaInfo;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;

import java.util.ArrayList;
import java.util.List;

public class JZ_SearchActivity extends BaseUpdateActivity {

    /**
     * Set in onCreate from getParent; the activity must run inside JZ_DaiJiaBaoMainTab or the cast
     * throws.
     */
    JZ_DaiJiaBaoMainTab mainTab;
    private ListView listView;
    ResultAdapter adapter;
    private RelativeLayout searchLayout;
    private RelativeLayout topLayout;
    private Button moreButton;
    private Button refreshButton;
    private Button submitButton;
    private TextView emptyHint;
    /**
     * AreaInfo rows shown by ResultAdapter; LoadDataTask clears it on its background thread.
     */
    List results = new ArrayList();
    View.OnClickListener clickListener = new SearchTabClickListener(this);
    /**
     * Receives message 1 whose obj is EdjApp.districtAreas.
     */
    private Handler handler = new SearchHandler(this);

    private final class ItemClickHandler implements android.widget.AdapterView.OnItemClickListener
    {

        public void onItemClick(AdapterView parent, View view, int position, long id)
        {
            Intent i = new Intent(JZ_SearchActivity.this, JZ_TwoLevelAreaActivity.class);
            // position indexes districtAreas, not results. The tapped row maps to the right area
            // only while both lists hold the same order.
            i.putExtra("id", ((AreaInfo)EdjApp.getInstance().districtAreas.get(position)).getId());
            i.putExtra("oneName", ((AreaInfo)EdjApp.getInstance().districtAreas.get(position)).getAreaName());
            startActivity(i);
            
        }
    }

    final class ResultAdapter extends BaseAdapter
    {

        public int getCount()
        {
            return results.size();
        }

        public Object getItem(int position)
        {
            return results.get(position);
        }

        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Reuses convertView when given; each row shows the area name and a fixed arrow
         * background.
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View row;
            if(convertView == null)
                row = inflater.inflate(R.layout.jz_search_list_item, parent, false);
            else
                row = convertView;
            TextView tv1 = (TextView)row.findViewById(R.id.tv);
            ImageView iv1= (ImageView)row.findViewById(R.id.iv);
            tv1.setText(((AreaInfo)results.get(position)).getAreaName());
            iv1.setBackgroundResource(R.drawable.jz_arrow);
            return row;
        }

        private LayoutInflater inflater;

        public ResultAdapter()
        {
            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
            inflater = (LayoutInflater)getSystemService("layout_inflater");
        }
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mainTab = (JZ_DaiJiaBaoMainTab)getParent();
        setContentView(R.layout.jz_search_list);
        submitButton = (Button)findViewById(R.id.butt_tj);
        refreshButton = (Button)findViewById(R.id.butt_refresh);
        emptyHint = (TextView)findViewById(R.id.list_hint_empty);
        listView = (ListView)findViewById(R.id.list1);
        searchLayout = (RelativeLayout)findViewById(R.id.textsearch);
        topLayout = (RelativeLayout)findViewById(R.id.maintop);
        moreButton = (Button)findViewById(R.id.morelike);
        adapter = new ResultAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickHandler());
        searchLayout.setOnClickListener(new SearchMainLauncher(this));
        moreButton.setOnClickListener(new SearchLikeLauncher(this));
        // Both buttons share one listener class, which branches on the view id.
        submitButton.setOnClickListener(new ButtonClickListener());
        refreshButton.setOnClickListener(new ButtonClickListener());
    }

    private Menu menu;
    
    public boolean onCreateOptionsMenu(Menu menu)
    {    
        this.menu=menu;
        MenuInflater inflater=getMenuInflater(); 
        inflater.inflate(R.menu.menu1, menu);
        return true;
    }
    
    public void onIndexChanged(int index) {
        
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i("KXJT", "test!!!" + item.getItemId());
        // Returns false whatever handleOptionsItem does.
        JZ_DaiJiaBaoMainTab.handleOptionsItem(item.getItemId(), this);
        return false;
    }

    protected void onRestart()
    {
        if(CommonUtils.debugMode)
            System.out.println("main onrestart");
        super.onRestart();
    }

    protected void onResume()
    {
        // Loads only while results is empty, so returning to a filled tab does not reload.
        if(results != null && results.size() == 0)
            new LoadDataTask(this).execute(new String[] {
                ""
            });
        // Resets "s_screening_result" to -1 on every resume and commits it at once.
        EdjApp.getInstance().getPrefsEditor().putInt("s_screening_result", -1);
        EdjApp.getInstance().getPrefsEditor().commit();
        if(CommonUtils.debugMode)
            System.out.println("main onResume");
        super.onResume();
    }

    protected void onPause()
    {
        if(CommonUtils.debugMode)
            System.out.println("main onPause");
        super.onPause();
    }

    protected void onStop()
    {
        if(CommonUtils.debugMode)
            System.out.println("main onStop");
        super.onStop();
    }

    protected void onDestroy()
    {
        if(CommonUtils.debugMode)
            System.out.println("main onDestroy");
        super.onDestroy();
    }

    protected void onSaveInstanceState(Bundle outState)
    {
        if(CommonUtils.debugMode)
            System.out.println("main onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    class LoadDataTask extends AsyncTask
    {

        /**
         * params are ignored; the single "" passed from onResume has no effect.
         */
        protected String loadData(String params[])
        {
            // results is emptied before the reload. Message 1 carries the shared districtAreas
            // list and is sent only after loadDistrictAreas returns.
            if(results != null && results.size() > 0)
                results.clear();
            DjApi.loadDistrictAreas();
            Message message = JZ_SearchActivity.this.handler.obtainMessage();
            message.what = 1;
            message.obj = EdjApp.getInstance().districtAreas;
            handler.sendMessage(message);

            return null;
        }

        protected Object doInBackground(Object... params)
        {
            return loadData((String[])params);
        }

        protected void onPostExecute(Object result)
        {
            showResult((String)result);
        }

        protected void showResult(String result)
        {
            super.onPostExecute(result);
        }

        /**
         * The context argument is not stored.
         */
        public LoadDataTask(Context context)
        {
        }
    }
    
    private class ButtonClickListener implements View.OnClickListener {

        public void onClick(View v) {
            // butt_tj switches to tab 0 and checks only the driver tab; butt_refresh and any other
            // id change nothing.
            if(v.getId() == R.id.butt_tj)
            {
                mainTab.tabHost.setCurrentTab(0);
                mainTab.updateTabIcons(mainTab.tabHost);
                mainTab.driverTab.setChecked(true);
                mainTab.mapTab.setChecked(false);
                mainTab.myDriverTab.setChecked(false);
            } else
            if(v.getId() != R.id.butt_refresh)
            {
                v.getId();
            }
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // keyCode 4 is KeyEvent.KEYCODE_BACK. It is consumed by returning true, so back does not
        // finish this child activity but resets the tabs; other keys go to super.
        switch(keyCode)
        {
        case 4: // '\004'
            mainTab.tabHost.setCurrentTab(0);
            mainTab.updateTabIcons(mainTab.tabHost);
            mainTab.driverTab.setChecked(true);
            mainTab.mapTab.setChecked(false);
            mainTab.myDriverTab.setChecked(false);
            // All four tab texts are first set to the unselected colour; the driver tab regains
            // the selected colour only when isJiazhen is false.
            mainTab.mapTab.setTextColor(JZ_DaiJiaBaoMainTab.unselectedColor);
            mainTab.myDriverTab.setTextColor(JZ_DaiJiaBaoMainTab.unselectedColor);
            mainTab.moreTab.setTextColor(JZ_DaiJiaBaoMainTab.unselectedColor);
            mainTab.driverTab.setTextColor(JZ_DaiJiaBaoMainTab.unselectedColor);
            if(!CommonUtils.isJiazhen(this))
                mainTab.driverTab.setTextColor(JZ_DaiJiaBaoMainTab.selectedColor);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
