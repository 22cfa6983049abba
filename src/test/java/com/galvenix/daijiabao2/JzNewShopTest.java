package com.galvenix.daijiabao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.server.StandInServer;

/** The companies of a city, a company's detail with its photo gallery, and the photo pager. */
@RunWith(RobolectricTestRunner.class)
public class JzNewShopTest extends ServerTestBase {

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void shopsOfCityDetailAndPhotos() throws Exception {
		JzNewHomeTest.locate(11621206, 3990593, "北京市");
		JZ_InitActivity home = JzNewHomeTest.openHome();
		click(home, R.id.home_btn_baojie);
		JZ_ShopActivity shops = follow(home, JZ_ShopActivity.class);
		ListView list = (ListView) shops.findViewById(R.id.list1);
		// Cleaning companies of Beijing, nearest first: one page of 10, each listed once.
		waitFor(() -> shops.shops.size() == 10);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(10, shops.shops.size());
		StandInServer.Request asked = server.last("api.example/c/jzbministry/getnewstoresv2");
		assertEquals("保洁", asked.get("service_type"));
		assertEquals("116.21206", asked.get("lon"));
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("安心家政服务有限公司", text(first, R.id.name));
		assertEquals("保洁 | 保姆 | 月嫂", text(first, R.id.fuweicontent));
		assertEquals("北京市朝阳区某路1号", text(first, R.id.address));

		// The end of the list brings page 2 (the last 2), then nothing more.
		JzNewListTest.scrollToEnd(list);
		waitFor(() -> shops.shops.size() == 12);
		assertEquals("2", server.last("api.example/c/jzbministry/getnewstoresv2").get("currentpage"));
		JzNewListTest.scrollToEnd(list);
		waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));

		// The detail of the first company, its gallery, and the photos in the pager.
		first.performClick();
		Intent detail = shadowOf(shops).getNextStartedActivity();
		assertEquals(0, detail.getIntExtra("jz_shop_info_data_id", -1));
		JZ_ShopInfoActivity info = Robolectric.buildActivity(JZ_ShopInfoActivity.class, detail).setup().get();
		assertEquals("安心家政服务有限公司", ((TextView) info.findViewById(R.id.list_comm).getRootView()
				.findViewById(R.id.textView1)).getText().toString());
		assertEquals("北京市朝阳区某路1号", ((TextView) info.findViewById(R.id.dj_shop_adress_text)).getText().toString());
		assertEquals("1", ((TextView) info.findViewById(R.id.num1)).getText().toString());
		assertEquals("12", ((TextView) info.findViewById(R.id.num2)).getText().toString());
		Gallery gallery = (Gallery) info.findViewById(R.id.galleryima);
		assertEquals(2, gallery.getAdapter().getCount());
		gallery.performItemClick(gallery.getAdapter().getView(0, null, gallery), 0, 0);
		JZ_PhotoActivity photos = follow(info, JZ_PhotoActivity.class);
		assertEquals("http://images.example/corp/album/501/_501_1.jpg,http://images.example/corp/album/501/_501_2.jpg,",
				photos.getIntent().getStringExtra("jz_shop_photo_urls"));
		ViewPager pager = (ViewPager) photos.findViewById(R.id.photo_pager);
		assertEquals(2, pager.getAdapter().getCount());
		// The first photo decodes as the 32x24 picture the server sends.
		String album = "http://images.example/corp/album/501/_501_1.jpg";
		waitFor(() -> JZ_ShopInfoActivity.bitmapCache.get(album) != null);
		android.graphics.Bitmap photo = (android.graphics.Bitmap) JZ_ShopInfoActivity.bitmapCache.get(album);
		assertEquals("32x24", photo.getWidth() + "x" + photo.getHeight());

		// Another city from the spinner: its companies only.
		Spinner city = (Spinner) shops.findViewById(R.id.spinner);
		// As a tap does: the spinner tells its listener once (the one-argument form's shadow tells it a second time).
		city.setSelection(1, false);
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> shops.shops.size() == 2);
		assertEquals("上海", server.last("api.example/c/jzbministry/getnewstoresv2").get("city"));
		assertEquals("浦江保洁", text(list.getAdapter().getView(1, null, list), R.id.name));

		// The first of the two: next to the last one, then back to the first; next works again.
		list.getAdapter().getView(0, null, list).performClick();
		JZ_ShopInfoActivity two = Robolectric.buildActivity(JZ_ShopInfoActivity.class,
				shadowOf(shops).getNextStartedActivity()).setup().get();
		View next = two.findViewById(R.id.next);
		View before = two.findViewById(R.id.before);
		next.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2", ((TextView) two.findViewById(R.id.num1)).getText().toString());
		assertFalse(next.isClickable());
		assertTrue(before.isClickable());
		before.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", ((TextView) two.findViewById(R.id.num1)).getText().toString());
		assertFalse(before.isClickable());
		assertTrue(next.isClickable());
	}
}
