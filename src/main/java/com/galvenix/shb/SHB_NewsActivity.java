/*
 * Shows one news article passed in the launching intent: its title, body text and image, with the
 * back key finishing the page. onCreate reads the article before showNews and loadNewsImage run,
 * and both of those dereference it.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.data.NewsArticle;
import com.galvenix.widget.HeadImageView;

/**
 * 新闻详情页面
 */
public class SHB_NewsActivity extends BaseUpdateActivity {
	Handler handler = new NewsHandler(this);
	Button backButton;

	TextView summaryText;
	TextView contentText;
	TextView titleText;
	HeadImageView imageView;
	private NewsArticle newsData;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_news);
		Intent intent = this.getIntent();
		if (intent != null) {
			// showNews and loadNewsImage dereference newsData, so the intent must carry a
			// NewsArticle under this key.
			this.newsData = (NewsArticle) intent
					.getSerializableExtra("shb_news_data");
		}
		this.titleText = (TextView) findViewById(R.id.shb_news_title_text);
		this.contentText = (TextView) findViewById(R.id.shb_news_content_text);
		this.summaryText = (TextView) findViewById(R.id.shb_news_summary_text);
		this.imageView = (HeadImageView) findViewById(R.id.shb_news_image);
		this.backButton = (Button) findViewById(R.id.butt_left);
		final TextView titleView = (TextView)findViewById(R.id.title);
		titleView.setText(R.string.shb_news_head_title_str);

		this.backButton.setOnClickListener(new NewsCloseListener(this));
		showNews();
		loadNewsImage();


	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 显示新闻标题和内容
	final void showNews() {
		this.titleText.setText(this.newsData.getNewsTitle());
		this.contentText.setText(this.newsData.getContent());
	}

	// 加载新闻图片
	final void loadNewsImage() {
		// The background is cleared and the default icon set first, so the icon shows until the
		// article image is loaded; the image is requested with position 0 and no list view.
		this.imageView.setBackgroundDrawable(null);
		this.imageView.setDefaultImage(R.drawable.jz_icon);
		this.imageView.loadImage(
				this.newsData.getImagePath(),
				0, null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Back finishes the page and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
