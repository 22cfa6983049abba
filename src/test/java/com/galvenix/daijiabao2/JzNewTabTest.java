package com.galvenix.daijiabao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.galvenix.shb.SHB_LoginActivity;

/** The tab shell JZ_NewMainTab, its four tabs and its bottom buttons. */
@RunWith(RobolectricTestRunner.class)
public class JzNewTabTest extends ServerTestBase {

	/** Located in Beijing, from the portal to the service grid, then the hourly-worker button. */
	static JZ_NewMainTab openTabs(int button) throws Exception {
		JzNewHomeTest.locate(11621206, 3990593, "北京市");
		JZ_InitActivity home = JzNewHomeTest.openHome();
		click(home, button);
		return follow(home, JZ_NewMainTab.class);
	}

	@Test
	public void tabsAndBottomButtons() throws Exception {
		JZ_NewMainTab tabs = openTabs(R.id.home_btn_xiaoshigong);
		assertEquals(4, tabs.tabHost.getTabWidget().getTabCount());
		Activity list = tabs.getCurrentActivity();
		assertTrue(list instanceof JZ_NewMainActivity);
		assertEquals("小时工", ((TextView) list.findViewById(R.id.titletext)).getText().toString());
		waitFor(() -> ((ListView) list.findViewById(R.id.list1)).getAdapter().getCount() > 1);
		menuOf(list);

		click(tabs, R.id.main_tab_map);
		assertTrue(tabs.getCurrentActivity() instanceof JZ_NewMapViewActivity);
		menuOf(tabs.getCurrentActivity());
		assertTrue(tabs.mapTab.isChecked());
		click(tabs, R.id.main_tab_more);
		assertTrue(tabs.getCurrentActivity() instanceof JZ_NewMoreActivity);
		// "Mine" opens the member login of the portal and switches to the called workers.
		click(tabs, R.id.main_tab_mydriver);
		Intent login = shadowOf((Activity) tabs).getNextStartedActivity();
		assertEquals(SHB_LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(1, login.getIntExtra("com.activity.akip.action", 0));
		assertTrue(tabs.getCurrentActivity() instanceof JZ_NewMyDjActivity);
		// Back on the called workers and the map tab goes to the first tab.
		tabs.getCurrentActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK));
		assertEquals(0, tabs.tabHost.getCurrentTab());
		assertTrue(tabs.driverTab.isChecked());
		click(tabs, R.id.main_tab_map);
		tabs.getCurrentActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK));
		assertEquals(0, tabs.tabHost.getCurrentTab());
		// Back on the list returns to the service grid and closes the tabs.
		assertFalse(tabs.isFinishing());
		tabs.getCurrentActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK));
		assertTrue(tabs.isFinishing());
		Intent back = shadowOf(tabs.getCurrentActivity()).getNextStartedActivity();
		assertEquals(JZ_InitActivity.class.getName(), back.getComponent().getClassName());
	}
}
