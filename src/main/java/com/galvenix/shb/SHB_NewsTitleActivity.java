/*
 * Shows a paged list of news articles, each row with a thumbnail, title and description.
 * NewsLoadTask fetches a page from DjApi.getNews on a background thread and hands the list to the
 * handler in a message with what 1; the task itself never touches the adapter. newsList, page and
 * the adapter are fields of this activity that the handler is built with. Leaving through the home
 * button or the back key starts the home page, cancels a running load and finishes.
 */
package com.galvenix.shb;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.data.NewsArticle;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;

/**
 * 资讯列表页面
 */
public class SHB_NewsTitleActivity extends BaseUpdateActivity {
	NewsAdapter adapter;
	/**
	 * Public, and reset to 1 by the refresh button before reloading.
	 */
	public int page = 1;// 当前页
	private int pageSize = 20;// 每页显示数
	/**
	 * Raw list whose elements getView casts to NewsArticle.
	 */
	ArrayList newsList = new ArrayList();
	private Handler handler = new NewsTitleHandler(this);
	private ListView listView;
	private NewsLoadTask loadTask;
	View loadingView;
	ProgressBar progressBar;
	TextView emptyText;
	String shareContent;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.shb_activity_zixun_list);

		this.loadingView = this.findViewById(R.id.main_load);
		this.progressBar = (ProgressBar) this
				.findViewById(R.id.main_load_progressbar);
		this.emptyText = (TextView) this
				.findViewById(R.id.empty_progressbar_text);

		TextView titleText = ((TextView) findViewById(R.id.titletext));
		titleText.setText(this.getResources().getString(
				R.string.shb_main_zixun));
		
		Button buttTj = ((Button) findViewById(R.id.butt_tj));

		buttTj.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				startActivity(new Intent(SHB_NewsTitleActivity.this,
						SHB_HomeActivity.class));
				// cancel(true) also asks for the background thread to be interrupted; a task that
				// is already cancelled is left alone.
				if (loadTask != null && !loadTask.isCancelled())
					loadTask.cancel(true);
				SHB_NewsTitleActivity.this.finish();

			}
		});
		Button buttRefresh = ((Button) findViewById(R.id.butt_refresh));
		buttRefresh.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Refresh does nothing until at least one article is loaded, so an empty first
				// load is not retried from here.
				if ((newsList == null) || (newsList.size() == 0)) {
					return;
				}
				loadingView.setVisibility(View.VISIBLE);
				// Resetting page means the refresh fetches the first page again, e.g. after the
				// page field reached 3 the next request asks for page 1.
				page = 1;
				loadTask = new NewsLoadTask(SHB_NewsTitleActivity.this);
				loadTask.execute(new String[]{""});
			}
		});

		this.listView = (ListView) this.findViewById(R.id.list1);

		this.adapter = new NewsAdapter(this);
		this.listView.setAdapter(adapter);

		this.loadingView.setVisibility(View.VISIBLE);

		this.loadTask = new NewsLoadTask(this);
		this.loadTask.execute(new String[]{""});

	}

	public final class NewsViewHolder {
		public HeadImageView thumbnail;
		public TextView titleText;
		public TextView contentText;
	}

	public class NewsAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		final SHB_NewsTitleActivity activity = SHB_NewsTitleActivity.this;

		public NewsAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// A null or empty list reports zero rows, so the list shows nothing before the first
			// load fills it.
			if (SHB_NewsTitleActivity.this.newsList == null
					|| SHB_NewsTitleActivity.this.newsList.size() <= 0) {
				return 0;
			}
			return SHB_NewsTitleActivity.this.newsList.size();
		}

		public Object getItem(int position) {

			// Returns null for every row; getView reads its data straight from newsList by
			// position instead.
			return null;
		}

		public long getItemId(int position) {

			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			NewsViewHolder holder;
			if (convertView == null) {
				holder = new NewsViewHolder();
				convertView = this.inflater.inflate(R.layout.shb_zixun_list_item,
						null);

				holder.thumbnail = (HeadImageView) convertView
						.findViewById(R.id.imageView1);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.zixun_title);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.zixun_con);
				convertView.setTag(holder);
			} else {
				holder = (NewsViewHolder) convertView.getTag();

			}
			holder.titleText.setSelected(true);
			String title = ((NewsArticle)SHB_NewsTitleActivity.this.newsList
					.get(position)).getNewsTitle();
			// Blank titles and descriptions are set to empty text, so a recycled row does not keep
			// the previous row's text.
			if (!CommonUtils.isBlank(title)) {
				holder.titleText.setText(title);
			} else {
				holder.titleText.setText("");
			}
			String imageUrl = ((NewsArticle)SHB_NewsTitleActivity.this.newsList
					.get(position)).getImagePath();
			holder.thumbnail.setDefaultImage(R.drawable.jz_icon);
			// Spaces are removed from the image path before loading, e.g. "a b.jpg" becomes
			// "ab.jpg"; the row position and list view are passed along with it.
			holder.thumbnail.loadImage(imageUrl.replaceAll(" ", ""),
					position, SHB_NewsTitleActivity.this.listView);
			String content = ((NewsArticle) SHB_NewsTitleActivity.this.newsList
					.get(position)).getDescribe();
			if (!CommonUtils.isBlank(content)) {
				holder.contentText.setText(content);
			} else {
				holder.contentText.setText("");
			}
			// A new listener per bind carries this row's position, so a recycled view acts on the
			// article now shown in it.
			convertView.setOnClickListener(new NewsTitleItemListener(this, position));
			return convertView;

		}
	}

	private class NewsLoadTask extends AsyncTask {
		public NewsLoadTask(Context context) {
		}

		protected Object doInBackground(Object[] params) {

			return loadNews((String[]) params);
		}

		protected void onPostExecute(Object result) {

			finishLoad((String) result);
		}

		/**
		 * Runs on the background thread: page and size are read from the activity fields, the
		 * result travels only through the handler message, and null is returned so onPostExecute
		 * receives nothing.
		 */
		protected String loadNews(String... params) {
			ArrayList list = new ArrayList();
			list = DjApi.getNews(SHB_NewsTitleActivity.this.page,
					SHB_NewsTitleActivity.this.pageSize);
			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.obj = list;
			handler.sendMessage(msg);
			return null;
		}

		protected void finishLoad(String jsonBody) {

			super.onPostExecute(jsonBody);
		}
	}

	protected void onResume() {
		super.onResume();

	}

	protected void onStop() {

		super.onStop();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onPause() {

		super.onPause();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent intent = new Intent(this, SHB_HomeActivity.class);
			startActivity(intent);
			if (loadTask != null && !loadTask.isCancelled())
				loadTask.cancel(true);
			this.finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
