package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.server.StandInServer;

/** Ordering a home service from the portal tile (ServiceApply). */
@RunWith(RobolectricTestRunner.class)
public class PortalServiceApplyTest extends ServerTestBase {
	static final String ORDER = "api.example/c/jzbreacher/saveorder";

	static ServiceApply openFromPortal() throws Exception {
		SHB_HomeActivity home = Robolectric.buildActivity(SHB_HomeActivity.class).setup().get();
		click(home, R.id.home_view_order);
		return follow(home, ServiceApply.class);
	}

	static void choose(ServiceApply apply, int position) {
		GridView grid = (GridView) apply.findViewById(R.id.grid);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	static boolean checked(ServiceApply apply, int position) {
		GridView grid = (GridView) apply.findViewById(R.id.grid);
		return ((CheckBox) grid.getAdapter().getView(position, null, grid).findViewById(R.id.item_check)).isChecked();
	}

	/** Submits and waits for the answer dialog; returns its message. */
	static String submit(ServiceApply apply) throws Exception {
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		click(apply, R.id.button1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				return d != before && !(d instanceof ProgressDialog);
			}
		});
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void orderReachesServerWithChosenServiceThenBackToPortal() throws Exception {
		ServiceApply apply = openFromPortal();
		assertEquals("服务预约", ((TextView) apply.findViewById(R.id.titletext)).getText().toString());
		GridView grid = (GridView) apply.findViewById(R.id.grid);
		assertEquals(9, grid.getAdapter().getCount());
		// The title bar: "more" opens the more menu, "recommend" asks a guest to log in first.
		click(apply, R.id.butt_refresh);
		assertEquals(SHB_MoreActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
		click(apply, R.id.butt_tj);
		assertEquals(SHB_LoginActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
		// One service at a time: choosing another unchecks the first.
		choose(apply, 0);
		choose(apply, 1);
		assertFalse(checked(apply, 0));
		assertTrue(checked(apply, 1));
		type(apply, R.id.name, "赵敏");
		type(apply, R.id.phone, "13800000009");
		type(apply, R.id.address, "海淀区中关村大街1号");
		type(apply, R.id.content, "周末上门");
		click(apply, R.id.radioButton2);
		assertEquals(apply.getString(R.string.shb_order_sended), submit(apply));

		StandInServer.Request sent = server.last(ORDER);
		assertEquals("保姆|赵敏|13800000009|女|海淀区中关村大街1号|2", sent.get("seritem") + "|" + sent.get("conrname") + "|"
				+ sent.get("contel") + "|" + sent.get("consex") + "|" + sent.get("conaddress") + "|" + sent.get("source"));
		JSONArray orders = server.data.table("portal-orders").getJSONArray("orders");
		JSONObject saved = orders.getJSONObject(orders.length() - 1);
		assertEquals("保姆", saved.getString("seritem"));
		assertEquals("waiting", saved.getString("status"));

		// OK leads back to the portal.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SHB_HomeActivity.class.getName(),
				shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
		assertTrue(apply.isFinishing());
	}

	@Test
	public void emptyOrInvalidFieldsAreAnsweredAndRefusedOrdersCanBeRetried() throws Exception {
		ServiceApply apply = openFromPortal();
		// No service chosen, no name, a wrong phone number: answered on the form, nothing sent.
		type(apply, R.id.name, "王芳");
		type(apply, R.id.phone, "13900000001");
		click(apply, R.id.button1);
		assertEquals("请您仔细填写信息！", ShadowToast.getTextOfLatestToast());
		choose(apply, 2);
		type(apply, R.id.name, "");
		ShadowToast.reset();
		click(apply, R.id.button1);
		assertEquals("请您仔细填写信息！", ShadowToast.getTextOfLatestToast());
		type(apply, R.id.name, "王芳");
		type(apply, R.id.phone, "12345");
		ShadowToast.reset();
		click(apply, R.id.button1);
		assertEquals("请您仔细填写信息！", ShadowToast.getTextOfLatestToast());
		assertNull(server.last(ORDER));

		// No network: the network dialog, nothing sent.
		ConnectivityManager cm = (ConnectivityManager) apply.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		type(apply, R.id.phone, "13900000001");
		click(apply, R.id.button1);
		assertEquals("网络异常", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(server.last(ORDER));
		shadowOf(cm).setActiveNetworkInfo(network);

		// This phone's 月嫂 order still waits (shipped data): refused, and the form may be sent again.
		assertEquals(apply.getString(R.string.shb_order_comment_faile), submit(apply));
		assertEquals("月嫂", server.last(ORDER).get("seritem"));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// The server fails: a toast.
		JSONObject table = server.data.table("portal-orders");
		Object services = table.remove("services");
		ShadowToast.reset();
		choose(apply, 3);
		click(apply, R.id.button1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("订单提交失败，请重试！", ShadowToast.getTextOfLatestToast());
		table.put("services", services);
	}
}
