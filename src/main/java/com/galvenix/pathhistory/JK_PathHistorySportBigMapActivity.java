/*
 * Shows one stored trail record on a large map, with its time, distance and speed. onCreate sets
 * up the map, then initViews reads the TrailRecord from the intent. The record's details are
 * either requested from the server, with the answer going to BigMapCallback, or its points are
 * loaded locally and posted to PathHistoryHandler2 as message 5. The three stat labels are filled
 * straight from the record's string fields, not from the loaded points. The map-switch button and
 * the back key both just close the screen.
 */
package com.galvenix.pathhistory;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.MapView;
import com.galvenix.activity.BaseSMapActivity;
import com.galvenix.data.TrailRecord;
import com.galvenix.daijiabao2.R;
import com.galvenix.location.LocationHelper;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;
import com.galvenix.util.SportCalculator;
import com.galvenix.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Timer;

public class JK_PathHistorySportBigMapActivity extends BaseSMapActivity {

	/**
	 * The record passed in under the "jkmoveinfo" extra. The id, the selected flag and all three
	 * stat texts are read from it.
	 */
	private TrailRecord moveInfo;
	private Timer timer;

	TextView distanceText;
	TextView timeText;
	TextView speedText;
	LinearLayout mapLayout;
	BaseSMapActivity.RouteOverlay trailOverlay;
	SportCalculator calculator;
	private boolean loaded = false;
	public HashSet drawnPoints = new HashSet();
	ArrayList locations = new ArrayList();
	private SimpleDateFormat dateFormat;

	ResponseCallback responseListener = new BigMapCallback(this);

	Handler pathHistoryHandler = new PathHistoryHandler2(this);
	String elapsedTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jk_new_path_sport_big_map);
		calculator = new SportCalculator();
		// The map manager is set up before initViews, because initViews embeds rootView and takes
		// mapView and mapController from it.
		this.initMapActivity(LocationHelper.getInstance(this)
				.getMapManager());
		initViews();
		// On this screen the map-switch button shows the small-map drawable, and clicking it only
		// finishes the activity.
		mapChangeButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.map_changsmall_btn));
		dateFormat = new SimpleDateFormat(getString(R.string.time_format),
				Locale.getDefault());

		mapChangeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	public void initViews() {

		if (getIntent() != null) {
			// The intent must carry extras with a TrailRecord under "jkmoveinfo". moveInfo is
			// dereferenced below without a null check, so a missing record throws.
			moveInfo = (TrailRecord) getIntent().getExtras().getSerializable(
					"jkmoveinfo");

			// A selected record is fetched from the server by id, and the answer goes to
			// responseListener. Any other record is loaded locally by calculator and posted to
			// pathHistoryHandler as what 5, along with its location list.
			if (moveInfo.getSelected()) {
				// The numeric id is turned into a String by concatenating it with "", because the
				// request parameter takes text.
				requestTrailDetail(moveInfo.getId() + "");
			} else {

				// This local list is what the handler receives. The activity's locations field is
				// not filled here.
				ArrayList locations = calculator.loadLocations(app,
						moveInfo.getId());
				Message message = new Message();
				message.what = 5;
				message.obj = locations;
				pathHistoryHandler.sendMessage(message);
			}
		}
		timeText = (TextView) findViewById(R.id.jk_move_time);
		distanceText = (TextView) findViewById(R.id.jk_move_distne);
		speedText = (TextView) findViewById(R.id.jk_move_speed);
		String timesp = moveInfo.getStepsTime();
		String steps = moveInfo.getStepsDistance();
		String speed = moveInfo.getSpeed();
		String time = "";
		// stepsTime must be a whole number in text form for Long.parseLong. Blank or null text
		// shows "00:00:00" instead.
		if (!CommonUtils.isBlank(timesp)) {
			time = TimeUtils.formatClock(Long.parseLong(timesp));
		} else {
			time = "00:00:00";
		}
		timeText.setText(time);

		if (CommonUtils.isBlank(steps)) {
			distanceText.setText("0公里");
		} else {
			// The stored distance is divided by 1000 for the kilometre label. For example, "2500"
			// gives 2.5, which records_formatter formats before the suffix is appended.
			distanceText.setText(String.format(
					getString(R.string.records_formatter),
					Double.parseDouble(steps) / 1000)
					+ "公里");
		}
		if (CommonUtils.isBlank(speed)) {
			speedText.setText("0.00公里/小时");
		} else {
			// Unlike the live screen, the stored speed is shown as is, with no 3.597 factor.
			speedText.setText(String.format(
					getString(R.string.records_formatter),
					Double.parseDouble(speed))
					+ "公里/小时");
		}

		// rootView must be added to the layout before mapView is looked up inside it.
		// mapController is then taken from that view.
		mapLayout = (LinearLayout) findViewById(R.id.trail_maplayout);
		mapLayout.addView(rootView);
		mapView = (MapView) rootView.findViewById(R.id.jk_trail_mapview);
		mapView.setBuiltInZoomControls(false);
		mapController = mapView.getController();

	}

	private void requestTrailDetail(String id) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		DjApi.getMoveInfo(app.requestClient, params, responseListener);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onStart() {
		super.onStart();
		if (!CommonUtils.isGpsEnabled(context)) {
			CommonUtils.showShortToast("GPS 未开启",
					JK_PathHistorySportBigMapActivity.this);
		}
		// elapsedTime is recomputed from app.startTimestamp to the current time each time the screen
		// becomes visible.
		this.elapsedTime = calculator.formatDuration(
				new Date(app.startTimestamp),
				new Date(System.currentTimeMillis()), app);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true after finish stops the default back handling from running as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			JK_PathHistorySportBigMapActivity.this.finish();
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
		if (drawnPoints!=null) {
			drawnPoints.clear();
		}
		super.onDestroy();
	}

}
