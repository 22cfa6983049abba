package com.galvenix.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.galvenix.daijiabao2.R;
import com.galvenix.shb.SHB_HomeActivity;
import com.galvenix.util.CommonUtils;
import com.galvenix.widget.viewflow.ViewFlow;

/** The splash and the tab shell with its four tabs, each really running its screen. */
@RunWith(RobolectricTestRunner.class)
public class YcbShellTest extends YcbTestBase {

	@Test
	public void splashOpensFourTabs() throws Exception {
		YCBMainTab tab = openPart();
		assertEquals(4, tab.getTabWidget().getTabCount());
		assertEquals(0, tab.tabHost.getCurrentTab());
		YCB_MainActivity home = home(tab);
		assertEquals("95081", text(home, R.id.butt_right));

		// Each bottom button shows its tab and is the only one checked.
		int[] buttons = { R.id.ycb_order_page, R.id.ycb_user_page, R.id.ycb_more_page, R.id.ycb_home_page };
		Class<?>[] screens = { YCB_MyOrderActivity.class, YCB_MyAccount.class, YCB_MoreActivity.class,
				YCB_MainActivity.class };
		int[] index = { 1, 2, 3, 0 };
		for (int i = 0; i < 4; i++) {
			click(tab, buttons[i]);
			assertEquals(screens[i], tab.getLocalActivityManager().getCurrentActivity().getClass());
			assertEquals(index[i], tab.tabHost.getCurrentTab());
			for (int b : buttons) {
				assertEquals(b == buttons[i], ((RadioButton) tab.findViewById(b)).isChecked());
			}
		}
		// Four distinct tabs: each screen stayed alive under its own tag.
		Activity orders = tab.getLocalActivityManager().getActivity(tab.getString(R.string.ycb_order_page));
		Activity account = tab.getLocalActivityManager().getActivity(tab.getString(R.string.ycb_user_page));
		assertTrue(orders instanceof YCB_MyOrderActivity && account instanceof YCB_MyAccount);

		// My orders: seven pages, the sixth shown, with the circle indicator.
		ViewFlow flow = (ViewFlow) orders.findViewById(R.id.viewflow);
		assertEquals(7, flow.getAdapter().getCount());
		assertEquals(5, flow.getSelectedItemPosition());
		// My account while logged out: the login prompt.
		assertEquals(View.VISIBLE, account.findViewById(R.id.no_login).getVisibility());
		assertEquals(View.GONE, account.findViewById(R.id.login_success).getVisibility());
		assertEquals("我的用车", text(account, R.id.title));
		// More: seven rows.
		Activity more = tab.getLocalActivityManager().getActivity(tab.getString(R.string.main_car));
		assertEquals(7, ((ListView) more.findViewById(R.id.ycb_more_list)).getAdapter().getCount());

		// Back on the home tab leaves the part for the portal.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(SHB_HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(home.isFinishing());
		assertEquals(0, CommonUtils.currentApp);
	}
}
