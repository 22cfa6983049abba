package com.galvenix.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.daijiabao2.R;
import com.galvenix.server.StandInServer;

/** Hourly hire, airport pick-up and drop-off: car list, form, confirm, and the order the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class YcbHireTest extends YcbTestBase {
	static final String ORDER = "api.example/c/ycb/userorder";

	/** Logged in as the member 李晓梅, the home tile opens its car list: five rows, the city picker, the price note. */
	static <T extends Activity> T carList(int tile, Class<T> screen) throws Exception {
		YCBMainTab tab = openPart();
		logIn(tab, "13911112222", "lixm1234");
		backToShell();
		YCB_MainActivity home = home(tab);
		click(home, tile);
		T list = follow(home, screen);
		ListView rows = (ListView) list.findViewById(R.id.carlist);
		assertEquals(5, rows.getAdapter().getCount());
		assertEquals("选择车型|北京", text(list, R.id.title) + "|" + text(list, R.id.butt_left));
		CharSequence note = ((TextView) list.findViewById(R.id.textmsg)).getText();
		ClickableSpan[] links = new SpannableString(note).getSpans(0, note.length(), ClickableSpan.class);
		assertEquals("《计费规则》", note.subSequence(9, 15).toString());
		assertEquals(1, links.length);
		click(list, R.id.butt_left);
		AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("选择城市", shadowOf(cities).getTitle().toString());
		shadowOf(cities).clickOnItem(1);
		assertEquals("上海", text(list, R.id.butt_left));
		return list;
	}

	static JSONObject lastOrder() throws Exception {
		JSONArray orders = server.data.table("ycb-orders").getJSONArray("orders");
		return orders.getJSONObject(orders.length() - 1);
	}

	static int orderCount() throws Exception {
		return server.data.table("ycb-orders").getJSONArray("orders").length();
	}

	static <T extends Activity> T row(Activity list, Class<T> form) throws Exception {
		ListView rows = (ListView) list.findViewById(R.id.carlist);
		rows.getChildAt(0).performClick();
		T info = follow(list, form);
		assertEquals(1, info.getIntent().getIntExtra("cartype", 0));
		assertEquals("13911112222|经济车型", text(info, R.id.phonenumber) + "|" + text(info, R.id.cartype));
		return info;
	}

	@Test
	public void hourlyHire() throws Exception {
		YCB_SelectCarListActivity list = carList(R.id.shizu, YCB_SelectCarListActivity.class);
		YCB_ShizuOrderInfoActivity info = row(list, YCB_ShizuOrderInfoActivity.class);
		type(info, R.id.username, "李晓梅");
		click(info, R.id.radioButton2);
		((Spinner) info.findViewById(R.id.usecarlong)).setSelection(1);
		waitFor(() -> "5小时".equals(info.pendingText));
		type(info, R.id.beizhu, "需要发票");
		click(info, R.id.ordercommit);
		YCB_ShizuOrderConfirmActivity confirm = follow(info, YCB_ShizuOrderConfirmActivity.class);
		assertEquals("李晓梅(女士)|13911112222|示例城示例路1号|东方新天地|经济车型|5小时|2013-03-04 11:01:10|需要发票",
				text(confirm, R.id.user) + "|" + text(confirm, R.id.userphone) + "|" + text(confirm, R.id.driveronaddr)
						+ "|" + text(confirm, R.id.driveroffaddr) + "|" + text(confirm, R.id.cartype) + "|"
						+ text(confirm, R.id.time) + "|" + text(confirm, R.id.timess) + "|" + text(confirm, R.id.beizhu));

		// A server failure is reported and nothing is kept.
		int before = orderCount();
		StandInServer.Route real = server.routeFor(ORDER);
		server.route(ORDER, new StandInServer.Route() {
			public String answer(StandInServer.Request r) throws Exception {
				throw new IllegalStateException("database down");
			}
		});
		click(confirm, R.id.commitorder);
		waitFor(() -> "订单提交失败，请检查网络连接后重试...".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before, orderCount());
		server.route(ORDER, real);

		// Placed: hourly service (4) in minutes for the member, then the offer to pay.
		click(confirm, R.id.commitorder);
		waitFor(() -> "订单提交成功！".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject o = lastOrder();
		assertEquals(before + 1, orderCount());
		assertEquals("4|1|2|李晓梅|女|13911112222|2013-03-04 11:01:10|300|示例城示例路1号|东方新天地|需要发票|waiting",
				o.getString("servicetype") + "|" + o.getString("caretype") + "|" + o.getString("userid") + "|"
						+ o.getString("name") + "|" + o.getString("sex") + "|" + o.getString("phone") + "|"
						+ o.getString("usetime") + "|" + o.getString("usetimelong") + "|" + o.getString("startaddress")
						+ "|" + o.getString("endaddress") + "|" + o.getString("remark") + "|" + o.getString("status"));
		assertTrue(confirm.popupWindow.isShowing());
		confirm.popupView.findViewById(R.id.btn_checkout_card).performClick();
		assertFalse(confirm.popupWindow.isShowing());
		assertEquals(YCB_CreditCardActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void airportPickUp() throws Exception {
		YCB_JiejiCarListActivity list = carList(R.id.jieji, YCB_JiejiCarListActivity.class);
		YCB_JiejiOrderInfoActivity info = row(list, YCB_JiejiOrderInfoActivity.class);
		type(info, R.id.play_number, "MU5101");
		click(info, R.id.ordercommit);
		YCB_JiejiOrderConfirmActivity confirm = follow(info, YCB_JiejiOrderConfirmActivity.class);
		// An untouched form: 先生, no name; the server refuses an order without a name and keeps nothing.
		assertEquals("(先生)|MU5101|2013-01-17 08:01:00", text(confirm, R.id.user) + "|" + text(confirm, R.id.play) + "|"
				+ text(confirm, R.id.timess));
		int before = orderCount();
		click(confirm, R.id.commitorder);
		waitFor(() -> server.last(ORDER) != null && !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", server.last(ORDER).get("name"));
		assertEquals(before, orderCount());
		assertFalse(confirm.popupWindow.isShowing());
		// The refusal is reported like a failed send.
		waitFor(() -> "订单提交失败，请检查网络连接后重试...".equals(ShadowToast.getTextOfLatestToast()));

		click(confirm, R.id.butt_left);
		assertTrue(confirm.isFinishing());
		type(info, R.id.username, "李晓梅");
		click(info, R.id.radioButton2);
		type(info, R.id.beizhu, "航班22:30落地");
		click(info, R.id.ordercommit);
		YCB_JiejiOrderConfirmActivity again = follow(info, YCB_JiejiOrderConfirmActivity.class);
		assertEquals("李晓梅(女士)|13911112222|示例市示例区示例路1号|东方新天地|经济车型|航班22:30落地", text(again, R.id.user)
				+ "|" + text(again, R.id.userphone) + "|" + text(again, R.id.driveronaddr) + "|"
				+ text(again, R.id.driveroffaddr) + "|" + text(again, R.id.cartype) + "|" + text(again, R.id.beizhu));
		click(again, R.id.commitorder);
		waitFor(() -> "订单提交成功！".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject o = lastOrder();
		assertEquals("2|1|2|李晓梅|女|13911112222|MU5101|2013-01-17 08:01:00|false", o.getString("servicetype") + "|"
				+ o.getString("caretype") + "|" + o.getString("userid") + "|" + o.getString("name") + "|"
				+ o.getString("sex") + "|" + o.getString("phone") + "|" + o.getString("flightnumber") + "|"
				+ o.getString("usetime") + "|" + o.has("usetimelong"));
		assertTrue(again.popupWindow.isShowing());
		again.popupView.findViewById(R.id.btn_checkout_cancel).performClick();
		assertFalse(again.popupWindow.isShowing());
	}

	@Test
	public void airportDropOff() throws Exception {
		YCB_SongjiCarListActivity list = carList(R.id.songji, YCB_SongjiCarListActivity.class);
		YCB_SongjiOrderInfoActivity info = row(list, YCB_SongjiOrderInfoActivity.class);
		type(info, R.id.username, "王芳");
		type(info, R.id.beizhu, "两件行李");
		click(info, R.id.ordercommit);
		// Drop-off has its own confirm screen.
		YCB_SongjiOrderConfirmActivity confirm = follow(info, YCB_SongjiOrderConfirmActivity.class);
		assertEquals("王芳(先生)|13911112222|示例城示例路1号|东方新天地|经济车型|2013-01-17 08:01:00|两件行李",
				text(confirm, R.id.user) + "|" + text(confirm, R.id.userphone) + "|" + text(confirm, R.id.driveronaddr)
						+ "|" + text(confirm, R.id.driveroffaddr) + "|" + text(confirm, R.id.cartype) + "|"
						+ text(confirm, R.id.timess) + "|" + text(confirm, R.id.beizhu));
		click(confirm, R.id.commitorder);
		waitFor(() -> "订单提交成功！".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject o = lastOrder();
		assertEquals("3|1|2|王芳|男|13911112222|2013-01-17 08:01:00|两件行李|false", o.getString("servicetype") + "|"
				+ o.getString("caretype") + "|" + o.getString("userid") + "|" + o.getString("name") + "|"
				+ o.getString("sex") + "|" + o.getString("phone") + "|" + o.getString("usetime") + "|"
				+ o.getString("remark") + "|" + o.has("flightnumber"));
		assertTrue(confirm.popupWindow.isShowing());
		confirm.popupView.findViewById(R.id.btn_checkout_card).performClick();
		assertEquals(YCB_CreditCardActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
