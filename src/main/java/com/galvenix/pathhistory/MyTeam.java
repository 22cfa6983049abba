/*
 * Shows the user's teams or, when the user has exactly one team, that team's members, in one
 * pull-to-refresh list whose adapter switches on showingTeams. onCreate builds the views and
 * starts FindTeamTask, which fetches teams off the main thread and posts message 10 (one team,
 * teamId set) or 11 (any other count) to messageHandler. TeamMembersTask and LoadMoreTeamsTask
 * likewise post 12, 13, 15 or 22 with parsed members. In appMode 1 no request is made: message 15
 * is posted at once and the adapter draws ten rows of generated sample values. The footer button
 * loads page pageIndex and also schedules a ten-second message 20 on refreshHandler.
 */
package com.galvenix.pathhistory;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.data.TeamInfo;
import com.galvenix.data.TeamMember;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.HttpUtils;
import com.galvenix.widget.HeadImageView;
import com.galvenix.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyTeam extends BaseUpdateActivity {

	private Button theButton1;
	private Button theButton2;
	ProgressDialog progressDialog;
	/**
	 * Team whose members fetchMembers and fetchMoreMembers request; FindTeamTask sets it when
	 * there is only one team, and getView overwrites it with the id of each team row it binds.
	 */
	private String teamId;
	View footerView;
	Button updateButton;
	View progressView;

	PullToRefreshListView pullListView;
	ListView teamListView;
	TextView emptyView;

	/**
	 * Page number sent by fetchMoreMembers; a footer click copies nextPage into it just before
	 * starting LoadMoreTeamsTask.
	 */
	int pageIndex;
	/**
	 * While true, a footer click starts a load-more request; when false the click only shows the
	 * progress view and schedules the timeout message.
	 */
	boolean firstLoad = true;

	/**
	 * Tells LoadMoreTeamsTask whether the load came from a pull gesture, in which case the pull
	 * header must be closed when the load ends.
	 */
	boolean refreshing;

	List<TeamMember> memberList = new ArrayList<TeamMember>();
	List<TeamInfo> teamList = new ArrayList<TeamInfo>();
	/**
	 * Selects both the data source (teamList or memberList) and the row layout in TeamAdapter;
	 * FindTeamTask writes it from its background thread.
	 */
	boolean showingTeams = true;
	JKBMainTab mainTab;
	TeamAdapter teamAdapter;
	int selectedPosition = -1;
	/**
	 * Starts at 1, so the first footer load asks for page 1 after the fixed page 0 that
	 * fetchMembers requests.
	 */
	int nextPage = 1;

	/**
	 * Receives the delayed message 20 from the footer; parsed data goes to messageHandler instead.
	 */
	Handler refreshHandler = new MyTeamHandler(this);
	private Handler messageHandler = new MyTeamDataHandler(this);

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The hosting parent must be a JKBMainTab or this cast throws; onKeyDown uses this
		// reference to switch tabs.
		mainTab = (JKBMainTab) getParent();

		setContentView(R.layout.jk_my_team);
		theButton1 = (Button) findViewById(R.id.butt_left);
		theButton1.setVisibility(View.VISIBLE);
		theButton1.setOnClickListener(new MyTeamShareListener(this));
		theButton2 = (Button) findViewById(R.id.butt_right);
		theButton2.setVisibility(View.VISIBLE);
		theButton2.setOnClickListener(new MyTeamUnregisterListener(this));
		emptyView = (TextView) findViewById(R.id.list_empty);

		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);

		}

		footerView = LayoutInflater.from(this).inflate(
				R.layout.jk_worker_list_footer, null);

		updateButton = (Button) footerView.findViewById(R.id.updata_button);
		progressView = footerView.findViewById(R.id.Progress_view);
		teamListView = (ListView) findViewById(R.id.list1);
		pullListView = (PullToRefreshListView) findViewById(R.id.pulllist);
		teamAdapter = new TeamAdapter(this);
		// Both list views share one adapter, so a change to it shows in whichever list is visible;
		// both start hidden.
		teamListView.setAdapter(teamAdapter);
		pullListView.setBaseAdapter(teamAdapter);
		pullListView.setVisibility(View.GONE);
		teamListView.setVisibility(View.GONE);
		pullListView.addFooterView(footerView);
		updateButton.setOnClickListener(new FooterClickListener());
		pullListView.setOnRefreshListener(new MyTeamRefreshListener(this));
		// appMode 1 skips the network: showingTeams becomes false and message 15 is sent with no
		// data, so the rows come from the sample values in getView.
		if (EdjApp.getInstance().appMode == 1) {
			showingTeams = false;
			Message msg = new Message();
			msg.what = 15;
			messageHandler.sendMessage(msg);
		} else {
			showLoadingDialog();
			new FindTeamTask().execute(new String[] { "" });
		}

	}

	/**
	 * Requests page 0 of teamId's members synchronously, so it must run off the main thread, as in
	 * TeamMembersTask. Any exception, including a failed parse, is logged and the members parsed
	 * so far are returned; for example, if the third element fails, the list holds two members.
	 */
	private List fetchMembers() {
		List result = new ArrayList();
		result.clear();
		CommonUtils.getPhoneNumber(this);
		String findTeamUrl2 = "http://dj.95081.com/c/jkb/myteam?teamid=" + teamId
				+ "&userkey=" + app.deviceId + "&page=" + "0";
		String dateStr = "hhh";
		String charSet = "utf-8";
		String jsonStr = HttpUtils.httpGet(findTeamUrl2, dateStr, charSet);

		JSONArray teamJArray;
		try {
			teamJArray = new JSONArray(jsonStr);

			int length = teamJArray.length();

			for (int i = 0; i < length; i++) {
				TeamMember tm = TeamMember.fromJson(teamJArray.getJSONObject(i));

				result.add(tm);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/*
	 * 团成员列表加载更多
	 */
	private List fetchMoreMembers() {
		List result = new ArrayList();

		CommonUtils.getPhoneNumber(this);
		String findTeamUrl2 = "http://dj.95081.com/c/jkb/myteam?teamid=" + teamId
				+ "&userkey=" + app.deviceId + "&page=" + pageIndex;
		String dateStr = "hhh";
		String charSet = "utf-8";
		String jsonStr = HttpUtils.httpGet(findTeamUrl2, dateStr, charSet);

		JSONArray teamJArray;
		try {

			if (jsonStr != null && jsonStr.length() > 0) {
				teamJArray = new JSONArray(jsonStr);

				int length = teamJArray.length();

				for (int i = 0; i < length; i++) {
					TeamMember tm = TeamMember.fromJson(teamJArray
							.getJSONObject(i));

					result.add(tm);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/*
	 * 团列表
	 */
	private List fetchTeams() {
		CommonUtils.getPhoneNumber(this);
		List result = new ArrayList();

		String findTeamUrl = "http://dj.95081.com/c/jkb/findteam?userkey="
				+ app.deviceId + "&currentpage=" + 1 + "&pagenum=" + 10;
		String dateStrn = "hhh";
		String charSetn = "utf-8";
		try {
			String jsonStr = HttpUtils.httpGet(findTeamUrl, dateStrn, charSetn);

			JSONArray teamJArray;
			if (jsonStr != null && jsonStr.length() > 0) {
				teamJArray = new JSONArray(jsonStr);

				int length = teamJArray.length();

				for (int i = 0; i < length; i++) {
					TeamInfo tm = TeamInfo.fromJson(teamJArray.getJSONObject(i));

					result.add(tm);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/*
	 * 选项菜单的加载。
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu2, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.i("KXJT", "test!!!" + item.getItemId());
		// quit exits the app, and portal restarts the login screen with auto-login and then
		// finishes this one.
		if (item.getItemId() == R.id.quit) {
			CommonUtils.exitApp(MyTeam.this);
			return true;
		} else if (item.getItemId() == R.id.portal) {

			Intent intent = new Intent(MyTeam.this, JK_LoginActivity.class);
			intent.putExtra("isAutoLogin", true);
			startActivity(intent);
			MyTeam.this.finish();

			return true;
		} else if (item.getItemId() == R.id.infos) {
			startActivity(new Intent(MyTeam.this, JK_InfosActivity.class));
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
	protected void onDestroy() {

		super.onDestroy();

		this.finish();
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does not close this activity: it returns the host to tab 0, checks only the driver
		// radio button and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mainTab.tabHost.setCurrentTab(0);
			mainTab.updateTabIcons(mainTab.tabHost);
			mainTab.driverTab.setChecked(true);
			mainTab.mapTab.setChecked(false);
			mainTab.mydriverTab.setChecked(false);
			return true;
		}

		else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Cancels the current dialog and shows a new one on each call; it relies on onCreate having
	 * created the first dialog, because a null field is never replaced.
	 */
	public void showLoadingDialog() {
		if (progressDialog != null) {
			progressDialog.cancel();

			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage("正在加载团队信息...");
		progressDialog.show();
	}

	class FindTeamTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return fetchTeams((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onLoadFinished((String) result);
		}

		protected String fetchTeams(String... params) {
			List result = new ArrayList();
			result = MyTeam.this.fetchTeams();

			// True only for exactly one team; zero or several teams keep the team list and send
			// message 11.
			if (result.size() > 0 && result.size() <= 1) {
				// 当用户只有一个团时候，展示团成员页面
				showingTeams = false;
				// Later member requests use this id because no team row will be chosen.
				teamId = ((TeamInfo) result.get(0)).getId();
				Message msg = new Message();
				msg.what = 10;
				msg.obj = result;
				messageHandler.sendMessage(msg);
			} else {
				showingTeams = true;
				Message msg = new Message();
				msg.what = 11;
				msg.obj = result;
				messageHandler.sendMessage(msg);
			}
			// Returning null makes the String cast in onPostExecute succeed, and onLoadFinished
			// then only closes the pull header.
			return null;
		}

		protected void onLoadFinished(String busInfo) {
			pullListView.onRefreshComplete();
			super.onPostExecute(busInfo);
		}

	}

	/*
	 * 根据团id获取团成员数据
	 */
	class TeamMembersTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return fetchTeamMembers((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onLoadFinished((String) result);
		}

		public TeamMembersTask() {

		}

		/**
		 * Loads page 0 through fetchMembers. A non-empty list is sent as message 12. An empty list
		 * sends 15 only in appMode 1; otherwise nothing is posted and only the pull header closes.
		 */
		protected String fetchTeamMembers(String... params) {
			List result = new ArrayList();

			result = fetchMembers();

			if (result != null && result.size() > 0) {
				Message msg = new Message();
				msg.what = 12;
				msg.obj = result;
				messageHandler.sendMessage(msg);
			} else {
				if (EdjApp.getInstance().appMode == 1) {
					Message msg = new Message();
					msg.what = 15;
					msg.obj = result;
					messageHandler.sendMessage(msg);
				}

			}
			return null;
		}

		// 加载完毕后结束下拉刷新。
		protected void onLoadFinished(String busInfo) {

			pullListView.onRefreshComplete();
			super.onPostExecute(busInfo);
		}

	}

	/**
	 * Caches row views. Team rows fill only teamNameView and member rows fill the other five,
	 * matching the layout inflated for that row.
	 */
	public final class TeamViewHolder {
		public TextView teamNameView;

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

	public class TeamAdapter extends BaseAdapter {

		final MyTeam team = MyTeam.this;
		private LayoutInflater inflater; // 动态布局映射

		public TeamAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {

			// appMode 1 always reports ten rows, whatever the lists hold.
			if (EdjApp.getInstance().appMode == 1) {
				return 10;
			}
			if (showingTeams) {
				return teamList.size();
			} else {
				return memberList.size();
			}

		}

		/**
		 * Neither getItem nor getItemId identifies a row, so row listeners are given the position
		 * instead.
		 */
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

			TeamViewHolder holder = null;
			// The layout is chosen from showingTeams when a row is first inflated; a recycled view
			// keeps the holder of the layout it was built with.
			if (convertView == null) {
				holder = new TeamViewHolder();
				// 获得list_item界面的布局文件
				if (showingTeams) {
					convertView = inflater.inflate(R.layout.jk_team_item, null);
					holder.teamNameView = (TextView) convertView
							.findViewById(R.id.team);

				} else {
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
				}

				convertView.setTag(holder);
			} else {
				holder = (TeamViewHolder) convertView.getTag();
			}
			if (showingTeams) {
				if (EdjApp.getInstance().appMode != 1) {
					// Each bound team row overwrites teamId, so it ends as the id of the team row
					// drawn last.
					teamId = ((TeamInfo) teamList.get(position)).getId();
					String teamName = ((TeamInfo) teamList.get(position))
							.getTeamName();

					holder.teamNameView.setText(teamName);
				}

			} else {
				if(EdjApp.getInstance().appMode!=1){
					String daysNum = ((TeamMember) memberList.get(position))
							.getTotalDay();
					String mileage = ((TeamMember) memberList.get(position))
							.getTotalStep();
					String name = ((TeamMember) memberList.get(position)).getName();
					String memberId = ((TeamMember) memberList.get(position)).getId();
					String wbDay = ((TeamMember) memberList.get(position)).getWbDay();
					String photo = ((TeamMember) memberList.get(position)).getPath();
					String rank = ((TeamMember) memberList.get(position)).getMyRownum();

					// Paths without an http or https scheme are prefixed with the head_boby string
					// resource before loading.
					if (!photo.contains("http:") && !photo.contains("https:")) {
						photo = getText(R.string.head_boby) + photo;
					}
					holder.avatar.setDefaultImage(R.drawable.jk_dehead);

					holder.avatar.loadImage(photo, position, pullListView);

					// The viewer's own row, matched by reference or equals against app.memberId,
					// gets jk_bg02; every other row gets jk_bg01.
					if (memberId != app.memberId
							&& !memberId.equals(app.memberId)) {
						holder.itemLayout
								.setBackgroundDrawable(getResources().getDrawable(
										R.drawable.jk_bg01));
					} else {
						holder.itemLayout
								.setBackgroundDrawable(getResources().getDrawable(
										R.drawable.jk_bg02));
					}

					holder.nameView.setText(name);

					holder.rankView.setText("第" + rank + "名");

					holder.educationView.setText(CommonUtils.percentOf(wbDay,
							daysNum)
							+ "%");

					holder.stepsView.setText(CommonUtils.divideRounded(
							mileage, daysNum)
							+ "步");
				}else{
					// Sample values come from the position: position 3 shows rank 4, 70-3*2 = 64%
					// and 20000-3*1000 = 17000 steps. The footer is removed, so no load-more is
					// offered in this mode.
					holder.nameView
					.setText("队员");

			holder.rankView.setText("第" + (position + 1) + "名");

			holder.educationView.setText((70-position*2) + "%");

			holder.stepsView.setText((20000-position*1000) + "步");
					pullListView.removeFooterView(footerView);
				}

			}

			// A new listener is attached on every bind so that it carries the current position.
			convertView.setOnClickListener(new MyTeamItemClickListener(this, position));

			return convertView;
		}

	}

	/*
	 * 团成员列表加载更多
	 */
	class LoadMoreTeamsTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return fetchMoreTeams((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onLoadFinished((String) result);
		}

		/**
		 * A non-empty page is sent as message 13; an empty or failed page is sent as message 22
		 * with no data.
		 */
		protected String fetchMoreTeams(String... params) {
			// refreshing is left as the caller set it (true for pull refresh, false for the footer).
			List result = fetchMoreMembers();
			if (result != null && result.size() > 0) {
				Message msg = new Message();
				msg.what = 13;
				msg.obj = result;
				messageHandler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.what = 22;
				messageHandler.sendMessage(msg);
			}
			return null;
		}

		/**
		 * Closes the pull header only for a pull-triggered load while the network is available;
		 * footer loads leave the header alone.
		 */
		protected void onLoadFinished(String busInfo) {
			if (!CommonUtils.isNetworkUnavailable(MyTeam.this)) {
				if (refreshing) {
					pullListView.onRefreshComplete();
				}
			}

			super.onPostExecute(busInfo);
		}

	}

	/**
	 * With no network the click does nothing at all.
	 */
	public class FooterClickListener implements View.OnClickListener {

		public FooterClickListener() {

			super();
		}

		@Override
		public void onClick(View v) {
			if (!CommonUtils.isNetworkUnavailable(MyTeam.this)) {
				updateButton.setVisibility(View.GONE);
				progressView.setVisibility(View.VISIBLE);
				// 10秒后发送超时消息
				Message msg = new Message();
				msg.what = 20;
				// The timeout message is queued even when firstLoad is false and no request is
				// started.
				refreshHandler.sendMessageDelayed(msg, 10000L);
				if (firstLoad) {
					refreshing = false;
					pageIndex = nextPage;
					new LoadMoreTeamsTask().execute(new String[0]);
				}
			}
		}
	}

}
