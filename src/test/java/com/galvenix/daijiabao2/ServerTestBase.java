package com.galvenix.daijiabao2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenu;

import com.galvenix.server.StandInServer;

/** Test base: the stand-in server runs for the class; helpers drive screens and wait for replies. */
public abstract class ServerTestBase {
	protected static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandInServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Runs the main looper until condition holds (replies arrive from background threads), at most 10 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in 10 s");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** The activity the given one started last, built and set up as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
		Intent next = Shadows.shadowOf(from).getNextStartedActivity();
		if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("expected " + expected.getName() + ", started " + next);
		}
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Waits, without running the main looper, until a request to hostAndPath newer than before has
	 * come in, then 400 ms more for the background thread that sent it to handle the reply.
	 */
	public static void waitOffMainLooper(String hostAndPath, StandInServer.Request before) throws InterruptedException {
		for (int i = 0; i < 500 && server.last(hostAndPath) == before; i++) {
			Thread.sleep(20);
		}
		assertNotSame(before, server.last(hostAndPath));
		Thread.sleep(400);
	}

	/** The screen's options menu, which must offer the portal, the infos and quit. */
	public static Menu menuOf(Activity screen) {
		RoboMenu menu = new RoboMenu(screen);
		assertTrue(screen.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.portal));
		assertNotNull(menu.findItem(R.id.infos));
		assertNotNull(menu.findItem(R.id.quit));
		return menu;
	}

	/** How many com.djb.get.hotel broadcasts went out since the last clear. */
	public static long hotelRequests() {
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.djb.get.hotel".equals(i.getAction())).count();
	}

	/** A route answering 200 with a body that is not JSON. */
	public static StandInServer.Route notJson() {
		return new StandInServer.Route() {
			public String answer(StandInServer.Request r) {
				return "<html>busy</html>";
			}
		};
	}
}
