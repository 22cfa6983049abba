package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.daijiabao2.R;

/** Comment an order and see the comment; show an order with photos; orders to evaluate. */
@RunWith(RobolectricTestRunner.class)
public class CommentShowTest extends ShbTestBase {

	@Test
	public void commentFromMyOrdersThenSeeIt() throws Exception {
		SHB_UserInfo centre = login("13800000001", "abc123");
		click(centre, R.id.my_order);
		ActivityController<SHB_MyOrder> ordersScreen = open(centre, SHB_MyOrder.class);
		SHB_MyOrder orders = ordersScreen.get();
		waitFor(sizeIs(orders.successOrders, 10));
		ListView list = (ListView) orders.findViewById(R.id.list_order);
		// Row 1 (order 50011); ordersToEvaluate comments the newest one.
		assertEquals("评价", text(row(list, 1), R.id.see_comm));
		row(list, 1).findViewById(R.id.see_comm).performClick();
		ordersScreen.pause();
		SHB_ToCommActivity comment = follow(orders, SHB_ToCommActivity.class);

		click(comment, R.id.neuter_feed_back);
		assertTrue(comment.findViewById(R.id.neuter_feed_back).isSelected());
		((RatingBar) comment.findViewById(R.id.ratingBar1)).setRating(2);
		((RatingBar) comment.findViewById(R.id.ratingBar3)).setRating(3);
		int requests = server.received.size();
		click(comment, R.id.commit);
		assertEquals(comment.getString(R.string.shb_pleasefill), ShadowToast.getTextOfLatestToast());
		assertEquals(requests, server.received.size());
		type(comment, R.id.feed_back_content, "准时，但有点粗心");
		click(comment, R.id.commit);
		waitFor(toasted("评价成功"));
		assertTrue(comment.isFinishing());
		JSONObject saved = row("shb-comments", "memberComments", "order_id", "50011");
		assertEquals(2, saved.getInt("remark"));
		assertEquals(3, saved.getInt("response"));
		assertEquals(3001, saved.getInt("target_id"));
		assertEquals(1, row("shb-orders", "orders", "sysmainid", "50011").getInt("hremarkflag"));

		// Back on the list the order reads as commented; its comment opens read-only.
		ordersScreen.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("查看评价", text(row(list, 1), R.id.see_comm));
		row(list, 1).findViewById(R.id.see_comm).performClick();
		final SHB_ToCommActivity view = follow(orders, SHB_ToCommActivity.class);
		assertEquals(View.GONE, view.findViewById(R.id.commit).getVisibility());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "准时，但有点粗心".equals(text(view, R.id.feed_back_content));
			}
		});
		assertTrue(view.findViewById(R.id.neuter_feed_back).isSelected());
		assertEquals(2, ((RatingBar) view.findViewById(R.id.ratingBar1)).getRating(), 0);
		assertFalse(view.findViewById(R.id.feed_back_content).isEnabled());
	}

	@Test
	public void showOrderWithPhotosGreysItsButton() throws Exception {
		SHB_UserInfo centre = login("13800000001", "abc123");
		click(centre, R.id.my_order);
		ActivityController<SHB_MyOrder> ordersScreen = open(centre, SHB_MyOrder.class);
		SHB_MyOrder orders = ordersScreen.get();
		waitFor(sizeIs(orders.successOrders, 10));
		ListView list = (ListView) orders.findViewById(R.id.list_order);
		assertTrue(row(list, 0).findViewById(R.id.show_order).isEnabled());
		row(list, 0).findViewById(R.id.show_order).performClick();
		ordersScreen.pause();
		SHB_ShowOrderActivity show = follow(orders, SHB_ShowOrderActivity.class);

		// Photos: the camera screen takes two, one is deleted, OK returns the other.
		click(show, R.id.tupian1);
		ShadowActivity.IntentForResult cameraRequest = shadowOf(show).getNextStartedActivityForResult();
		ActivityController<SHB_Camera> cameraScreen = org.robolectric.Robolectric.buildActivity(SHB_Camera.class,
				cameraRequest.intent).setup();
		SHB_Camera camera = cameraScreen.get();
		SurfaceHolder holder = camera.preview.getHolder();
		for (SurfaceHolder.Callback c : shadowOf(camera.preview).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(holder);
			c.surfaceChanged(holder, 0, 480, 640);
		}
		// No SD card: the picture cannot be saved; the user is told and no photo is added.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(new File(Environment.getExternalStorageDirectory(), "YMImage").exists());
		click(camera, R.id.camera_photo);
		assertEquals("照片保存失败", ShadowToast.getTextOfLatestToast());
		assertEquals(null, camera.picturePath);
		assertTrue(camera.imagePaths.isEmpty());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Environment.getExternalStorageDirectory(), "YMImage").mkdirs();
		click(camera, R.id.camera_ok);
		assertEquals("请选择图片或拍照", ShadowToast.getTextOfLatestToast());
		click(camera, R.id.camera_photo);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		click(camera, R.id.camera_photo);
		ViewGroup strip = (ViewGroup) camera.findViewById(R.id.linearlayout_images);
		assertEquals(2, strip.getChildCount());
		String kept = camera.imagePaths.get(1);
		strip.getChildAt(0).findViewById(R.id.photoshare_item_delete).performClick();
		assertEquals(1, strip.getChildCount());
		click(camera, R.id.camera_ok);
		assertTrue(camera.isFinishing());
		assertEquals(2, shadowOf(camera).getResultCode());
		Intent photos = shadowOf(camera).getResultIntent();
		assertEquals(kept, photos.getStringArrayListExtra("imgPath").get(0));
		shadowOf(show).receiveResult(cameraRequest.intent, 2, photos);
		assertEquals(1, ((ViewGroup) show.findViewById(R.id.gallery_images)).getChildCount());

		click(show, R.id.bt_commit);
		assertEquals(show.getString(R.string.shb_pleasefill), ShadowToast.getTextOfLatestToast());
		type(show, R.id.edittitle, "又一次满意的服务");
		((EditText) show.findViewById(R.id.editcontent)).setText("阿姨很细心。");
		click(show, R.id.bt_commit);
		waitFor(toasted("晒单成功"));
		assertTrue(show.isFinishing());
		JSONObject saved = row("shb-ordershows", "shows", "orderId", "50012");
		assertEquals("又一次满意的服务", saved.getString("title"));
		assertEquals(1, saved.getString("url").split(",").length);
		assertEquals(1, server.last("api.example/c/shb/saveOrderShowPhoto").files.size());

		ordersScreen.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(row(list, 0).findViewById(R.id.show_order).isEnabled());
	}

	@Test
	public void ordersToEvaluate() throws Exception {
		SHB_UserInfo centre = login("13800000001", "abc123");
		click(centre, R.id.to_evaluate);
		ActivityController<SHB_ToEvaluate> screen = open(centre, SHB_ToEvaluate.class);
		SHB_ToEvaluate evaluate = screen.get();
		// The member's successful orders not commented yet (other tests of the class may comment some).
		int uncommented = 0;
		JSONArray all = server.data.table("shb-orders").getJSONArray("orders");
		for (int i = 0; i < all.length(); i++) {
			JSONObject o = all.getJSONObject(i);
			if (o.getInt("clientid") == 1001 && o.getInt("dealstatus") == 1 && o.getInt("hremarkflag") == 0) {
				uncommented++;
			}
		}
		waitFor(sizeIs(evaluate.items, uncommented));
		assertEquals("uncmt", server.last("users.example/ws/member/orders/v2").params.get("t"));
		ListView list = (ListView) evaluate.findViewById(R.id.list_evaluate);
		View first = row(list, 0);
		String orderId = text(first, R.id.order_id);
		assertEquals("评价", text(first, R.id.see_comm));
		first.findViewById(R.id.see_comm).performClick();
		screen.pause();
		SHB_ToCommActivity comment = follow(evaluate, SHB_ToCommActivity.class);
		type(comment, R.id.feed_back_content, "很好");
		click(comment, R.id.commit);
		waitFor(toasted("评价成功"));
		screen.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("查看评价", text(row(list, 0), R.id.see_comm));
		assertEquals(1, row("shb-comments", "memberComments", "order_id", orderId).getInt("remark"));

		scrollToEnd(list);
		waitFor(toasted("无更多数据"));
	}
}
