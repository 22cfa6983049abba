/*
 * Handles clicks on the sport-recording screen's buttons, choosing a case by the clicked view id.
 * The cases move app.recordState between states and drive the recorder binder through
 * finishSegment, updateRecording and stopRecording. They also re-center the map and call activity
 * helpers such as saveRecord, uploadTrail and the Weibo share methods. The state lives on the
 * activity and its app object, which SportMessageHandler and GpsLocationListener also read and
 * write.
 */
package com.galvenix.pathhistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.galvenix.app.EdjApp;
import com.galvenix.data.TrailRecord;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.PathEncoder;
import com.galvenix.util.StorageUtils;
import com.galvenix.util.TimeUtils;

/**
 * Dispatches the sport screen buttons. Pause sets recordState to 2, resume to 3, stop to 4,
 * update to 5, and a successful delete to -1.
 */
class SportButtonClickListener implements View.OnClickListener {
	final JK_PathSportActivity activity;

	SportButtonClickListener(JK_PathSportActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.startbtn:
			// Start proceeds only when GPS is enabled; otherwise a toast is shown and nothing else
			// changes.
			if (!CommonUtils.isGpsEnabled(activity.context)) {
				CommonUtils.showShortToast("GPS 未开启", activity);
			} else {
				activity.startStepTimer();
			}
			break;

		case R.id.jk_move_pause_btn:// 暂停按钮
			// Pause is accepted from state 1 (first fix) or 3 (resumed); a press in state 2
			// resumes instead, and any other state ignores the click.
			if (activity.app.recordState == 3 || activity.app.recordState == 1) {
				activity.app.recordState = 2;
				activity.pauseButton
						.setBackgroundResource(R.drawable.jk_new_continue_bg);
				// finishSegment runs only when isPaused is true, which message 17 sets when the
				// binder status is 0. The flag is then cleared, so a later resume takes the
				// updateRecording branch.
				if (activity.recorderBinder != null && activity.isPaused) {
					activity.recorderBinder.finishSegment();

					activity.isPaused = false;
				}
			} else if (activity.app.recordState == 2) {
				activity.app.recordState = 3;
				activity.pauseButton
						.setBackgroundResource(R.drawable.jk_new_timeout_bg);
				// Resume restarts recording and re-registers gpsListener only while isPaused is
				// false. For example, pause with isPaused true calls finishSegment and sets it
				// false, and the next press then calls updateRecording.
				if (activity.recorderBinder != null && !activity.isPaused) {
					activity.recorderBinder.updateRecording();
					activity.recorderBinder.setListener(activity.gpsListener);
					activity.sendDataMessage(null, -1);
				}
			}
			break;
		case R.id.jk_move_stop_btn:
			// Stop needs a bound binder and state 1, 2 or 3. From state 0 (record created, no fix
			// yet) or -1 the click does nothing.
			if ((activity.app.recordState == 3 || activity.app.recordState == 1
					|| activity.app.recordState == 2)
					&& activity.recorderBinder != null) {
				activity.app.recordState = 4;
				long ltime = System.currentTimeMillis();
				activity.app.lastUpdateTime = ltime;
				activity.recorderBinder.stopRecording();
				activity.isPaused = false;
				activity.sendDataMessage(null, -1);
				if (activity.tickTimer != null) {
					activity.tickTimer.cancel();
					activity.tickTimer = null;
				}
				// Bounds are recomputed from all waypoints, so the whole route is centered and
				// zoomed after stopping.
				activity.updateBounds(activity.app.waypoints);
				activity.mapController.setCenter(activity.centerPoint);
				activity.mapController.setZoom(activity.calculateZoomLevel());

				activity.showStateLayout(25);
			}
			break;

		// Update runs whatever the current state is, and sets state 5 before saving.
		case R.id.jk_move_updata_btn:
			// 更新
			activity.app.recordState = 5;

			// trailName is re-encoded from trailLayout only when external storage is mounted;
			// otherwise it keeps its earlier value, which the share case later checks.
			if (StorageUtils.isSdcardMounted()) {
				activity.trailName = PathEncoder.encode(activity.trailLayout);
				activity.calculator.updateTrailImage(activity.app, activity.app.lastSyncTime, activity.trailName);
			}
			activity.saveRecord();
			if (activity.recorderBinder != null && activity.isPaused) {
				activity.recorderBinder.stopRecording();
				activity.sendDataMessage(null, -1);
				activity.isPaused = false;
			}
			activity.showStateLayout(27);
			break;

		case R.id.jk_move_del_btn:
			// 删除
			int deleted = activity.calculator.deleteTrail(activity.app.getApplicationContext(),
					activity.app.lastSyncTime);
			if (deleted > 0) {
				Toast.makeText(activity, "删除成功", Toast.LENGTH_LONG).show();
				if (activity.app.waypoints.size() > 0) {
					activity.app.waypoints.clear();
				}
				activity.app.startTimestamp = 0;
				activity.app.lastSyncTime = 0;
				activity.app.markers.clear();
				activity.app.recordState = -1;
				activity.app.costTimeText = "";
				activity.app.totalDistance = 0;
				activity.app.totalDuration = 0;
				activity.mapView.removeAllViews();
				if (activity.drawnPoints != null) {
					activity.drawnPoints.clear();
				}
				if (activity.secondTimer != null) {
					activity.secondTimer.cancel();
				}
				activity.finish();
			} else {
				Toast.makeText(activity, "删除失败", Toast.LENGTH_LONG).show();
			}

			break;

		case R.id.jk_move_share_and_upload_btn:// 分享to上传
			// The record is saved first, and then the trail points and TrailRecord are read back
			// by lastSyncTime.
			activity.saveRecord();
			String trailpath = activity.calculator.describeTrailPoints((Context) activity.app, activity.app.lastSyncTime);
			TrailRecord r = activity.calculator.getTrailRecord((Context) activity.app, activity.app.lastSyncTime);
			// The text typed in contentInput becomes trailId and is stored as the trail's remark
			// when it is not blank.
			activity.trailId = activity.contentInput.getText().toString();
			if (!CommonUtils.isBlank(activity.trailId))
				activity.calculator.updateTrailRemark(activity.app, activity.app.lastSyncTime, activity.trailId);

			// The average speed uses the same 3.597 factor that SportMessageHandler applies for
			// its speed label.
			float avgSpeed = activity.calculator
					.currentSpeed(activity.app.waypoints, 1)
					* 3.597f;

			// The upload happens only on the first share click in this activity instance. For
			// example, with pointCount 0 the trail is uploaded and pointCount becomes 1, so later
			// clicks only share.
			if (activity.pointCount == 0) {
				String updateTime = r.getCreateTime();
				String memo = r.getRemark();
				String userId = activity.app.personnelInfo.getId() + "";
				activity.uploadTrail(updateTime, memo, "", r.getStepsTime(),
						r.getStepsDistance(), avgSpeed + "", activity.trailId, "",
						r.getImagePath(), userId, trailpath);
			}
			activity.pointCount++;

			// Weibo sharing is skipped unless the stored access token's session is valid.
			if (activity.app.mAccessToken.isSessionValid()) {
				String time = "";
				String step = "";

				// The duration phrase is added only when stepsTime is not blank; it must parse as
				// a long, or parseLong throws.
				if (!CommonUtils.isBlank(r.getStepsTime())) {
					time = "，用时"
							+ TimeUtils.formatHoursMinutes(Long.parseLong(r
									.getStepsTime()));
				}

				// The distance is divided by 1000 and rounded to two decimals. For example,
				// "12345" gives 12.345, times 100 is 1234.5, rounded to 1235, then divided by
				// 100.00 gives 12.35.
				if (!CommonUtils.isBlank(r.getStepsDistance())) {
					step = ("步行"
							+ Math.round((Double.parseDouble(r
									.getStepsDistance()) / 1000.0) * 100.0)
							/ 100.00 + "公里的");
				}
				String text1 = activity.getResources()
						.getString(R.string.jk_blog_text1)
						+ time;
				String text2 = activity.getResources().getString(R.string.jk_blog_text2);
				String text = text1 + step + text2;

				// Without an encoded trail name the text-only share is used; otherwise
				// shareWeiboWithText also receives trailName.
				if (CommonUtils.isBlank(activity.trailName)) {
					activity.shareWeibo(text, EdjApp.currentLongitude,
							EdjApp.currentLatitude);
				} else {
					activity.shareWeiboWithText(text, activity.trailName,
							EdjApp.currentLongitude, EdjApp.currentLatitude);
				}
			}

			break;

		case R.id.butt_right:

			LogoutDialog.showLogoutDialog(activity);
			break;

		// Opens JK_PathSportBigMapActivity with an empty extras bundle and a custom transition
		// animation.
		case R.id.jk_change_map_btn:
			Intent intent = new Intent(
					activity,
					JK_PathSportBigMapActivity.class);

			Bundle b2 = new Bundle();
			intent.putExtras(b2);

			activity.startActivity(intent);

			activity.overridePendingTransition(R.anim.wave_scale,
					R.anim.my_alpha_action);
			break;
		default:
			break;
		}
	}
}
