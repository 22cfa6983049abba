package com.galvenix.daijiabao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.GridView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.server.StandInServer;

/** The online order (JZ_ServiceApply): service, name, phone, address, gender, content. */
@RunWith(RobolectricTestRunner.class)
public class JzNewOrderTest extends ServerTestBase {

	static AlertDialog submitAndWait(JZ_ServiceApply apply) throws Exception {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		click(apply, R.id.jz_button1);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void orderCheckedSavedAndRetried() throws Exception {
		JzNewHomeTest.locate(11621206, 3990593, "北京市");
		JZ_InitActivity home = JzNewHomeTest.openHome();
		click(home, R.id.home_btn_onlineorder);
		JZ_ServiceApply apply = follow(home, JZ_ServiceApply.class);
		JSONArray orders = server.data.table("portal-orders").getJSONArray("orders");
		int saved = orders.length();

		// No service, no name or a wrong phone number: asked to fill in carefully, nothing sent.
		type(apply, R.id.jz_name, "赵女士");
		type(apply, R.id.jz_phone, "13800138000");
		click(apply, R.id.jz_button1);
		assertEquals("请您仔细填写信息！", ShadowToast.getTextOfLatestToast());
		GridView grid = (GridView) apply.findViewById(R.id.jz_grid);
		grid.performItemClick(grid.getAdapter().getView(6, null, grid), 6, 6);
		type(apply, R.id.jz_phone, "1380013");
		ShadowToast.reset();
		click(apply, R.id.jz_button1);
		assertEquals("请您仔细填写信息！", ShadowToast.getTextOfLatestToast());
		assertEquals(saved, orders.length());

		// The server failing: told to retry, and the retry goes through.
		type(apply, R.id.jz_phone, "13800138000");
		type(apply, R.id.jz_address, "朝阳区望京西园1号");
		type(apply, R.id.jz_content, "厨房下水");
		click(apply, R.id.jz_radioButton2);
		StandInServer.Route working = server.routeFor("api.example/c/jzbreacher/saveorder");
		server.route("api.example/c/jzbreacher/saveorder", new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				throw new IllegalStateException("down");
			}
		});
		ShadowToast.reset();
		try {
			click(apply, R.id.jz_button1);
			waitFor(() -> "订单提交失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			server.route("api.example/c/jzbreacher/saveorder", working);
		}
		AlertDialog sent = submitAndWait(apply);
		assertEquals(apply.getString(R.string.shb_order_sended), shadowOf(sent).getMessage().toString());
		JSONObject order = orders.getJSONObject(orders.length() - 1);
		assertEquals(saved + 1, orders.length());
		assertEquals("管道疏通", order.getString("seritem"));
		assertEquals("赵女士", order.getString("conrname"));
		assertEquals("13800138000", order.getString("contel"));
		assertEquals("女", order.getString("consex"));
		assertEquals("朝阳区望京西园1号", order.getString("conaddress"));
		assertEquals("北京市", order.getString("city"));

		// A second tap sends nothing more; OK goes back to the service grid.
		click(apply, R.id.jz_button1);
		assertEquals(saved + 1, orders.length());
		sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(apply.isFinishing());
		assertEquals(JZ_InitActivity.class.getName(),
				shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
	}
}
