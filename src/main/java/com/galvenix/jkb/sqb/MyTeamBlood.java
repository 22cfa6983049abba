/*
 * Requests the device user's teams over HTTP in the background and shows them in a pull-to-refresh
 * list. When exactly one team comes back, the list shows that team's members instead. Each
 * AsyncTask parses a JSON array into TeamInfo or TeamMember objects and posts the list to
 * resultHandler as a Message with a numeric what code. The showTeamMode flag is set by
 * LoadTeamListTask and read by TeamAdapter, and it picks both the row layout and whether teamList
 * or memberList is counted. When appMode is 1 no request is made and the adapter draws ten
 * generated rows. A footer button starts further page loads and posts a delayed message to
 * timeoutHandler.
 */
package com.galvenix.jkb.sqb;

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

public class MyTeamBlood extends BaseUpdateActivity {

	/**
	 * Taken from getParent() in onCreate, so this activity must run inside a JKBloodMainTab or the
	 * cast fails; the back key drives its tab host.
	 */
	JKBloodMainTab mainTab;
	private Button addButton;
	private Button refreshButton;
	EdjApp application;

	View footerView;
	Button footerButton;
	View footerProgress;

	TextView emptyView;

	PullToRefreshListView pullList;
	ListView listView;
	ProgressDialog progressDialog;

	TeamAdapter adapter;
	/**
	 * Sent as the page parameter by fetchTeamPage; the footer click copies startPage (1) into it
	 * before each load.
	 */
	int page;
	/**
	 * canLoadMore is cleared as soon as LoadTeamPageTask starts and is checked by the footer
	 * click; refreshOnError decides whether that task ends the pull-refresh animation.
	 */
	boolean refreshOnError, canLoadMore = true;
	int lastIndex = -1;
	int startPage = 1;

	/**
	 * Holds the team id used in member URLs; it is set either from a single-team result or from
	 * the team row bound most recently.
	 */
	private String teamId;

	/**
	 * Raw lists: the adapter casts teamList elements to TeamInfo and memberList elements to
	 * TeamMember, so only those types may be stored here.
	 */
	List teamList = new ArrayList();
	List memberList = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		application = (EdjApp) this.getApplication();
		mainTab = (JKBloodMainTab) this.getParent();
		setContentView(R.layout.jk_my_team);
		addButton = (Button) findViewById(R.id.butt_tj);
		refreshButton = (Button) findViewById(R.id.butt_refresh);

		emptyView = (TextView) findViewById(R.id.list_empty);

		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}

		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with no parent because ListView footers are attached separately through
		// addFooterView.
		footerView = inflater.inflate(R.layout.jk_worker_list_footer, null);
		footerButton = (Button) footerView.findViewById(R.id.updata_button);
		footerProgress = footerView.findViewById(R.id.Progress_view);

		listView = (ListView) findViewById(R.id.list1);
		pullList = (PullToRefreshListView) findViewById(R.id.pulllist);
		adapter = new TeamAdapter(this);
		listView.setAdapter(adapter);
		// The same adapter backs both list views, so one notify refreshes either of them.
		pullList.setBaseAdapter(adapter);

		// Both lists start hidden until data has been handled.
		pullList.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);

		pullList.addFooterView(footerView);
		footerButton.setOnClickListener(new LoadMoreClickListener());

		pullList.setOnRefreshListener(new MyTeamBloodRefreshListener(this));

		refreshButton.setOnClickListener(new MyTeamBloodUnregisterListener(this));

		// app mode 1 shows demo data instead of loading from the server
		if (EdjApp.getInstance().appMode != 1) {
			// The dialog is shown before the task starts, so it is already visible while the team
			// request runs.
			showLoadingDialog();
			LoadTeamListTask lth = new LoadTeamListTask();
			lth.execute("");
		} else {
			showTeamMode = false;
			// Posts what=15 with no obj straight from the UI thread, which is the same code
			// LoadMyTeamTask sends on an empty result in app mode 1.
			Message msg = new Message();
			msg.what = 15;
			resultHandler.sendMessage(msg);
		}
	}

	/**
	 * Always asks for page 0. An empty or null response makes the JSONArray constructor throw, and
	 * that lands in the catch, as does a failing fromJson; the items parsed before the failure are
	 * kept, so the result can be partial but is never null.
	 */
	private List fetchMembers() {
		List dlist = new ArrayList();
		String outResult = "";
		dlist.clear();
		CommonUtils.getPhoneNumber(this);
		String mTestUrl = "http://teams.example/c/jkb/myteam"
				+ "?teamid=" + teamId + "&userkey=" + application.deviceId
				+ "&page=0";
		outResult = HttpUtils.httpGet(mTestUrl, "hhh", "utf-8");

		try {
			JSONArray jsonArray = new JSONArray(outResult);
			int size = jsonArray.length();
			for (int i = 0; i < size; i++) {
				TeamMember item = TeamMember.fromJson(jsonArray
						.getJSONObject(i));
				dlist.add(item);
			}
			return dlist;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dlist;
	}

	/**
	 * Posts what=12 with the list when members came back. An empty result posts what=15 only in
	 * app mode 1; otherwise nothing is posted.
	 */
	class LoadMyTeamTask extends AsyncTask<String, String, String> {

		public LoadMyTeamTask() {
		}

		@Override
		protected String doInBackground(String... arg0) {
			return runInBackground(arg0);
		}

		@Override
		protected void onPostExecute(String result) {
			onTaskResult(result);
		}

		protected String runInBackground(String... arg0) {
			Message msg = null;
			List dlist = new ArrayList();

			dlist = fetchMembers();
			if (dlist != null && dlist.size() > 0) {
				msg = new Message();
				msg.what = 12;
				msg.obj = dlist;
				resultHandler.sendMessage(msg);
			} else {
				if (EdjApp.getInstance().appMode == 1) {
					msg = new Message();
					msg.what = 15;
					msg.obj = dlist;
					resultHandler.sendMessage(msg);
				}
			}
			return null;
		}

		protected void onTaskResult(String result) {
			// Runs on the UI thread after the background work, so the pull-refresh header is reset
			// whatever the outcome.
			pullList.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	/**
	 * Uses the page field and returns an empty list at once for a null or zero-length body; any
	 * parse error keeps the members already added.
	 */
	private List fetchTeamPage() {
		List dlist = new ArrayList();
		CommonUtils.getPhoneNumber(this);
		String mTestUrl = "http://teams.example/c/jkb/myteam"
				+ "?teamid=" + teamId + "&userkey=" + application.deviceId
				+ "&page=" + page;
		String outResult = HttpUtils.httpGet(mTestUrl, "hhh", "utf-8");
		if (outResult == null || outResult.length() <= 0) {
			return dlist;
		}
		try {
			JSONArray jsonArray = new JSONArray(outResult);
			int size = jsonArray.length();
			for (int i = 0; i < size; i++) {
				TeamMember item = TeamMember.fromJson(jsonArray
						.getJSONObject(i));
				dlist.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dlist;
	}

	/**
	 * Asks for the first page of up to 10 teams. Only JSONException is caught, so other exceptions
	 * from the request or from TeamInfo.fromJson leave this method.
	 */
	private List fetchFindTeams() {
		String outResult = "";
		CommonUtils.getPhoneNumber(this);
		List dlist = new ArrayList();
		String mTestUrl = "http://teams.example/c/jkb/findteam"
				+ "?userkey="
				+ application.deviceId + "&currentpage=1&pagenum=10";
		try {
			outResult = HttpUtils.httpGet(mTestUrl, "hhh", "utf-8");
			if (outResult == null || outResult.length() <= 0) {
				return dlist;
			}

			JSONArray jsonArray = new JSONArray(outResult);
			int size = jsonArray.length();
			for (int i = 0; i < size; i++) {
				TeamInfo item = TeamInfo.fromJson(jsonArray.getJSONObject(i));
				dlist.add(item);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dlist;
	}

	class LoadTeamListTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... arg0) {
			return runInBackground(arg0);
		}

		@Override
		protected void onPostExecute(String result) {
			onTaskResult(result);
		}

		protected String runInBackground(String... arg0) {
			Message msg = null;
			List dlist = new ArrayList();
			// A single result (size 1) selects member mode and records that team's id. Otherwise,
			// 0 or for example 3 teams, the task switches to team mode and posts what=11 with the
			// list, which may be empty.
			dlist = fetchFindTeams();
			// exactly one team: show its members directly
			if (dlist.size() > 0 && dlist.size() <= 1) {
				showTeamMode = false;
				// teamId is written before the message is sent, so handling what=10 can already
				// build member URLs with it.
				teamId = ((TeamInfo) dlist.get(0)).getId();
				msg = new Message();
				msg.what = 10;
				msg.obj = dlist;
				resultHandler.sendMessage(msg);
			} else {
				showTeamMode = true;
				msg = new Message();
				msg.what = 11;
				msg.obj = dlist;
				resultHandler.sendMessage(msg);
			}

			return null;
		}

		protected void onTaskResult(String result) {
			pullList.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	/**
	 * Clears canLoadMore as soon as it starts, then posts what=13 with a non-empty page or what=22
	 * with no obj when the page is empty.
	 */
	class LoadTeamPageTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... arg0) {
			return runInBackground(arg0);
		}

		@Override
		protected void onPostExecute(String result) {
			onTaskResult(result);
		}

		protected String runInBackground(String... arg0) {
			canLoadMore = false;
			List dlist = new ArrayList();
			dlist = fetchTeamPage();

			Message msg = null;
			if (dlist != null && dlist.size() > 0) {
				msg = new Message();
				msg.what = 13;
				msg.obj = dlist;
				resultHandler.sendMessage(msg);
			} else {
				msg = new Message();
				msg.what = 22;
				resultHandler.sendMessage(msg);

			}
			return null;
		}

		protected void onTaskResult(String result) {
			// The pull-refresh header is reset only when the network is available and
			// refreshOnError is set; footer loads clear refreshOnError, so they skip this.
			if (!CommonUtils.isNetworkUnavailable(MyTeamBlood.this)) {
				if (refreshOnError) {
					pullList.onRefreshComplete();
				}
			}
			super.onPostExecute(result);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu2, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.i("KXJT", "test!!!" + item.getItemId());

		// quit exits the app and portal restarts the login screen with auto-login. infos opens the
		// info screen, but the method then returns false.
		if (item.getItemId() == R.id.quit) {
			CommonUtils.exitApp(this);
			return true;
		}
		if (item.getItemId() == R.id.portal) {
			Intent intent = new Intent(this, JK_BloodLoginActivity.class);
			intent.putExtra("isAutoLogin", true);
			startActivity(intent);
			this.finish();
			return true;
		}
		if (item.getItemId() == R.id.infos) {
			Intent intent2 = new Intent(this, JK_BloodInfosActivity.class);
			startActivity(intent2);
		}
		return false;
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.finish();

		// The dialog is dismissed while the window still exists, so it is not leaked past the
		// activity.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

	}

	/**
	 * Back does not close this tab. It switches the parent to tab 0, syncs the icons and radio
	 * states, and consumes the key by returning true.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mainTab.tabHost.setCurrentTab(0);
			mainTab.updateTabIcons(mainTab.tabHost);
			mainTab.driverTab.setChecked(true);
			mainTab.mapTab.setChecked(false);
			mainTab.myDriverTab.setChecked(false);
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	public void showLoadingDialog() {
		// Each call cancels the old dialog and creates a new one, so repeated calls never stack
		// dialogs. It relies on onCreate having created progressDialog first.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage("正在加载团队信息...");
		progressDialog.show();
	}

	/**
	 * These fields are initialised at construction, before onCreate, so messages posted from
	 * onCreate already have a handler.
	 */
	boolean showTeamMode = true;
	Handler timeoutHandler = new MyTeamBloodHandler(this);
	private Handler resultHandler = new MyTeamBloodDataHandler(this);

	public class TeamAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		final MyTeamBlood blood = MyTeamBlood.this;
		public TeamAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * In app mode 1 the count is fixed at 10 whatever the lists hold; otherwise showTeamMode
		 * picks teamList or memberList.
		 */
		public int getCount() {
			return EdjApp.getInstance().appMode == 1 ? 10
					: showTeamMode ? teamList.size() : memberList.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder holder;
			// The row layout follows showTeamMode at inflation time, and the holder is cached in
			// the view tag so recycled rows skip findViewById.
			if (convertView == null) {
				holder = new ItemHolder();
				if (showTeamMode) {
					convertView = inflater.inflate(R.layout.jk_team_item, null);
					holder.teamText = (TextView) convertView
							.findViewById(R.id.team);
				} else {
					convertView = inflater
							.inflate(R.layout.jk_mydj_list_item, null);
					holder.rowLayout = (LinearLayout) convertView
							.findViewById(R.id.linearLayout11);
					holder.avatar = (HeadImageView) convertView
							.findViewById(R.id.imageView1);
					holder.nameText = (TextView) convertView
							.findViewById(R.id.textView1);
					holder.rankText = (TextView) convertView
							.findViewById(R.id.textView2);
					holder.degreeText = (TextView) convertView
							.findViewById(R.id.xueli);
					holder.stepText = (TextView) convertView
							.findViewById(R.id.textView6);
				}
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			if (!showTeamMode) {
				if (EdjApp.getInstance().appMode != 1) {
					// step holds getTotalDay and distance holds getTotalStep, so the step text
					// shows divideRounded(getTotalStep, getTotalDay).
					String step = ((TeamMember) memberList.get(position)).getTotalDay();
					String distance = ((TeamMember) memberList.get(position))
							.getTotalStep();
					String name = ((TeamMember) memberList.get(position)).getName();
					String userId = ((TeamMember) memberList.get(position)).getId();
					String stepMine = ((TeamMember) memberList.get(position))
							.getWbDay();
					String imageUrl = ((TeamMember) memberList.get(position))
							.getPath();
					String rownum = ((TeamMember) memberList.get(position)).getMyRownum();

					// The test is contains and not a prefix check. A relative path such as a/b.jpg
					// gets the head_boby string prepended, while any path containing http: or
					// https: is used as is.
					if (!imageUrl.contains("http:") && !imageUrl.contains("https:"))
						imageUrl = getText(R.string.head_boby) + imageUrl;

					holder.avatar.setDefaultImage(R.drawable.jk_dehead);
					holder.avatar.loadImage(imageUrl, position, pullList);
					// highlight the current user's own row
					if (userId == application.memberId
							|| userId.equals(application.memberId)) {
						holder.rowLayout.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.jk_bg02));
					} else {
						holder.rowLayout.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.jk_bg01));
					}

					String s = rownum;
					int percentage = CommonUtils.percentOf(stepMine, step);
					holder.nameText.setText(name);
					holder.rankText.setText("第" + s + "名");
					holder.degreeText.setText(percentage + "%");
					holder.stepText.setText(CommonUtils.divideRounded(
							distance, step)
							+ "步");
				} else {
					// Generated rows: position 0 shows rank 1, 70% and 20000步, and position 3
					// shows rank 4, 64% and 17000步. Every bind also removes the footer.
					holder.nameText.setText("队员");
					holder.rankText.setText("第" + (position + 1) + "名");
					holder.degreeText.setText((70 - position * 2) + "%");
					holder.stepText.setText((20000 - position * 1000) + "步");
					pullList.removeFooterView(footerView);
				}
			} else {
				if (EdjApp.getInstance().appMode != 1) {
					// Binding a team row overwrites teamId, so the field ends up holding the id of
					// whichever row was drawn last.
					teamId = ((TeamInfo) teamList.get(position)).getId();
					String teamName = ((TeamInfo) teamList.get(position)).getTeamName();
					holder.teamText.setText(teamName);
				}
			}
			// A new listener is attached on every bind so the click carries the current position
			// even when the view is recycled.
			convertView.setOnClickListener(new MyTeamBloodItemClickListener(
					this, position));
			return convertView;
		}
	}

	/**
	 * teamText is filled only for team rows; the other fields are filled only for member rows.
	 */
	public final class ItemHolder {

		public LinearLayout rowLayout;
		public HeadImageView avatar;
		public TextView nameText;
		public TextView rankText;
		public TextView degreeText;
		public TextView stepText;
		public TextView teamText;
	}
	
	
	public class LoadMoreClickListener implements android.view.View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Without a network the click does nothing. With one, the progress view and the
			// 10-second what=20 timeout are set up even when canLoadMore is false and no task
			// starts.
			if (!CommonUtils.isNetworkUnavailable(MyTeamBlood.this)) {
				// hide the load button and start the progress
				footerButton.setVisibility(View.GONE);
				footerProgress.setVisibility(View.VISIBLE);
				Message msg = new Message();
				msg.what = 20;
				timeoutHandler.sendMessageDelayed(msg, 10000L);
				// load more data from server
				if (canLoadMore) {
					refreshOnError = false;
					page = startPage;
					LoadTeamPageTask ltph = new LoadTeamPageTask();
					ltph.execute(new String[0]);
				}
			}
		}
		
	}
}
