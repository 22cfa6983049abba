package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.galvenix.daijiabao2.R;
import com.galvenix.data.EdjDriver;
import com.galvenix.model.ScoreStats;
import com.galvenix.server.StandInServer;

/**
 * Order shows (list, detail, photos), all comments of a worker, the comment manager, my e-coins and my
 * services.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends ShbTestBase {

	@Test
	public void orderShowsOfMemberAndWorkerWithPhotos() throws Exception {
		SHB_UserInfo centre = login("13800000001", "abc123");
		click(centre, R.id.my_showorder);
		SHB_AllOrderActivity shows = follow(centre, SHB_AllOrderActivity.class);
		waitFor(sizeIs(shows.orderList, 2));
		assertEquals("1", server.last("users.example/ws/member/ordershow/list").params.get("type"));
		ListView list = (ListView) shows.findViewById(R.id.list1);
		assertEquals("阿姨打扫得真干净", text(row(list, 0), R.id.order_title));
		row(list, 1).performClick();
		SHB_ShowOrderInfoActivity info = follow(shows, SHB_ShowOrderInfoActivity.class);
		assertEquals("第一次预约小时工", text(info, R.id.order_title));
		assertEquals("2013-06-17 13:00:00", text(info, R.id.order_time2));
		// The photos, fetched from the media host the entry names.
		click(info, R.id.img1);
		SHB_PhotoActivity photos = follow(info, SHB_PhotoActivity.class);
		assertEquals(2, ((Gallery) photos.findViewById(R.id.galleryima)).getAdapter().getCount());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return SHB_PhotoActivity.bitmapCache.get("http://media.service.example/show/4001-1.jpg") != null
						&& SHB_PhotoActivity.bitmapCache.get("http://media.service.example/show/4001-2.jpg") != null;
			}
		});
		assertNotNull(server.last("media.service.example/show/4001-2.jpg"));

		// A worker's shows, as the worker screens open them (type 2); a worker without any.
		Intent worker = new Intent().putExtra("userid", "3001").putExtra("type", 2);
		SHB_AllOrderActivity workerShows = Robolectric.buildActivity(SHB_AllOrderActivity.class,
				worker.setClass(centre, SHB_AllOrderActivity.class)).setup().get();
		waitFor(sizeIs(workerShows.orderList, 3));
		worker.putExtra("userid", "3002");
		Robolectric.buildActivity(SHB_AllOrderActivity.class, worker).setup();
		waitFor(toasted("暂无数据"));
	}

	@Test
	public void allCommentsOfWorkerFilteredAndPaged() throws Exception {
		ScoreStats stats = new ScoreStats();
		stats.setScoreB(15);
		stats.setScoreA(10);
		stats.setScoreI(3);
		stats.setScoreM(2);
		Intent intent = new Intent().putExtra("userid", "3001").putExtra("serComment", stats);
		SHB_AllCommentActivity all = Robolectric.buildActivity(SHB_AllCommentActivity.class, intent).setup().get();
		assertEquals("15", text(all, R.id.shb_tv_allcommentcount));
		assertEquals("2", text(all, R.id.shb_tv_badcount));
		waitFor(sizeIs(all.comments, 10));
		ListView list = (ListView) all.findViewById(R.id.list1);
		assertEquals("zhangsan@example.com", text(row(list, 0), R.id.shb_tv_username));
		assertEquals("服务很好，准时到达", text(row(list, 0), R.id.shb_tv_content));
		assertEquals("好评", text(row(list, 0), R.id.shb_tv_degree));
		scrollToEnd(list);
		waitFor(sizeIs(all.comments, 15));
		scrollToEnd(list);
		waitFor(toasted("无更多数据"));

		click(all, R.id.shb_ll_bad);
		waitFor(sizeIs(all.comments, 2));
		assertEquals("3", server.last("users.example/ws/service/comments/listFromService").params.get("type"));
		assertEquals("差评", text(row(list, 1), R.id.shb_tv_degree));
		assertTrue(all.findViewById(R.id.shb_ll_bad).isSelected());
		click(all, R.id.shb_ll_normal);
		waitFor(sizeIs(all.comments, 3));
	}

	@Test
	public void commentManagerBothWays() throws Exception {
		SHB_UserInfo centre = login("13800000001", "abc123");
		click(centre, R.id.my_comm);
		SHB_ToComm_ManagerActivity manager = follow(centre, SHB_ToComm_ManagerActivity.class);
		waitFor(sizeIs(manager.comments, 4));
		ListView list = (ListView) manager.findViewById(R.id.listview);
		assertEquals("王阿姨", text(row(list, 0), R.id.shb_tv_username));
		assertEquals("李师傅", text(row(list, 1), R.id.shb_tv_username));
		click(manager, R.id.tv_service2me);
		waitFor(sizeIs(manager.comments, 2));
		assertEquals("客户很好沟通", text(row(list, 0), R.id.shb_tv_content));
		assertEquals("2", text(manager, R.id.tv_new_chat_num));
		assertEquals("1001", server.last("users.example/ws/member/comments/listFromService").params.get("id"));
	}

	@Test
	public void myECoinsPaged() throws Exception {
		SHB_UserInfo centre = login("13800000001", "abc123");
		click(centre, R.id.my_eb);
		SHB_MyeMoneyActivity coins = follow(centre, SHB_MyeMoneyActivity.class);
		assertEquals("e币：120", text(coins, R.id.user_ec));
		waitFor(sizeIs(coins.orders, 10));
		ListView list = (ListView) coins.findViewById(R.id.list1);
		View first = row(list, 0);
		assertEquals("10", text(first, R.id.emoney));
		assertEquals("成交时间：2013/05/28", text(first, R.id.time));
		scrollToEnd(list);
		waitFor(sizeIs(coins.orders, 12));
		scrollToEnd(list);
		waitFor(toasted("无更多数据"));

		// Tapping a record's coin lets the coin image fly up, then hides the tapped coin.
		first.findViewById(R.id.iv_ecoin).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, coins.findViewById(R.id.num_image_view).getVisibility());
		assertEquals(View.INVISIBLE, first.findViewById(R.id.iv_ecoin).getVisibility());
	}

	@Test
	public void myServicesByTabAndCallAgain() throws Exception {
		SHB_UserInfo centre = login("13800000001", "abc123");
		click(centre, R.id.my_service);
		ActivityController<SHB_MyServiceActivity> screen = open(centre, SHB_MyServiceActivity.class);
		final SHB_MyServiceActivity services = screen.get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return services.services.size() == 2;
			}
		});
		assertEquals("1", server.last("api.example/c/invok/getcall").params.get("type"));
		ListView list = (ListView) services.findViewById(R.id.list1);
		View first = row(list, 0);
		assertEquals("王阿姨", text(first, R.id.textView1));
		assertEquals("空闲", text(first, R.id.textView2));
		assertEquals("小时工", text(first, R.id.textView6));
		assertEquals("刘玉梅", text(row(list, 1), R.id.textView1));
		first.findViewById(R.id.button1).performClick();
		Intent dial = shadowOf(services).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel://13900003001", dial.getDataString());

		// Back from the call, onResume loads again: the list shown is replaced on the UI thread only, once
		// the load is done.
		final List<EdjDriver> before = services.services;
		StandInServer.Request loaded = server.last("api.example/c/invok/getcall");
		screen.pause().resume();
		waitOffMainLooper("api.example/c/invok/getcall", loaded);
		assertSame(before, services.services);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return services.services != before && services.services.size() == 2;
			}
		});
		assertEquals("王阿姨", text(row(list, 0), R.id.textView1));

		// The driver tab: the designated drivers this device called (none here: the list is empty).
		int requests = server.received.size();
		click(services, R.id.dj_service);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return services.findViewById(R.id.mlist_hint_empty).getVisibility() == View.VISIBLE;
			}
		});
		StandInServer.Request djCalls = server.last("api.example/c/invok/getcall");
		assertTrue(server.received.size() > requests);
		assertEquals("02:00:00:00:00:00", djCalls.params.get("userkey"));
		assertFalse(djCalls.params.containsKey("type"));
		assertEquals(0, services.services.size());
	}
}
