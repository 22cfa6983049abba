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
import com.galvenix.model.ServiceRemark;
import com.galvenix.net.http.RequestParams;
import com.galvenix.util.DjApi;

import java.util.ArrayList;

/**
 * Comment manager of the member: tab "me to service" (my comments on services) and tab
 * "service to me" (services' comments on me), each paged.
 */
public class SHB_ToComm_ManagerActivity extends BaseActivity {

	static final int MODE_ME2SERVICE = 0;
	static final int MODE_SERVICE2ME = 1;

	int mode = MODE_ME2SERVICE;
	int page = 1;
	int pageSize = 10;
	/** True when no page request is running. */
	boolean loaded = true;
	ArrayList comments = new ArrayList();
	CommentAdapter adapter;
	TextView me2serviceTab;
	TextView service2meTab;
	TextView newCountText;
	ListView listView;
	Handler handler = new CommManagerHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_to_comm_manager_list);
		CommManagerClickListener listener = new CommManagerClickListener(this);
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.sh_my_comm);
		findViewById(R.id.butt_left).setOnClickListener(listener);

		me2serviceTab = (TextView) findViewById(R.id.tv_me2service);
		me2serviceTab.setText(R.string.shb_me2service);
		me2serviceTab.setOnClickListener(listener);
		service2meTab = (TextView) findViewById(R.id.tv_service2me);
		service2meTab.setText(R.string.shb_service2me);
		service2meTab.setOnClickListener(listener);
		newCountText = (TextView) findViewById(R.id.tv_new_chat_num);
		newCountText.setVisibility(View.GONE);

		listView = (ListView) findViewById(R.id.listview);
		adapter = new CommentAdapter();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ScrollLoadListener());
		selectMode(MODE_ME2SERVICE);
	}

	/** Switches tab and reloads from the first page. */
	void selectMode(int newMode) {
		mode = newMode;
		me2serviceTab.setSelected(newMode == MODE_ME2SERVICE);
		service2meTab.setSelected(newMode == MODE_SERVICE2ME);
		page = 1;
		comments.clear();
		adapter.notifyDataSetChanged();
		loadComments();
	}

	void loadComments() {
		loaded = false;
		RequestParams params = new RequestParams();
		params.put("id", app.portalMember.getId() + "");
		params.put("pn", page + "");
		params.put("ps", pageSize + "");
		if (mode == MODE_ME2SERVICE) {
			DjApi.getMemberCommentList(app.requestClient, params, new CommManagerLoadCallback(this, mode));
		} else {
			DjApi.getMemberServiceComments(app.requestClient, params, new CommManagerLoadCallback(this, mode));
		}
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
					&& scrollState == SCROLL_STATE_IDLE && loaded) {
				loadComments();
			}
		}
	}

	class CommentAdapter extends BaseAdapter {
		private final LayoutInflater inflater = LayoutInflater.from(SHB_ToComm_ManagerActivity.this);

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
				convertView = inflater.inflate(R.layout.shb_feedback_manager_item, null);
			}
			Object item = comments.get(position);
			String name;
			String date;
			String content;
			int remark;
			if (item instanceof ServiceRemark) {
				ServiceRemark r = (ServiceRemark) item;
				name = r.getTargetName();
				date = r.getCreateTime();
				content = r.getContent();
				remark = r.getRemark();
			} else {
				QuestionRemark r = (QuestionRemark) item;
				name = r.getTargetName();
				date = r.getCreateTime();
				content = r.getContent();
				remark = r.getRemark();
			}
			((TextView) convertView.findViewById(R.id.shb_tv_username)).setText(name);
			((TextView) convertView.findViewById(R.id.shb_tv_date)).setText(date);
			((TextView) convertView.findViewById(R.id.shb_tv_content)).setText(content);
			ImageView level = (ImageView) convertView.findViewById(R.id.shb_iv_commentLevel);
			if (remark == 1) {
				level.setImageResource(R.drawable.shb_good);
			} else if (remark == 2) {
				level.setImageResource(R.drawable.shb_normal);
			} else if (remark == 3) {
				level.setImageResource(R.drawable.shb_bad);
			} else {
				level.setImageDrawable(null);
			}
			return convertView;
		}
	}
}
