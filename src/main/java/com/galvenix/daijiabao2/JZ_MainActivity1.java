/*
 * Shows a paged, location-based list of service workers and loads more rows as the user reaches
 * the end of the list or taps the footer. Three AsyncTasks fetch pages: RefreshTask fetches the
 * first page, LoadListTask fetches later plain pages, and SearchTask fetches filtered pages. Each
 * task advances pageIndex only when the page it gets is non-empty, then posts the list to
 * uiHandler under its own message code. isSearchMode decides which task paging uses. It becomes
 * true when applySearchPrefs reads a pending search from shared preferences, and false when
 * onResume sees the Init_Code flag and restarts from page 1. hasMore gates paging, and
 * PersonnelAdapter binds personnelList rows.
 */
package com.galvenix.daijiabao2;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.data.JZBPersonnel;
import com.galvenix.location.LocationHelper;
import com.galvenix.ui.DialogHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;
import com.galvenix.util.DjApi;
import com.galvenix.util.ResultListener;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ResultListener, but onResult is empty, so results reach the screen only through
 * uiHandler messages and lifecycle callbacks.
 */
public class JZ_MainActivity1 extends BaseUpdateActivity implements ResultListener {
    private View mainTabGroup, searchListView, searchMainContainer;
    private RelativeLayout topBar;
    private RadioGroup radioGroup;
    ListView listView;
    private View footerView;
    private String tag = "MainActivity1";
    private SharedPreferences preferences = null;
    LayoutInflater inflater; //must be initialized in activity's onCreate()
    TextView emptyHint, updateButton;
    ProgressBar progressBar;
    View progressView;
    Button tjButton, refreshButton, mapButton, reloadButton, onlineServiceButton;
    /**
     * The next page number to request, starting at 1. Each task increments it only after a page
     * comes back non-empty, and onResume's init path and applySearchPrefs set it back to 1.
     */
    public int pageIndex = 1; //始终用pageIndex记录最后已读的记录页
    /**
     * Passed as the page size to both fetchWorkerList and DjApi.getFilterPersonnel.
     */
    private int pageSize = 10;
    public int startPage = 1;
    private int defaultPageSize = 10;
    View loadingView;
    /**
     * canRefresh is cleared whenever a footer or scroll load starts, and set true again in
     * onResume and applySearchPrefs.
     */
    boolean canRefresh = true, isLocating;
    /**
     * The adapter's only data source: getCount, getView and every row click listener index into it
     * by position.
     */
    ArrayList<JZBPersonnel> personnelList = new ArrayList<JZBPersonnel>(10);
    /**
     * Chooses SearchTask over LoadListTask for the footer button, the retry button and
     * scroll-to-end paging.
     */
    private boolean isSearchMode = false;
    List<JZBPersonnel> cachedList = new ArrayList<JZBPersonnel>();
    private Menu optionsMenu;
    TextView locationText;
    PersonnelAdapter personnelAdapter;
    MapView mapView;
    MapController mapController;
    GeoPoint geoPoint;
    String currentCity;
    ProgressDialog progressDialog;
    SharedPreferences.Editor prefsEditor;
    /**
     * hasMore is set to false before a page load starts, so a second tap or scroll cannot start
     * another load until something sets it back to true.
     */
    boolean hasMore = true, isScrolling = false;
    boolean locationHandled = false;
    private ListResultReceiver resultReceiver;
    /**
     * The background tasks send their fetched list to this handler in msg.obj. The message code
     * tells the loads apart: 2 for a refresh, 1 for a next page and 11 for a search.
     */
    Handler uiHandler = new MainActivityHandler(this);
    /**
     * The search text and the filters below are filled only by applySearchPrefs, and SearchTask
     * passes them in this order to DjApi.getFilterPersonnel.
     */
    private String searchContent;
    private String experienceFilter;
    private String priceFilter;
    private String ageFilter;
    private String educationFilter;
    private String commentFilter;
    private String distanceFilter;
    private String birthplaceFilter;
    private String c1AtFilter;
    private String c1OnFilter;
    private String personType;
    private String photoType;
    private String healthCard;
    private String guaranteeFilter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The location request starts before super.onCreate, so the callback may run while the
        // views below are still being set up.
        DebugLog.init("jiazheng");
        LocationHelper helper = LocationHelper.getInstance(app);
        helper.requestLocation(new MainLocationCallback(this));
        super.onCreate(savedInstanceState);
        app = (EdjApp) getApplication();
        setContentView(R.layout.jz_activity_search_main);
        // This private preferences file holds the Init_Code flag that onResume reads and clears.
        preferences = getSharedPreferences("com.galvenix.jzb.preferences", Context.MODE_PRIVATE);
        prefsEditor = preferences.edit();
        inflater = LayoutInflater.from(this);
        // The footer is inflated once and later added with addFooterView before setAdapter, which
        // ListView required on older platform releases.
        footerView = inflater.inflate(R.layout.jz_worker_list_footer, null);
        searchMainContainer = findViewById(R.id.activity_search_main_container);
        // The list layout is inflated separately and inserted at index 0 of the container, so it
        // is drawn beneath the container's existing children.
        searchListView = inflater.inflate(R.layout.jz_activity_in_search_list, null);
        topBar = (RelativeLayout) findViewById(R.id.maintop);
        searchListView.setVisibility(View.VISIBLE);
        ((ViewGroup) searchMainContainer).addView(searchListView, 0);
        mainTabGroup = findViewById(R.id.main_tab_group);
        // The tab strip stays hidden on this screen; only the list layout is shown.
        mainTabGroup.setVisibility(View.GONE);
        loadingView = this.findViewById(R.id.main_load); //正在加载视图
        // Stays visible until a load result is handled, since every path here starts or awaits a
        // fetch.
        loadingView.setVisibility(View.VISIBLE);    //首次到本页，正在加载中。此处必须显示loading
        locationText = (TextView) findViewById(R.id.location_text);
        if (!EdjApp.getInstance().defCity.equals("")) {
            locationText.setText(EdjApp.getInstance().defCity + "  " + EdjApp.getInstance().tempCity);
        }
        // The footer holds both the load-more text button and the progress view that replaces it
        // while a page loads.
        updateButton = (TextView) footerView.findViewById(R.id.updata_button);
        updateButton.setText(R.string.updata_bt_main);
        progressView = footerView.findViewById(R.id.Progress_view);
        tjButton = (Button) findViewById(R.id.butt_tj);
        refreshButton = (Button) findViewById(R.id.butt_refresh);
        mapButton = (Button) findViewById(R.id.butt_dt);
        emptyHint = (TextView) searchListView.findViewById(R.id.list_hint_empty);
        listView = (ListView) searchListView.findViewById(R.id.list1);
        radioGroup = (RadioGroup) searchListView.findViewById(R.id.radioGroup1);
        reloadButton = (Button) searchListView.findViewById(R.id.data_rerefurbish);
        onlineServiceButton = (Button) searchListView.findViewById(R.id.online_service);

        // PersonnelAdapter.getCount also toggles the footer's visibility, so the footer appears
        // only when personnelList has rows.
        personnelAdapter = new PersonnelAdapter(this);
        listView.addFooterView(footerView);
        listView.setAdapter(personnelAdapter);
        listView.setOnScrollListener(new ScrollListener());
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        // When app.updateAnswered is false, this method only registers the broadcast receiver and
        // starts no load. When it is true, it fetches the first page at once. Registration happens
        // only here, and onStop unregisters and nulls the receiver, so a restart of the same
        // instance does not re-register it.
        if (!app.updateAnswered) {
            if (resultReceiver == null) {
                resultReceiver = new ListResultReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.djb.app.get.ok");
                intentFilter.addAction("com.djb.app.get.failed");
                registerReceiver(resultReceiver, intentFilter);
            }
        } else {
            new RefreshTask(this).execute("");
        }
        // Each button gets its own ButtonClickListener, and onClick dispatches on the clicked
        // view's id.
        tjButton.setOnClickListener(new ButtonClickListener());
        refreshButton.setOnClickListener(new ButtonClickListener());
        mapButton.setOnClickListener(new ButtonClickListener());
        updateButton.setOnClickListener(new ButtonClickListener());
        onlineServiceButton.setOnClickListener(new ButtonClickListener());
        reloadButton.setOnClickListener(new ButtonClickListener());
        // Both the online-service and retry buttons start hidden; the retry handler hides them
        // again once it starts a reload.
        onlineServiceButton.setVisibility(View.GONE);
        reloadButton.setVisibility(View.GONE);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu reference is kept so other code on the activity can reach its items after
        // inflation.
        this.optionsMenu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu1, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        JZ_DaiJiaBaoMainTab.handleOptionsItem(item.getItemId(), this);
        // Item handling is delegated to the tab activity's static helper; returning false lets the
        // platform continue its default menu processing.
        return false;
    }

    @Override
    protected void onRestart() {
        if (CommonUtils.debugMode) {
            System.out.println("///main onrestart");
        }
        super.onRestart();
    }

    /**
     * Fetches a page of workers without filters and posts it with message code 2; onResume uses it
     * for the Init_Code restart, and onCreate uses it when updateAnswered is already true.
     */
    class RefreshTask extends AsyncTask<String, Void, String> {


    	public RefreshTask(Context context) {
    	}

    	@Override
    	protected String doInBackground(String... params) {

    		// The returned null is ignored; the list itself travels through uiHandler, not through
    		// onPostExecute.
    		return fetchPersonnelList(params);
    	}

    	@Override
    	protected void onPostExecute(String result) {
    		onPostResult(result);
    	}

    	protected String fetchPersonnelList(String... params) {
    		ArrayList pList = new ArrayList();
    		// Latitude is passed before longitude here, which is the reverse of the order in
    		// SearchTask's DjApi call.
    		pList = CommonUtils.fetchWorkerList(JZ_MainActivity1.this, pageIndex, pageSize, true, app.serviceName, EdjApp.getInstance().currentLatitude, EdjApp.getInstance().currentLongitude);
    		// Like LoadListTask and SearchTask, an empty page leaves pageIndex, so the retry button asks
    		// for the same page again.
    		if (pList.size() > 0) {
    			pageIndex++;
    		}
    		Message msg = uiHandler.obtainMessage();
    		msg.what = 2;
    		msg.obj = pList;
    		uiHandler.sendMessage(msg);
    		return null;
    	}

    	protected void onPostResult(String s) {
    		// Calls AsyncTask's base onPostExecute, which does nothing with the null result.
    		super.onPostExecute(s);
    	}
    }

    /**
     * Fetches the next unfiltered page for paging and the retry button; it uses the same call as
     * RefreshTask but posts with message code 1.
     */
    class LoadListTask extends AsyncTask<String, Void, String> {


    	public LoadListTask(Context context) {
    	}

    	@Override
    	protected String doInBackground(String... params) {

    		return fetchPersonnel(params);
    	}

    	@Override
    	protected void onPostExecute(String result) {
    		onPostResult(result);
    	}

    	protected String fetchPersonnel(String... params) {

    		List pList = new ArrayList();
    		// Uses the current pageIndex, so a retry after an empty page asks for that same page
    		// again.
    		pList = CommonUtils.fetchWorkerList(JZ_MainActivity1.this, pageIndex, pageSize, true, app.serviceName, EdjApp.getInstance().currentLatitude, EdjApp.getInstance().currentLongitude);
    		if (pList.size() > 0) {
    			pageIndex++; //适应基于页码的查询，若该次没下载到记录，就不设置pageIndex为下一页
    		}
    		Message msg = uiHandler.obtainMessage();
    		msg.what = 1;
    		msg.obj = pList;
    		uiHandler.sendMessage(msg);


    		return null;
    	}

    	protected void onPostResult(String s) {
    		super.onPostExecute(s);
    	}
    }

    /**
     * Fetches a filtered page with the stored search fields and posts it with message code 11.
     */
    class SearchTask extends AsyncTask<String, Void, String> {


    	public SearchTask(Context context) {
    		// The constructor touches views, so a SearchTask must be created on the UI thread, as
    		// applySearchPrefs and the click and scroll handlers do.
    		loadingView.setVisibility(View.VISIBLE);    //首次到本页，正在加载中。此处必须显示loading
    		emptyHint.setVisibility(View.GONE);
    	}

    	@Override
    	protected String doInBackground(String... params) {

    		return searchPersonnel(params);
    	}

    	@Override
    	protected void onPostExecute(String result) {
    		onPostResult(result);
    	}

    	protected String searchPersonnel(String... params) {
    		List pList = new ArrayList();
    		// Longitude and latitude are turned into strings by concatenation and passed longitude
    		// first, followed by service name, search text, the thirteen filter strings, page
    		// number and page size.
    		pList = DjApi.getFilterPersonnel(JZ_MainActivity1.this, EdjApp.getInstance().currentLongitude + "", EdjApp.getInstance().currentLatitude + "", EdjApp.getInstance().serviceName
    				, searchContent, experienceFilter, priceFilter, ageFilter, educationFilter, commentFilter, distanceFilter, birthplaceFilter, c1AtFilter, c1OnFilter, personType, photoType, healthCard, guaranteeFilter, pageIndex, pageSize);
    		if (pList.size() > 0) {
    			pageIndex++; //适应基于页码的查询，若该次没下载到记录，就不设置pageIndex为下一页
    		}
    		Message msg = uiHandler.obtainMessage();
    		msg.what = 11;
    		msg.obj = pList;
    		uiHandler.sendMessage(msg);
    		return null;
    	}

    	protected void onPostResult(String s) {
    		super.onPostExecute(s);
    	}
    }

    private class ButtonClickListener implements View.OnClickListener {

    	@Override
    	public void onClick(View v) {
    		if (v.getId() == R.id.butt_tj) {
    			CommonUtils.openInviteOrLogin(JZ_MainActivity1.this, app);
    		} else if (v.getId() == R.id.butt_refresh) {
    			// Opens the filter screen with type_area 0; its choices come back through
    			// preferences that applySearchPrefs reads on the next onResume.
    			Intent intent = new Intent(JZ_MainActivity1.this, JZ_SelectSeachActivity.class);
    			intent.putExtra("type_area", 0);
    			JZ_MainActivity1.this.startActivity(intent);
    		} else if (v.getId() == R.id.updata_button && hasMore) {
    			canRefresh = false;
    			hasMore = false;
    			updateButton.setVisibility(View.INVISIBLE);
    			progressView.setVisibility(View.VISIBLE);
    			// Continues in the current mode, so once a search is active, further pages stay
    			// filtered.
    			if (!isSearchMode)
    				new LoadListTask(JZ_MainActivity1.this).execute("");
    			else {
    				new SearchTask(JZ_MainActivity1.this).execute("");
    			}

    		} else if (v.getId() == R.id.butt_dt) {
    			/**地图*/
    			Intent intent = new Intent(JZ_MainActivity1.this,
    					JZ_MapViewActivity1.class);
    			// The map screen is started with an empty bundle, so it gets no worker data
    			// through the intent.
    			Bundle bundle = new Bundle();
    			intent.putExtras(bundle);
    			startActivity(intent);
    		} else if (v.getId() == R.id.data_rerefurbish) {
    			// Retry shows the loading view and hides the empty hint, retry and online-service
    			// views, then repeats the fetch for the unchanged pageIndex in the current mode.
    			loadingView.setVisibility(View.VISIBLE);    //首次到本页，正在加载中。此处必须显示loading
    			emptyHint.setVisibility(View.GONE);
    			reloadButton.setVisibility(View.GONE);
    			onlineServiceButton.setVisibility(View.GONE);
    			if (!isSearchMode)
    				new LoadListTask(JZ_MainActivity1.this).execute("");
    			else
    				new SearchTask(JZ_MainActivity1.this).execute("");
    		} else if (v.getId() == R.id.online_service) {
    			// Opens the online customer-service chat page in an external viewer through
    			// ACTION_VIEW.
    			Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("http://webim.qiao.baidu.com/mobilewebim/webim.html?siteid=SITE_ID_PLACEHOLDER&csNameType=1&csName=在线客服&userName=demo-user&groupName=家政服务&groupid=0&bid=BID_PLACEHOLDER#bt453"));
    			startActivity(it);
    		}

    	}

    }


    @Override
    protected void onResume() {


        // Refreshes the city label on every resume, because the city may have changed on another
        // screen.
        if (!EdjApp.getInstance().defCity.equals("")) {
            locationText.setText(EdjApp.getInstance().defCity + "  " + EdjApp.getInstance().tempCity);
        }

        // A pending search from the filter screen is applied unless the Init_Code block below
        // fires, which sets isSearchMode back to false and starts a plain refresh from page 1.
        if (preferences.getInt("Init_Code", 0) != 1 || EdjApp.getInstance().currentLatitude == 0 || EdjApp.getInstance().currentLongitude == 0)
            applySearchPrefs(EdjApp.getInstance().getPrefs());
        canRefresh = true;
        // Publishes the current rows to the app as both the history list and the nearby list.
        if (personnelList != null && personnelList.size() > 0) //仅当列表已存在数据时，方可覆盖
        {
            app.setHistoryList(personnelList);
            app.setNearbyList(personnelList);
        }
        // Init_Code set to 1, with both coordinates non-zero, means a fresh start: leave search
        // mode, go back to page 1, empty the list and tell the adapter at once so old rows
        // disappear, then fetch.
        if (preferences.getInt("Init_Code", 0) == 1 && EdjApp.getInstance().currentLatitude != 0 && EdjApp.getInstance().currentLongitude != 0) {
            isSearchMode = false;
            System.out.println("INIT_CODE");
            pageIndex = 1;
            loadingView.setVisibility(View.VISIBLE);
            emptyHint.setVisibility(View.GONE);
            personnelList.clear();
            personnelAdapter.notifyDataSetChanged();
            new RefreshTask(JZ_MainActivity1.this).execute("");
            // The flag is cleared right after starting the refresh, so later resumes do not
            // restart the list; commit writes it synchronously.
            prefsEditor.putInt("Init_Code", 0);
            prefsEditor.commit();
        }

        if (CommonUtils.debugMode) {
            System.out.println("///main onResume:" + EdjApp.getInstance().currentLatitude + EdjApp.getInstance().currentLongitude + EdjApp.getInstance().defCity);
        }
        // The prompt dialog is shown on each resume for as long as this preference reads false.
        if (!EdjApp.getInstance().getPrefs().getBoolean("jz_promptdialog_isfrst", false)) {
            DialogHelper.showDialog(this, R.layout.jz_prompt_dialog, ".", 14000, "jz_promptdialog_isfrst");
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        if (CommonUtils.debugMode) {
            System.out.println("///main onPause");
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // The null check is needed because the receiver exists only when onCreate took the
        // updateAnswered-false path, and it is nulled here once unregistered.
        if (resultReceiver != null) {

            unregisterReceiver(resultReceiver);
            resultReceiver = null;
        }
        if (CommonUtils.debugMode) {
            System.out.println("///main onStop");
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (CommonUtils.debugMode) {
            System.out.println("///main onDestroy");
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (CommonUtils.debugMode) {
            System.out.println("///main onSaveInstanceState");
        }
        super.onSaveInstanceState(outState);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not finish this activity. It resets m_screening_result to -1, opens the init
        // screen, and returns true to consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EdjApp.getInstance().getPrefsEditor().putInt("m_screening_result", -1);
            EdjApp.getInstance().getPrefsEditor().commit();
            Intent intent = new Intent(JZ_MainActivity1.this, JZ_InitActivity.class);
            startActivity(intent);
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    class ListResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }

    }

    /**
     * 设置查询条件，由筛选页传入
     *
     * @param sharedPrefs
     */
    public void applySearchPrefs(SharedPreferences sharedPrefs) {
        // Acts only when seach_result is 0. Any other value, including the default -1, leaves the
        // current mode and filters untouched.
        if (CommonUtils.debugMode) {
            System.out.println("/msg0:" + sharedPrefs.getInt("seach_result", -1));
        }
        if (sharedPrefs.getInt("seach_result", -1) == 0) {
            if (CommonUtils.debugMode) {
                System.out.println("msg0:" + sharedPrefs.getInt("seach_result", -1));
            }
            // Each field falls back to an empty string when its key is absent.
            searchContent = sharedPrefs.getString("scontent", "");
            experienceFilter = sharedPrefs.getString("sexperice", "");
            priceFilter = sharedPrefs.getString("sprice", "");
            ageFilter = sharedPrefs.getString("sage", "");
            educationFilter = sharedPrefs.getString("sedu", "");
            commentFilter = sharedPrefs.getString("scommant", "");
            distanceFilter = sharedPrefs.getString("sdistance", "");
            birthplaceFilter = sharedPrefs.getString("sbirthplace", "");
            c1AtFilter = sharedPrefs.getString("c1at", "");
            c1OnFilter = sharedPrefs.getString("c1on", "");
            personType = sharedPrefs.getString("persontype", "");
            photoType = sharedPrefs.getString("phtype", "");
            healthCard = sharedPrefs.getString("healcard", "");
            guaranteeFilter = sharedPrefs.getString("makesure", "");
            pageIndex = 1;
            canRefresh = true;
            isSearchMode = true;    //后期请求都将是search模式。
            // Setting seach_result back to -1 makes the search run once; a later onResume then
            // finds nothing pending.
            EdjApp.getInstance().getPrefsEditor().putInt("seach_result", -1);
            EdjApp.getInstance().getPrefsEditor().putInt("m_screening_result", 0);
            EdjApp.getInstance().getPrefsEditor().commit();
            new SearchTask(JZ_MainActivity1.this).execute("");
        }
    }

    /**
     * Holds a row's child views so getView calls findViewById only when it inflates a new row.
     */
    public final class ViewHolder {
        public HeadImageView headImage;
        public TextView nameText;
        public TextView statusText;
        public TextView yearsText;
        public TextView distanceText;
        public TextView typeText;
        public TextView servedText;
        public TextView ageText;
        public TextView eduText;
        public ImageView starImage;
        public ImageView callButton;
        public ImageView smsButton;
        public ImageView infoButton;
        public ImageView vipImage;
        public TextView serviceText;
    }

    public class PersonnelAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        final JZ_MainActivity1 mainActivity = JZ_MainActivity1.this;

        public PersonnelAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Besides returning the row count, this method shows the footer when rows exist and
            // hides it when the list is empty or null, so load-more cannot show on an empty list.
            int c = 0;
            if (personnelList != null && personnelList.size() > 0) {
                footerView.setVisibility(View.VISIBLE);
                c = personnelList.size();
            } else {
                footerView.setVisibility(View.GONE);
            }

            return c;
        }

        @Override
        public Object getItem(int arg0) {
            // Returns no item and id 0; the row listeners and getView read personnelList by
            // position instead.
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row reuses the holder stored in its tag; every field below is set again
            // on each bind, so no old data survives.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.jz_driver_list_item, null);
                holder.headImage = (HeadImageView) convertView.findViewById(R.id.imageView1);
                holder.starImage = (ImageView) convertView.findViewById(R.id.imageView2);
                holder.nameText = (TextView) convertView.findViewById(R.id.textView1);
                holder.statusText = (TextView) convertView.findViewById(R.id.textView2);
                holder.yearsText = (TextView) convertView.findViewById(R.id.textView3);
                holder.distanceText = (TextView) convertView.findViewById(R.id.textView4);
                holder.servedText = (TextView) convertView.findViewById(R.id.textView5);
                holder.ageText = (TextView) convertView.findViewById(R.id.textView6);
                holder.typeText = (TextView) convertView.findViewById(R.id.typeinfo);
                holder.eduText = (TextView) convertView.findViewById(R.id.edu);
                holder.callButton = (ImageView) convertView.findViewById(R.id.button1);
                holder.smsButton = (ImageView) convertView.findViewById(R.id.button2_2);
                holder.infoButton = (ImageView) convertView.findViewById(R.id.button2);
                holder.vipImage = (ImageView) convertView.findViewById(R.id.vip);
                holder.serviceText = (TextView) convertView.findViewById(R.id.textView11);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String pic_url = ((JZBPersonnel) personnelList.get(position)).getPro1();
            // A picture path without "http:" or "https:" is treated as relative and prefixed with
            // the media host.
            if (!pic_url.contains("http:") && !pic_url.contains("https:")) {
                pic_url = "http://media.example" + pic_url;
            }
            // The default image is set on every bind, before loadImage, which is given the
            // position and list so it can place the picture.
            holder.headImage.setDefaultImage(R.drawable.jz_icon);

            holder.headImage.loadImage(pic_url, position, listView);

            // The VIP badge shows only for a charge flag of exactly "1"; any other value,
            // including null, hides it explicitly for recycled rows.
            if ("1".equals(((JZBPersonnel) personnelList.get(position)).getChargeFlag())) {
                holder.vipImage.setVisibility(View.VISIBLE);
            } else {
                holder.vipImage.setVisibility(View.GONE);
            }

            String workStatus = ((JZBPersonnel) personnelList.get(position)).getWorkStatus();
            // A status containing "null" becomes "0". Otherwise the value is parsed as an integer:
            // 0 shows the idle label in the idle color, and any other number shows the in-service
            // label.
            if (workStatus != null && workStatus.contains("null")) // 含"null"的状态按空闲处理
            {
                workStatus = "0";
            }
            int ws = Integer.parseInt(workStatus);
            if (ws == 0) {
                holder.statusText.setText("空闲");
                holder.statusText.setTextColor(getResources().getColor(R.color.kongxian));
            } else {
                holder.statusText.setText("服务中");
                holder.statusText.setTextColor(getResources().getColor(R.color.fuwu));
            }
            holder.serviceText.setText(((JZBPersonnel) personnelList.get(position)).getServiceItem());


            String starLevel = ((JZBPersonnel) personnelList.get(position)).getShowStar();
            // A blank star level becomes "1". Levels 1 to 5 pick the matching star drawable, and
            // any other number clears the background with resource 0.
            if (CommonUtils.isBlank(starLevel)) //当返回空或null时
            {
                starLevel = "1";
            }
            if (Integer.parseInt(starLevel) == 1)
                holder.starImage.setBackgroundResource(R.drawable.jz_star01);
            else if (Integer.parseInt(starLevel) == 2)
                holder.starImage.setBackgroundResource(R.drawable.jz_star02);
            else if (Integer.parseInt(starLevel) == 3)
                holder.starImage.setBackgroundResource(R.drawable.jz_star03);
            else if (Integer.parseInt(starLevel) == 4)
                holder.starImage.setBackgroundResource(R.drawable.jz_star04);
            else if (Integer.parseInt(starLevel) == 5)
                holder.starImage.setBackgroundResource(R.drawable.jz_star05);
            else
                holder.starImage.setBackgroundResource(0);

            String dName = ((JZBPersonnel) personnelList.get(position)).getName();
            holder.nameText.setText(dName);

            String posX = String.valueOf(((JZBPersonnel) personnelList.get(position)).getPosX());
            String posY = String.valueOf(((JZBPersonnel) personnelList.get(position)).getPosY());
            // The worker's coordinates are turned into strings and then parsed to long for
            // formatDistance, which takes the user's longitude and latitude first. The result is
            // used both in the distance label and in the SMS listener.
            String distance = CommonUtils.formatDistance(EdjApp.currentLongitude, EdjApp.currentLatitude, Long.parseLong(posX), Long.parseLong(posY));
            int workYears = ((JZBPersonnel) personnelList.get(position)).getWorkYears();
            holder.yearsText.setText("从业" + workYears + "年 |");
            holder.distanceText.setText("距离" + distance + "公里");

            String servedCount = ((JZBPersonnel) personnelList.get(position)).getServedCount();
            holder.servedText.setText(servedCount + "人 |");

            String age = ((JZBPersonnel) personnelList.get(position)).getAge();
            // An empty age or the text "null" is shown as 30; any other value is shown as it is.
            if (age.equals("") || age.equals("null")) // 未填写年龄时显示默认值
            {
                age = "30";
            }
            holder.ageText.setText(age + "岁 |");

            String education = ((JZBPersonnel) personnelList.get(position)).getEducation();
            // Education codes map as follows: 0 gives an empty label, 1 to 4 give school levels,
            // and any other value is shown raw.
            if (education.equals("0")) {
                holder.eduText.setText("");
            } else if (education.equals("1")) {
                holder.eduText.setText("小学");
            } else if (education.equals("2")) {
                holder.eduText.setText("初中");
            } else if (education.equals("3")) {
                holder.eduText.setText("高中/中专");
            } else if (education.equals("4")) {
                holder.eduText.setText("大学");
            } else {
                holder.eduText.setText("" + education);
            }

            int workerType = ((JZBPersonnel) personnelList.get(position)).getPersonType();
            // A person type of 1 is labelled individual and 0 company; other values leave the text
            // as it was.
            if (workerType == 1) {
                holder.typeText.setText(" (个人)");
            } else if (workerType == 0) {
                holder.typeText.setText(" (公司)");
            }

            // The phone number is chosen by CommonUtils.firstValid from the main phone and the
            // extension.
            String phone = CommonUtils.firstValid(((JZBPersonnel) personnelList.get(position)).getPhone(),
                    ((JZBPersonnel) personnelList.get(position)).getPhoneExt());
            String coopId = String.valueOf(((JZBPersonnel) personnelList.get(position)).getCoopId());
            String jminx = String.valueOf(((JZBPersonnel) personnelList.get(position)).getJminx());
            // New listeners are built on every bind, so a recycled row's buttons capture this
            // position's phone, position and distance, not those of the row it showed before.
            holder.callButton.setOnClickListener(new MainCallClickListener(this, phone, jminx, coopId));
            holder.smsButton.setOnClickListener(new MainSmsClickListener(this, position, distance));
            holder.infoButton.setOnClickListener(new MainDriverInfoClickListener(this, position));
            convertView.setOnClickListener(new MainDetailClickListener(this, position));
            return convertView;
        }
    }

    private final class ScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            // The count includes the footer. With 10 workers the count is 11, so this fires once
            // the last visible position reaches 10, which means the footer is on screen.
            if (view.getLastVisiblePosition() >= view.getCount() - 1) {
                // Loads only after the scroll has come to rest and while hasMore is true; clearing
                // hasMore first stops repeated idle events from starting duplicate loads.
                if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                        && hasMore) // 滚动到底部停下时加载下一页
                {
                    canRefresh = false;
                    hasMore = false;
                    updateButton.setVisibility(View.INVISIBLE);
                    progressView.setVisibility(View.VISIBLE);
                    if (!isSearchMode)
                        new LoadListTask(JZ_MainActivity1.this).execute("");
                    else {
                        new SearchTask(JZ_MainActivity1.this).execute("");
    				}

    			}
    		}
    	}

    }
}
