package com.galvenix.shb;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.galvenix.daijiabao2.R;

/** My orders in four tabs with paging at the bottom; claiming an order's e-coins. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest extends ShbTestBase {

	static SHB_MyOrder openOrders() throws Exception {
		SHB_UserInfo centre = login("13800000001", "abc123");
		click(centre, R.id.my_order);
		return follow(centre, SHB_MyOrder.class);
	}

	@Test
	public void tabsAndPaging() throws Exception {
		SHB_MyOrder orders = openOrders();
		waitFor(sizeIs(orders.successOrders, 10));
		ListView list = (ListView) orders.findViewById(R.id.list_order);
		View first = row(list, 0);
		assertEquals("50012", text(first, R.id.order_id));
		assertEquals("已成功", text(first, R.id.order_status));
		assertEquals("￥:80", text(first, R.id.order_money));
		assertEquals("王阿姨", text(first, R.id.order_people));
		assertEquals("小时工", text(first, R.id.order_service));
		assertEquals("2013/06/28", text(first, R.id.order_time));
		assertEquals("评价", text(first, R.id.see_comm));
		assertEquals("查看评价", text(row(list, 11 - 3), R.id.see_comm));

		scrollToEnd(list);
		waitFor(sizeIs(orders.successOrders, 12));
		assertEquals("2", server.last("users.example/ws/member/orders/v2").params.get("pn"));
		scrollToEnd(list);
		waitFor(toasted("无更多数据"));
		assertEquals(12, orders.successOrders.size());

		click(orders, R.id.sh_no_pay);
		waitFor(sizeIs(orders.unpaidOrders, 2));
		assertEquals("un", server.last("users.example/ws/member/orders/v2").params.get("t"));
		assertEquals("未付款", text(row(list, 0), R.id.order_status));
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.see_comm).getVisibility());
		click(orders, R.id.sh_cancle);
		waitFor(sizeIs(orders.cancelOrders, 1));
		assertEquals("已取消", text(row(list, 0), R.id.order_status));
		click(orders, R.id.sh_pay_fail);
		waitFor(sizeIs(orders.payFailOrders, 1));
		assertEquals("unpay", server.last("users.example/ws/member/orders/v2").params.get("t"));
		assertEquals("支付失败", text(row(list, 0), R.id.order_status));
	}

	@Test
	public void claimCoinsOnceAndFailureFromServer() throws Exception {
		SHB_MyOrder orders = openOrders();
		waitFor(sizeIs(orders.successOrders, 10));
		ListView list = (ListView) orders.findViewById(R.id.list_order);
		// 50006 and 50005 (rows 6 and 7) have e-coins to claim; the others none.
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.get_cose_btn).getVisibility());
		View coins = row(list, 6);
		assertEquals("50006", text(coins, R.id.order_id));
		assertEquals(View.VISIBLE, coins.findViewById(R.id.get_cose_btn).getVisibility());
		coins.findViewById(R.id.get_cose_btn).performClick();
		waitFor(toasted("获得E币成功"));
		assertEquals("2", server.last("users.example/ws/member/login/modifyGold").params.get("fee"));
		assertEquals(122, row("shb-members", "members", "id", "1001").getInt("pro2"));
		assertEquals("订单50006获得E币", server.data.table("shb-emoney").getJSONArray("emoney").getJSONObject(0)
				.getString("comments"));
		assertEquals(View.GONE, row(list, 6).findViewById(R.id.get_cose_btn).getVisibility());

		// Claimed meanwhile elsewhere: the server refuses, the button stays.
		row("shb-orders", "orders", "sysmainid", "50005").put("hdeb", "1");
		row(list, 7).findViewById(R.id.get_cose_btn).performClick();
		waitFor(toasted("获得E币失败"));
		assertEquals(View.VISIBLE, row(list, 7).findViewById(R.id.get_cose_btn).getVisibility());
		assertEquals(122, row("shb-members", "members", "id", "1001").getInt("pro2"));
	}

	@Test
	public void unpaidOrderOffersNoCoins() throws Exception {
		// An unpaid order whose e-coin flag is still "0".
		row("shb-orders", "orders", "sysmainid", "50014").put("hdeb", "0");
		try {
			SHB_MyOrder orders = openOrders();
			waitFor(sizeIs(orders.successOrders, 10));
			ListView list = (ListView) orders.findViewById(R.id.list_order);
			click(orders, R.id.sh_no_pay);
			waitFor(sizeIs(orders.unpaidOrders, 2));
			View unpaid = row(list, 0);
			assertEquals("50014", text(unpaid, R.id.order_id));
			assertEquals(View.GONE, unpaid.findViewById(R.id.get_cose_btn).getVisibility());
		} finally {
			row("shb-orders", "orders", "sysmainid", "50014").put("hdeb", "1");
		}
	}
}
