/*
 * Continues the live session on a full-screen map. onResume attaches BigMapGpsListener to
 * recorderBinder and starts a BigMapRefreshTask every second, and onPause cancels that timer
 * again. Both reach the views only through bigMapHandler, via sendRefreshMessage (17) and
 * drawLocation (18). onStart redraws the trail from the local locations copy, adds start and end
 * markers, and fills the stats according to app.recordState. updateRecordState does the repeated
 * refresh, and the map-switch button and back key close the screen.
 */
package com.galvenix.pathhistory;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.MapView;
import com.galvenix.activity.BaseSMapActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.location.LocationHelper;
import com.galvenix.sports.service.LocationTracker;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.SportCalculator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Timer;

/**
 * Full-screen map for the live session. It works on its own copy of app.waypoints and appends
 * each new fix to that copy and to app.waypoints (BigMapGpsListener).
 */
public class JK_PathSportBigMapActivity extends BaseSMapActivity {



	TextView distanceText;
	TextView timeText;
	TextView speedText;
	LinearLayout mapLayout;
	BaseSMapActivity.RouteOverlay trailOverlay;
	SportCalculator calculator;
	
	/**
	 * Holds the Locations that already carry a start or end marker, so repeated onStart calls add
	 * each marker once.
	 */
	public HashSet drawnPoints = new HashSet();
	ArrayList<Location> locations = new ArrayList<Location>();
	String elapsedTime;
	private SimpleDateFormat dateFormat;
	private Timer timer;
	boolean loaded = false;
	/**
	 * This handler is created together with the activity, so view updates run on its thread rather
	 * than on the tracker or Timer thread. What 17 refreshes the stats and what 18 redraws the trail.
	 */
	private Handler bigMapHandler = new BigMapHandler(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.jk_new_path_sport_big_map);
		calculator = new SportCalculator();
		this.initMapActivity(LocationHelper.getInstance(this).getMapManager());
		initViews();
		mapChangeButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.map_changsmall_btn));
		dateFormat = new SimpleDateFormat(getString(R.string.time_format),
				Locale.getDefault());
		// The copy is taken once, here. Later points reach it only through the GPS listener.
		locations.addAll(app.waypoints);
		trailOverlay = new RouteOverlay(locations);
		if (locations != null && locations.size() > 0) {
			updateBounds(locations);
		}
		
		mapChangeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	public void initViews() {

		
		timeText = (TextView) findViewById(R.id.jk_move_time);
		distanceText = (TextView) findViewById(R.id.jk_move_distne);
		speedText = (TextView) findViewById(R.id.jk_move_speed);
		mapLayout = (LinearLayout) findViewById(R.id.trail_maplayout);
		mapLayout.addView(rootView);
		mapView = (MapView) rootView.findViewById(R.id.jk_trail_mapview);
		mapView.setBuiltInZoomControls(false);
		mapController = mapView.getController();

	}


	final void sendRefreshMessage() {
		Message message = new Message();
		message.what = 17;
		bigMapHandler.sendMessage(message);
	}

	final void drawLocation(Location obj) {
		Message message = new Message();
		message.what = 18;
		message.obj = obj;
		bigMapHandler.sendMessage(message);
	}

	@Override
	public void onResume() {
		super.onResume();

		// A new Timer is made on each resume because onPause cancels and drops the previous one.
		// Its first run has no delay.
		if (CommonUtils.isGpsEnabled(context)) {

			if (recorderBinder != null) {
				recorderBinder.setListener(gpsListener);
			}
			

			
			timer = new Timer();
			timer.schedule(new BigMapRefreshTask(this), 0, 1000);
		}
		

	}

	@Override
	public void onPause() {
		// Cancelling here limits the refresh ticks to the time the screen is in the foreground.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!CommonUtils.isGpsEnabled(context)) {
			CommonUtils.showShortToast("GPS 未开启", JK_PathSportBigMapActivity.this);
		}

		// The old overlay is removed before a new one is added, so the trail is drawn once.
		// updateBounds must run before the centre is set from centerPoint.
		if (locations != null && locations.size() > 0) {

			if (trailOverlay != null && mapView.getOverlays() != null
					&& mapView.getOverlays().size() > 0) {
				mapView.getOverlays().remove(trailOverlay);
			}
			trailOverlay = new RouteOverlay(locations);
			if (mapView != null) {
				mapView.getOverlays().add(trailOverlay);
			}
			
			updateBounds(locations);
			mapController.setCenter(centerPoint);
			mapController.setZoom(this.calculateZoomLevel());
		}
		// The list is new, so it is empty before addAll and simply snapshots locations for the
		// marker lookups below.
		ArrayList aList = new ArrayList();
		if (aList.size() > 0) {
			aList.clear();
		}
		aList.addAll(locations);
		
		// Markers need at least two points. The end marker is added only in recording states 4 and
		// 5, and both markers are added only when the map already holds an overlay and the point
		// is not yet in drawnPoints.
		if(locations.size()>1){
			if(app.recordState==4 ||app.recordState==5){
				MarkerOverlay endMarker = new MarkerOverlay(
					(Location) aList.get(aList.size() - 1),
					R.drawable.point_end);
			if(!drawnPoints.contains(aList.get(aList.size() - 1))&& mapView.getOverlays() != null && mapView.getOverlays().size() > 0){
				mapView.getOverlays().add(endMarker);
				drawnPoints.add((Location) aList.get(aList.size() - 1));
			}
		}
		
		MarkerOverlay startMarker = new MarkerOverlay(
				(Location) aList.get(0),
				R.drawable.point_start);
		if(!drawnPoints.contains((Location) aList.get(0))&& mapView.getOverlays() != null && mapView.getOverlays().size() > 0){
			mapView.getOverlays().add(startMarker);
			drawnPoints.add((Location) aList.get(0));
		}
	}
		
		// States 1 and below show zero time. States 2, 4 and 5 show the app.costTimeText frozen by
		// the live screen, and any other state, such as 3, computes the time live from
		// app.startTimestamp.
		if(app.recordState<=1){
			timeText.setText("00:00:00");
		}else{
			if(app.recordState==2 || app.recordState==4||app.recordState==5){
				timeText.setText(app.costTimeText);
			}else{
				this.elapsedTime = calculator.formatDuration(new Date(app.startTimestamp), new Date(System.currentTimeMillis()), app);
				timeText.setText(calculator.formatDuration(new Date(app.startTimestamp), new Date(System.currentTimeMillis()), app));
			}
		}
		
		// Same formulas as the live screen, applied to the local copy. For example, 1500 gives 1.5
		// km, and a currentSpeed of 1.0 gives 3.597 km/h.
		distanceText.setText(String.format(
				getString(R.string.records_formatter),(float) calculator.totalDistance(locations, 0) / 1000f)+"公里");
		speedText.setText(String.format(getString(R.string.records_formatter), calculator.currentSpeed(locations, 1) * 3.597)+"公里/小时");
	}

	/**
	 * Type 1 recomputes all three stats from locations. Type 2 shows this screen's own
	 * elapsedTime, or none_cost_time when it is blank, and any other type changes nothing.
	 */
	final void updateRecordState(int type) {
		switch (type) {
		case 1:
			this.elapsedTime = calculator.formatDuration(new Date(app.startTimestamp), new Date(System.currentTimeMillis()), app);
			timeText.setText(calculator.formatDuration(new Date(app.startTimestamp), new Date(System.currentTimeMillis()), app));
			distanceText.setText(String.format(
					getString(R.string.records_formatter),(float) calculator.totalDistance(locations, 0) / 1000f)+"公里");
			speedText.setText(String.format(getString(R.string.records_formatter), calculator.currentSpeed(locations, 1) * 3.597)+"公里/小时");
			break;
		case 2:
			if (CommonUtils.isBlank(elapsedTime)) {
				timeText.setText(R.string.none_cost_time);
			} else {
				timeText.setText(elapsedTime);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			JK_PathSportBigMapActivity.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		
		if(drawnPoints!=null){
			drawnPoints.clear();
		}

		super.onDestroy();
	}

	/**
	 * Attached to recorderBinder in onResume, and only when GPS is on.
	 */
	LocationTracker.TrackerListener gpsListener = new BigMapGpsListener(this);

	

}
