/*
 * Shows one trail record, passed in the "jkmoveinfo" intent extra, as its time, distance and speed
 * plus a route on a Baidu map. For a record whose selected flag is set it asks the server through
 * DjApi.getMoveInfo, answered in LocationsCallback, and otherwise it loads locally stored
 * locations and posts them to sportHandler as message 15. The route overlay is drawn from the
 * shared app.waypoints and rebuilt in onStart. Button clicks go to SportClickListener and the
 * bottom radio tabs to TabClickListener, while selectTab leaves one of the three tabs checked for
 * indexes 0 to 2. The back key finishes the activity.
 */
package com.galvenix.pathhistory;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.MapView;
import com.galvenix.activity.BaseSMapActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.data.TrailRecord;
import com.galvenix.location.LocationHelper;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;
import com.galvenix.util.DjApi;
import com.galvenix.util.SportCalculator;
import com.galvenix.util.StorageUtils;
import com.galvenix.util.TimeUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

public class JK_PathHistorySportActivity extends BaseSMapActivity {

	private Button uploadYesButton;

	private Button uploadNoButton;

	LinearLayout mapLayout;

	public HashSet selectedItems = new HashSet();

	SportCalculator historyStore;

	TrailRecord trailRecord;

	RouteOverlay trailOverlay;

	TextView timeView;

	TextView distanceView;

	TextView speedView;

	ArrayList points = new ArrayList();

	/**
	 * Receives the reply to the request sent by deleteTrail, which calls DjApi.getMoveInfo.
	 */
	ResponseCallback deleteListener = new LocationsCallback(this);

	View.OnClickListener clickListener = new SportClickListener(this);

	public double defaultLongitude = 116.2120623;

	Handler sportHandler = new SportHandler(this);

	ResponseCallback uploadListener = new AddRecordCallback(this);

	View.OnClickListener tabClickListener = new TabClickListener(this);

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jk_new_history_path_sport);
		app = EdjApp.getInstance();
		this.historyStore = new SportCalculator();
		this.initMapActivity(LocationHelper.getInstance(this).getMapManager());
		this.initViews();
		// Built from the shared waypoint list, and the map bounds are fitted only when that list
		// holds at least one point.
		this.trailOverlay = new RouteOverlay(this.app.waypoints);
		if (app.waypoints != null && app.waypoints.size() > 0) {
			this.updateBounds(app.waypoints);
		}
		// getParent is null outside a tab host, and the static tab instance is the fallback.
		this.mainTab = (JK_NewMainTab) getParent();
		if (this.mainTab == null) {
			this.mainTab = JK_NewMainTab.instance;
		}
		this.initTabs();
	}

	/**
	 * Requires extras holding the record: with a null bundle or a missing record, the calls below
	 * throw NullPointerException. The selected flag both picks a server fetch or a local load and
	 * decides which upload button is made visible, while the other keeps its layout visibility.
	 */
	public void initViews() {
		if (getIntent() != null) {
			Bundle data = getIntent().getExtras();
			this.trailRecord = (TrailRecord) data.getSerializable("jkmoveinfo");
			if (this.trailRecord.getSelected()) {
				deleteTrail(this.trailRecord.getId() + "");
			} else {
				ArrayList pointsList = this.historyStore.loadTrailLocations(app,
						this.trailRecord.getId());
				Message message = new Message();
				message.what = 15;
				message.obj = pointsList;
				this.sportHandler.sendMessage(message);
			}
		}
		this.uploadYesButton = (Button) findViewById(R.id.jk_move_isupload_yse_btn);
		this.uploadNoButton = (Button) findViewById(R.id.jk_move_isupload_no_btn);
		this.timeView = (TextView) findViewById(R.id.jk_move_time);
		this.distanceView = (TextView) findViewById(R.id.jk_move_distne);
		this.speedView = (TextView) findViewById(R.id.jk_move_speed);
		if (this.trailRecord.getSelected()) {
			this.uploadNoButton.setVisibility(View.VISIBLE);
		} else {
			this.uploadYesButton.setVisibility(View.VISIBLE);
		}
		String timeText = this.trailRecord.getStepsTime();
		String distanceText = this.trailRecord.getStepsDistance();
		String speedText = this.trailRecord.getSpeed();
		String fomatTime = "00:00:00";
		if (!CommonUtils.isBlank(timeText)) {
			// Parsed as a long, so a non-numeric value throws, and a blank value keeps "00:00:00".
			long timeInMillis = Long.parseLong(timeText);
			fomatTime = TimeUtils.formatClock(timeInMillis);
		}
		this.timeView.setText(fomatTime);
		if (CommonUtils.isBlank(distanceText)) {
			this.distanceView.setText("0公里");
		} else {
			// Divided by 1000 before formatting, so "1234" becomes 1.234 and is shown with the 公里
			// unit. Speed, below, is formatted without scaling.
			double disFloat = Double.parseDouble(distanceText) / 1000;
			this.distanceView
					.setText(String.format(this
							.getString(R.string.records_formatter), disFloat)
							+ "公里");
		}
		if (CommonUtils.isBlank(speedText)) {
			this.speedView.setText("0.00公里/小时");
		} else {
			this.speedView.setText(String.format(this
					.getString(R.string.records_formatter), Double
					.parseDouble(speedText))
					+ "公里/小时");
		}
		titleView = (TextView) findViewById(R.id.title);
		// A blank title falls back to jk_title. A null personnelInfo leaves the title as the layout
		// sets it.
		if (app.personnelInfo != null) {
			if (CommonUtils.isBlank(app.personnelInfo.getTitle())) {
				titleView.setText(getResources().getString(R.string.jk_title));
			} else {
				titleView.setText(app.personnelInfo.getTitle());
			}
		}

		// Hidden, and the CloseClickListener set here is replaced further down by clickListener.
		leftButton = (Button) findViewById(R.id.butt_left);
		leftButton.setVisibility(View.GONE);
		leftButton.setOnClickListener(new CloseClickListener(this));

		rightButton = (Button) findViewById(R.id.butt_right);
		rightButton.setVisibility(View.VISIBLE);

		mapLayout = (LinearLayout) findViewById(R.id.trail_maplayout);
		// The map view is looked up inside rootView after rootView is added to the container.
		mapLayout.addView(rootView);
		mapView = (MapView) rootView.findViewById(R.id.jk_trail_mapview);
		mapView.setBuiltInZoomControls(false);

		mapController = mapView.getController();

		leftButton.setOnClickListener(this.clickListener);
		rightButton.setOnClickListener(this.clickListener);
		this.uploadYesButton.setOnClickListener(this.clickListener);
		this.uploadNoButton.setOnClickListener(this.clickListener);
		mapChangeButton.setOnClickListener(this.clickListener);
	}

	/**
	 * Sends the record id as the id parameter to DjApi.getMoveInfo, and deleteListener handles the
	 * reply.
	 */
	private void deleteTrail(String recordId) {
		RequestParams parameters = new RequestParams();
		parameters.put("id", recordId);
		DjApi.getMoveInfo(app.requestClient, parameters, this.deleteListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		this.mapChangeButton.setBackgroundDrawable(this.getResources()
				.getDrawable((R.drawable.map_changbig_btn)));
		DebugLog.log("app.moveType:" + app.recordState);
		CommonUtils.isGpsEnabled(context);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Shows a short toast on every start while GPS is off.
		if (!CommonUtils.isGpsEnabled(context)) {
			CommonUtils.showShortToast("GPS 未开启", this);
		}
		// Swaps the old overlay for one built from the current waypoints, so points added since
		// onCreate are drawn; zoom is set to 13 only when waypoints exist.
		if (app.waypoints != null && app.waypoints.size() > 0) {
			if (this.trailOverlay != null && mapView.getOverlays() != null && mapView.getOverlays().size() > 0) {
				mapView.getOverlays().remove(this.trailOverlay);
			}
			this.trailOverlay = new RouteOverlay(app.waypoints);
			if (mapView.getOverlays() != null) {
				mapView.getOverlays().add(this.trailOverlay);
			}
			mapController.setZoom(13);
		}
	}

	/**
	 * Uses the same parameter-to-key mapping and optional image attachment as the list screen, and
	 * AddRecordCallback in uploadListener receives the reply.
	 */
	final void uploadTrail(String pathName, String endTime, String sportTime,
			String recordTime, String distance, String remark, String google,
			String baidu, String path, String userId, String googleImages) {
		RequestParams params = new RequestParams();
		params.put("createtime", pathName);
		params.put("endtime", endTime);
		params.put("trailsteps", sportTime);
		params.put("stepstime", recordTime);
		params.put("stepsdistance", distance);
		params.put("describe", google);
		params.put("speed", remark);
		String imageName = "slim_" + System.currentTimeMillis() + ".jpg";
		byte[] bitmapBytes = null;
		if (!CommonUtils.isBlank(path)) {
			String newPath = path.substring(path.lastIndexOf("/") + 1, path.length());
			try {
				bitmapBytes = StorageUtils.readFileBytes(path);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (bitmapBytes != null) {
				ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bitmapBytes);
				params.addFile("image", byteArrayInputStream, "1.jpg");
				params.put("imagepath", newPath);
			}
		}
		params.put("userid", userId);
		params.put("tailpaths", googleImages);
		DjApi.saveMoveInfo(app.requestClient, params, this.uploadListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes only this detail screen and does not switch tabs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private RadioButton driverTab;

	private RadioButton mapTab;

	private RadioButton myDriverTab;

	private TextView titleView;

	private Button leftButton;

	private Button rightButton;

	JK_NewMainTab mainTab;

	/**
	 * All three tabs share one listener, which has to tell them apart by the view it is given.
	 */
	public void initTabs() {
		this.driverTab = (RadioButton) this.findViewById(R.id.main_tab_driver);
		this.mapTab = (RadioButton) this.findViewById(R.id.main_tab_map);
		this.myDriverTab = (RadioButton) this
				.findViewById(R.id.main_tab_mydriver);

		this.driverTab.setOnClickListener(this.tabClickListener);
		this.mapTab.setOnClickListener(this.tabClickListener);
		this.myDriverTab.setOnClickListener(this.tabClickListener);
	}

	/**
	 * Index 0 checks the driver tab, 1 the map tab and 2 the my-driver tab, and any other index
	 * leaves all three unchanged.
	 */
	public void selectTab(int index) {
		switch (index) {
		case 0:
			this.driverTab.setChecked(true);
			this.mapTab.setChecked(false);
			this.myDriverTab.setChecked(false);
			break;
		case 1:
			this.driverTab.setChecked(false);
			this.mapTab.setChecked(true);
			this.myDriverTab.setChecked(false);
			break;
		case 2:
			this.driverTab.setChecked(false);
			this.mapTab.setChecked(false);
			this.myDriverTab.setChecked(true);
			break;
		}
	}
}
