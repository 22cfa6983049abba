package com.galvenix.pathhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.activity.SkipActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.data.db.DbTables;
import com.galvenix.server.StandInServer;
import com.galvenix.sports.service.Recorder;
import com.galvenix.util.SportCalculator;

/**
 * A run recorded from GPS fixes (Android's location service, fed by Robolectric's shadow) through the
 * Recorder service the program binds at start: start, pause, resume, stop, save and upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyGpsStatusShadow.class)
public class SportRecordTest extends ServerTestBase {

	@Test
	public void recordPauseResumeStopSaveAndUpload() throws Exception {
		final EdjApp app = startProgramWithGps();
		ActivityController<JK_PathSportActivity> screen = openSportScreen(app, "runner", "run2013");
		final JK_PathSportActivity sport = screen.get();
		assertEquals(View.VISIBLE, sport.startButton.getVisibility());

		click(sport, R.id.startbtn);
		// countdown 3, 2, 1 (one second each), then the recorder starts and waits for the GPS
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return app.recordState == 0;
			}
		});
		assertEquals(View.VISIBLE, sport.pauseStopLayout.getVisibility());
		assertEquals(View.VISIBLE, sport.gpsStateText.getVisibility());
		assertEquals(0, app.serviceBinder.getStatus());
		// one record row for the run, not an orphan placeholder beside it
		assertEquals(1, rows(app));

		// two calibration fixes, then four recorded ones 111 m apart going north
		feed(0);
		feed(1);
		assertEquals(0, app.waypoints.size());
		for (int i = 2; i < 6; i++) {
			feed(i);
		}
		assertEquals(1, app.recordState);
		assertEquals(4, app.waypoints.size());
		assertEquals(View.GONE, sport.gpsStateText.getVisibility());
		assertTrue(sport.trailOverlay != null && sport.mapView.getOverlays().contains(sport.trailOverlay));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return sport.isPaused && text(sport, R.id.jk_move_distne).startsWith("0.33");
			}
		});
		assertEquals("8.99公里/小时", text(sport, R.id.jk_move_speed));
		assertTrue(text(sport, R.id.jk_move_time).matches("00:0\\d:\\d\\d"));

		// the full-screen map shows the same track and takes the fixes while open
		sport.mapChangeButton.performClick();
		screen.pause();
		JK_PathSportBigMapActivity big = follow(sport, JK_PathSportBigMapActivity.class);
		assertEquals(4, big.locations.size());
		assertTrue(big.mapView.getOverlays().contains(big.trailOverlay));
		feed(6);
		assertEquals(5, big.locations.size());
		assertEquals(5, app.waypoints.size());
		big.mapChangeButton.performClick();
		assertTrue(big.isFinishing());
		screen.resume();

		// pause: fixes are no longer recorded
		click(sport, R.id.jk_move_pause_btn);
		assertEquals(2, app.recordState);
		assertEquals(4369, app.serviceBinder.getStatus());
		feed(7);
		assertEquals(5, app.waypoints.size());
		Thread.sleep(1000);

		// resume: after two calibration fixes again, recording goes on
		click(sport, R.id.jk_move_pause_btn);
		assertEquals(3, app.recordState);
		assertEquals(1, app.markers.size());
		long pause = app.markers.get(0).getTime();
		assertTrue(pause >= 1000);
		feed(8);
		feed(9);
		feed(10);
		assertEquals(6, app.waypoints.size());

		// stop: the Recorder saves the figures of the record
		click(sport, R.id.jk_move_stop_btn);
		assertEquals(4, app.recordState);
		assertEquals(View.VISIBLE, sport.updateDeleteLayout.getVisibility());
		final long trail = app.lastSyncTime;
		long run = app.lastUpdateTime - app.startTimestamp - pause;
		Cursor row = app.getContentResolver().query(DbTables.MoveInfoTable.CONTENT_URI, null, "_id=?",
				new String[] { trail + "" }, null);
		assertTrue(row.moveToFirst());
		assertEquals(1, row.getInt(row.getColumnIndex("upload_type")));
		assertEquals(888.2, row.getDouble(row.getColumnIndex("total_distnace")), 1.0);
		assertEquals(String.valueOf(app.personnelInfo.getId()), row.getString(row.getColumnIndex("user_id")));
		row.close();

		// save, describe and upload
		click(sport, R.id.jk_move_updata_btn);
		assertEquals(5, app.recordState);
		assertEquals(View.VISIBLE, sport.describeLayout.getVisibility());
		type(sport, R.id.content, "傍晚慢跑");
		upload(sport);
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
		StandInServer.Request upload = server.last("api.example/c/jk/saveMoveInfor");
		assertEquals("101", upload.get("userid"));
		assertEquals("傍晚慢跑", upload.get("describe"));
		// the running time, without the pause
		assertEquals(run, Long.parseLong(upload.get("stepstime")));
		assertEquals(888.2, Double.parseDouble(upload.get("stepsdistance")), 1.0);
		assertEquals(6, new JSONArray(upload.get("tailpaths")).length());
		JSONArray moves = server.data.table("jk-moves").getJSONArray("moves");
		JSONObject saved = moves.getJSONObject(moves.length() - 1);
		assertEquals("傍晚慢跑", saved.getString("describe"));
		assertEquals(6, saved.getJSONArray("tails").length());
		// the uploaded record leaves the phone, the recording state is reset, the tabs open again
		assertEquals(-1, app.recordState);
		assertEquals(0, rows(app));
		follow(sport, JK_NewMainTab.class);
	}

	@Test
	public void uploadRefusedKeepsRecordWhichHistoryUploadsLater() throws Exception {
		final EdjApp app = startProgramWithGps();
		final JK_PathSportActivity sport = openSportScreen(app, "runner", "run2013").get();
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		click(sport, R.id.startbtn);
		assertEquals("GPS 未开启", ShadowToast.getTextOfLatestToast());
		assertEquals(-1, app.recordState);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

		recordShortRunAndSave(app, sport);
		final long trail = app.lastSyncTime;
		// the account is gone on the server: the upload is refused and the record stays on the phone
		JSONArray users = server.data.table("jk-users").getJSONArray("users");
		JSONObject runner = users.getJSONObject(0);
		users.remove(0);
		try {
			upload(sport);
		} finally {
			users.put(runner);
		}
		assertEquals("提交失败，请重试！", ShadowToast.getTextOfLatestToast());
		assertEquals(-1, app.recordState);
		assertEquals(1, count(app, trail));

		// The history tab lists the kept record (not uploaded) beside the account's uploaded ones
		JK_NewMainTab tabs = JK_NewMainTab.instance;
		click(tabs, R.id.main_tab_map);
		final JK_PathHistoryActivity history = (JK_PathHistoryActivity) tabs.getCurrentActivity();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return history.historyItems.size() >= 3;
			}
		});
		int local = -1;
		for (int i = 0; i < history.historyItems.size(); i++) {
			if (!history.historyItems.get(i).getSelected()) {
				local = i;
			}
		}
		assertEquals(trail, history.historyItems.get(local).getId());
		View row = history.adapter.getView(local, null, history.listView);
		assertEquals(View.VISIBLE, row.findViewById(R.id.uploadtimeimg).getVisibility());
		assertEquals("行进里程0.11公里", ((TextView) row.findViewById(R.id.sportpath)).getText().toString());

		// its detail draws the points kept on the phone and offers the upload, which now succeeds
		row.performClick();
		final JK_PathHistorySportActivity detail = follow(history, JK_PathHistorySportActivity.class);
		assertEquals(2, detail.points.size());
		assertTrue(detail.mapView.getOverlays().contains(detail.trailOverlay));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.jk_move_isupload_yse_btn).getVisibility());
		click(detail, R.id.jk_move_isupload_yse_btn);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return detail.isFinishing();
			}
		});
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, count(app, trail));
		assertEquals(2, new JSONArray(server.last("api.example/c/jk/saveMoveInfor").get("tailpaths")).length());
	}

	@Test
	public void recordWhoseImageIsGoneStillUploads() throws Exception {
		final EdjApp app = startProgramWithGps();
		final JK_PathSportActivity sport = openSportScreen(app, "runner", "run2013").get();
		recordShortRunAndSave(app, sport);
		// the record's picture is no longer on the SD card: the run goes up without it
		new SportCalculator().updateTrailImage(app, app.lastSyncTime,
				new File(app.getCacheDir(), "slim_gone.jpg").getPath());
		upload(sport);
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
		StandInServer.Request upload = server.last("api.example/c/jk/saveMoveInfor");
		assertFalse(upload.files.containsKey("image"));
		assertEquals("", upload.get("imagepath"));
		assertEquals(2, new JSONArray(upload.get("tailpaths")).length());
	}

	@Test
	public void leavingDuringTheCountdownStartsNoRun() throws Exception {
		final EdjApp app = startProgramWithGps();
		ActivityController<JK_PathSportActivity> screen = openSportScreen(app, "runner", "run2013");
		click(screen.get(), R.id.startbtn);
		assertTrue(EdjApp.acList.contains(screen.get()));
		// the screen is closed within the 3 s countdown: no run may start behind it, and the app's list
		// of open screens no longer holds it
		screen.pause().stop().destroy();
		assertFalse(EdjApp.acList.contains(screen.get()));
		Thread.sleep(4500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(-1, app.recordState);
		assertEquals(0, rows(app));
	}

	/** Start, two calibration and two recorded fixes, stop and save: the run waits for its upload. */
	static void recordShortRunAndSave(final EdjApp app, JK_PathSportActivity sport) throws Exception {
		click(sport, R.id.startbtn);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return app.recordState == 0;
			}
		});
		for (int i = 0; i < 4; i++) {
			feed(i);
		}
		click(sport, R.id.jk_move_stop_btn);
		click(sport, R.id.jk_move_updata_btn);
	}

	/** Sends the saved run up and waits for the sport screen to close. */
	static void upload(final JK_PathSportActivity sport) throws Exception {
		click(sport, R.id.jk_move_share_and_upload_btn);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return sport.isFinishing();
			}
		});
	}

	/** The program's start with GPS on; the real Recorder is what its bindService gets. */
	static EdjApp startProgramWithGps() throws Exception {
		EdjApp app = (EdjApp) RuntimeEnvironment.getApplication();
		ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Recorder recorder = Robolectric.buildService(Recorder.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, Recorder.class),
				recorder.onBind(null));
		Robolectric.buildActivity(SkipActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(app.serviceBinder);
		return app;
	}

	/** The sports part's splash, its login popup, the home tab and its route button. */
	static ActivityController<JK_PathSportActivity> openSportScreen(EdjApp app, String user, String password) throws Exception {
		shadowOf(app).clearNextStartedActivities();
		final JK_New_Update splash = Robolectric.buildActivity(JK_New_Update.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(splash.loginPopup.isShowing());
		View popup = splash.loginPopup.getContentView();
		((TextView) popup.findViewById(R.id.username)).setText(user);
		((TextView) popup.findViewById(R.id.userpass)).setText(password);
		popup.findViewById(R.id.btn_login).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return splash.isFinishing();
			}
		});
		JK_NewMainTab tabs = follow(splash, JK_NewMainTab.class);
		final JK_NewMainActivity home = (JK_NewMainActivity) tabs.getCurrentActivity();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !"0".equals(text(home, R.id.total_num));
			}
		});
		click(home, R.id.jk_route_btn);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(JK_PathSportActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(JK_PathSportActivity.class, next).setup();
	}

	/** Fix number n of the run: n x 111 m north of the start, 6 s after the one before, at 2.5 m/s. */
	static void feed(int n) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(39.9 + n * 0.001);
		l.setLongitude(116.4);
		l.setSpeed(2.5f);
		l.setAccuracy(5);
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + n * 6000000000L);
		Context c = RuntimeEnvironment.getApplication();
		shadowOf((LocationManager) c.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int count(EdjApp app, long trail) {
		Cursor c = app.getContentResolver().query(DbTables.MoveInfoTable.CONTENT_URI, null, "_id=?",
				new String[] { trail + "" }, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	static int rows(EdjApp app) {
		Cursor c = app.getContentResolver().query(DbTables.MoveInfoTable.CONTENT_URI, null, null, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
