package com.galvenix.daijiabao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.galvenix.app.EdjApp;
import com.galvenix.location.LocationHelper;

/**
 * The old housekeeping tab shell JZ_DaiJiaBaoMainTab. Nothing in the code starts it, so it is started as
 * Android would start its manifest entry; its four tabs really run their activities.
 */
@RunWith(RobolectricTestRunner.class)
public class JzTabShellTest extends ServerTestBase {

	/** The device reports a fix at lon/lat (x 1e5); the city is the one saved last time (no geocoder here). */
	static void locate(int lon, int lat, String city) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		EdjApp.getInstance().defCity = city;
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLongitude(lon / 1e5);
		l.setLatitude(lat / 1e5);
		l.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		waitFor(() -> EdjApp.currentLongitude == lon && !LocationHelper.getInstance(null).locating);
	}

	static ActivityController<JZ_DaiJiaBaoMainTab> shellController;

	/** The shell goes to the background (another screen on top) and comes back: its tab pauses and resumes. */
	static void coverAndReturn() {
		shellController.pause().stop();
		shellController.restart().start().resume();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** The shell as Android starts it, located in Beijing, with the first page of the nearby list loaded. */
	static JZ_DaiJiaBaoMainTab openShell() throws Exception {
		EdjApp.getInstance().defCity = "北京市";
		shellController = Robolectric.buildActivity(JZ_DaiJiaBaoMainTab.class).setup();
		JZ_DaiJiaBaoMainTab shell = shellController.get();
		locate(11621206, 3990593, "北京市");
		JZ_MainActivity1 list = (JZ_MainActivity1) shell.getCurrentActivity();
		waitFor(() -> list.personnelList.size() > 0);
		return shell;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void fourTabsBottomButtonsAndMenu() throws Exception {
		JZ_DaiJiaBaoMainTab shell = openShell();
		assertEquals(4, shell.getTabWidget().getTabCount());
		JZ_MainActivity1 list = (JZ_MainActivity1) shell.getCurrentActivity();
		assertEquals("北京市", text(list, R.id.location_text).trim());
		assertEquals(10, ((ListView) list.findViewById(R.id.list1)).getAdapter().getCount() - 1);

		// Each bottom button shows its tab: areas, favourites/calls, more; the first brings the list back.
		Class<?>[] tabs = { JZ_SearchActivity.class, JZ_HistoryActivity.class, JZ_MoreActivity.class,
				JZ_MainActivity1.class };
		int[] buttons = { R.id.main_tab_map, R.id.main_tab_mydriver, R.id.main_tab_more, R.id.main_tab_driver };
		for (int i = 0; i < 4; i++) {
			click(shell, buttons[i]);
			assertEquals(tabs[i], shell.getCurrentActivity().getClass());
			assertEquals((i + 1) % 4, shell.getTabHost().getCurrentTab());
		}

		// Options menu of a tab: about opens the about screen, portal goes back to the housekeeping entry.
		shadowOf((Activity) list).clickMenuItem(R.id.infos);
		assertEquals(JZ_InfosActivity.class.getName(), shadowOf((Activity) list).getNextStartedActivity().getComponent().getClassName());
		shadowOf((Activity) list).clickMenuItem(R.id.portal);
		assertEquals(JZ_Update.class.getName(), shadowOf((Activity) list).getNextStartedActivity().getComponent().getClassName());
		assertTrue(list.isFinishing());
	}
}
