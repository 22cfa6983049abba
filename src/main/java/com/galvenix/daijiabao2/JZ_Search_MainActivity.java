/*
 * Shows a paged list of service personnel around a location, fetched in the background and bound
 * into a ListView through DriverListAdapter. onCreate reads the launching intent's place names and
 * coordinates, builds the list screen and starts either a name search or the first page load.
 * onResume may then start a filter search whose criteria come from shared preferences. Each
 * AsyncTask calls DjApi off the main thread, advances the shared pageIndex only when its page came
 * back non-empty, and hands the list to messageHandler under its own message code. Scrolling to
 * the bottom or tapping the footer requests the next page, using the filter task once filter mode
 * is on.
 */
package com.galvenix.daijiabao2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.data.JZBPersonnel;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs as a child of JZ_DaiJiaBaoMainTab when getParent returns one; otherwise onCreate falls back
 * to that tab's static instance.
 */
public class JZ_Search_MainActivity extends BaseUpdateActivity {

	View loadingView;
	private RadioButton mapTab;
	private RadioButton myDriverTab;
	private RadioButton moreTab;
	private RadioButton driverTab;
	private View tabGroup;
	private View searchListView;
	private View containerView;
	private Menu menu;

	JZ_DaiJiaBaoMainTab mainTab;

	View progressView;
	/**
	 * Footer row holding the load-more text and progress view; the adapter shows it only when rows
	 * exist.
	 */
	private View footerView;

	LayoutInflater inflater;
	Button dataRefreshButton;
	Button onlineServiceButton;

	TextView updateButton;
	TextView locationText;
	TextView emptyHintText;

	ProgressBar progressBar;

	MapView mapView;
	ListView listView;
	ProgressDialog progressDialog;

	private RadioGroup radioGroup;
	MapController mapController;
	DriverListAdapter adapter;
	GeoPoint location;

	private String content;
	private String experience;
	private String price;
	private String age;
	private String education;
	private String comment;
	private String distance;
	private String birthPlace;
	private String cityFrom;
	private String cityTo;
	private String personType;
	private String photoType;
	private String healthCard;
	private String confirm;

	String lat;
	String lng;
	private String oneName;
	private String name;
	private String searchName;
	private RelativeLayout topBar;

	/**
	 * Next page number to request. It starts at 1, is advanced by each paging task after a
	 * non-empty page, and is reset to 1 by applyFilterPrefs when a new filter search begins.
	 */
	public int pageIndex = 1;
	/**
	 * Page size sent with every paged DjApi request made by the tasks.
	 */
	private int pageSize = 10;
	private String logTag = "Search_MainActivity";
	boolean canLoad = true;
	private Button recommendButton;
	private Button refreshButton;
	private Button mapButton;
	ArrayList<JZBPersonnel> personnelList = new ArrayList<JZBPersonnel>();
	private int startPage = 1;
	private int defaultPageSize = 10;
	boolean loadPreviousFlag;
	/**
	 * Once true, every later page request goes through FilterSearchTask instead of LoadMoreTask;
	 * only applyFilterPrefs sets it.
	 */
	private boolean isFilterSearch = false;
	List cachedList = new ArrayList();
	/**
	 * Guards the scroll and footer triggers: each clears it before starting a load, so further
	 * triggers are ignored until it is set true again.
	 */
	boolean hasMore = true;
	/**
	 * Set in onCreate when a search name arrives, which stops the initial page load from starting.
	 */
	private boolean isNameSearch = false;
		
	/**
	 * One listener instance shared by all four tab buttons.
	 */
	View.OnClickListener tabClickListener = new SearchMainTabClickListener(this);
	String smsText;

	/**
	 * Receives each task's result list, with message.what telling which search produced it: 1 load
	 * more, 2 initial load, 11 filter search, 12 name search.
	 */
	private Handler messageHandler = new SearchMainHandler(this);
	/**
	 * Loads the first page for the intent's coordinates and the app's city code; the constructor's
	 * context argument is not kept.
	 */
	class InitialLoadTask extends AsyncTask {
		String cityCode;
		String lng;
		String lat;
		public InitialLoadTask(Context activity, String lng, String lat, String cityCode) {
			super();
			this.lng = lng;
			this.lat = lat;
			this.cityCode = cityCode;
		}

		/**
		 * Runs on the worker thread and never reads urls. The list goes out through messageHandler
		 * rather than the return value, which is always null.
		 */
		protected String searchInitial(String... urls) {
			List tempList = new ArrayList();
			tempList = DjApi.getMapPersonnel(
					JZ_Search_MainActivity.this, lng, lat, cityCode, pageIndex,
					pageSize, true, app.serviceName);
			// As in LoadMoreTask, an empty page leaves the counter, so the retry button asks for the
			// same page again.
			if (tempList.size() > 0) {
				pageIndex++;
			}
			Message message = messageHandler.obtainMessage();
			message.what = 2;
			message.obj = tempList;
			messageHandler.sendMessage(message);

			return null;
		}

		@Override
		protected Object doInBackground(Object... params) {
			// execute receives a String[], which arrives as the params array itself, so this cast
			// succeeds.
			return searchInitial((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			// The result is always null, so this only runs the base onPostExecute.
			handleResult((String) result);
		}

		protected void handleResult(String serverVersion) {

			super.onPostExecute(serverVersion);
		}
	};

	/**
	 * Fetches the following page with the same request as InitialLoadTask, differing only in the
	 * message code it posts.
	 */
	class LoadMoreTask extends AsyncTask {
		String cityCode;
		String lng;
		String lat;
		public LoadMoreTask(Context activity, String lng, String lat, String cityCode) {
			super();
			this.lng = lng;
			this.lat = lat;
			this.cityCode = cityCode;
		}

		protected String searchMore(String... urls) {
			List tempList = new ArrayList();
			tempList = DjApi.getMapPersonnel(
					JZ_Search_MainActivity.this, lng, lat, cityCode, pageIndex,
					pageSize, true, app.serviceName);

			if (tempList.size() > 0) {
				pageIndex++;
			} 
			// 1 loadmore, 2 init loading
			Message message = messageHandler.obtainMessage();
			message.what = 1;
			message.obj = tempList;
			messageHandler.sendMessage(message);

			return null;
		}

		@Override
		protected Object doInBackground(Object... params) {
			return searchMore((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((String) result);
		}

		protected void handleResult(String serverVersion) {

			super.onPostExecute(serverVersion);
		}
	};
	
	/**
	 * Looks up district areas by the name field (not searchName) around the app's current latitude
	 * and longitude; pageIndex is neither read nor changed.
	 */
	class SearchByNameTask extends AsyncTask {
		public SearchByNameTask(Context activity) {
			super();
		}

		protected String searchByName(String... urls) {
			List tempList = new ArrayList();
			tempList = DjApi.searchDistrictAreas(name,
					EdjApp.getInstance().currentLatitude, EdjApp.getInstance().currentLongitude);

			Message message = messageHandler.obtainMessage();
			message.what = 12;
			message.obj = tempList;
			messageHandler.sendMessage(message);

			return null;
		}

		@Override
		protected Object doInBackground(Object... params) {
			return searchByName((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((String) result);
		}

		protected void handleResult(String serverVersion) {

			super.onPostExecute(serverVersion);
		}
	};

	/**
	 * Requests a page of personnel matching the fourteen filter strings loaded by
	 * applyFilterPrefs.
	 */
	class FilterSearchTask extends AsyncTask {
		public FilterSearchTask(Context activity) {
			super();
			// The constructor runs on the calling main thread, so the loading view appears and the
			// empty hint is hidden before the background work starts.
			loadingView.setVisibility(View.VISIBLE);
			emptyHintText.setVisibility(View.GONE);
		}

		protected String searchByFilter(String... urls) {
			List tempList = new ArrayList();
			
			// Unlike the other page tasks, the coordinates come from the app's integer search
			// fields turned into strings, not from the intent's lng and lat.
			String lng = "" + EdjApp.getInstance().searchLongitude; 
			String lat = "" + EdjApp.getInstance().searchLatitude;
			tempList = DjApi
				.getFilterPersonnel(
						JZ_Search_MainActivity.this, lng, lat,
						EdjApp.getInstance().serviceName, content, experience,
						price, age, education, comment, distance,
						birthPlace, cityFrom, cityTo, personType,
						photoType, healthCard, confirm, pageIndex, pageSize);

			// Only a non-empty page advances the counter, so a retry repeats the same page.
			if (tempList.size() > 0) {
				pageIndex++;
			} 

			Message message = messageHandler.obtainMessage();
			message.what = 11;
			message.obj = tempList;
			messageHandler.sendMessage(message);

			return null;
		}

		@Override
		protected Object doInBackground(Object... params) {
			return searchByFilter((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((String) result);
		}

		protected void handleResult(String serverVersion) {

			super.onPostExecute(serverVersion);
		}
	};
	
	/**
	 * Must run after setContentView, because it looks the tab buttons up in the inflated layout.
	 */
	public void initTabs() {
		driverTab = (RadioButton) findViewById(R.id.main_tab_driver);
		mapTab = (RadioButton) findViewById(R.id.main_tab_map);
		myDriverTab = (RadioButton) findViewById(R.id.main_tab_mydriver);
		moreTab = (RadioButton) findViewById(R.id.main_tab_more);
		driverTab.setOnClickListener(tabClickListener);
		mapTab.setOnClickListener(tabClickListener);
		myDriverTab.setOnClickListener(tabClickListener);
		moreTab.setOnClickListener(tabClickListener);
	}

	/**
	 * Clears every tab first so that at most one ends up checked: 0 driver, 1 map, 2 my driver, 3
	 * more. Any other index leaves all four unchecked. The selected text colour is applied only
	 * when CommonUtils.isJiazhen is false.
	 */
	public void selectTab(int groupIndex) {
		mapTab.setChecked(false);
		myDriverTab.setChecked(false);
		moreTab.setChecked(false);
		driverTab.setChecked(false);

		mapTab.setTextColor(JZ_DaiJiaBaoMainTab.unselectedColor);
		myDriverTab.setTextColor(JZ_DaiJiaBaoMainTab.unselectedColor);
		moreTab.setTextColor(JZ_DaiJiaBaoMainTab.unselectedColor);
		driverTab.setTextColor(JZ_DaiJiaBaoMainTab.unselectedColor);
		switch (groupIndex) {
		case 0:
			driverTab.setChecked(true);
			if (!CommonUtils.isJiazhen(this)) {
				driverTab.setTextColor(JZ_DaiJiaBaoMainTab.selectedColor);
			}
			break;
		case 1:
			mapTab.setChecked(true);
			if (!CommonUtils.isJiazhen(this)) {
				mapTab.setTextColor(JZ_DaiJiaBaoMainTab.selectedColor);
			}
			break;
		case 2:
			myDriverTab.setChecked(true);
			if (!CommonUtils.isJiazhen(this)) {
				myDriverTab.setTextColor(JZ_DaiJiaBaoMainTab.selectedColor);
			}
			break;
		case 3:
			moreTab.setChecked(true);
			if (!CommonUtils.isJiazhen(this)) {
				moreTab.setTextColor(JZ_DaiJiaBaoMainTab.selectedColor);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu1, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		JZ_DaiJiaBaoMainTab.handleOptionsItem(id, this);
		// Item handling is delegated to JZ_DaiJiaBaoMainTab; returning false lets normal menu
		// processing continue.
		return false;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getParent is non-null when the activity is embedded in a parent activity; otherwise the
		// tab's static instance is used.
		mainTab = (JZ_DaiJiaBaoMainTab) this.getParent();
		if (mainTab == null)
			mainTab = JZ_DaiJiaBaoMainTab.instance;
		Intent mIntent = getIntent();
		if (mIntent != null) {
			oneName = mIntent.getStringExtra("oneName");
			// A missing extra and the literal text "null" both become an empty string. The right
			// side checks null itself, so evaluating both sides with the single | does not throw.
			if (oneName == null | (oneName != null && oneName.equals("null"))) {
				oneName = "";
			}

			name = mIntent.getStringExtra("name");
			if (name == null | (name != null && name.equals("null"))) {
				name = "";
			}

			lng = mIntent.getStringExtra("lng");
			lat = mIntent.getStringExtra("lat");
			Log.i(logTag, name + lng + lat);
			// Coordinates arrive as integer strings, so "120500" becomes app.searchLongitude
			// 120500, and a non-integer value makes Integer.valueOf throw NumberFormatException.
			// These app fields feed FilterSearchTask and each row's distance.
			if (lng != null && !lng.equals("null")) {
				app.searchLongitude = Integer.valueOf(lng);
			}
			if (lat != null && !lat.equals("null")) {
				app.searchLatitude = Integer.valueOf(lat);
			}
			
			// The extra key is spelled "seach_name"; a non-empty value starts a name search.
			searchName = mIntent.getStringExtra("seach_name");
		}
		
		if (searchName != null && searchName.length() > 0) {
			isNameSearch = true;
			// Started before setContentView; its result reaches the views only through
			// messageHandler.
			new SearchByNameTask(JZ_Search_MainActivity.this).execute(new String[] { "" });
		}
		
		setContentView(R.layout.jz_activity_search_main);

		inflater = LayoutInflater.from(this);
		// Inflated with no parent, then attached to the list as its footer further down.
		footerView = inflater.inflate(R.layout.jz_worker_list_footer, null);

		containerView = findViewById(R.id.activity_search_main_container);
		searchListView = inflater.inflate(R.layout.jz_activity_in_search_list,
				null);
		searchListView.setVisibility(View.VISIBLE);
		((ViewGroup) containerView).addView(searchListView, 0);

		tabGroup = findViewById(R.id.main_tab_group);
		tabGroup.setVisibility(View.VISIBLE);
		loadingView = findViewById(R.id.main_load);
		loadingView.setVisibility(View.VISIBLE);
		topBar = (RelativeLayout) findViewById(R.id.maintop);

		locationText = (TextView) findViewById(R.id.location_text);
		// Joins city code, first-level name and name with spaces; with both names empty the text
		// is the city code followed by two spaces.
		locationText.setText(EdjApp.getInstance().cityCode + " " + oneName
				+ " " + name);
		initTabs();
		updateButton = (TextView) footerView.findViewById(R.id.updata_button);
		updateButton.setText(R.string.updata_bt_main);
		progressView = footerView.findViewById(R.id.Progress_view);
		recommendButton = (Button) findViewById(R.id.butt_tj);
		refreshButton = (Button) findViewById(R.id.butt_refresh);
		mapButton = (Button) findViewById(R.id.butt_dt);

		emptyHintText = (TextView) searchListView
				.findViewById(R.id.list_hint_empty);
		listView = (ListView) searchListView.findViewById(R.id.list1);
		radioGroup = (RadioGroup) searchListView
				.findViewById(R.id.radioGroup1);
		dataRefreshButton = (Button) searchListView
				.findViewById(R.id.data_rerefurbish);
		onlineServiceButton = (Button) searchListView
				.findViewById(R.id.online_service);
		adapter = new DriverListAdapter(this);
		// Added before setAdapter, as older ListView versions require for footers.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ScrollLoadListener());

		// 初始化Dialog
		if (progressDialog == null)
			progressDialog = new ProgressDialog(this);

		recommendButton.setOnClickListener(new ButtonClickListener());
		refreshButton.setOnClickListener(new ButtonClickListener());
		mapButton.setOnClickListener(new ButtonClickListener());

		updateButton.setOnClickListener(new ButtonClickListener());
		onlineServiceButton.setOnClickListener(new ButtonClickListener());
		dataRefreshButton.setOnClickListener(new ButtonClickListener());

		onlineServiceButton.setVisibility(View.GONE);
		dataRefreshButton.setVisibility(View.GONE);

		// isFilterSearch is still false here, because applyFilterPrefs first runs in onResume
		// after onCreate, so only a name search stops this load. If a filter is pending in
		// preferences, onResume then starts a FilterSearchTask as well.
		if (!isNameSearch && !isFilterSearch) {
			new InitialLoadTask(JZ_Search_MainActivity.this, lng, lat, EdjApp.getInstance().cityCode).execute(new String[] { "" });
		}
	}

	/**
	 * One class handles all six buttons by view id, and each button gets its own instance.
	 */
	private class ButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.butt_tj) {
				CommonUtils.openInviteOrLogin(JZ_Search_MainActivity.this, app);
			} else if (v.getId() == R.id.butt_refresh) {
				// Opens the search-selection screen with type_area 2.
				Intent intent1 = new Intent(JZ_Search_MainActivity.this,
						JZ_SelectSeachActivity.class);
				intent1.putExtra("type_area", 2);
				startActivity(intent1);
			} else if (v.getId() == R.id.updata_button) {
				// Like the scroll trigger, this clears hasMore before starting a load.
				if (hasMore) {
					canLoad = false;
					hasMore = false;
					updateButton.setVisibility(View.INVISIBLE);
					progressView.setVisibility(View.VISIBLE);
					// Picks the task by mode, so the footer keeps paging whichever search filled
					// the list.
					if (!isFilterSearch) {
						new LoadMoreTask(JZ_Search_MainActivity.this, lng, lat, EdjApp.getInstance().cityCode)
								.execute(new String[] { "" });
					} else {
						new FilterSearchTask(JZ_Search_MainActivity.this)
								.execute(new String[] { "" });
					}

				}
			} else if (v.getId() == R.id.butt_dt) {
				Intent intent = new Intent(JZ_Search_MainActivity.this,
						JZ_Search_MapViewActivity.class);
				Bundle mBundle = new Bundle();
				// The bundle is empty, so the map screen gets no extras from here.
				intent.putExtras(mBundle);
				startActivity(intent);

			} else if (v.getId() == R.id.data_rerefurbish) {
				// This retry path ignores hasMore and reloads at the current pageIndex, which an
				// empty result left unchanged.
				loadingView.setVisibility(View.VISIBLE);
				emptyHintText.setVisibility(View.GONE);
				dataRefreshButton.setVisibility(View.GONE);
				onlineServiceButton.setVisibility(View.GONE);
				if (!isFilterSearch) {
					new LoadMoreTask(JZ_Search_MainActivity.this, lng, lat, EdjApp.getInstance().cityCode).execute(new String[] { "" });
				} else {
					new FilterSearchTask(JZ_Search_MainActivity.this)
							.execute(new String[] { "" });
				}

			} else if (v.getId() == R.id.online_service) {
				// Hands the online service page to whatever app handles a VIEW intent for the URL.
				Intent msgIntent = new Intent(
						"android.intent.action.VIEW",
						Uri.parse("http://webim.qiao.baidu.com/mobilewebim/webim.html?siteid=YOUR_SITE_ID&csNameType=1&csName=在线客服&userName=example-user&groupName=家政服务&groupid=0&bid=YOUR_BID#bt453"));
				startActivity(msgIntent);
			}
		}
	}

	/**
	 * Adapter over personnelList. Rows are addressed only by position, so getItem returns null and
	 * getItemId returns 0.
	 */
	public class DriverListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		final JZ_Search_MainActivity activity = JZ_Search_MainActivity.this;

		public DriverListAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {
			int count = 0;
			// Besides counting, this shows the footer only when there is at least one row, so an
			// empty list has no load-more row.
			if (personnelList != null && personnelList.size() > 0) {
				footerView.setVisibility(View.VISIBLE);
				count = personnelList.size();
			} else {
				footerView.setVisibility(View.GONE);
			}
			return count;
		}

		@Override
		public Object getItem(int pos) {
			return null;
		}

		@Override
		public long getItemId(int pos) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup v) {
			ViewHolder viewHolder = null;
			// A row is inflated only when no recycled view is offered; the ViewHolder stored as
			// its tag spares the child lookups on reuse.
			if (convertView == null) {
				/** 获得item布局对象 */
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.jz_driver_list_item,
						null);
				viewHolder.avatar = (HeadImageView) convertView
						.findViewById(R.id.imageView1);
				viewHolder.starImage = (ImageView) convertView
						.findViewById(R.id.imageView2);
				viewHolder.nameText = (TextView) convertView
						.findViewById(R.id.textView1);
				viewHolder.statusText = (TextView) convertView
						.findViewById(R.id.textView2);
				viewHolder.experienceText = (TextView) convertView
						.findViewById(R.id.textView3);
				viewHolder.distanceText = (TextView) convertView
						.findViewById(R.id.textView4);
				viewHolder.peopleText = (TextView) convertView
						.findViewById(R.id.textView5);
				viewHolder.ageText = (TextView) convertView
						.findViewById(R.id.textView6);
				viewHolder.typeText = (TextView) convertView
						.findViewById(R.id.typeinfo);
				viewHolder.educationText = (TextView) convertView
						.findViewById(R.id.edu);

				viewHolder.callButton = (ImageView) convertView
						.findViewById(R.id.button1);
				viewHolder.smsButton = (ImageView) convertView
						.findViewById(R.id.button2_2);
				viewHolder.chatButton = (ImageView) convertView
						.findViewById(R.id.button2);
				viewHolder.vipImage = (ImageView) convertView
						.findViewById(R.id.vip);
				viewHolder.priceText = (TextView) convertView
						.findViewById(R.id.textView11);

				/** 设置标识给convertView对象 */
				convertView.setTag(viewHolder);
			} else {
				/** 获得convertView中的控件 */
				viewHolder = (ViewHolder) convertView.getTag();
			}

			String tempcont = "";
			String personImgUrl = ((JZBPersonnel) personnelList.get(position))
					.getImageUrl();
			// 是否是黄金账号
			if ("1".equals(((JZBPersonnel) personnelList.get(position)).getVipFlag())) {
				viewHolder.vipImage.setVisibility(View.VISIBLE);
			} else {
				viewHolder.vipImage.setVisibility(View.GONE);
			}

			// 判断以前传的图片是否带全路径
			if (!personImgUrl.contains("http:") && !personImgUrl.contains("https:")) {
				// A path with neither scheme gets the media host prefixed, so "/a.jpg" becomes
				// that host followed by "/a.jpg".
				personImgUrl = "http://media.example" + personImgUrl;
			}
			viewHolder.avatar
					.setDefaultImage(R.drawable.jz_icon);
			viewHolder.avatar.loadImage(
					personImgUrl, position, listView);

			// 状态
			String personnelStatusStr = ((JZBPersonnel) personnelList
					.get(position)).getStatus();
			// Any status containing "null" counts as 0. Status 0 gets the idle label and kongxian
			// colour; every other number gets the in-service label and fuwu colour.
			if (personnelStatusStr != null
					&& personnelStatusStr.contains("null")) {
				personnelStatusStr = "0";
			}
			int indexOfStatus = Integer.parseInt(personnelStatusStr);
			if (indexOfStatus == 0) {
				tempcont = "空闲";
				viewHolder.statusText.setText(tempcont);
				viewHolder.statusText.setTextColor(getResources().getColor(
						R.color.kongxian));
			} else {
				tempcont = "服务中";
				viewHolder.statusText.setText(tempcont);
				viewHolder.statusText.setTextColor(getResources().getColor(
						R.color.fuwu));
			}

			viewHolder.priceText.setText(((JZBPersonnel) personnelList
					.get(position)).getPrice());

			String personnelLevel = ((JZBPersonnel) personnelList.get(position))
					.getLevel();
			// A blank level defaults to 1. Levels 1 to 5 pick the matching star drawable, and
			// anything else, such as 6, clears the background.
			if (CommonUtils.isBlank(personnelLevel)) {
				personnelLevel = "1";
			}
			if (Integer.parseInt(personnelLevel) == 1) {
				viewHolder.starImage
						.setBackgroundResource(R.drawable.jz_star01);
			} else if (Integer.parseInt(personnelLevel) == 2) {
				viewHolder.starImage
						.setBackgroundResource(R.drawable.jz_star02);
			} else if (Integer.parseInt(personnelLevel) == 3) {
				viewHolder.starImage
						.setBackgroundResource(R.drawable.jz_star03);
			} else if (Integer.parseInt(personnelLevel) == 4) {
				viewHolder.starImage
						.setBackgroundResource(R.drawable.jz_star04);
			} else if (Integer.parseInt(personnelLevel) == 5) {
				viewHolder.starImage
						.setBackgroundResource(R.drawable.jz_star05);
			} else {
				viewHolder.starImage.setBackgroundResource(0);
			}

			viewHolder.nameText.setText(((JZBPersonnel) personnelList
					.get(position)).getName());

			String lng = String.valueOf(((JZBPersonnel) personnelList
					.get(position)).getLongitude());
			String lat = String.valueOf(((JZBPersonnel) personnelList
					.get(position)).getLatitude());
			String distance;
			// Measures from the app's search coordinates to the person's, whose values are parsed
			// back to longs from their string forms.
			distance = CommonUtils.formatDistance(app.searchLongitude, app.searchLatitude,
					Long.parseLong(lng), Long.parseLong(lat));
			int experienceYears = ((JZBPersonnel) personnelList.get(position))
					.getExperienceYears();
			viewHolder.experienceText.setText("从业" + experienceYears + "年 |");
			viewHolder.distanceText.setText("距离" + distance + "公里");

			String educationStr = ((JZBPersonnel) personnelList.get(position))
					.getServedCount();
			// An empty served count, or one containing "null", falls back to the default served
			// count.
			if ("".equals(educationStr) || educationStr.contains("null")) {
				educationStr = ((JZBPersonnel) personnelList.get(position))
						.getDefaultServedCount();// 默认
			}
			viewHolder.peopleText.setText(educationStr + "人 |");

			String age = ((JZBPersonnel) personnelList.get(position)).getAge();
			// An empty or "null" age displays as 30.
			if (age.equals("") || age.equals("null")) {

				age = "30";
			}

			viewHolder.ageText.setText(age + "岁|");
			viewHolder.educationText
					.setText(""
							+ ((JZBPersonnel) personnelList.get(position))
									.getEducation());

			int type = ((JZBPersonnel) personnelList.get(position)).getType();

			// Type 1 shows the individual label and type 0 the company label; any other type
			// leaves typeText as it was.
			if (type == 1) {
				viewHolder.typeText.setText(" (个人)");
			} else if (type == 0) {
				viewHolder.typeText.setText(" (公司)");
			}

			// Mobile and telephone are both passed to CommonUtils.firstValid to get the number
			// that the call button uses.
			final String phoneNum = CommonUtils.firstValid(
					((JZBPersonnel) personnelList.get(position)).getMobile(),
					((JZBPersonnel) personnelList.get(position)).getTelephone());

			final String coopID = String
					.valueOf(((JZBPersonnel) personnelList.get(position))
							.getCoopId());
			
			final String finalPersonnelId = String
					.valueOf(((JZBPersonnel) personnelList.get(position))
							.getPersonnelId());

			// One shared field is rebuilt for every row bound; each row's SMS listener keeps its own
			// copy of the text.
			smsText = ((JZBPersonnel) personnelList.get(position))
					.getName()
					+ getResources().getString(
							R.string.jz_sms1)
					+ app.serviceName
					+ getResources().getString(
							R.string.jz_sms2) + distance
					+ getResources().getString(
							R.string.jz_sms3);

			// Listeners are replaced on every bind, so a recycled row acts on its current position
			// and person, not the one it showed before.
			viewHolder.callButton
					.setOnClickListener(new ContactActionListener(this, phoneNum, finalPersonnelId, coopID));
			viewHolder.smsButton.setOnClickListener(new SmsSendListener(this, position, smsText));
			viewHolder.chatButton.setOnClickListener(new DriverInfoOpenListener(this, position));
			convertView.setOnClickListener(new PersonDetailListener(this, position));		

			/** 返回加载好数据的convertView对象 */
			return convertView;
		}

	}

	/**
	 * Caches one row's child views and is stored as that row's tag.
	 */
	public final class ViewHolder {
		public HeadImageView avatar;
		public ImageView starImage;
		public TextView nameText;
		public TextView statusText;
		public TextView experienceText;
		public TextView distanceText;
		public TextView peopleText;
		public TextView ageText;
		public TextView typeText;
		public TextView educationText;
		public ImageView callButton;
		public ImageView smsButton;
		public ImageView chatButton;
		public ImageView vipImage;
		public TextView priceText;
	}

	// 滚动加载监听器
	private final class ScrollLoadListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Fires when scrolling stops with the last position in view, footer included. With 10
			// rows plus the footer, getCount is 11, so a last visible position of 10 qualifies.
			// Clearing hasMore before the task starts keeps later idle events from starting
			// another.
			if ((view.getLastVisiblePosition() >= view.getCount() - 1)
					&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& hasMore) {
				canLoad = false;
				hasMore = false;
				updateButton.setVisibility(View.INVISIBLE);
				progressView.setVisibility(View.VISIBLE);
				if (!isFilterSearch) {
					new LoadMoreTask(JZ_Search_MainActivity.this, lng, lat, EdjApp.getInstance().cityCode).execute(new String[] { "" });
				} else {
					new FilterSearchTask(JZ_Search_MainActivity.this)
							.execute(new String[] { "" });
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	}

	@Override
	protected void onResume() {
		// Retries the parent lookup if onCreate found neither a parent nor a static instance.
		if (mainTab == null) {
			mainTab = (JZ_DaiJiaBaoMainTab) this.getParent();
		}
		canLoad = true;
		// Checked on every resume, so filter criteria saved while another screen was in front take
		// effect on return.
		applyFilterPrefs(EdjApp.getInstance().getPrefs());
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue;
		// Back always finishes this activity and consumes the key; other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			returnValue = true;
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}

	/**
	 * Acts only when seach_result equals 2; otherwise nothing changes.
	 */
	public void applyFilterPrefs(SharedPreferences prefs) {
		if (CommonUtils.debugMode) {
			System.out.println("/msg2:"
					+ prefs.getInt("seach_result", -1));
		}
		if (prefs.getInt("seach_result",
				-1) == 2) {
			if (CommonUtils.debugMode) {
				System.out.println("msg2:"
						+ prefs.getInt(
								"seach_result", -1));
			}
			// Copies fourteen criteria under their stored keys, each defaulting to an empty
			// string.
			this.content = prefs.getString("scontent", "");
			this.experience = prefs.getString("sexperice", "");
			this.price = prefs.getString("sprice", "");
			this.age = prefs.getString("sage", "");
			this.education = prefs.getString("sedu", "");
			this.comment = prefs.getString("scommant", "");
			this.distance = prefs.getString("sdistance", "");
			this.birthPlace = prefs.getString("sbirthplace", "");
			this.cityFrom = prefs.getString("c1at", "");
			this.cityTo = prefs.getString("c1on", "");
			this.personType = prefs.getString("persontype", "");
			this.photoType = prefs.getString("phtype", "");
			this.healthCard = prefs.getString("healcard", "");
			this.confirm = prefs.getString("makesure", "");

			// A new filter starts again at page 1 and switches all later paging to
			// FilterSearchTask.
			pageIndex = 1;
			canLoad = true;
			isFilterSearch = true;

			// Resetting seach_result to -1 and committing stops the next onResume from repeating
			// this search.
			EdjApp.getInstance().getPrefsEditor()
					.putInt("seach_result", -1);
			EdjApp.getInstance().getPrefsEditor()
					.putInt("s_screening_result", 0);
			EdjApp.getInstance().getPrefsEditor().commit(); // 立即提交
			new FilterSearchTask(JZ_Search_MainActivity.this).execute(new String[] { "" });
		}
	}

}
