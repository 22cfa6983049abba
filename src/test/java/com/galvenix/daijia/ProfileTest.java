package com.galvenix.daijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.model.DriverInfo;

/** A driver's profile (credit, call, photo) and the city's price table. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ServerTestBase {

	@Before
	public void noFixYet() {
		EdjApp.currentLatitude = 0;
		EdjApp.currentLongitude = 0;
		DJ_PriceInfoActivity.loadedCity = null;
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void profileWithCreditCallPhotoAndPrices() throws Exception {
		DaiJiaBaoMainTab tab = DriversTest.openLocated();
		MainActivity main = (MainActivity) tab.getCurrentActivity();
		main.adapter.getView(0, null, main.listView).performClick();
		final DriverInfoActivity profile = follow(main, DriverInfoActivity.class);
		assertEquals("张师傅|空闲|0.5公里  |5分钟到达 |京A01001|110101198001011001", text(profile, R.id.textView1) + "|"
				+ text(profile, R.id.textView2) + "|" + text(profile, R.id.textView3) + "|" + text(profile, R.id.textView4)
				+ "|" + text(profile, R.id.license) + "|" + text(profile, R.id.idcard));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(profile, R.id.all_comm_num).length() > 0;
			}
		});
		assertEquals("8501", server.last("users.example/ws/service/credit/summery").get("id"));
		// Shipped: two good and one middle comment, one call, 36 orders, 3 shown, service level 4.
		assertEquals("66%", text(profile, R.id.good_comm));
		assertEquals("(3)|(3)|服务次数36次|咨询次数1次", text(profile, R.id.all_comm_num) + "|" + text(profile, R.id.show_comm_num)
				+ "|" + text(profile, R.id.my_service_num) + "|" + text(profile, R.id.my_call_num));
		assertEquals(4f, ((RatingBar) profile.findViewById(R.id.ratingBar1)).getRating(), 0.01);

		// "All comments" opens the portal's comment list for this driver with the counts just shown.
		profile.findViewById(R.id.ll_allcomment).performClick();
		Intent comments = shadowOf(profile).getNextStartedActivity();
		assertEquals(com.galvenix.shb.SHB_AllCommentActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals("8501", comments.getStringExtra("userid"));
		assertEquals(3, ((com.galvenix.model.ScoreStats) comments.getSerializableExtra("serComment")).getScoreB());

		// Call button dials the driver.
		click(profile, R.id.button1);
		assertEquals("tel://13800001001", shadowOf(profile).getNextStartedActivity().getDataString());

		// Photo: the full-size picture in the viewer; its loading dialog closes when the picture is in.
		click(profile, R.id.imageView1);
		final ImageViewActivity viewer = follow(profile, ImageViewActivity.class);
		assertEquals("http://media.photos.example/driver/body1001.jpg", viewer.imageUrl);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !viewer.progressDialog.isShowing();
			}
		});
		assertTrue(server.last("media.photos.example/driver/body1001.jpg") != null);
		assertTrue(viewer.photoView.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
		assertEquals(48, viewer.photoView.getDrawable().getIntrinsicWidth());

		// Price table of the driver's city.
		click(profile, R.id.button2);
		final DJ_PriceInfoActivity prices = follow(profile, DJ_PriceInfoActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(prices, R.id.price1).length() > 0;
			}
		});
		assertEquals("北京市", server.last("api.example/c/invok/getnewprice").get("city"));
		assertEquals("07:00-22:00|39元（含10公里）|24:00-07:00|99元（含10公里）|30元起", text(prices, R.id.time1) + "|"
				+ text(prices, R.id.price1) + "|" + text(prices, R.id.time4) + "|" + text(prices, R.id.price4) + "|"
				+ text(prices, R.id.price6));

		// Its menu: the about page.
		prices.onOptionsItemSelected(menuOf(prices).findItem(R.id.infos));
		follow(prices, DJ_InfosActivity.class);
	}

	/** The server down while a profile asks for the driver's credit: the profile says there is nothing new. */
	@Test
	public void serverDownShowsNoData() throws Exception {
		Intent intent = profileOfDriver8503();
		server.stop();
		try {
			final DriverInfoActivity profile = Robolectric.buildActivity(DriverInfoActivity.class, intent).setup().get();
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return ShadowToast.getTextOfLatestToast() != null;
				}
			});
			assertEquals("暂无最新数据", ShadowToast.getTextOfLatestToast());
			assertEquals("服务中|", text(profile, R.id.textView2) + "|" + text(profile, R.id.all_comm_num));
			assertTrue(!profile.findViewById(R.id.button1).isEnabled());
		} finally {
			server = com.galvenix.server.StandInServer.start();
		}
	}

	/** A credit reply that is not JSON (e.g. an error page) is a failure too: the profile says there is nothing new. */
	@Test
	public void unreadableCreditReplyShowsNoData() throws Exception {
		Intent intent = profileOfDriver8503();
		int before = server.received.size();
		com.galvenix.server.StandInServer.Route credit = server.routeFor("users.example/ws/service/credit/summery");
		server.route("users.example/ws/service/credit/summery", notJson());
		try {
			final DriverInfoActivity profile = Robolectric.buildActivity(DriverInfoActivity.class, intent).setup().get();
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return ShadowToast.getTextOfLatestToast() != null;
				}
			});
			assertEquals("8503", server.last("users.example/ws/service/credit/summery").get("id"));
			assertEquals("暂无最新数据", ShadowToast.getTextOfLatestToast());
			assertEquals("", text(profile, R.id.all_comm_num));
		} finally {
			server.route("users.example/ws/service/credit/summery", credit);
			server.received.subList(before, server.received.size()).clear();
		}
	}

	/** Prices are per city: after Beijing's table, Shanghai's shows its own; a city without a table shows none. */
	@Test
	public void pricesFollowTheCity() throws Exception {
		final DJ_PriceInfoActivity beijing = prices("北京市");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(beijing, R.id.price1).length() > 0;
			}
		});
		final DJ_PriceInfoActivity shanghai = prices("上海市");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(shanghai, R.id.price1).length() > 0;
			}
		});
		assertEquals("49元（含10公里）|150元（含15公里）", text(shanghai, R.id.price1) + "|" + text(shanghai, R.id.price4));
		prices("广州市");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "广州市".equals(DJ_PriceInfoActivity.loadedCity);
			}
		});
		DJ_PriceInfoActivity none = prices("广州市");
		assertEquals("", text(none, R.id.price1) + text(none, R.id.distanceinfo));
	}

	static DJ_PriceInfoActivity prices(String city) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DJ_PriceInfoActivity.class);
		intent.putExtra("city", city);
		return Robolectric.buildActivity(DJ_PriceInfoActivity.class, intent).setup().get();
	}

	/** The profile screen's intent for 王师傅 (8503), at work in Beijing. */
	static Intent profileOfDriver8503() {
		DriverInfo driver = new DriverInfo();
		driver.setId(8503L);
		driver.setDriverName("王师傅");
		driver.setWorkStatus("1");
		driver.setLongitude("11620206");
		driver.setLatitude("3989593");
		driver.setOrigin("北京");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverInfoActivity.class);
		intent.putExtra("driverlist", driver);
		return intent;
	}
}
