/*
 * A map screen that shows the search origin and pages of personnel markers around it. onCreate
 * centres the map on the app's search coordinates and adds the own-position marker as overlay 0.
 * It then posts `task` after 100 ms. The previous and next buttons change `page` and start
 * PersonLoadTask, or FilterLoadTask when `fromSearch` is set. Each task replaces `results` on a
 * worker thread and sends what 1 to uiHandler. onResume resets paging, and loadSearchParams
 * switches to filtered mode when the stored flag equals 3. refreshOverlays keeps overlay 0 and
 * redraws up to nine favourites through addMarkers.
 */
package com.galvenix.daijiabao2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.galvenix.activity.BaseMapActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.data.JZBPersonnel;
import com.galvenix.location.LocationHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;
import com.galvenix.util.PersonnelOverlay;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 地图显示
 */
public class JZ_Search_MapViewActivity extends BaseMapActivity {

	JZ_DaiJiaBaoMainTab mainTab;

	LayoutInflater inflater;

	MapController mapController;

	MapView mapView;

	private EdjApp edjApp;

	private Button previousButton, nextButton, listButton;

	ProgressBar progressBar;

	TextView pageText;

	/**
	 * Set by either load task before it fetches; while it is true, a new task fetches nothing and
	 * sends no message.
	 */
	boolean loading;

	/**
	 * Converted search position, reused by refreshOverlays as the centre at every zoom level.
	 */
	GeoPoint centerPoint;

	/**
	 * Filled from preferences by loadSearchParams and passed in this order to
	 * DjApi.getFilterPersonnel.
	 */
	private String content, experience, price, age, education, comment, distance, birthPlace, c1At, c1On, personType,
			phType, healCard, makeSure;

	/**
	 * Shared between the worker thread that replaces it and uiHandler; each task clears the old
	 * list before assigning the new one.
	 */
	ArrayList<JZBPersonnel> results = new ArrayList<JZBPersonnel>();

	/**
	 * One-based page shown as "第n页"; the previous button lowers it only while it is above 1.
	 */
	int page = 1;

	private int pageSize = 10;

	private Handler delayHandler = new Handler();

	/**
	 * Chooses which task the paging buttons start; onResume clears it and loadSearchParams sets
	 * it.
	 */
	boolean fromSearch = false;

	/**
	 * 分页加载阿姨信息
	 */
	class PersonLoadTask extends AsyncTask<String, String, String> {

		/**
		 * Passed to fetchWorkerList; the previous button passes false and the next button passes
		 * true.
		 */
		boolean forward;

		public PersonLoadTask(Context context, boolean forward) {
			this.forward = forward;
		}

		/**
		 * Runs on the worker thread, so the new page reaches the screen only through the what 1
		 * message that follows the assignment to `results`.
		 */
		protected String loadPersons(String... args) {
			if (!loading) {
				loading = true;

				if (results != null) {
					results.clear();
				}

				results = CommonUtils.fetchWorkerList(JZ_Search_MapViewActivity.this, page, pageSize, forward, app.serviceName,
						EdjApp.getInstance().searchLatitude, EdjApp.getInstance().searchLongitude);

				Message message = uiHandler.obtainMessage();
				message.what = 1;
				uiHandler.sendMessage(message);
			}
			return null;
		}

		@Override
		protected String doInBackground(String... params) {
			return loadPersons(params);
		}

		@Override
		protected void onPostExecute(String result) {
			onLoaded(result);
		}

		protected void onLoaded(String result) {
			super.onPostExecute(result);
		}

	}

	/**
	 * 筛选加载阿姨信息
	 */
	class FilterLoadTask extends AsyncTask<String, String, String> {

		/**
		 * Shows the progress bar in the constructor, so the task must be created on the UI thread.
		 */
		public FilterLoadTask(Context context) {
			progressBar.setVisibility(View.VISIBLE);
		}

		protected String loadFilteredPersons(String... args) {
			if (!loading) {
				loading = true;

				if (results != null) {
					results.clear();
				}

				// Longitude goes before latitude here, as strings, while fetchWorkerList takes
				// latitude first.
				results = DjApi.getFilterPersonnel(JZ_Search_MapViewActivity.this, "" + EdjApp.getInstance().searchLongitude, ""
						+ EdjApp.getInstance().searchLatitude, EdjApp.getInstance().serviceName, content, experience, price, age,
						education, comment, distance, birthPlace, c1At, c1On, personType, phType, healCard, makeSure, page,
						pageSize);

				Message message = uiHandler.obtainMessage();
				message.what = 1;
				uiHandler.sendMessage(message);
			}
			return null;
		}

		@Override
		protected String doInBackground(String... params) {
			return loadFilteredPersons(params);
		}

		@Override
		protected void onPostExecute(String result) {
			onFilterLoaded(result);
		}

		protected void onFilterLoaded(String result) {
			super.onPostExecute(result);
		}

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the activity runs outside a tab host, getParent returns null and the static tab
		// instance is used instead.
		mainTab = (JZ_DaiJiaBaoMainTab) this.getParent();
		if (mainTab == null) {
			mainTab = JZ_DaiJiaBaoMainTab.instance;
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jz_map);

		inflater = LayoutInflater.from(this);

		previousButton = (Button) this.findViewById(R.id.previous_button);
		nextButton = (Button) this.findViewById(R.id.next_button);

		progressBar = (ProgressBar) findViewById(R.id.load_progressBar);
		pageText = (TextView) findViewById(R.id.tv_len);
		pageText.setText("第" + page + "页");
		progressBar.setVisibility(View.GONE);

		edjApp = (EdjApp) getApplication();
		// The map manager from LocationHelper is handed to the base class before the MapView is
		// looked up below.
		super.initMapActivity(LocationHelper.getInstance(app).getMapManager());

		Button recommendButton = (Button) findViewById(R.id.butt_tj);
		recommendButton.setOnClickListener(new NavClickListener());
		Button psButton = (Button) findViewById(R.id.butt_refresh);
		this.listButton = (Button) findViewById(R.id.butt_lb);

		psButton.setOnClickListener(new NavClickListener());
		previousButton.setOnClickListener(new NavClickListener());
		nextButton.setOnClickListener(new NavClickListener());

		mapView = (MapView) this.findViewById(R.id.mapview);

		mapView.setBuiltInZoomControls(true);
		mapController = mapView.getController();
		// The search coordinates are scaled by 10 and converted from WGS84 to Baidu coordinates,
		// the same path addOverlay uses, so the centre and the markers line up.
		centerPoint = CoordinateConvert.bundleDecode(CoordinateConvert.fromWgs84ToBaidu(new GeoPoint(
				edjApp.searchLatitude * 10, edjApp.searchLongitude * 10)));
		mapController.setZoom(15);
		mapController.setCenter(centerPoint);

		mapView.getOverlays();

		// Added first, so this marker sits at overlay index 0, which refreshOverlays keeps;
		// longitude is x and latitude is y.
		addOverlay("我自己", 0, EdjApp.getInstance().searchLongitude, EdjApp.getInstance().searchLatitude, R.drawable.jz_w3,
				0L, 0, "", true);

		// The runnable first runs 100 ms after onCreate.
		delayHandler.postDelayed(task, 100L);

		listButton.setOnClickListener(new NavClickListener());

	}

	/**
	 * Back finishes only this screen and consumes the key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Each return to the screen restarts at page 1 in unfiltered mode before loadSearchParams
		// may switch to a filtered load.
		page = 1;
		pageText.setText("第" + page + "页");
		fromSearch = false;
		loadSearchParams(EdjApp.getInstance().getPrefs());
		super.onResume();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * x is longitude and y is latitude, so GeoPoint receives yE6 first; headImg must be non-null
	 * because replace is called on it, and the new overlay is appended after all existing ones.
	 */
	public void addOverlay(String title, int type, int xE6, int yE6, int pinRes, long accountId, int pinType,
			String headImg, boolean needRoute) {

		GeoPoint point = new GeoPoint(yE6 * 10, xE6 * 10);
		point = CoordinateConvert.bundleDecode(CoordinateConvert.fromWgs84ToBaidu(point));
		View layoutView = inflater.inflate(R.layout.jz_map_itemizedoverly, null);
		HeadImageView headImg1 = (HeadImageView) layoutView.findViewById(R.id.map_head_point);
		ImageView imgLayout = (ImageView) layoutView.findViewById(R.id.map_head_point_bg);
		headImg1.setDefaultImage(R.drawable.jz_pin_man);
		headImg1.setImageUrl(headImg.replace("100a100", "60a60"), 0, null);
		PersonnelOverlay overlay = new PersonnelOverlay(pinRes, this);
		overlay.setPoint(point);
		overlay.setPersonId(accountId);
		overlay.setTitle(title);
		overlay.setPinType(pinType);

		overlay.setUseSecondList(true);
		overlay.setHidden(needRoute);
		// A type of 0 gives "公司"; any other value gives "个人".
		String snippet = "";
		switch (type) {
		case 0:
			snippet = "公司";
			break;
		default:
			snippet = "个人";
			break;
		}

		// The cast needs the layout's background to be a BitmapDrawable; any other drawable throws
		// ClassCastException here.
		BitmapDrawable d = (BitmapDrawable) imgLayout.getBackground();
		Bitmap itemBitmap = d.getBitmap();
		overlay.setHeadImage(headImg1);
		overlay.setHeadBitmap(itemBitmap);
		overlay.setSnippet(snippet);
		overlay.addMarker();
		mapView.getOverlays().add(overlay);

	}

	protected boolean isRouteDisplayed() {
		return false;
	}

	// 重新绘制前9位人员的标记，并按最远者的距离调整缩放
	public void refreshOverlays() {
		List<JZBPersonnel> list = new ArrayList<JZBPersonnel>();
		List<JZBPersonnel> temlist = new ArrayList<JZBPersonnel>();
		// The favourites list must be non-null; with 14 entries the first 9 are kept, and with 5
		// entries all 5 are kept.
		List<JZBPersonnel> mList = app.getFavoriteList();

		if (mList.size() > 9) {
			list.addAll(mList.subList(0, 9));
		} else {
			list.addAll(mList.subList(0, mList.size()));
		}

		List<Overlay> removeList = new ArrayList<Overlay>();
		// Index 0 is the own-position marker from onCreate; the others are gathered first and
		// removed in one call, so the list is not changed while it is being walked.
		for (int j = 0; j < mapView.getOverlays().size(); j++) {
			if (j == 0) {
				continue;
			} else {
				removeList.add(mapView.getOverlays().get(j));
			}
		}
		mapView.getOverlays().removeAll(removeList);
		mapView.invalidate();
		addMarkers(list);
		if (list != null && list.size() > 0) {
			// Measures from the search point to the last kept entry; any text containing "0."
			// becomes "1", so "0.8" ends at zoom 15.
			String distence = CommonUtils.formatDistance(app.searchLongitude, app.searchLatitude, list.get(list.size() - 1)
					.getLongitude(), list.get(list.size() - 1).getLatitude());
			if (distence.contains("0.")) {
				distence = "1";
			}
			// Under 7 gives zoom 15, 7 to 29 gives zoom 12, and 30 or more gives zoom 11; for
			// example "12" gives 12.
			if (Long.valueOf(distence) < 7) {
				mapController.setZoom(15);
				mapController.setCenter(centerPoint);
			} else if (Long.valueOf(distence) >= 7 && Long.valueOf(distence) < 30) {
				mapController.setZoom(12);
				mapController.setCenter(centerPoint);
			} else {
				mapController.setZoom(11);
				mapController.setCenter(centerPoint);
			}
		}
		mapView.invalidate();
	}

	/**
	 * A person whose exact "lon,lat" key is already in the set is drawn at an offset instead of on
	 * top of the earlier marker.
	 */
	public void addMarkers(List<JZBPersonnel> personnelList) {
		Set<String> set = new HashSet<String>();
		for (int j = 0; j < personnelList.size(); j++) {
			String location = personnelList.get(j).getLongitude() + "," + personnelList.get(j).getLatitude();

			if (!set.contains(location)) {
				set.add(location);
				long x = personnelList.get(j).getLongitude();
				long y = personnelList.get(j).getLatitude();
				String uri = personnelList.get(j).getHeadImageUrl();
				// Relative head-image paths get the media host prefixed. Any value containing
				// "http:" or "https:" is used as is.
				if (uri.contains("http:") || uri.contains("https:")) {

				} else
					uri = "http://media.example" + uri;

				// false is passed through to setHidden, unlike the own-position marker.
				addOverlay(personnelList.get(j).getName(), personnelList.get(j).getOwnerType(), (int) x, (int) y,
						getPinResource(Integer.valueOf(personnelList.get(j).getPinType())),
						Long.valueOf(personnelList.get(j).getId()), Integer.valueOf(personnelList.get(j).getPinType()), uri, false);

			} else {
				long x = personnelList.get(j).getLongitude();
				long y = personnelList.get(j).getLatitude();
				int jx = (int) x;
				int jy = (int) y;
				String uri = personnelList.get(j).getHeadImageUrl();
				if (uri.contains("http:") || uri.contains("https:")) {

				} else
					uri = "http://media.example" + uri;
				// Outside Beijing, the offset base is the current position, not the person's own
				// coordinates.
				if ((!"北京市".equals(app.defCity)) && (!"北京".equals(app.defCity))) {
					// The offset then starts from EdjApp's current position rather than from the
					// person's coordinates.
					jx = EdjApp.currentLongitude;
					jy = EdjApp.currentLatitude;
				}
				// 位置重复时随机偏移，避免标记重叠
				Random r = new Random();
				// The seed comes from the base coordinates and the id, so the same person at the
				// same base gets the same offset on every redraw.
				r.setSeed(jx + jy + personnelList.get(j).getId());

				if ((!"北京市".equals(app.defCity)) && (!"北京".equals(app.defCity))) {
					// nextInt(3000)-1500 gives an offset from -1500 to 1499 outside Beijing; in
					// Beijing the range is -300 to 299.
					jx += r.nextInt(3000) - 1500;
					jy += r.nextInt(3000) - 1500;
				} else {
					jx += r.nextInt(600) - 300;
					jy += r.nextInt(600) - 300;
				}
				location = jx + "," + jy;
				// The offset key is recorded too, so a later person whose real position equals it
				// is also moved.
				set.add(location);

				addOverlay(personnelList.get(j).getName(), personnelList.get(j).getOwnerType(), jx, jy,
						getPinResource(Integer.valueOf(personnelList.get(j).getPinType())),
						Long.valueOf(personnelList.get(j).getId()), Integer.valueOf(personnelList.get(j).getPinType()), uri, false);

			}
		}
	}

	/**
	 * Returns jz_nullpin for every pin type.
	 */
	public int getPinResource(Integer pinTye) {
		if (pinTye == 0) {
		}

		return R.drawable.jz_nullpin;
	}

	/**
	 * Receives what 1 from both load tasks.
	 */
	private Handler uiHandler = new MapUpdateHandler(this);

	private Runnable task = new MapRefreshRunnable(this);

	/**
	 * butt_tj and butt_lb both select tab 0 and close this screen.
	 */
	private class NavClickListener implements View.OnClickListener {

		public void onClick(View v) {
			if (v.getId() == R.id.butt_tj) {
				mainTab.selectTab(0);
				mainTab.tabHost.setCurrentTab(0);
				mainTab.updateTabIcons(mainTab.tabHost);
				JZ_Search_MapViewActivity.this.finish();
			} else if (v.getId() == R.id.butt_refresh) {
				Intent intent = new Intent(JZ_Search_MapViewActivity.this, JZ_SelectSeachActivity.class);
				// Opens the search screen with type_area 3.
				intent.putExtra("type_area", 3);
				startActivity(intent);
			} else if (v.getId() == R.id.previous_button) {
				if (page > 1) {
					// `page` is changed before the task starts because the task reads the field
					// when it runs.
					page--;
					progressBar.setVisibility(View.VISIBLE);
					if (!fromSearch) {
						new PersonLoadTask(JZ_Search_MapViewActivity.this, false).execute("");
					} else {
						new FilterLoadTask(JZ_Search_MapViewActivity.this).execute("");
					}
				}
			} else if (v.getId() == R.id.next_button) {
				// Next has no upper bound on `page`.
				page++;
				progressBar.setVisibility(View.VISIBLE);
				if (!fromSearch) {
					new PersonLoadTask(JZ_Search_MapViewActivity.this, true).execute("");
				} else {
					new FilterLoadTask(JZ_Search_MapViewActivity.this).execute("");
				}
			} else if (v.getId() == R.id.butt_lb) {
				mainTab.selectTab(0);
				mainTab.tabHost.setCurrentTab(0);
				mainTab.updateTabIcons(mainTab.tabHost);
				JZ_Search_MapViewActivity.this.finish();
			}
		}

	}

	/**
	 * Applies an advanced search only when "seach_result" equals 3; each of the 14 filter values
	 * defaults to "".
	 */
	public void loadSearchParams(SharedPreferences prefs) {

		if (CommonUtils.debugMode)
				System.out.println("/msg3:" + prefs.getInt("seach_result", -1));

		if (prefs.getInt("seach_result", -1) == 3) {// 判断是否从高级搜索页面过来的数据

			if (CommonUtils.debugMode)
				System.out.println("msg3:" + prefs.getInt("seach_result", -1));

			content = prefs.getString("scontent", "");
			experience = prefs.getString("sexperice", "");
			price = prefs.getString("sprice", "");
			age = prefs.getString("sage", "");
			education = prefs.getString("sedu", "");
			comment = prefs.getString("scommant", "");
			distance = prefs.getString("sdistance", "");
			birthPlace = prefs.getString("sbirthplace", "");
			c1At = prefs.getString("c1at", "");
			c1On = prefs.getString("c1on", "");
			personType = prefs.getString("persontype", "");
			phType = prefs.getString("phtype", "");
			healCard = prefs.getString("healcard", "");
			makeSure = prefs.getString("makesure", "");

			// Filtered paging restarts at page 1 and stays active until the next onResume clears
			// `fromSearch`.
			page = 1;
			fromSearch = true;
			pageText.setText("第" + page + "页");

			// Writes -1 back so that the value 3 seen above is replaced.
			EdjApp.getInstance().getPrefsEditor().putInt("seach_result", -1);
			EdjApp.getInstance().getPrefsEditor().commit();

			new FilterLoadTask(this).execute("");
		}
	}

}
