package com.galvenix.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.galvenix.daijiabao2.R;
import com.galvenix.util.HttpUtils;
import com.galvenix.widget.viewflow.ViewFlow;

/** My account, the credit-card notice and its agreement pages, the payment notes; my orders. */
@RunWith(RobolectricTestRunner.class)
public class YcbAccountTest extends YcbTestBase {

	static Activity tab(YCBMainTab shell, int button) {
		click(shell, button);
		return shell.getLocalActivityManager().getCurrentActivity();
	}

	/** The page a web screen loads: its address, and that the server serves it with the given heading. */
	static String page(Activity web, String heading) throws Exception {
		String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(HttpUtils.httpGet(url, "hhh", "utf-8").contains("<h3>" + heading + "</h3>"));
		return url;
	}

	@Test
	public void accountCardNoticeAgreementsAndPayment() throws Exception {
		// Logged out: the tab asks to log in or register.
		YCBMainTab shell = openPart();
		Activity account = tab(shell, R.id.ycb_user_page);
		assertEquals(View.VISIBLE, account.findViewById(R.id.no_login).getVisibility());
		click(account, R.id.login);
		assertEquals(YCB_LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		click(account, R.id.register);
		assertEquals(YCB_RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());

		// Logged in, the part opened again shows the member's account.
		tab(shell, R.id.ycb_home_page);
		logIn(shell, "13911112222", "lixm1234");
		shell = openPart();
		account = tab(shell, R.id.ycb_user_page);
		assertEquals(View.GONE, account.findViewById(R.id.no_login).getVisibility());
		assertEquals(View.VISIBLE, account.findViewById(R.id.login_success).getVisibility());
		assertEquals("您好，13911112222，欢迎使用用车宝|0元|未验证|退出", text(account, R.id.account_info) + "|"
				+ text(account, R.id.money) + "|" + text(account, R.id.isaccountcard) + "|" + text(account, R.id.butt_right));
		Spanned money = (Spanned) ((TextView) account.findViewById(R.id.money)).getText();
		ForegroundColorSpan red = money.getSpans(0, money.length(), ForegroundColorSpan.class)[0];
		assertEquals("0", money.subSequence(money.getSpanStart(red), money.getSpanEnd(red)).toString());

		// The credit-card notice links its two agreements, each a page from the server.
		click(account, R.id.bankcard);
		YCB_CreditCardActivity card = follow(account, YCB_CreditCardActivity.class);
		assertEquals("信用卡担保", text(card, R.id.title));
		TextView notice = (TextView) card.findViewById(R.id.textview);
		Spanned links = (Spanned) notice.getText();
		ClickableSpan[] spans = links.getSpans(0, links.length(), ClickableSpan.class);
		assertEquals(2, spans.length);
		assertEquals("《用车宝汽车租赁服务协议》", links.subSequence(links.getSpanStart(spans[0]), links.getSpanEnd(spans[0])).toString());
		assertEquals("《支付授权书》", links.subSequence(links.getSpanStart(spans[1]), links.getSpanEnd(spans[1])).toString());
		spans[0].onClick(notice);
		YCB_AgreementActivity terms = follow(card, YCB_AgreementActivity.class);
		assertEquals("《用车宝汽车租赁服务协议》|完成", text(terms, R.id.title) + "|" + text(terms, R.id.butt_right));
		assertEquals("http://api.example/app/service_license.jsp", page(terms, "用车宝汽车租赁服务协议"));
		spans[1].onClick(notice);
		YCB_AuthorizationActivity authorization = follow(card, YCB_AuthorizationActivity.class);
		assertEquals("《支付授权书》", text(authorization, R.id.title));
		assertEquals("http://api.example/app/credit_license.jsp", page(authorization, "支付授权书"));
		click(card, R.id.butt_left);
		assertTrue(card.isFinishing());

		// Top up: the payment notes.
		click(account, R.id.playmoney);
		YCB_UserAccount pay = follow(account, YCB_UserAccount.class);
		assertEquals("账户充值|" + pay.getString(R.string.ycb_bankmas1), text(pay, R.id.title) + "|" + text(pay, R.id.ycb_bankmas1));
		click(pay, R.id.butt_left);
		assertTrue(pay.isFinishing());
	}

	@Test
	public void myOrdersAndOrderList() throws Exception {
		YCBMainTab shell = openPart();
		YCB_MyOrderActivity orders = (YCB_MyOrderActivity) tab(shell, R.id.ycb_order_page);
		ViewFlow flow = (ViewFlow) orders.findViewById(R.id.viewflow);
		assertEquals(7, flow.getAdapter().getCount());
		assertEquals(5, flow.getSelectedItemPosition());
		assertEquals(orders.getString(R.string.ycb_ordere2), text(flow.getSelectedView(), R.id.pay_price));
		flow.setSelection(6);
		orders.onConfigurationChanged(new Configuration(orders.getResources().getConfiguration()));
		assertEquals(6, flow.getSelectedItemPosition());

		// The order list: nothing in the code opens it, so it starts as Android starts its manifest entry.
		YCB_OrderListActivity list = Robolectric.buildActivity(YCB_OrderListActivity.class).setup().get();
		assertEquals("订单列表|400-000-0000", text(list, R.id.title) + "|" + text(list, R.id.butt_right));
		assertEquals(View.GONE, list.findViewById(R.id.viewbottom).getVisibility());
		ListView rows = (ListView) list.findViewById(R.id.carlist);
		assertEquals(5, rows.getAdapter().getCount());
		View row = rows.getChildAt(0);
		assertEquals("13000000000|接机|2013-3-6 9:30|示例区示例路示例大厦|东方新天地|确认上车", text(row, R.id.orderphone) + "|"
				+ text(row, R.id.ordertype) + "|" + text(row, R.id.orderoncartime) + "|" + text(row, R.id.orderoncaraddr)
				+ "|" + text(row, R.id.ordercaroffaddr) + "|" + text(row, R.id.submit));
		click(list, R.id.butt_left);
		assertFalse(list.isFinishing());
	}
}
