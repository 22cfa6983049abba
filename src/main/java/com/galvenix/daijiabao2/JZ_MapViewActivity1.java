/*
 * Shows a Baidu map centred on the device's fix, with a live location overlay and a marker for
 * each of up to nine people from the app's history list, then picks the zoom from the distance to
 * the last of them. The location overlay writes the fix into static EdjApp fields, and the
 * centring, the distance check and both fetch tasks read those fields. The page buttons start
 * either PersonnelLoadTask, which runs a filtered search, or SearchTask, which fetches a plain
 * worker list, depending on the searching flag. Both tasks share page, loading and the
 * personnelList field, and post message 1 to mapHandler when they finish. onResume resets page to
 * 1 and runs a stored search only when a preference flag marks one as pending.
 */
package com.galvenix.daijiabao2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.BdLocator;
import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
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

public class JZ_MapViewActivity1 extends BaseMapActivity {

	private RelativeLayout topLayout;

	JZ_DaiJiaBaoMainTab mainTab;
	Button previousButton;
	Button nextButton;
	Button lbButton;
	TextView pageLabel;
	ProgressBar progressBar;
	LayoutInflater inflater;
	MapController mapController;
	MapView mapView;
	private EdjApp application;
	/**
	 * Guard flag for the fetch tasks: a task fetches only while this is false, and it sets the
	 * flag to true before fetching.
	 */
	boolean loading ;
 
	
	GeoPoint center ;
	 /**
	  * Search filters read from preferences by loadSearchResult and passed in this order to
	  * DjApi.getFilterPersonnel.
	  */
	 private String content,experience,price,age,education,comment,distance,
	 birthPlace ,firstCategory ,secondCategory ,personType ,phoneType ,healCard,confirmation;
	 
	 /**
	  * Raw list that each fetch task clears and then replaces from a worker thread; refreshMapView
	  * declares a local list of the same name and does not read this field.
	  */
	 ArrayList personnelList = new ArrayList();
	 int page = 1;
	 private int pageSize = 10;
	 
	 private Handler refreshHandler = new Handler();
	 boolean searching = false;
	 private MyLocationOverlay myLocationOverlay;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mainTab = (JZ_DaiJiaBaoMainTab) getParent();
		if (mainTab == null) {
			mainTab = JZ_DaiJiaBaoMainTab.instance;
		}
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.jz_map);

		inflater = LayoutInflater.from(this);

		previousButton = (Button) findViewById(R.id.previous_button);
		nextButton = (Button) findViewById(R.id.next_button);
		progressBar = (ProgressBar) findViewById(R.id.load_progressBar);
		topLayout = (RelativeLayout)findViewById(R.id.bmaptop);
		progressBar.setVisibility(View.GONE);
		pageLabel = (TextView) findViewById(R.id.tv_len);
		pageLabel.setText("第" + page + "页");

		application = (EdjApp)getApplication();
		
		String p = LocationHelper.getInstance(app).getCity();
		
		super.initMapActivity(p);

		Button tj_btn = (Button) findViewById(R.id.butt_tj);
		tj_btn.setOnClickListener(new ButtonClickListener());
		Button refresh_btn = (Button) findViewById(R.id.butt_refresh);
		lbButton = (Button) findViewById(R.id.butt_lb);
		refresh_btn.setOnClickListener(new ButtonClickListener());
		previousButton.setOnClickListener(new ButtonClickListener());
		nextButton.setOnClickListener(new ButtonClickListener());
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);
		mapController = mapView.getController();
		
		// Stored coordinates are degrees times 1E5 and GeoPoint takes degrees times 1E6, hence the
		// factor 10; latitude 39.90000 is stored as 3990000 and passed as 39900000. currentLatitude
		// holds latitude and currentLongitude holds longitude.
		GeoPoint currentPoint = new GeoPoint(EdjApp.currentLatitude*10, EdjApp.currentLongitude*10); 
		

		// The fix is converted from WGS84 to Baidu coordinates and kept in center, because
		// refreshMapView recentres on this same point after every zoom change.
		center = CoordinateConvert.bundleDecode(CoordinateConvert
				.fromWgs84ToBaidu(currentPoint));// 当前坐标
		mapController.setZoom(15); // 设定地图的Zoom等级

		mapController.setCenter(center);// 缩放后，中心移到当前坐标

		List<Overlay> mapOverlays = mapView.getOverlays();
		

		// 当前位置标记
		myLocationOverlay = new PersonnelLocationOverlay(this,
				mapView);
		// Added first, so it sits at overlay index 0, which refreshMapView relies on to keep it
		// while clearing markers.
		mapOverlays.add(myLocationOverlay);
		myLocationOverlay.enableCompass();
		myLocationOverlay.enableMyLocation();
		
		
		refreshHandler.postDelayed(mapRunnable, 100);
		
		lbButton.setOnClickListener(new ButtonClickListener());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			searching = false;
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	class PersonnelLocationOverlay extends MyLocationOverlay {

		public PersonnelLocationOverlay(Context context, MapView mapView) {
			super(context, mapView);
		}

		@Override
		public boolean draw(Canvas canvas, MapView mapView, boolean shadow,
				long when) {
			return super.draw(canvas, mapView, shadow, when);
		}

		@Override
		public void onLocationChanged(Location location) {// 定位到指定地点

			if (location != null) {

				// The fix is converted with baiduToMap84 and stored in the shared fields scaled by
				// 1E5; for example, longitude 116.40741 becomes 11640741. mapLongitude and
				// mapLatitude get the unconverted values at the same scale.
				double[] baiduPoint = BdLocator.baiduToMap84(location
						.getLongitude(), location.getLatitude());
				int longitude = (int) (baiduPoint[0] * 1E5);
				int latitude = (int) (baiduPoint[1] * 1E5);

				EdjApp.currentLongitude = longitude;
				EdjApp.currentLatitude = latitude;
				
				application.mapLongitude = (int) (location.getLongitude()*1E5);
				application.mapLatitude = (int) (location.getLatitude()*1E5);
			}
			super.onLocationChanged(location);
		}
	}

	// px,py 单位是小数点后5位的经纬度
	public void addPersonOverlay(String p_name, int p_source, int px, int py,
			int resId, long p_id, int pinType, String imgUrl) {
		// px is longitude and py is latitude in 1E-5 degrees, while GeoPoint takes latitude first
		// in 1E-6 degrees, so py*10 is the first argument.
		GeoPoint point = CoordinateConvert.bundleDecode(CoordinateConvert
				.fromWgs84ToBaidu(new GeoPoint(py * 10, px * 10)));

		// 首先创建自定义view
		View selView = inflater.inflate(R.layout.jz_map_itemizedoverly,
				null);
		HeadImageView mHeadImg = (HeadImageView) selView
				.findViewById(R.id.map_head_point);
		ImageView mEdge = (ImageView) selView
				.findViewById(R.id.map_head_point_bg);

		mHeadImg.setDefaultImage(R.drawable.jz_pin_man);
		// Asks for the smaller image variant by replacing "100a100" with "60a60"; a URL without
		// that text is loaded unchanged.
		mHeadImg.loadImage(imgUrl.replace("100a100", "60a60"), 0, null);
		PersonnelOverlay personOverlay = new PersonnelOverlay(resId, this);
		personOverlay.setPoint(point);
		personOverlay.setPersonId(p_id);
		personOverlay.setTitle(p_name);
		personOverlay.setPinType(pinType);
		personOverlay.setUseSecondList(false);

		String snippet = "个人";
		// A source of 0 is labelled "公司"; every other value is labelled "个人".
		if (p_source == 0) {
			snippet = "公司";
		} else {
			snippet = "个人";
		}

		// The edge view's background must be a BitmapDrawable for this cast; its bitmap is handed
		// to the overlay along with the head image view.
		BitmapDrawable drawable = (BitmapDrawable) mEdge.getBackground();
		Bitmap mEdgeBitemp = drawable.getBitmap();

		personOverlay.setHeadImage(mHeadImg);
		personOverlay.setHeadBitmap(mEdgeBitemp);
		personOverlay.setSnippet(snippet);
		personOverlay.addMarker();

		mapView.getOverlays().add(personOverlay);
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	// 刷新地图上的人员标记，并按最远人员的距离调整缩放级别
	public void refreshMapView() {

		List<JZBPersonnel> personnelList = new ArrayList<JZBPersonnel>();
		List<JZBPersonnel> first_personnelList = new ArrayList<JZBPersonnel>();
		first_personnelList =  app.getHistoryList();
		
		// Only the first nine history entries are plotted: twelve entries give indices 0 to 8, and
		// five entries give all five.
		if(first_personnelList.size()>9)
			personnelList.addAll(first_personnelList.subList(0, 9));
		else
			personnelList.addAll(first_personnelList.subList(0, first_personnelList.size()));
		
		// 先删除原有标记（保留当前位置标记）
		List<Overlay> removeOverlays = new ArrayList<Overlay>();
		// The overlays are collected first and removed afterwards, so the list is not changed
		// while it is indexed; index 0, the location overlay, is kept.
		for (int i = 0; i < mapView.getOverlays().size(); i++) {
			if (i != 0)
				removeOverlays.add(mapView.getOverlays().get(i));
		}

		mapView.getOverlays().removeAll(removeOverlays);
		mapView.invalidate();
		// 添加人员标记
		addPersonMarkers(personnelList);

		if (personnelList != null && personnelList.size() > 0) {
			// Distance from the stored fix to the last plotted person; any text containing "0." is
			// treated as 1. The result is then bucketed: below 7 gives zoom 15, 7 to 29 gives zoom
			// 12, and 30 or more gives zoom 11; "12", for example, gives zoom 12.
			String theDis = CommonUtils.formatDistance(
					EdjApp.currentLongitude, EdjApp.currentLatitude,personnelList
							.get(personnelList.size() - 1).getLongitude(), personnelList
							.get(personnelList.size() - 1).getLatitude());
			if(theDis.contains("0.")){
				theDis = "1";
			}
			if (Long.valueOf(theDis) < 7) {
				mapController.setZoom(15);
				 mapController.setCenter(center);

			} else if (Long.valueOf(theDis) >= 7
					&& Long.valueOf(theDis)< 30) {
				mapController.setZoom(12);
				 mapController.setCenter(center);
			} else{
				mapController.setZoom(11);
				 mapController.setCenter(center);
			}
		}

		mapView.invalidate();
	}

	/**
	 * 添加人员标记，坐标重复的人员在附近随机错开
	 */
	public void addPersonMarkers(List<JZBPersonnel> personnelList) {
		// Holds the "longitude,latitude" text of each plotted position, so a person whose position
		// is already taken is drawn at a nearby random point instead.
		HashSet<String> set = new HashSet<String>();
		for (int i = 0; i < personnelList.size(); i++) {
			String key = personnelList.get(i).getLongitude() + ","
					+ personnelList.get(i).getLatitude();

        	// A duplicate is detected only when the text matches exactly, so positions that differ
        	// by a single unit are both drawn as they are.
        	if(!set.contains(key)){
			
				set.add(key);

			long px = personnelList.get(i).getLongitude();
			long py = personnelList.get(i).getLatitude();
			String imgUrl = personnelList.get(i).getHeadImageUrl();
			// Image paths without "http:" or "https:" are prefixed with the image host.
			if(!imgUrl.contains("http:") && !imgUrl.contains("https:"))
				imgUrl = "http://img.example"+imgUrl ;
			addPersonOverlay(personnelList.get(i).getName(), personnelList
					.get(i).getSource(), (int) px, (int) py, pinResource(Integer
					.valueOf(personnelList.get(i).getType())), Long.valueOf(
					personnelList.get(i).getId()).longValue(), Integer.valueOf(personnelList.get(i).getType())
					.intValue(),imgUrl);
			}
        	else{
				long px = personnelList.get(i).getLongitude();
				long py = personnelList.get(i).getLatitude();
				
				int new_px = (int)px;
				int new_py = (int)py;

				String imgUrl = personnelList.get(i).getHeadImageUrl();
				if(!imgUrl.contains("http:") && !imgUrl.contains("https:"))
					imgUrl = "http://img.example"+imgUrl ;
				
				// Outside Beijing the scatter centers on the device's fix rather than on the
				// person's coordinates.
				if(!"北京市".equals(app.defCity)&&!"北京".equals(app.defCity)){
					new_px = EdjApp.currentLongitude ;
					new_py = EdjApp.currentLatitude ;
				}
				
				// The seed is the sum of the base coordinates and the person's id, so the same
				// person at the same base point gets the same offset on every refresh.
				Random rand = new Random();	
				rand.setSeed(new_px+new_py+personnelList.get(i).getId());
				
				int set_x = 0;
				int set_y = 0;
				// Offsets are in 1E-5 degrees. In Beijing, nextInt(600)-300 gives -300 to +299,
				// about ±0.003 degrees; elsewhere, nextInt(3000)-1500 gives about ±0.015 degrees.
				// For example, base 11640741 with a draw of 450 gives 11640891.
				if(!"北京市".equals(app.defCity)&&!"北京".equals(app.defCity)){
					set_x = rand.nextInt(3000)+new_px-1500;
					set_y = rand.nextInt(3000)+new_py-1500;
					
				}else{
					set_x = rand.nextInt(600)+new_px-300;
					set_y = rand.nextInt(600)+new_py-300;
				}
				
				// The scattered position is recorded as well, so a later person who sits exactly
				// on it is also scattered.
				set.add(set_x+","+set_y);
				
				addPersonOverlay(personnelList.get(i).getName(), personnelList
						.get(i).getSource(), set_x, set_y, pinResource(Integer
						.valueOf(personnelList.get(i).getType())), Long.valueOf(
						personnelList.get(i).getId()).longValue(), Integer.valueOf(personnelList.get(i).getType())
						.intValue(),imgUrl);
        	}
		}
	}

	/**
	 * Returns R.drawable.jz_nullpin for every code.
	 */
	public int pinResource(Integer op_code) {
		int resId = R.drawable.jz_nullpin;
		if (op_code.intValue() == 0) {
		}
		return resId;
	}

	public void loadSearchResult(SharedPreferences sp){
		if (CommonUtils.debugMode) {
			System.out.println("/msg1:"+sp.getInt("seach_result", -1));
		}
		// Acts only when "seach_result" is 1; a missing key reads as -1 and does nothing.
		if (sp.getInt("seach_result", -1) == 1) {
			if (CommonUtils.debugMode) {
				System.out.println("msg1:"+sp.getInt("seach_result", -1));
			}
			
			// Each of the fourteen filters defaults to an empty string when its key is absent.
			content = sp.getString("scontent","");
			experience= sp.getString("sexperice","");
			price= sp.getString("sprice","");
			age= sp.getString("sage","");
			education = sp.getString("sedu","");
			comment= sp.getString("scommant","");
			distance=sp.getString("sdistance","");
			birthPlace=sp.getString("sbirthplace","");
			firstCategory = sp.getString("c1at","");
			secondCategory = sp.getString("c1on","");
			personType = sp.getString("persontype","");
			phoneType = sp.getString("phtype","");
			healCard = sp.getString("healcard","");
			confirmation = sp.getString("makesure","");
			
			// The search starts from page 1, and searching makes the page buttons use
			// PersonnelLoadTask from now on.
			page = 1;
			searching = true;
			
			// The flag is set back to -1 and committed, so the same search is not run again on the
			// next resume.
			EdjApp.getInstance().getPrefsEditor().putInt("seach_result", -1);
			EdjApp.getInstance().getPrefsEditor().commit();
			
			new PersonnelLoadTask(this).execute(new String[] { "" }); 
			
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		myLocationOverlay.disableCompass();
		myLocationOverlay.disableMyLocation();
		super.onPause();
	}

	@Override
	protected void onResume() {
		
		// Compass and location updates are switched off in onPause and back on here.
		myLocationOverlay.enableCompass();
		myLocationOverlay.enableMyLocation();
		// Resetting the page here means a pending search, and any later paging, starts from page
		// 1.
		page = 1;
		SharedPreferences sharedPreferences = EdjApp.getInstance().getPrefs();
		
		loadSearchResult(sharedPreferences);
		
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

 
	private class ButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Both this button and butt_lb switch the parent to tab 0 and finish; only this one
			// also clears searching.
			if (v.getId() == R.id.butt_tj) {
				
				searching = false;
				mainTab.selectTab(0);
				mainTab.tabHost.setCurrentTab(0);
				mainTab.updateTabIcons(mainTab.tabHost);
				finish();
 
			} else if (v.getId() == R.id.butt_refresh) {
				// Opens the search screen with type_area set to 1.
				Intent refreshIntent = new Intent(JZ_MapViewActivity1.this,
						JZ_SelectSeachActivity.class);
				refreshIntent.putExtra("type_area", 1);
				startActivity(refreshIntent);
			} else if (v.getId() == R.id.previous_button) {
				// Page 1 is the lower bound, so "previous" does nothing there; "next" has no upper
				// bound.
				if (page > 1) {
					page--;
					progressBar.setVisibility(View.VISIBLE);
					if(!searching)
					new SearchTask(JZ_MapViewActivity1.this,false).execute(new String[] { "" });
					else
					new PersonnelLoadTask(JZ_MapViewActivity1.this).execute(new String[] { "" });
				}

			} else if (v.getId() == R.id.next_button) {
 
				page++;
				progressBar.setVisibility(View.VISIBLE);
				if(!searching)
				new SearchTask(JZ_MapViewActivity1.this,true).execute(new String[] { "" });
				else
				new PersonnelLoadTask(JZ_MapViewActivity1.this).execute(new String[] { "" });	
			}else if (v.getId() == R.id.butt_lb) {
					mainTab.selectTab(0);
					mainTab.tabHost.setCurrentTab(0);
					mainTab.updateTabIcons(mainTab.tabHost);
					finish();
			}
		}

	}

	/**
	 * Runs the filtered search for the current page on a worker thread; its constructor shows the
	 * progress bar.
	 */
	class PersonnelLoadTask extends AsyncTask<java.lang.String, java.lang.Void, java.lang.String> {

		@Override
		protected String doInBackground(String... params) {
			return loadPersonnelInBackground(params);
		}

		@Override
		protected void onPostExecute(String result) {
			onLoadResult(result);
		}

		public PersonnelLoadTask(Context context) {
			progressBar.setVisibility(View.VISIBLE);
		}



		/**
		 * Runs off the main thread, so the result is not drawn here; message 1 to mapHandler hands
		 * it to the main thread. The return value is always null.
		 */
		protected String loadPersonnelInBackground(String... location) {
			if (!JZ_MapViewActivity1.this.loading) {
				JZ_MapViewActivity1.this.loading = true;
				if (personnelList != null)
					personnelList.clear();

				// Coordinates are passed as text at 1E5 scale, together with the fourteen filters,
				// page and pageSize.
				personnelList = DjApi.getFilterPersonnel(JZ_MapViewActivity1.this, EdjApp.getInstance().currentLongitude+"", EdjApp.getInstance().currentLatitude+"",
						EdjApp.getInstance().serviceName,content,experience,price,age,education
						,comment,distance,birthPlace,firstCategory,secondCategory,personType,phoneType,healCard,confirmation
						, page, pageSize);
				 
				Message msg = mapHandler.obtainMessage();
				msg.what = 1;
				mapHandler.sendMessage(msg);
			}
			return null;
		}

		/**
		 * Passes the result, always null, to the default AsyncTask handling and does nothing else.
		 */
		protected void onLoadResult(String result) {
			super.onPostExecute(result);
		}

	}

	/**
	 * Same flow as PersonnelLoadTask, but it calls CommonUtils.fetchWorkerList without filters and
	 * leaves the progress bar as it is.
	 */
	class SearchTask extends
			AsyncTask<java.lang.String, java.lang.Void, java.lang.String> {

		/**
		 * Tells fetchWorkerList whether the request came from the next button (true) or the
		 * previous button (false).
		 */
		boolean is_next=false;

		@Override
		protected String doInBackground(String... params) {
			return loadPersonnelInBackground(params);
		}

		@Override
		protected void onPostExecute(String result) {
			onLoadResult(result);
		}

		public SearchTask(Context context,boolean next) {
			is_next = next;
		}



		protected String loadPersonnelInBackground(String... location) {
			if (!JZ_MapViewActivity1.this.loading) {
				JZ_MapViewActivity1.this.loading = true;
				if (personnelList != null )
					personnelList.clear();
			 
				// This call takes latitude before longitude, unlike the filtered search.
				personnelList = CommonUtils.fetchWorkerList(JZ_MapViewActivity1.this, page, pageSize,
						is_next,JZ_MapViewActivity1.this.app.serviceName, EdjApp.getInstance().currentLatitude, EdjApp.getInstance().currentLongitude);

				Message msg = mapHandler.obtainMessage();
				msg.what = 1;
				mapHandler.sendMessage(msg);
			}
			return null;
		}

		protected void onLoadResult(String result) {
			super.onPostExecute(result);
		}

	}
 
	/**
	 * These field initialisers run when the activity is constructed, before onCreate, so
	 * mapRunnable already exists when onCreate posts it.
	 */
	private Handler mapHandler = new MapViewHandler1(this);
	private Runnable mapRunnable = new MapViewRunnable1(this);
}
