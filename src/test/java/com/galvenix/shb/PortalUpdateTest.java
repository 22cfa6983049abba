package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.server.StandInServer;

/** The update check, silently at the start and on request, the dialog, the download and the install. */
@RunWith(RobolectricTestRunner.class)
public class PortalUpdateTest extends ServerTestBase {

	/** The portal's entry of the shipped versions; tests publish a newer one and put it back. */
	JSONObject portal() throws Exception {
		return server.data.table("portal-versions").getJSONObject("sh");
	}

	String shipped;

	@After
	public void restore() throws Exception {
		if (shipped != null) {
			portal().put("version", shipped);
			portal().put("desc", "New portal version");
		}
	}

	void publish(String version) throws Exception {
		shipped = portal().getString("version");
		portal().put("version", version);
		portal().put("desc", "修复若干问题，资讯支持刷新");
	}

	/** The portal built as the splash starts it, paused once shown (its banner stops). */
	static SHB_HomeActivity openPortal() {
		ActivityController<SHB_HomeActivity> c = Robolectric.buildActivity(SHB_HomeActivity.class).setup();
		c.pause();
		return c.get();
	}

	static AlertDialog waitForDialog(final String title) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				return d != null && d.isShowing() && title.equals(String.valueOf(shadowOf(d).getTitle()));
			}
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static Intent waitForStart(final Activity a) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(a).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void newerVersionAtStartIsOfferedDownloadedAndInstalled() throws Exception {
		publish("3.1.0001");
		SHB_HomeActivity home = openPortal();
		AlertDialog offer = waitForDialog("软件更新");
		assertEquals("修复若干问题，资讯支持刷新", shadowOf(offer).getMessage().toString());
		assertEquals("3.1.0000", server.last("updates.example/sh/version").get("v"));

		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ProgressDialog progress = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("软件更新", String.valueOf(shadowOf(progress).getTitle()));
		assertTrue(home.app.updateAnswered);
		assertFalse(home.app.updateChecked);

		// Downloaded into the app's files, then handed to the package installer.
		Intent install = waitForStart(home);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(new File(home.getFilesDir(), "sh.apk"), apk);
		assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("package sh 3.1.0001"));
		assertEquals(100, progress.getProgress());
		assertFalse(progress.isShowing());

		// Once answered, the next portal start does not ask again.
		int checks = server.received.size();
		openPortal();
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(200);
		assertEquals(checks, server.received.size());
	}

	@Test
	public void onRequestFromMoreSaysUpToDateOrOffersAndAFailedDownloadIsShown() throws Exception {
		SHB_HomeActivity home = openPortal();
		home.findViewById(R.id.home_view_more).performClick();
		SHB_MoreActivity more = follow(home, SHB_MoreActivity.class);
		ListView rows = (ListView) more.findViewById(R.id.list1);

		// Up to date: the check shows its progress, then says so.
		rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
		AlertDialog checking = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("正在检查更新...", shadowOf(checking).getMessage().toString());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("暂无更新，已是最新版本", ShadowToast.getTextOfLatestToast());
		assertFalse(checking.isShowing());

		// A newer version: offered; "later" closes the offer and downloads nothing.
		publish("3.2.0000");
		StandInServer.Request fetched = server.last("updates.example/apk/sh.apk");
		rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
		AlertDialog offer = waitForDialog("软件更新");
		offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(offer.isShowing());
		Thread.sleep(200);
		assertTrue(fetched == server.last("updates.example/apk/sh.apk"));

		// The package cannot be fetched (the server fails on it): the download ends with a failure notice.
		rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
		offer = waitForDialog("软件更新");
		portal().remove("desc");
		ShadowToast.reset();
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("更新失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(more).getNextStartedActivity());
		assertFalse(new File(more.getFilesDir(), "sh.apk").exists());
	}
}
