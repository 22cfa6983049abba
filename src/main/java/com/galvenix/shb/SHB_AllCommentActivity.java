package com.galvenix.shb;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.model.QuestionRemark;
import com.galvenix.model.ScoreStats;
import com.galvenix.net.http.RequestParams;
import com.galvenix.util.DjApi;

import java.util.ArrayList;

/**
 * All comments on one worker, filtered by all / good / normal / bad, paged.
 */
public class SHB_AllCommentActivity extends BaseActivity {

	static final int MODE_ALL = 0;
	static final int MODE_GOOD = 1;
	static final int MODE_NORMAL = 2;
	static final int MODE_BAD = 3;

	/** True when no page request is running (AllCommentLoadCallback sets it when one ends). */
	boolean isLoaded = true;
	int page = 1;
	int pageSize = 10;
	/** Filter of the list: MODE_ALL, MODE_GOOD, MODE_NORMAL or MODE_BAD. */
	int loadMode = MODE_ALL;
	String userId;
	ScoreStats stats;
	ArrayList comments = new ArrayList();
	CommentAdapter adapter;
	ListView listView;
	Handler handler = new AllCommentHandler(this);
	private View[] filterViews;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_allcomment);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			userId = extras.getString("userid");
			stats = (ScoreStats) extras.getSerializable("serComment");
		}
		AllCommentFilterListener listener = new AllCommentFilterListener(this);
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.shb_allcomment);
		findViewById(R.id.butt_left).setOnClickListener(listener);

		filterViews = new View[] { findViewById(R.id.shb_ll_allcomment), findViewById(R.id.shb_ll_good),
				findViewById(R.id.shb_ll_normal), findViewById(R.id.shb_ll_bad) };
		for (View v : filterViews) {
			v.setOnClickListener(listener);
		}
		if (stats != null) {
			((TextView) findViewById(R.id.shb_tv_allcommentcount)).setText(stats.getScoreB() + "");
			((TextView) findViewById(R.id.shb_tv_goodcount)).setText(stats.getScoreA() + "");
			((TextView) findViewById(R.id.shb_tv_normalcount)).setText(stats.getScoreI() + "");
			((TextView) findViewById(R.id.shb_tv_badcount)).setText(stats.getScoreM() + "");
		}

		listView = (ListView) findViewById(R.id.list1);
		adapter = new CommentAdapter();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ScrollLoadListener());
		selectMode(MODE_ALL);
	}

	/** Switches the filter and reloads from the first page. */
	void selectMode(int mode) {
		loadMode = mode;
		for (int i = 0; i < filterViews.length; i++) {
			filterViews[i].setSelected(i == mode);
		}
		page = 1;
		comments.clear();
		adapter.notifyDataSetChanged();
		loadComments();
	}

	void loadComments() {
		isLoaded = false;
		RequestParams params = new RequestParams();
		params.put("id", userId);
		params.put("type", loadMode + "");
		params.put("pn", page + "");
		params.put("ps", pageSize + "");
		DjApi.getServiceComments(app.requestClient, params, new AllCommentLoadCallback(this));
	}

	/** Whether a comment belongs in the current filter (remark 1 good, 2 normal, 3 bad). */
	boolean matchesMode(QuestionRemark remark) {
		return loadMode == MODE_ALL || remark.getRemark() == loadMode;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private class ScrollLoadListener implements AbsListView.OnScrollListener {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (view.getLastVisiblePosition() >= view.getCount() - 1
					&& scrollState == SCROLL_STATE_IDLE && isLoaded) {
				loadComments();
			}
		}
	}

	class CommentAdapter extends BaseAdapter {
		private final LayoutInflater inflater = LayoutInflater.from(SHB_AllCommentActivity.this);

		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public Object getItem(int position) {
			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.shb_allcomment_item, null);
			}
			QuestionRemark remark = (QuestionRemark) comments.get(position);
			((TextView) convertView.findViewById(R.id.shb_tv_username)).setText(remark.getEmail());
			((TextView) convertView.findViewById(R.id.shb_tv_date)).setText(remark.getCreateTime());
			((TextView) convertView.findViewById(R.id.shb_tv_content)).setText(remark.getContent());
			ImageView level = (ImageView) convertView.findViewById(R.id.shb_iv_commentLevel);
			TextView degree = (TextView) convertView.findViewById(R.id.shb_tv_degree);
			if (remark.getRemark() == MODE_GOOD) {
				level.setImageResource(R.drawable.shb_good);
				degree.setText(R.string.haoping);
			} else if (remark.getRemark() == MODE_NORMAL) {
				level.setImageResource(R.drawable.shb_normal);
				degree.setText(R.string.zhongping);
			} else if (remark.getRemark() == MODE_BAD) {
				level.setImageResource(R.drawable.shb_bad);
				degree.setText(R.string.chaping);
			} else {
				level.setImageDrawable(null);
				degree.setText("");
			}
			return convertView;
		}
	}
}
