/*
 * Shows nearby cars for hire on a Baidu map and lets the user narrow them by car type, plan a
 * driving route or move on to ordering. onCreate builds the views, asks DjApi for the nearby
 * driver list through orderListener, and adds a location overlay that writes each fix back to
 * EdjApp.currentLatitude and currentLongitude; onResume later recentres the map on those values.
 * Positions are kept as degrees times 100000 and multiplied by 10 into the microdegree GeoPoint
 * form. They are then converted from WGS84 to Baidu coordinates before drawing or routing.
 * Callbacks reach messageHandler through postMessage, and the helper listener and task objects all
 * receive this activity.
 */
package com.galvenix.usecar;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.BdLocator;
import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKMapViewListener;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.galvenix.activity.BaseMapActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.data.CarEntity;
import com.galvenix.location.LocationHelper;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;
import com.galvenix.util.DjApi;
import com.galvenix.util.DriverPopOverlay;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class YCB_MyMapViewActivity extends BaseMapActivity {
	private Button skipButton;
	private Button changeUserButton;// 更改用车类型
	public int selectedType = -1;// -1：全部类型 1：经济车型 2：舒适车型 3：商务车型 4：豪华车型 5：奢华车型

	ProgressBar loadProgressBar;
	RadioGroup carRadioGroup;
	TextView carDistText;
	TextView addressText;

	MapView mapView;
	MapController mapController;
	MyLocationOverlay mLocationOverlay;

	private ProgressDialog progressDialog; // 进度显示
	private final int msgLoadCars = 2;
	private final int msgShowRoute = 3;
	private final int msgCarsReady = 5;
	private final int msgRefresh = 6;
	private final int msgLocate = 7;
	private final int msgUpdateList = 8; // 更新汽车列表
	private final int msgDone = 9;

	ArrayList allCars = new ArrayList(); // 附近的所有汽车
	ArrayList filteredCars = new ArrayList();
	CarEntity carInfo = new CarEntity();

	MKSearch search; // 搜索模块
	String cityName;
	int pendingType;

	int latitude;// 纬度扩大十万倍
	int longitude;// 经度扩大十万倍
	boolean hasLocation;

	/**
	 * 按车型获取汽车的回调
	 */
	ResponseCallback dataListener = new MyMapViewRequestCallback(this);

	/**
	 * 初次搜索的回调函数
	 */
	ResponseCallback orderListener = new NearbyCarsRequestCallback(this);

	/**
	 * 以what和obj为参数，发送消息
	 */
	public void postMessage(int what, Object data) {
		// obtainMessage reuses a pooled Message that targets messageHandler, and sendMessage
		// queues it, so its what and obj are handled later on the handler's thread rather than
		// inside this call.
		Message msg = messageHandler.obtainMessage();
		msg.what = what;
		msg.obj = data;
		messageHandler.sendMessage(msg);
	}

	/**
	 * 消息响应
	 */
	Handler messageHandler = new MapMessageHandler(this);

	/**
	 * x is a longitude and y a latitude, both scaled by 100000, as addCarMarkers passes them from
	 * getCarLng and getCarLat.
	 */
	public void addCarOverlay(String driverName, int x, int y,
			int workStatusIcon, long id) {
		// Multiplying by 10 turns the 1e5 scale into the 1e6 form GeoPoint takes, latitude first;
		// for example y = 3990000 becomes 39900000, that is 39.9 degrees, before the
		// WGS84-to-Baidu conversion.
		GeoPoint pt = CoordinateConvert.bundleDecode(CoordinateConvert
				.fromWgs84ToBaidu(new GeoPoint(y * 10, x * 10)));
		//把新的坐标通过编码方式转换为百度地理坐标系
		DriverPopOverlay writeOverlay = new DriverPopOverlay(workStatusIcon, this);
		writeOverlay.setPoint(pt);
		writeOverlay.setDriverId(id);
		writeOverlay.setTitle(driverName);
		writeOverlay.setShowDriverInfo(true);//是否显示司机的信息
		writeOverlay.addMarker();
		// Each call appends a new overlay to the map's list; nothing in this method removes
		// earlier markers.
		mapView.getOverlays().add(writeOverlay);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.dw_menu2, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.quit) {
			return true;
		} else if (item.getItemId() == R.id.portal) {
			return true;
		} else if (item.getItemId() == R.id.infos) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Location updates and the compass stop while the activity is paused and restart in
		// onResume; mLocationOverlay is created in onCreate, which always runs before onPause.
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass();
		super.onPause();
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onResume() {
		// Recentring reads the last fix that LocationOverlay stored in EdjApp, so returning to the
		// screen jumps to the most recent position at zoom 13.
		centerMap();
		GeoPoint pt = mapView.getMapCenter();
		DebugLog.log("on-geolat:" + pt.getLatitudeE6() + "lon:"
				+ pt.getLongitudeE6());
		// The map move listener and the touch listener are registered again on every resume,
		// against the same map manager used in onCreate.
		mapView.regMapViewListener(
				LocationHelper.getInstance(app).getMapManager(), mapViewListener);
		mapView.setOnTouchListener(touchListener);
		mLocationOverlay.enableCompass();
		mLocationOverlay.enableMyLocation();
		super.onResume();
	}

	public void centerMap() {
		// EdjApp.currentLatitude holds latitude and EdjApp.currentLongitude longitude, both scaled by
		// 100000 as stored in LocationOverlay.
		GeoPoint location = CoordinateConvert.bundleDecode(CoordinateConvert
				.fromWgs84ToBaidu(new GeoPoint(EdjApp.currentLatitude * 10,
						EdjApp.currentLongitude * 10)));
		mapController.setZoom(13);
		mapController.setCenter(location);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	// 返回键关闭页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ycb_map);
		// The position is copied once here; the initial request, filterByCarType and
		// showDrivingRoute read these fields, and LocationOverlay updates only EdjApp, not them.
		latitude = EdjApp.currentLatitude;
		longitude = EdjApp.currentLongitude;
		// The map manager is attached to the activity before the MapView is looked up and
		// configured.
		super.initMapActivity(LocationHelper.getInstance(app).getMapManager());
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);
		mapController = mapView.getController();// 得到mMapController的实例
		// Views and their listeners are set up first; the initial driver request that follows
		// sends an empty type string, and its reply goes to orderListener.
		initViews();
		// 初次搜索司机
		DjApi.getYcbDriverList(YCB_MyMapViewActivity.this, "",
				String.valueOf(longitude), String.valueOf(latitude),
				orderListener);

		// 添加定位图层
		List overlays = mapView.getOverlays();
		// The overlay is kept in a field so onPause and onResume can switch it off and on, and it
		// is added to the map's overlay list so it is drawn.
		mLocationOverlay = new LocationOverlay(this, mapView);
		mLocationOverlay.enableCompass();
		mLocationOverlay.enableMyLocation();

		overlays.add(mLocationOverlay);

		// Route results from showDrivingRoute arrive on searchListener, so search has to be
		// initialised here before any route request.
		search = new MKSearch();
		search.init(LocationHelper.getInstance(app).getMapManager(),
				searchListener);
	}

	/**
	 * MyLocationOverlay subclass whose only change is to record each fix in EdjApp before the
	 * default handling; draw just delegates.
	 */
	class LocationOverlay extends MyLocationOverlay {
		public LocationOverlay(Context context, MapView mapview) {
			super(context, mapview);
		}

		@Override
		public boolean draw(Canvas arg0, MapView arg1, boolean arg2,
				long arg3) {
			return super.draw(arg0, arg1, arg2, arg3);
		}

		/**
		 * Saves the new location, converted from Baidu coordinates, before
		 * passing it on.
		 * @param location new location.
		 */
		@Override
		public void onLocationChanged(Location location) {
			 if(location!=null){
				 // baiduToMap84 takes longitude then latitude, and its result is read as
				 // [longitude, latitude]; each value is scaled by 100000 and truncated, so
				 // 116.407396 becomes 11640739.
				 double [] loca=BdLocator.baiduToMap84(location.getLongitude(), location.getLatitude());
				 int longitude=(int)(loca[0]*100000);
				 int lantitude=(int)(loca[1]*100000);
				 EdjApp.currentLongitude = longitude;// 保存当前经度
				 EdjApp.currentLatitude = lantitude;// 保存当前纬度
			 }

				// The base overlay is still notified when location is null; only the saving into
				// EdjApp is skipped then.
				super.onLocationChanged(location);
		}
	}

	/**
	 * The input list is copied first and each car becomes one overlay; union collects the
	 * "lng,lat" text of positions already handled.
	 */
	public void addCarMarkers(ArrayList marker) {
		ArrayList cmarker = new ArrayList();
		cmarker.addAll(marker);
		HashSet union = new HashSet();
		// 对于工作汽车对象,记录已处理过的位置
		for (int i = 0; i < cmarker.size(); i++) {
			// The key joins the scaled longitude and latitude, so 11640739 and 3990000 give
			// "11640739,3990000".
			String iiString = new StringBuilder(String.valueOf(((CarEntity) cmarker
					.get(i)).getCarLng())).append(",").append(((CarEntity) cmarker.get(i)).getCarLat()).toString();
			if (!union.contains(iiString)) {
				union.add(iiString);
				addCarOverlay(
						((CarEntity) cmarker.get(i)).getName(),
						((CarEntity) cmarker.get(i)).getCarLng(),
						((CarEntity) cmarker.get(i)).getCarLat(),
						getCarIcon(((CarEntity) cmarker.get(i)).getWorkStatus()),
						((CarEntity) cmarker.get(i)).getId());
			} else {
				int iorientX = ((CarEntity) cmarker.get(i)).getCarLng();
				int iorientY = ((CarEntity) cmarker.get(i)).getCarLat();
				union.add(Integer.toString(iorientX) + ","
						+ Integer.toString(iorientY));
				addCarOverlay(
						((CarEntity) cmarker.get(i)).getName(),
						iorientX,
						iorientY,
						getCarIcon(((CarEntity) cmarker.get(i)).getWorkStatus()),
						((CarEntity) cmarker.get(i)).getId());
			}
		}
	}

	/**
	 * Status 0 picks icon w0 and any other value w1; the Integer is unboxed for the comparison, so
	 * a null status throws NullPointerException.
	 */
	public int getCarIcon(Integer workStatus) {
		if (workStatus == 0) {
			return R.drawable.w0;
		} else {
			return R.drawable.w1;
		}
	}

	/**
	 * 初始化生成界面
	 */
	private void initViews() {
		loadProgressBar = (ProgressBar) findViewById(R.id.load_progressBar);
		loadProgressBar.setVisibility(View.GONE);
		// The dialog is created only once, so a second initViews call keeps the same instance.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		addressText = (TextView) findViewById(R.id.adderss_text);
		carDistText = (TextView) findViewById(R.id.car_dist_content);
		// 初始化汽车类型选项
		carRadioGroup = (RadioGroup) findViewById(R.id.car_content);
		carRadioGroup
				.setOnCheckedChangeListener(new CarTypeCheckedListener2(this));
		skipButton = (Button) findViewById(R.id.skip_orderinf0_btn);
		skipButton.setOnClickListener(new MyMapViewOrderClickListener(this));
		// 用车选择切换
		Button slectCarButton = (Button) findViewById(R.id.btn_select_car);
		slectCarButton.setOnClickListener(new ToggleVisibilityClickListener(this));
		// 隐藏分享按钮
		Button shareButton = (Button) findViewById(R.id.butt_tj);
		// Share and refresh buttons are hidden, but their listeners are still attached, so making
		// them visible is enough to enable them.
		shareButton.setVisibility(View.GONE);
		shareButton.setOnClickListener(new MapShareClickListener(this));

		// 隐藏刷新按钮
		Button refreshButton = (Button) findViewById(R.id.butt_refresh);
		refreshButton.setVisibility(View.GONE);
		refreshButton.setOnClickListener(new MapRefreshClickListener(this));
		// 添加响应事件，更改用车类型
		View changeUserType = findViewById(R.id.changuser_layout);
		changeUserType.setVisibility(View.VISIBLE);// 改为可看
		changeUserType
				.setOnClickListener(new EmptyMapClickListener(this));
		changeUserButton = (Button) findViewById(R.id.changeuser_button);
		changeUserButton
				.setOnClickListener(new PlaceholderMapClickListener(this));
	}

	/**
	 * Runs only when the type differs from selectedType, which starts at -1, so a first call with
	 * -1 or a repeat of the current type does nothing. For a new type it filters allCars locally
	 * and posts that list as msgUpdateList. It then requests drivers of that type from the server,
	 * with dataListener as the callback.
	 */
	void filterByCarType(int iWhich) {// -1全部 1 经济 2舒适 3商务 4 豪华 5 奢华
		if (selectedType != iWhich) {// 如果更改了类型
			// selectedType is set before the lists are built, so the request below sends the new
			// type.
			selectedType = iWhich;
			// 得到拟定工作汽车列表
			ArrayList ret = new ArrayList();
			if (iWhich != -1) {
				ArrayList cars = new ArrayList();
				// For example, iWhich = 2 keeps only cars whose getCarType() is 2, while -1 takes
				// the whole list in the else branch.
				for (CarEntity car : (ArrayList<CarEntity>) allCars) {
					if (car.getCarType() == iWhich) {
						cars.add(car);
					}
				}
				ret.addAll(cars);
			} else {
				ret.addAll(allCars);
			}
			// 输出结果到视图
			postMessage(msgUpdateList, ret);
			 DjApi.getYcbDriverOnly(this,String.valueOf(selectedType),String.valueOf(longitude),String.valueOf(latitude),dataListener);
		}
	}

	/**
	 * Searches the driving route from the current position to the given point.
	 * 
	 * @param nDriveEndLat
	 *            end point-latitude
	 * @param nDriveEndLon
	 *            end point- longitude
	 */
	public void showDrivingRoute(int nDriveEndLat, int nDriveEndLon) {
		// 起点：当前位置，终点：接车位置
		MKPlanNode start = new MKPlanNode();// 驾车
		// The start is the position copied in onCreate and the end comes from the arguments, both
		// in 1e5 units and converted the same way as the car markers.
		start.pt = CoordinateConvert.bundleDecode(CoordinateConvert
				.fromWgs84ToBaidu(new GeoPoint(latitude * 10, longitude * 10)));
		MKPlanNode end = new MKPlanNode();
		end.pt = CoordinateConvert.bundleDecode(CoordinateConvert
				.fromWgs84ToBaidu(new GeoPoint(nDriveEndLat * 10,
						nDriveEndLon * 10)));
		// The same city name is given for start and end, and the route result is delivered to
		// searchListener.
		search.drivingSearch("北京", start, "北京", end);
	}

	/**
	 * The label is built from loc alone as "我的位置:" followed by the address; YCB_OrderInfoActivity
	 * later cuts these first five characters off again.
	 */
	public String formatLocationLabel(int resultCode, String loc) {
		return String.format("我的位置:%1$s", loc);
	}

	/**
	 * These tasks and listeners are built when the activity object is constructed, each holding a
	 * reference to this activity.
	 */
	private Runnable refreshTask = new EmptyRunnable(this);

	Runnable locateTask = new ClearAddressRunnable(this);

	private MKSearchListener searchListener = new MapSearchListener(this);

	private MKMapViewListener mapViewListener = new MapMoveFinishListener(this);

	private View.OnTouchListener touchListener = new LocationTouchListener(this);
}
