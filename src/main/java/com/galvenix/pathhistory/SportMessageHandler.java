/*
 * Turns message codes from timers, the recorder and share callbacks into UI and state changes on
 * the sport screen. It runs on the thread whose Looper it was bound to. Code 20 starts recording
 * and schedules the 45-second GPS timeout task, and 151 is that timeout firing. Codes 22 and 23
 * close a submission, 17 syncs isPaused with the binder status, and 152 and 153 redraw the route,
 * markers and stats from app.waypoints. It shares activity fields and app.recordState with
 * SportButtonClickListener and GpsLocationListener, so state values (-1 reset, 0 started, 1 first
 * fix, 2 paused, 3 resumed, 4 stopped, 5 updated) must stay consistent across them.
 */
package com.galvenix.pathhistory;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.galvenix.activity.BaseSMapActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;

import java.util.ArrayList;
import java.util.Timer;

class SportMessageHandler extends Handler {
	final JK_PathSportActivity activity;

	SportMessageHandler(JK_PathSportActivity act) {
		this.activity = act;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		// Code 4 is posted by the Weibo request listeners when a share request completes.
		case 4:
			Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG)
					.show();
			break;
		case 17:
			if (activity.recorderBinder == null) {
				((CommonUtils.Logger) null).info("----");
				break;
			}
			// Status 0 sets isPaused and calls updateStats(1), and status 4369 clears it and calls
			// updateStats(2). Any other status leaves both unchanged.
			final int status = activity.recorderBinder.getStatus();
			switch (status) {
			case 0:
				activity.isPaused = true;
				activity.updateStats(1);
				break;
			case 4369:
				activity.isPaused = false;
				activity.updateStats(2);

				break;
			default:
				break;
			}
			break;
		case 19:
		{
			// arg1 chooses one of three timer images for the start button; values outside 1 to 3
			// leave it unchanged.
			int arg0=msg.arg1;
			
			switch (arg0) {
			case 1:
				activity.startButton.setBackgroundDrawable(activity.getResources().getDrawable(
						R.drawable.jk_new_timer1));
				break;
			case 2:
				activity.startButton.setBackgroundDrawable(activity.getResources().getDrawable(
						R.drawable.jk_new_timer2));
				break;
			case 3:
				activity.startButton.setBackgroundDrawable(activity.getResources().getDrawable(
						R.drawable.jk_new_timer3));
				break;
			default:
				break;
			}
		}
			break;
		case 20:
			// The start button is swapped for the recording controls even when recording below
			// does not begin.
			activity.startButton.setVisibility(View.GONE);
			activity.moveLayout.setVisibility(View.VISIBLE);
			activity.showStateLayout(24);
			// 开关开始记录数据

			if (activity.recorderBinder != null && !activity.isPaused) {
				activity.app.recordState = 0;
				activity.recorderBinder.setListener(activity.gpsListener);
				// resumeRecording creates the record (recordState 0) and sets lastSyncTime to it.
				activity.recorderBinder.resumeRecording();
				activity.sendDataMessage(null, -1);
				activity.gpsStateText.setVisibility(View.VISIBLE);
				// report a GPS timeout if no fix arrives within 45 seconds
				activity.pathTask = new TimeoutTask2(this);
				// gpsTimer is the same field that GpsLocationListener cancels on a good fix or
				// code 8, which stops TimeoutTask2 from posting 151.
				activity.gpsTimer = new Timer();
				activity.gpsTimer.schedule(activity.pathTask, 45000L);
			}

			break;
		case 22:
			// On a successful submission, all recording state is reset, the recorder is stopped
			// and the trail is deleted. The screen then closes and JK_NewMainTab opens.
			ProgressHelper.dismiss();
			activity.app.waypoints.clear();
			activity.app.startTimestamp = 0;
			activity.app.lastSyncTime = 0;
			activity.app.markers.clear();
			activity.app.recordState = -1;
			activity.app.totalDistance = 0;
			activity.app.totalDuration = 0;
			if (activity.recorderBinder != null) {
				activity.recorderBinder.stopRecording();
			}
			activity.mapView.removeAllViews();
			if (activity.drawnPoints != null)
				activity.drawnPoints.clear();
			activity.calculator.deleteTrail(activity, activity.app.lastSyncTime);
			Toast.makeText(activity, "提交成功！", Toast.LENGTH_SHORT).show();
			activity.finish();
			Intent mbintent = new Intent(activity,
					JK_NewMainTab.class);
			activity.startActivity(mbintent);
			break;
		case 23:
			// On a failed submission, the same reset runs as for code 22, but no trail is deleted
			// and no main tab is opened.
			ProgressHelper.dismiss();
			activity.app.waypoints.clear();
			activity.app.startTimestamp = 0;
			activity.app.lastSyncTime = 0;
			activity.app.markers.clear();
			activity.app.recordState = -1;
			activity.app.totalDistance = 0;
			activity.app.totalDuration = 0;
			if (activity.recorderBinder != null) {
				activity.recorderBinder.stopRecording();
			}
			activity.mapView.removeAllViews();
			if (activity.drawnPoints != null)
				activity.drawnPoints.clear();
			Toast.makeText(activity, "提交失败，请重试！", Toast.LENGTH_SHORT)
					.show();
			activity.finish();
			break;
		case 28:
			int steps = msg.arg1;
			break;
		case 151:
			// The timeout dialog appears only while the activity is not finishing. A finishing
			// activity gets the state reset silently, without deleting the trail or stopping the
			// recorder.
			if (!activity.isFinishing()) {
				new AlertDialog.Builder(activity).setIcon(
						R.drawable.ic_launcher).setTitle("定位失败").setMessage(
						"GPS定位超时").setPositiveButton("确定",
						new ResetDialogClickListener(this)).show();
			} else {
				activity.app.waypoints.clear();
				activity.app.startTimestamp = 0;
				activity.app.lastSyncTime = 0;
				activity.app.markers.clear();
				activity.app.recordState = -1;
				activity.app.totalDistance = 0;
				activity.app.totalDuration = 0;
				if (activity.mapView != null) {
					activity.mapView.removeAllViews();
				}
				if (activity.drawnPoints != null)
					activity.drawnPoints.clear();
			}
			break;
		case 152:
			// The route is drawn from a copy of app.waypoints, so the overlay holds its own list.
			ArrayList<Location> locations = new ArrayList<Location>();
			if (locations.size() > 0)
				locations.clear();
			locations.addAll(activity.app.waypoints);
			activity.updateBounds(locations);
			// The previous trail overlay is removed before the new one is added, so redraws do not
			// stack routes.
			if (activity.trailOverlay != null && activity.mapView.getOverlays() != null
					&& activity.mapView.getOverlays().size() > 0) {
				activity.mapView.getOverlays().remove(activity.trailOverlay);
			}
			activity.trailOverlay = activity.new RouteOverlay(locations);
			if (activity.mapView != null) {
				activity.mapView.getOverlays().add(activity.trailOverlay);
			}
			// Markers need at least two waypoints. The end marker appears only once recordState
			// reaches 4 or more (stopped or updated).
			if (activity.app.waypoints.size() > 1) {// 2个点，画起点终点
				if (activity.app.recordState >= 4) {
					BaseSMapActivity.MarkerOverlay markerEnd = activity.new MarkerOverlay(
							locations.get(locations.size() - 1),
							R.drawable.point_end);
					if (!activity.drawnPoints.contains(locations
							.get(locations.size() - 1))
							&& activity.mapView.getOverlays() != null
							&& activity.mapView.getOverlays().size() > 0) {
						activity.mapView.getOverlays().add(markerEnd);
						activity.drawnPoints.add(locations.get(locations.size() - 1));
					}
				}
				BaseSMapActivity.MarkerOverlay markerStart = activity.new MarkerOverlay(
						locations.get(0), R.drawable.point_start);
				if (!activity.drawnPoints.contains(locations.get(0))
						&& activity.mapView.getOverlays() != null
						&& activity.mapView.getOverlays().size() > 0) {
					activity.mapView.getOverlays().add(markerStart);
					activity.drawnPoints.add(locations.get(0));
				}
			}
			activity.mapView.invalidate();
			// 展示参数

			if (activity.app.recordState == 2) {
				activity.timeText.setText(activity.app.costTimeText);
			} else if (activity.app.recordState == 0) {
				activity.timeText.setText("00:00:00");
			} else if (activity.app.recordState == 4 || activity.app.recordState == 5) {
				activity.timeText.setText(activity.app.costTimeText);
			}

			// Distance from totalDistance is divided by 1000 before formatting; for example, 2500
			// becomes 2.5 and is shown with the kilometre suffix.
			activity.distanceText
					.setText(String
							.format(
									activity.getString(R.string.records_formatter),
									activity.calculator.totalDistance(activity.app.waypoints, 0)
											/ 1000f)
							+ "公里");

			// Speed is currentSpeed times 3.597, formatted with the same records_formatter
			// pattern.
			activity.speedText.setText(String.format(activity
					.getString(R.string.records_formatter), activity.calculator
					.currentSpeed(activity.app.waypoints, 1)
					* 3.597)
					+ "公里/小时");
			break;
		case 153:
			DebugLog.log("hander  LOATION_UPDATE_VIEW");
			// The GPS hint is hidden once the first fix has set recordState to 1.
			if (activity.app.recordState == 1) {
				activity.gpsStateText.setVisibility(View.GONE);
			}
			ArrayList<Location> locations2 = new ArrayList<Location>();
			if (locations2.size() > 0)
				locations2.clear();
			locations2.addAll(activity.app.waypoints);
			activity.updateBounds(locations2);
			if (activity.trailOverlay != null && activity.mapView.getOverlays() != null
					&& activity.mapView.getOverlays().size() > 0) {
				activity.mapView.getOverlays().remove(activity.trailOverlay);
			}
			activity.trailOverlay = activity.new RouteOverlay(locations2);
			if (activity.mapView != null) {
				activity.mapView.getOverlays().add(activity.trailOverlay);
			}
			// The start marker needs at least one point. In state 4 the end marker is checked
			// first, so with a single point only the end marker is drawn, because drawnPoints then
			// already holds that point.
			if (locations2.size() > 0) {
				if (activity.app.recordState == 4) {
					BaseSMapActivity.MarkerOverlay markerEnd = activity.new MarkerOverlay(
							locations2.get(locations2.size() - 1),
							R.drawable.point_end);
					if (!activity.drawnPoints.contains(locations2
							.get(locations2.size() - 1))
							&& activity.mapView.getOverlays() != null
							&& activity.mapView.getOverlays().size() > 0) {
						activity.mapView.getOverlays().add(markerEnd);
						activity.drawnPoints.add(locations2.get(locations2.size() - 1));
					}
					BaseSMapActivity.MarkerOverlay markerStart = activity.new MarkerOverlay(locations2
							.get(0), R.drawable.point_start);
					if (!activity.drawnPoints.contains(locations2.get(0))
							&& activity.mapView.getOverlays() != null
							&& activity.mapView.getOverlays().size() > 0) {
						activity.mapView.getOverlays().add(markerStart);
						activity.drawnPoints.add(locations2.get(0));
					}
				} else {
					BaseSMapActivity.MarkerOverlay markerStart = activity.new MarkerOverlay(locations2
							.get(0), R.drawable.point_start);
					if (!activity.drawnPoints.contains(locations2.get(0))
							&& activity.mapView.getOverlays() != null
							&& activity.mapView.getOverlays().size() > 0) {
						activity.mapView.getOverlays().add(markerStart);
						activity.drawnPoints.add(locations2.get(0));
					}
				}
			}
			// The camera animates to the newest waypoint after it is converted to a GeoPoint.
			if (activity.app.waypoints != null && activity.app.waypoints.size() > 0) {
				Location p = (Location) locations2.get(locations2.size() - 1);
				GeoPoint end = activity.toBaiduGeoPoint(p);
				activity.mapController.animateTo(end);
			}
			activity.mapView.invalidate();
			Location locat = (Location) msg.obj;
			break;
		default:
			break;
		}
	}
}
