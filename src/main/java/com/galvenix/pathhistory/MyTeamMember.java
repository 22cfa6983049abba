/*
 * Lists the members of one team, whose id comes from the launching intent's "teamid" extra, in a
 * pull-to-refresh list with a load-more footer. onCreate builds the views and starts
 * MemberLoadTask, which fetches page page off the main thread and posts message 1 with the parsed
 * members to messageHandler. MemberAdapter draws its rows from members. canLoadMore is cleared at
 * the start of every fetch, and the footer starts a new MemberLoadTask only while it is true.
 * refreshPending decides whether the pull header is closed afterwards.
 */
package com.galvenix.pathhistory;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.data.TeamMember;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.HttpUtils;
import com.galvenix.widget.HeadImageView;
import com.galvenix.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MyTeamMember extends BaseUpdateActivity {

	/**
	 * Set by each onCreate and not cleared in this class, so getInstance returns the last created
	 * screen even after it is destroyed.
	 */
	private static MyTeamMember instance;
	private String teamId;
	ProgressDialog progressDialog;

	View footerView;
	Button updateButton;
	View progressView;
	/**
	 * Page number fetchMembers sends; it starts at 0, and the footer copies lastPage into it.
	 */
	int page;
	private RadioButton driverTab, mapTab, myDriverTab;
	private View placeholderView;
	PullToRefreshListView listView;
	MemberAdapter memberAdapter;

	List members;
	JKBMainTab mainTab;

	private Menu optionsMenu;
	private Button theButton1;
	private Button theButton2;

	/**
	 * True only when a load came from a pull gesture, so MemberLoadTask knows to close the pull
	 * header.
	 */
	boolean refreshPending = false;

	/**
	 * Cleared when a fetch starts; until it is set true again, footer clicks start no request.
	 */
	boolean canLoadMore = true;

	View.OnClickListener tabClickListener = new MyTeamTabClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The field is null on a new instance, so the shared JKBMainTab.instance is taken here.
		if (mainTab == null) {
			mainTab = JKBMainTab.instance;
		}

		this.instance = this;

		Intent intent = getIntent();

		if (intent != null) {
			// Without the extra, teamId stays null and the word null is concatenated into the
			// request query.
			teamId = intent.getStringExtra("teamid");
		}

		members = new ArrayList();
		setContentView(R.layout.jk_vlist);

		theButton1 = (Button) findViewById(R.id.butt_left);
		theButton1.setVisibility(View.VISIBLE);
		theButton1.setText(getResources().getString(R.string.dw_formfriend));
		theButton1.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.jk_title_btn));
		theButton1.setTextSize(14);
		theButton1.setOnClickListener(new MyTeamShareClickListener(this));
		theButton2 = (Button) findViewById(R.id.butt_right);
		theButton2.setVisibility(View.VISIBLE);
		theButton2.setOnClickListener(new MyTeamUnregisterClickListener(this));

		footerView = LayoutInflater.from(this).inflate(
				R.layout.jk_worker_list_footer, null);

		updateButton = (Button) footerView.findViewById(R.id.updata_button);
		progressView = footerView.findViewById(R.id.Progress_view);

		listView = (PullToRefreshListView) findViewById(R.id.pulllist);
		memberAdapter = new MemberAdapter(this);

		listView.addFooterView(footerView);
		// The footer is attached to the list but starts hidden.
		footerView.setVisibility(View.GONE);
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		placeholderView = mInflater
				.inflate(R.layout.jk_mydj_list_item, null);

		// Must follow setContentView, because the tab buttons are looked up in that layout.
		this.initTabs();

		listView.setOnRefreshListener(new MyTeamRefreshListener2(this));
		listView.onRefreshComplete();

		listView.setBaseAdapter(memberAdapter);
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);

		}

		updateButton.setOnClickListener(new LoadMoreClickListener());
		showLoadingDialog();
		new MemberLoadTask().execute(new String[] { "" });
	}

	public static MyTeamMember getInstance() {
		return instance;
	}

	/*
	 * 根据团ID联网加载团成员的数据。
	 */
	private List fetchMembers() {
		List result = new ArrayList();

		CommonUtils.getPhoneNumber(this);
		String findTeamUrl2 = "http://dj.95081.com/c/jkb/myteam?teamid="
				+ teamId + "&userkey=" + app.deviceId + "&page=" + page;
		String dateStr = "hhh";
		String charSet = "utf-8";
		String jsonStr = HttpUtils.httpGet(findTeamUrl2, dateStr, charSet);
		System.out.println("url member:" + findTeamUrl2);

		JSONArray teamJArray;
		try {
			teamJArray = new JSONArray(jsonStr);

			int length = teamJArray.length();

			for (int i = 0; i < length; i++) {
				TeamMember tm = TeamMember.fromJson(teamJArray
						.getJSONObject(i));

				result.add(tm);
				
			}
		} catch (Exception e) {
			// 解析失败时返回已解析的部分
		}

		return result;

	}

	public void initTabs() {

		driverTab = (RadioButton) this.findViewById(R.id.main_tab_driver);
		mapTab = (RadioButton) this.findViewById(R.id.main_tab_map);
		myDriverTab = (RadioButton) this.findViewById(R.id.main_tab_mydriver);
		driverTab.setOnClickListener(tabClickListener);
		mapTab.setOnClickListener(tabClickListener);
		myDriverTab.setOnClickListener(tabClickListener);
	}

	/**
	 * Checks exactly one of the three tab buttons for 0, 1 or 2; any other value leaves them
	 * unchanged.
	 */
	public void selectTab(int tab) {
		switch (tab) {
		case 0:
			driverTab.setChecked(true);
			mapTab.setChecked(false);
			myDriverTab.setChecked(false);
			
			break;
		case 1:
			driverTab.setChecked(false);
			mapTab.setChecked(true);
			myDriverTab.setChecked(false);
			
			break;
		case 2:
			driverTab.setChecked(false);
			mapTab.setChecked(false);
			myDriverTab.setChecked(true);
			
			break;
		}

	}

	/*
	 * 选项菜单的加载。
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		optionsMenu = menu;
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu2, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.quit) {
			CommonUtils.exitApp(MyTeamMember.this);
			return true;
		} else if (item.getItemId() == R.id.portal) {
			Intent intent = new Intent(MyTeamMember.this, JK_LoginActivity.class);
			intent.putExtra("isAutoLogin", true);
			startActivity(intent);
			MyTeamMember.this.finish();

			return true;
		} else if (item.getItemId() == R.id.infos) {
			startActivity(new Intent(MyTeamMember.this, JK_InfosActivity.class));
		}
		return false;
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
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {

		this.finish();
		// The dialog is dismissed before super.onDestroy so it is not left attached to a destroyed
		// window.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back finishes this activity, unlike MyTeam, which switches the host tab.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;

	}

	/**
	 * Same precondition as MyTeam: the first dialog must already exist, because a null field is
	 * not replaced.
	 */
	public void showLoadingDialog() {
		if (progressDialog != null) {
			progressDialog.cancel();

			progressDialog = new ProgressDialog(MyTeamMember.this);
		}
		progressDialog.setMessage("正在加载团队列表数据");
		progressDialog.show();
	}

	/*
	 * 加载团成员数据的异步任务。
	 */
	class MemberLoadTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return fetchMembers((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onLoadFinished((String) result);
		}

		protected String fetchMembers(String... params) {
			// Cleared before the request, so a footer click during the load starts nothing.
			canLoadMore = false;

			List result = new ArrayList();

			result = MyTeamMember.this.fetchMembers();

			// Message 1 is sent even for an empty list, so its receiver also sees empty or failed
			// pages.
			Message msg1 = messageHandler.obtainMessage();
			msg1.what = 1;
			msg1.obj = result;

			messageHandler.sendMessage(msg1);

			return null;
		}

		// 加载完毕后结束下拉刷新。
		protected void onLoadFinished(String busInfo) {
			// Only pull-triggered loads close the header; footer loads clear refreshPending first.
			if (refreshPending) {
				listView.onRefreshComplete();
			}
			super.onPostExecute(busInfo);
		}

	}

	/*
	 * 加载更多团成员的点击监听器。
	 */
	class LoadMoreClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The button is hidden and the progress view shown even when canLoadMore is false and
			// no request starts.
			updateButton.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);

			if (canLoadMore) {
				refreshPending = false;
				page = lastPage;
				new MemberLoadTask().execute(new String[0]);
			}

		}

	}

	int selectedTab = -1;
	/**
	 * Page the footer requests next; it starts at 0, the same page the first load uses.
	 */
	int lastPage = 0;
	boolean firstLoad = true;

	private Handler messageHandler = new MyTeamMemberHandler (this);

	public final class MemberViewHolder {

		/*
		 * 团队列表ui
		 */
		public LinearLayout itemLayout;
		public HeadImageView avatar;
		public TextView nameView;
		public TextView rankView;
		public TextView educationView;
		public TextView stepsView;


	}

	public class MemberAdapter extends BaseAdapter {

		final MyTeamMember member = MyTeamMember.this;
		private LayoutInflater inflater; // 动态布局映射

		public MemberAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// The row count follows members directly, so it changes as soon as that list is
			// changed.
			return members.size();

		}

		@Override
		public Object getItem(int arg0) {

			return null;
		}

		@Override
		public long getItemId(int arg0) {

			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			MemberViewHolder holder = null;
			// Every row uses the same member layout, so a recycled view's holder always matches.
			if (convertView == null) {
				holder = new MemberViewHolder();
				// 获得list_item界面的布局文件

					convertView = inflater
							.inflate(R.layout.jk_mydj_list_item, null);
					holder.itemLayout = (LinearLayout) convertView
							.findViewById(R.id.linearLayout11);
					holder.avatar = (HeadImageView) convertView
							.findViewById(R.id.imageView1);
					holder.nameView = (TextView) convertView
							.findViewById(R.id.textView1);
					holder.rankView = (TextView) convertView
							.findViewById(R.id.textView2);
					holder.educationView = (TextView) convertView
							.findViewById(R.id.xueli);
					holder.stepsView = (TextView) convertView
							.findViewById(R.id.textView6);


				convertView.setTag(holder);
			} else {
				holder = (MemberViewHolder) convertView.getTag();
			}

			String daysNum = ((TeamMember) members.get(position)).getTotalDay();
			String mileage = ((TeamMember) members.get(position))
					.getTotalStep();
			String name = ((TeamMember) members.get(position)).getName();
			String memberId = ((TeamMember) members.get(position)).getId();
			String wbDay = ((TeamMember) members.get(position)).getWbDay();
			String photo = ((TeamMember) members.get(position)).getPath();
			String rank = ((TeamMember) members.get(position)).getMyRownum();

			// Paths without an http or https scheme are prefixed with the head_boby string
			// resource.
			if (!photo.contains("http:") && !photo.contains("https:")) {
				photo = getText(R.string.head_boby) + photo;
			}

			holder.avatar.setDefaultImage(R.drawable.jk_dehead);
			holder.avatar.loadImage(photo, position, listView);

			// The viewer's own row, matched by reference or equals against app.memberId, gets
			// jk_bg02; every other row gets jk_bg01.
			if (memberId != app.memberId
					&& !memberId.equals(app.memberId)) {
				holder.itemLayout.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.jk_bg01));
			}else{
				holder.itemLayout.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.jk_bg02));
			}

			holder.nameView.setText(name);

			holder.rankView.setText("第" + rank + "名");

			holder.educationView.setText(CommonUtils.percentOf(wbDay, daysNum)
					+ "%");

			holder.stepsView.setText(CommonUtils.divideRounded(mileage, daysNum)
					+ "步");



			// The click listener carries this row's member id and name, because getItem gives no
			// way to look them up.
			convertView.setOnClickListener(new MyTeamUserClickListener(this, memberId, name));



			return convertView;
		}


	}


}
