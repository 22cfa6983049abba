package com.galvenix.daijiabao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The personnel detail JZ_DriverInfoActivity from a row of the nearby list: comments paged, call, SMS, share,
 * favourite on and off, the star info JZ_Infos1Activity and the album JZ_GalleryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class JzTabDetailTest extends ServerTestBase {

	static JZ_DriverInfoActivity openDetail(int position) throws Exception {
		JZ_DaiJiaBaoMainTab shell = JzTabShellTest.openShell();
		JZ_MainActivity1 list = (JZ_MainActivity1) shell.getCurrentActivity();
		JzTabNearbyTest.row(list, position).performClick();
		JZ_DriverInfoActivity detail = follow(list, JZ_DriverInfoActivity.class);
		waitFor(() -> detail.commentList.size() > 0 || detail.emptyView.getVisibility() == View.VISIBLE);
		return detail;
	}

	/** Waits until the album query and any prefetch of more people are done (HttpUtils shares one client). */
	static void settle(JZ_DriverInfoActivity detail) throws Exception {
		waitFor(() -> detail.idQueryTask == null || detail.idQueryTask.getStatus() == AsyncTask.Status.FINISHED);
		Thread.sleep(50);
		waitFor(() -> !detail.tracking);
	}

	/** Steps to the previous / next person and waits until their comments and album have arrived. */
	static void step(JZ_DriverInfoActivity detail, int button) throws Exception {
		settle(detail);
		int albums = JzTabFilterTest.requests("api.example/c/jzbministry/getalbum");
		click(detail, button);
		waitFor(() -> JzTabFilterTest.requests("api.example/c/jzbministry/getalbum") == albums + 1);
		settle(detail);
	}

	static String started(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return next.getAction() + " " + next.getDataString() + " " + next.getStringExtra("sms_body");
	}

	@Test
	public void commentsCallSmsShareFavourite() throws Exception {
		JZ_DriverInfoActivity detail = openDetail(0);
		View head = detail.headerView;
		assertEquals("王秀英", ((TextView) head.findViewById(R.id.textView1)).getText().toString());
		assertEquals("1", JzTabShellTest.text(detail, R.id.num1));
		assertEquals("10", JzTabShellTest.text(detail, R.id.num2));
		assertEquals("做饭", JzTabShellTest.text(detail, R.id.fuwufanwei));

		// Comments five at a time, newest first; then no more.
		assertEquals(5, detail.commentList.size());
		assertEquals("2001|1|5", JzTabFilterTest.params("api.example/c/general/getcomment", "driverid", "currentpage", "pagenum"));
		detail.updateButton.performClick();
		waitFor(() -> detail.commentList.size() == 7);
		detail.updateButton.performClick();
		waitFor(() -> "暂无更多评论".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(7, detail.commentList.size());
		// The album strip shows the person's pictures.
		waitFor(() -> detail.galleryList.size() == 3);
		assertEquals(View.VISIBLE, detail.galleryView.getVisibility());

		// Call, SMS and share.
		head.findViewById(R.id.button1).performClick();
		assertEquals("android.intent.action.CALL tel://13900002001 null", started(detail));
		head.findViewById(R.id.button2_2).performClick();
		assertEquals("android.intent.action.SENDTO smsto:13900002001 王秀英是小时工，离我0.3公里，我在便民服务客户端找到的。",
				started(detail));
		head.findViewById(R.id.button2).performClick();
		String share = started(detail);
		assertTrue(share, share.startsWith("android.intent.action.SENDTO smsto: 推荐位小时工，王秀英，22岁，河北人"));

		// Favourite on: kept on the server for this user; off again.
		Button favourite = (Button) detail.findViewById(R.id.butt_refresh);
		assertEquals("添加收藏", favourite.getText().toString());
		favourite.performClick();
		waitFor(() -> "取消收藏".equals(favourite.getText().toString()));
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		JSONArray mine = server.data.table("jztab-personnel").getJSONObject("favorites").getJSONArray("null");
		assertEquals("[2001]", mine.toString());
		favourite.performClick();
		waitFor(() -> "添加收藏".equals(favourite.getText().toString()));
		assertEquals("[]", server.data.table("jztab-personnel").getJSONObject("favorites").getJSONArray("null").toString());
		assertEquals("2001,", server.last("api.example/c/general/canclecollect").get("persongroup"));
	}

	@Test
	public void nextPersonStarInfoAndAlbum() throws Exception {
		JZ_DriverInfoActivity detail = openDetail(0);
		// Next person: their own comments and album.
		click(detail, R.id.next);
		waitFor(() -> detail.commentList.size() == 2 && detail.galleryList.size() == 1);
		assertEquals("李桂英", ((TextView) detail.headerView.findViewById(R.id.textView1)).getText().toString());
		assertEquals("2", JzTabShellTest.text(detail, R.id.num1));
		// Next again: nobody has commented or shown pictures yet.
		click(detail, R.id.next);
		waitFor(() -> detail.emptyView.getVisibility() == View.VISIBLE && detail.galleryView.getVisibility() == View.GONE);
		assertEquals(0, detail.commentList.size());
		click(detail, R.id.before);
		waitFor(() -> detail.commentList.size() == 2);

		// Near the end of the list the next page of the list is fetched: all 14 can be stepped through.
		for (int i = 1; i < 6; i++) {
			step(detail, R.id.next);
		}
		waitFor(() -> "14".equals(JzTabShellTest.text(detail, R.id.num2)));
		assertEquals("2", server.last("dj.service.example/c/jzbministry/mapList").get("currentpage"));
		for (int i = 6; i > 1; i--) {
			step(detail, R.id.before);
		}
		assertEquals(2, detail.commentList.size());
		assertEquals("李桂英", ((TextView) detail.headerView.findViewById(R.id.textView1)).getText().toString());

		// The stars open the star info, which closes with its button.
		detail.headerView.findViewById(R.id.imgstar).performClick();
		JZ_Infos1Activity stars = follow(detail, JZ_Infos1Activity.class);
		click(stars, R.id.butt_tj);
		assertTrue(stars.isFinishing());

		// The certificate pictures open the album of the person shown.
		click(detail, R.id.card);
		Intent album = shadowOf(detail).getNextStartedActivity();
		assertEquals(2002L, album.getLongExtra("id", 0));
		JZ_GalleryActivity gallery = Robolectric.buildActivity(JZ_GalleryActivity.class, album).setup().get();
		assertEquals("2002", server.last("api.example/c/jzbministry/getalbum").get("personalid"));
		assertEquals("[http://media.example/data/img/jz/2002/a1_150a150.jpg, http://media.example/data/img/jz/2002/a1_250a350.jpg]",
				gallery.imageUrls.toString());
		assertEquals(2, gallery.gallery.getAdapter().getCount());
		// Each picture chosen in the strip becomes the large one, the first (even) one too.
		waitFor(() -> JZ_GalleryActivity.imageCache.get(gallery.imageUrls.get(0)) != null);
		AdapterView.OnItemSelectedListener choose = gallery.gallery.getOnItemSelectedListener();
		choose.onItemSelected(gallery.gallery, null, 1, 1);
		View shown = gallery.imageSwitcher.getCurrentView();
		choose.onItemSelected(gallery.gallery, null, 0, 0);
		assertNotSame(shown, gallery.imageSwitcher.getCurrentView());
		assertSame(JZ_GalleryActivity.imageCache.get(gallery.imageUrls.get(0)),
				((BitmapDrawable) ((ImageView) gallery.imageSwitcher.getCurrentView()).getDrawable()).getBitmap());
	}

	@Test
	public void albumWithFullAddressOpens() throws Exception {
		// A picture the server lists with its full address is shown as it is.
		server.data.table("jztab-personnel").getJSONObject("albums").put("2009",
				new JSONArray().put("http://media.example/data/img/jz/2009/a1_150a150.jpg"));
		Intent album = new Intent(RuntimeEnvironment.getApplication(), JZ_GalleryActivity.class).putExtra("id", 2009L);
		JZ_GalleryActivity gallery = Robolectric.buildActivity(JZ_GalleryActivity.class, album).setup().get();
		assertEquals("2009", server.last("api.example/c/jzbministry/getalbum").get("personalid"));
		assertEquals("[http://media.example/data/img/jz/2009/a1_150a150.jpg, null]", gallery.imageUrls.toString());
		assertEquals(2, gallery.gallery.getAdapter().getCount());
	}
}
