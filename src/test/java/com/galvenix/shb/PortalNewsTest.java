package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.server.StandInServer;

/** The news list from the portal tile, refreshing it, and an article with its picture. */
@RunWith(RobolectricTestRunner.class)
public class PortalNewsTest extends ServerTestBase {
	static final String NEWS = "api.example/c/jzbreacher/getnews";

	static SHB_NewsTitleActivity openFromPortal() throws Exception {
		SHB_HomeActivity home = Robolectric.buildActivity(SHB_HomeActivity.class).setup().get();
		click(home, R.id.home_view_information);
		return follow(home, SHB_NewsTitleActivity.class);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Waits until the ImageView shows a downloaded picture (the 4x4 one the server draws), not the default icon. */
	static void waitForPicture(final ImageView image) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Drawable d = image.getDrawable();
				return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 4;
			}
		});
	}

	@Test
	public void listNewestFirstThenArticleWithPictureAndRefresh() throws Exception {
		final SHB_NewsTitleActivity news = openFromPortal();
		assertEquals("便民资讯", text(news.getWindow().getDecorView(), R.id.titletext));
		final ListView list = (ListView) news.findViewById(R.id.list1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() == 3;
			}
		});
		assertEquals("1", server.last(NEWS).get("currentpage"));
		assertEquals(View.GONE, news.findViewById(R.id.main_load).getVisibility());
		View first = list.getChildAt(0);
		assertEquals("夏季空调清洗正当时", text(first, R.id.zixun_title));
		assertEquals("入夏前清洗空调，省电又健康。", text(first, R.id.zixun_con));
		assertEquals("老人夏季血压管理要点|酒后代驾如何收费",
				text(list.getChildAt(1), R.id.zixun_title) + "|" + text(list.getChildAt(2), R.id.zixun_title));
		// Each row's picture comes from its imagePath (relative paths on the news server).
		waitForPicture((ImageView) first.findViewById(R.id.imageView1));
		waitForPicture((ImageView) list.getChildAt(2).findViewById(R.id.imageView1));

		// A row opens its article: title, text without markup, picture.
		first.performClick();
		SHB_NewsActivity article = follow(news, SHB_NewsActivity.class);
		View page = article.getWindow().getDecorView();
		assertEquals("资讯详情", text(page, R.id.title));
		assertEquals("夏季空调清洗正当时", text(page, R.id.shb_news_title_text));
		assertEquals("空调使用一冬之后，滤网和散热片积满灰尘。专业清洗可以让空调省电两成。", text(page, R.id.shb_news_content_text));
		waitForPicture((ImageView) article.findViewById(R.id.shb_news_image));
		click(article, R.id.butt_left);
		assertTrue(article.isFinishing());

		// Refresh asks for the first page again and shows what was published meanwhile on top.
		JSONArray published = server.data.table("portal-news").getJSONArray("news");
		published.put(new JSONObject("{\"id\":\"104\",\"createTime\":\"2013-05-04 09:00:00\",\"imagePath\":\"/news/101.bmp\","
				+ "\"newsTitle\":\"社区义诊本周六举行\",\"describe\":\"免费测血压血糖\",\"blobNewscontentContent\":\"<p>义诊</p>\","
				+ "\"newsContent\":\"\"}"));
		news.findViewById(R.id.butt_refresh).performClick();
		assertEquals(View.VISIBLE, news.findViewById(R.id.main_load).getVisibility());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() == 4;
			}
		});
		assertEquals("社区义诊本周六举行", text(list.getChildAt(0), R.id.zixun_title));
		published.remove(published.length() - 1);

		// Back and the left button return to the portal.
		click(news, R.id.butt_tj);
		assertEquals(SHB_HomeActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
		assertTrue(news.isFinishing());
	}

	@Test
	public void noNewsSaysSoAndRefreshWaitsForAFirstPage() throws Exception {
		JSONObject table = server.data.table("portal-news");
		Object all = table.remove("news");
		table.put("news", new JSONArray());
		try {
			final SHB_NewsTitleActivity news = openFromPortal();
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return "暂无数据".equals(text(news.getWindow().getDecorView(), R.id.empty_progressbar_text));
				}
			});
			assertEquals(View.VISIBLE, news.findViewById(R.id.main_load).getVisibility());
			assertEquals(View.GONE, news.findViewById(R.id.main_load_progressbar).getVisibility());
			StandInServer.Request asked = server.last(NEWS);
			click(news, R.id.butt_refresh);
			Thread.sleep(200);
			assertTrue(asked == server.last(NEWS));
		} finally {
			table.put("news", all);
		}
	}
}
