/*
 * Runs a live recording session, with its controls spread over helper classes that each receive
 * this activity. Button taps go to SportButtonClickListener, GPS fixes come through
 * GpsLocationListener once it is attached to recorderBinder, and two Timers run
 * PathSportRefreshTask and PathSportCountdownTask off the main thread. The send...Message helpers
 * post codes 17, 20, 152 and 153 to sportMessageHandler, which was built with this activity.
 * updateStats computes time, distance and speed from app.waypoints. uploadTrail sends a finished
 * record to the server, with the answer going to PathSportSubmitCallback, while saveRecord stores
 * the totals through SportCalculator and clears app.pointList. Most session state lives on app,
 * not in this activity.
 */
package com.galvenix.pathhistory;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.MapView;
import com.galvenix.activity.BaseSMapActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.location.LocationHelper;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.sports.service.LocationTracker;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;
import com.galvenix.util.DjApi;
import com.galvenix.util.SportCalculator;
import com.galvenix.util.StorageUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Live tracking screen. It draws app.waypoints on the map, shows the running time, distance
 * and speed, and switches its button panels according to app.recordState.
 */
public class JK_PathSportActivity extends BaseSMapActivity {

	/**
	 * Five panels that showStateLayout switches between. Each call hides them all and then shows
	 * at most one.
	 */
	View moveLayout;
	View pauseStopLayout;
	View updateDeleteLayout;
	View uploadLayout;
	View describeLayout;

	boolean isPaused = false;
	int pointCount = 0;
	public HashSet drawnPoints = new HashSet();
	/**
	 * The hosting tab activity. It falls back to the static JK_NewMainTab.instance when this
	 * activity has no parent.
	 */
	JK_NewMainTab parentTab;

	LinearLayout trailLayout;
	TextView distanceText;
	TextView timeText;
	TextView speedText;
	TextView gpsStateText;

	Button startButton;
	Button pauseButton;
	private Button stopButton;
	private Button updateButton;
	private Button deleteButton;
	private Button shareButton;

	EditText contentInput;
	BaseSMapActivity.RouteOverlay trailOverlay;
	/**
	 * tickTimer runs PathSportRefreshTask every second while the screen is resumed with GPS on.
	 * secondTimer is only cancelled in this class.
	 */
	Timer tickTimer;
	Timer secondTimer;
	String trailId;
	String trailName;

	private RadioButton driverTab;
	private RadioButton mapTab;
	private RadioButton myDriverTab;
	private TextView titleText;
	private Button leftButton;
	private Button rightButton;

	/**
	 * One listener handles all three bottom tabs.
	 */
	View.OnClickListener tabClickListener = new PathSportTabClickListener(this);
	TimerTask pathTask;
	String elapsedTime;
	SportCalculator calculator;
	
	/**
	 * stepTask being non-null marks the countdown as running. That is why startStepTimer can be
	 * called again without starting a second timer.
	 */
	private Timer stepTimer = null;
	private TimerTask stepTask = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jk_new_path_sport);

		calculator = new SportCalculator();
		this.initMapActivity(LocationHelper.getInstance(this)
				.getMapManager());
		initViews();

		// The overlay built here is not added to the map. onStart builds a fresh one from
		// app.waypoints and adds that instead.
		trailOverlay = new RouteOverlay(app.waypoints);
		if (app.waypoints != null && app.waypoints.size() > 0) {
			updateBounds(app.waypoints);
		}

		// getParent returns the enclosing activity only when this screen is hosted inside another,
		// such as a tab host, and returns null otherwise.
		parentTab = (JK_NewMainTab) getParent();
		if (parentTab == null) {
			parentTab = JK_NewMainTab.instance;
		}

		initTabs();
	}

	/**
	 * The first tick comes after one second and then one every second. A call while stepTask
	 * exists does nothing.
	 */
	final void startStepTimer() {
		if (stepTask == null) {
			stepTask = new PathSportCountdownTask(this);

			stepTimer = new Timer();
			stepTimer.schedule(stepTask, 1000, 1000);
		}
	}

	/**
	 * A cancelled java.util.Timer cannot schedule again, so both references are nulled for
	 * startStepTimer to create new ones. This method also resets state to 0 and posts message 20
	 * to the handler.
	 */
	final void stopStepTimer() {
		if (stepTimer != null) {
			stepTimer.cancel();
			stepTimer = null;
		}

		if (stepTask != null) {
			stepTask = null;

		}
		
		state = 0;
		sportMessageHandler.sendEmptyMessage(20);
	}
	
	public void initViews() {
		// The title falls back to jk_title when personnelInfo has a blank title. It is left
		// unchanged when personnelInfo is null.
		titleText = (TextView) findViewById(R.id.title);
		if (app.personnelInfo != null) {
			if (CommonUtils.isBlank(app.personnelInfo.getTitle())) {
				titleText.setText(getResources().getString(R.string.jk_title));
			} else {
				titleText.setText(app.personnelInfo.getTitle());
			}
		}

		leftButton = (Button) findViewById(R.id.butt_left);
		leftButton.setVisibility(View.GONE);
		// This listener and the one on rightButton are replaced further down by
		// buttonClickListener, which is the one that stays in effect.
		leftButton.setOnClickListener(new PathSportCloseListener(this));

		rightButton = (Button) findViewById(R.id.butt_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new PathSportNoOpClickListener(this));

		moveLayout = findViewById(R.id.path_move);
		pauseStopLayout = findViewById(R.id.jk_move_pause_and_stop_layout);
		updateDeleteLayout = findViewById(R.id.jk_move_updata_and_del_layout);
		uploadLayout = findViewById(R.id.jk_move_upload_layout);
		describeLayout = findViewById(R.id.jk_move_describe_layout);
		timeText = (TextView) findViewById(R.id.jk_move_time);
		distanceText = (TextView) findViewById(R.id.jk_move_distne);
		speedText = (TextView) findViewById(R.id.jk_move_speed);
		gpsStateText = (TextView) findViewById(R.id.show_gps_state);
		trailLayout = (LinearLayout) findViewById(R.id.trail_maplayout);
		trailLayout.addView(rootView);
		mapView = (MapView) rootView.findViewById(R.id.jk_trail_mapview);
		mapView.setBuiltInZoomControls(false);
		mapController = mapView.getController();

		pauseButton = (Button) findViewById(R.id.jk_move_pause_btn);
		stopButton = (Button) findViewById(R.id.jk_move_stop_btn);
		startButton = (Button) findViewById(R.id.startbtn);
		updateButton = (Button) findViewById(R.id.jk_move_updata_btn);
		deleteButton = (Button) findViewById(R.id.jk_move_del_btn);
		shareButton = (Button) findViewById(R.id.jk_move_share_and_upload_btn);
		contentInput = (EditText) findViewById(R.id.content);

		// Every action button, the two title buttons and the map-switch button share one listener.
		startButton.setOnClickListener(buttonClickListener);
		pauseButton.setOnClickListener(buttonClickListener);
		stopButton.setOnClickListener(buttonClickListener);
		updateButton.setOnClickListener(buttonClickListener);
		deleteButton.setOnClickListener(buttonClickListener);
		shareButton.setOnClickListener(buttonClickListener);

		leftButton.setOnClickListener(buttonClickListener);
		rightButton.setOnClickListener(buttonClickListener);
		mapChangeButton.setOnClickListener(buttonClickListener);

	}

	/**
	 * Code 24 shows pause/stop, 25 update/delete, 26 upload and 27 describe. Any other value
	 * leaves every panel and the start button hidden. For example, showStateLayout(25) leaves only
	 * the update/delete panel visible.
	 */
	public void showStateLayout(int moveType) {
		moveLayout.setVisibility(View.VISIBLE);
		startButton.setVisibility(View.GONE);
		pauseStopLayout.setVisibility(View.GONE);
		updateDeleteLayout.setVisibility(View.GONE);
		uploadLayout.setVisibility(View.GONE);
		describeLayout.setVisibility(View.GONE);

		switch (moveType) {

		case 24:
			pauseStopLayout.setVisibility(View.VISIBLE);
			break;

		case 25:
			updateDeleteLayout.setVisibility(View.VISIBLE);
			break;

		case 26:
			uploadLayout.setVisibility(View.VISIBLE);
			break;

		case 27:

			describeLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Starts at 4, and stopStepTimer resets it to 0.
	 */
	int state = 4;

	Timer gpsTimer = null;
	public double longitude = 116.2120623;
	public float speed = 0;
	
	final void sendStartMessage() {
		Message message = new Message();
		message.what = 17;
		sportMessageHandler.sendMessage(message);
	}
	/**
	 * Because this is created in a field initializer, the handler exists before onCreate, so any
	 * send...Message call made after construction has a target.
	 */
	Handler sportMessageHandler = new SportMessageHandler(this);

	View.OnClickListener buttonClickListener = new SportButtonClickListener(this);

	/**
	 * Type 1 refreshes all three stats from app.waypoints, and type 2 only sets the time
	 * text. In type 1 each formatElapsed call reads the clock separately. Distance is divided by
	 * 1000 for the kilometre label, and speed is multiplied by 3.597 for the km/h label.
	 */
	final void updateStats(int type) {
		switch (type) {
		case 1:
			this.elapsedTime = calculator.formatDuration(
					new Date(app.startTimestamp),
					new Date(System.currentTimeMillis()), app);
			// The formatted time is also kept on app. Type 2 here and the big-map screen can then
			// show the frozen value instead of recomputing it.
			app.costTimeText = calculator.formatDuration(
					new Date(app.startTimestamp),
					new Date(System.currentTimeMillis()), app);
			timeText.setText(calculator.formatDuration(
					new Date(app.startTimestamp),
					new Date(System.currentTimeMillis()), app));

			// Example: a totalDistance of 2500 gives 2.5 before formatting, and a currentSpeed of
			// 2.0 gives 7.194 km/h.
			distanceText
					.setText(String.format(
							getString(R.string.records_formatter),
							(float) calculator.totalDistance(
									app.waypoints, 0) / 1000f)
							+ "公里");
			speedText
					.setText(String.format(
							getString(R.string.records_formatter),
							calculator.currentSpeed(
									app.waypoints, 1) * 3.597)
							+ "公里/小时");
			break;

		// Recording state 2, or any state where elapsedTime has been set, shows the
		// app.costTimeText saved by the last type-1 update. Only a blank elapsedTime outside state
		// 2 shows none_cost_time.
		case 2:
			if (app.recordState == 2) {

				timeText.setText(app.costTimeText);
			} else if (CommonUtils.isBlank(elapsedTime)) {
				timeText.setText(R.string.none_cost_time);
				
			} else {
				timeText.setText(app.costTimeText);
			}
			break;
		}
	}

	/**
	 * Receives the server's answer to uploadTrail.
	 */
	ResponseCallback responseListener = new PathSportSubmitCallback(this);

	/**
	 * Attached to recorderBinder in onResume, and only when GPS is on.
	 */
	LocationTracker.TrackerListener gpsListener = new GpsLocationListener(this);


	final void sendRefreshMessage() {
		Message message = new Message();
		message.what = 152;
		sportMessageHandler.sendMessage(message);
	}

	/**
	 * Nothing is posted once the activity is finishing. The handler gets obj with the status in
	 * arg1 under code 153.
	 */
	final void sendDataMessage(Object obj, int status) {
		if (!JK_PathSportActivity.this.isFinishing()) {
			Message message = new Message();
			message.what = 153;
			message.obj = obj;
			message.arg1 = status;
			sportMessageHandler.sendMessage(message);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mapChangeButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.map_changbig_btn));
		DebugLog.log("app.moveType:" + app.recordState);
		// Recording states 0 to 3 all show the pause/stop panel. State 0 also shows the GPS status
		// text, state 2 gives the pause button the continue look and state 3 the timeout look.
		// State 4 shows update/delete and state 5 the describe panel. Each known state also posts
		// a refresh, and any other value changes nothing.
		switch (app.recordState) {
		case 0:

			showStateLayout(24);
			sendRefreshMessage();
			gpsStateText.setVisibility(View.VISIBLE);
			break;

		case 1:
			showStateLayout(24);

			sendRefreshMessage();
			break;
		case 2:
			showStateLayout(24);
			sendRefreshMessage();
			pauseButton
					.setBackgroundResource(R.drawable.jk_new_continue_bg);
			break;
		case 3:
			showStateLayout(24);
			sendRefreshMessage();
			pauseButton.setBackgroundResource(R.drawable.jk_new_timeout_bg);
			break;
		case 4:
			showStateLayout(25);
			sendRefreshMessage();
			break;
		
		case 5:
			showStateLayout(27);
			sendRefreshMessage();
			break;
			
		default:
			break;

		}

		// Both the fix listener and the once-a-second refresh start only when GPS is enabled. Any
		// previous tickTimer is cancelled first, so repeated resumes never run two refresh tasks
		// at once.
		if (CommonUtils.isGpsEnabled(context)) {
			if (recorderBinder != null) {
				recorderBinder.setListener(gpsListener);
			}
			

			if (tickTimer != null) {
				tickTimer.cancel();
				tickTimer = null;
			}

			tickTimer = new Timer();
			tickTimer.schedule(new PathSportRefreshTask(this), 0, 1000);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!CommonUtils.isGpsEnabled(context)) {
			CommonUtils.showShortToast("GPS 未开启", JK_PathSportActivity.this);
		}

		// The old overlay is removed and a new one built, so the map shows the current
		// app.waypoints without drawing the trail twice.
		if (app.waypoints != null && app.waypoints.size() > 0) {
			if (trailOverlay != null && mapView.getOverlays() != null
					&& mapView.getOverlays().size() > 0) {
				mapView.getOverlays().remove(trailOverlay);
			}
			trailOverlay = new RouteOverlay(app.waypoints);
			if (mapView != null) {
				mapView.getOverlays().add(trailOverlay);
			}
			if (centerPoint != null) {
				mapController.setCenter(centerPoint);
			}

			// With points, the zoom comes from calculateZoomLevel. With none, it is fixed at 17.
			mapController.setZoom(this.calculateZoomLevel());
			
		} else {
			mapController.setZoom(17);
		}


	}

	/**
	 * Posts trainId as the status text through StatusesAPI.update with two empty strings. The
	 * result is reported to ShareListenerOne.
	 */
	public void shareWeibo(String trainId, long timesp, long steps) {
		new com.weibo.sdk.android.api.StatusesAPI(app.mAccessToken).update(trainId, "", "",
				new ShareListenerOne(this));
	}

	/**
	 * Posts status with the image at filePath through StatusesAPI.upload. The result is reported
	 * to ShareListenerTwo.
	 */
	public void shareWeiboWithText(String status, String filePath,
			long timesp, long steps) {
		new com.weibo.sdk.android.api.StatusesAPI(app.mAccessToken).upload(status, filePath, "",
				"", new ShareListenerTwo(this));
	}

	/**
	 * Builds a multipart request from the given strings. When images names a readable file, its
	 * bytes are attached as part "image" named "1.jpg", and the last path segment goes as
	 * "imagepath", so "/a/b/run.jpg" sends "run.jpg". If the read throws, the stack trace is
	 * printed and the request is sent without image fields.
	 */
	final void uploadTrail(String timec, String timee, String stepsc,
			String stepstime, String steps, String speed, String describe,
			String aveSpeed, String images, String trailType, String geoCells) {
		RequestParams params = new RequestParams();

		params.put("createtime", timec);
		params.put("endtime", timee);
		params.put("trailsteps", stepsc);
		params.put("stepstime", stepstime);
		params.put("stepsdistance", steps);
		params.put("describe", describe);
		params.put("speed", speed);

		String imagename = "slim_" + System.currentTimeMillis() + ".jpg";
		String filen = "1.jpg";
		String resStr = "";
		byte[] fileByte = null;

		if (!CommonUtils.isBlank(images)) {

			resStr = images.substring(images.lastIndexOf("/") + 1,
					images.length());
			try {
				fileByte = StorageUtils.readFileBytes(images);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (fileByte != null) {
				InputStream inputStream = new ByteArrayInputStream(fileByte);

				params.addFile("image", inputStream, filen);
				params.put("imagepath", resStr);
			}
		}

		// trailType goes out under the "userid" key and geoCells under "tailpaths".
		params.put("userid", trailType);
		params.put("tailpaths", geoCells);
		DjApi.saveMoveInfo(app.requestClient, params, responseListener);
	}

	@Override
	protected void onDestroy() {
		// All timers are cancelled before super.onDestroy, so no task touches views after
		// teardown. Any open progress dialog is also dismissed.
		if (tickTimer != null) {
			tickTimer.cancel();
			tickTimer = null;
		}

		if (stepTimer != null) {
			stepTimer.cancel();
			stepTimer = null;
		}
		stepTask = null;

		if (secondTimer != null) {
			secondTimer.cancel();
			secondTimer = null;
		}

		if (drawnPoints != null) {
			drawnPoints.clear();
		}
		ProgressHelper.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The refresh timer stops at once on back. onDestroy cancels the other timers.
			if (tickTimer != null) {
				tickTimer.cancel();
				tickTimer = null;
			}
			JK_PathSportActivity.this.finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	public void initTabs() {
		driverTab = (RadioButton) findViewById(R.id.main_tab_driver);
		mapTab = (RadioButton) findViewById(R.id.main_tab_map);
		myDriverTab = (RadioButton) findViewById(R.id.main_tab_mydriver);

		driverTab.setOnClickListener(tabClickListener);
		mapTab.setOnClickListener(tabClickListener);
		myDriverTab.setOnClickListener(tabClickListener);
	}

	/**
	 * Cases 0 to 2 check exactly one tab and clear the other two. Any other value changes nothing.
	 */
	public void selectTab(int tab) {
		switch (tab) {
		case 0:
			driverTab.setChecked(true);
			mapTab.setChecked(false);
			myDriverTab.setChecked(false);
			break;
		case 1:
			driverTab.setChecked(false);
			mapTab.setChecked(true);
			myDriverTab.setChecked(false);
			break;
		case 2:
			driverTab.setChecked(false);
			mapTab.setChecked(false);
			myDriverTab.setChecked(true);
			break;
		}
	}

	/**
	 * Duration runs from app.startTimestamp to app.lastUpdateTime. Distance uses mode 1, and average speed is
	 * scaled by 3.597 as in the display.
	 */
	public void saveRecord() {

		long duration = calculator.remainingMillis(app.startTimestamp,
				app.lastUpdateTime, app);
		float distance = calculator.totalDistance(
				app.waypoints, 1);
		// Example: a currentSpeed of 2.0 stores an average of 7.194.
		float avgSpeed = calculator.currentSpeed(
				app.waypoints, 1) * 3.597F;

		// The totals for the session are handed to the calculator together with app, which it
		// updates.
		calculator.updateTrailStats(app, duration,
				distance, avgSpeed);

		// pointList is emptied after saving, so the next session starts with no points.
		if (app.pointList.size() > 0) {
			app.pointList.clear();
		}

	}

}
