package com.galvenix.daijiabao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.galvenix.shb.SHB_AllCommentActivity;
import com.galvenix.shb.SHB_AllOrderActivity;

/** A worker's profile with scores and photo, and the full photo. */
@RunWith(RobolectricTestRunner.class)
public class JzNewProfileTest extends ServerTestBase {

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** From the worker list: row opens the profile. */
	static JZ_NewDriverInfoActivity openProfile(int row) throws Exception {
		JZ_NewMainTab tabs = JzNewTabTest.openTabs(R.id.home_btn_xiaoshigong);
		ListView list = JzNewListTest.list(tabs);
		waitFor(() -> list.getAdapter().getCount() == 11);
		list.getAdapter().getView(row, null, list).performClick();
		return follow(tabs.getCurrentActivity(), JZ_NewDriverInfoActivity.class);
	}

	@Test
	public void profileScoresAndPhoto() throws Exception {
		JZ_NewDriverInfoActivity info = openProfile(0);
		assertEquals("王阿姨", text(info, R.id.textView1));
		assertEquals("空闲", text(info, R.id.textView2));
		assertEquals("0.5公里  ", text(info, R.id.textView3));
		assertEquals("河北人", text(info, R.id.textView5));
		assertEquals("小时工", text(info, R.id.license));
		assertEquals("110100197801013001", text(info, R.id.idcard));
		assertEquals("小时工", text(info, R.id.titletext));

		// The record counted by the server from the comments, orders and shown orders of worker 3001.
		waitFor(() -> text(info, R.id.all_comm_num).length() > 0);
		assertEquals("3001", server.last("users.example/ws/service/credit/summery").get("id"));
		JSONArray comments = server.data.table("shb-comments").getJSONArray("memberComments");
		int all = 0, good = 0;
		for (int i = 0; i < comments.length(); i++) {
			JSONObject c = comments.getJSONObject(i);
			if (c.getInt("target_id") == 3001) {
				all++;
				good += c.getInt("remark") == 1 ? 1 : 0;
			}
		}
		assertEquals("(" + all + ")", text(info, R.id.all_comm_num));
		assertEquals(good * 100 / all + "%", text(info, R.id.good_comm));
		JSONObject record = JzNewProfileTest.credit();
		assertEquals("(" + record.getInt("ordershows") + ")", text(info, R.id.show_comm_num));
		assertEquals("服务次数" + record.getInt("allorders") + "次", text(info, R.id.my_service_num));
		assertEquals(record.getInt("service_level"), ((RatingBar) info.findViewById(R.id.ratingBar1)).getRating(), 0);

		// Call, all comments, shown orders.
		click(info, R.id.button1);
		assertEquals("tel://13900003001", shadowOf(info).getNextStartedActivity().getDataString());
		click(info, R.id.ll_allcomment);
		Intent comm = shadowOf(info).getNextStartedActivity();
		assertEquals(SHB_AllCommentActivity.class.getName(), comm.getComponent().getClassName());
		assertEquals("3001", comm.getStringExtra("userid"));
		click(info, R.id.my_eb);
		Intent shows = shadowOf(info).getNextStartedActivity();
		assertEquals(SHB_AllOrderActivity.class.getName(), shows.getComponent().getClassName());
		assertEquals(2, shows.getIntExtra("type", 0));

		// The price page of the service in the city.
		click(info, R.id.button2);
		WebActivity prices = follow(info, WebActivity.class);
		waitFor(() -> shadowOf(prices.webView).getLastLoadedUrl() != null);
		assertEquals("小时工", server.last("api.example/c/jzb/getjzprice").get("service_type"));
		assertEquals("北京", server.last("api.example/c/jzb/getjzprice").get("city"));
		String page = com.galvenix.util.HttpUtils.httpGet(shadowOf(prices.webView).getLastLoadedUrl(), "hhh", "utf-8");
		assertTrue(page, page.contains("日常保洁</td><td>25元/小时"));

		// The head shot, then the full picture behind a progress dialog that closes when it arrives.
		ImageView head = (ImageView) info.findViewById(R.id.imageView1);
		waitFor(() -> head.getDrawable() instanceof BitmapDrawable);
		click(info, R.id.imageView1);
		JZ_NewImageViewActivity photo = follow(info, JZ_NewImageViewActivity.class);
		assertEquals("http://media.example/jz/body/3001body.jpg", photo.imageUrl);
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
		android.graphics.Bitmap full = ((BitmapDrawable) ((ImageView) photo.findViewById(R.id.img)).getDrawable()).getBitmap();
		assertEquals("48x64", full.getWidth() + "x" + full.getHeight());
	}

	/** The record as the server counts it for worker 3001. */
	static JSONObject credit() throws Exception {
		return credit("3001");
	}

	static JSONObject credit(String id) throws Exception {
		return new JSONObject(com.galvenix.util.HttpUtils.httpGet("http://users.example/ws/service/credit/summery/?id=" + id,
				"hhh", "utf-8")).getJSONObject("homeService");
	}

	@Test
	public void noPriceListInCity() throws Exception {
		// Pipe cleaning has no price list in Shanghai: nothing is loaded.
		com.galvenix.app.EdjApp.getInstance().city = "上海";
		com.galvenix.app.EdjApp.getInstance().serviceCode = 6;
		WebActivity prices = org.robolectric.Robolectric.buildActivity(WebActivity.class).setup().get();
		// (a request of an earlier test may still arrive: wait for this one's)
		waitFor(() -> server.last("api.example/c/jzb/getjzprice") != null
				&& "管道".equals(server.last("api.example/c/jzb/getjzprice").get("service_type")));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(null, shadowOf(prices.webView).getLastLoadedUrl());
	}

	@Test
	public void busyWorkerWithoutRecord() throws Exception {
		// Row 2 is busy and has no comments: no call, zero counts.
		JZ_NewDriverInfoActivity info = openProfile(2);
		assertEquals("服务中", text(info, R.id.textView2));
		assertFalse(info.findViewById(R.id.button1).isEnabled());
		waitFor(() -> "(0)".equals(text(info, R.id.all_comm_num)));
		assertEquals("服务次数0次", text(info, R.id.my_service_num));
		assertEquals("0%", text(info, R.id.good_comm));
	}
}
