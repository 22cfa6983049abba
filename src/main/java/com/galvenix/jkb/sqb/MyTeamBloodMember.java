/*
 * Shows the members of one team, whose id arrives as the teamid intent extra, in a pull-to-refresh
 * list with a footer and three radio tabs. onCreate builds the views, shows a loading dialog and
 * starts LoadMembersTask. That task fetches the current page of members over HTTP and posts them
 * to resultHandler as a what=1 Message. MemberAdapter draws the rows from memberList, while the
 * handler and listener classes get this activity and act on it. A static field exposes the most
 * recently created instance through getInstance.
 */
package com.galvenix.jkb.sqb;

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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.data.TeamMember;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.HttpUtils;
import com.galvenix.widget.HeadImageView;
import com.galvenix.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MyTeamBloodMember extends BaseUpdateActivity {

	Button addButton;
	Button footerButton;
	Button refreshButton;
	EdjApp application;
	/**
	 * Checked after each load to decide whether the pull-refresh header must be reset; the footer
	 * click clears it.
	 */
	boolean refreshing = false;
	/**
	 * Cleared at the start of every LoadMembersTask run; the footer click starts a new load only
	 * while it is true.
	 */
	boolean canLoad = true;

	PullToRefreshListView pullList;
	ProgressDialog progressDialog;
	JKBloodMainTab mainTab;

	List memberList;
	MemberAdapter adapter;
	View footerView;
	View footerProgress;

	/**
	 * Sent as the page parameter. The first load uses the default 0, and the footer resets it to
	 * startPage (0) before each load.
	 */
	int page;
	int lastTab = -1;

	int startPage = 0;
	boolean firstLoad = true;
	private View itemView;

	/**
	 * Built at construction so that initTabs can attach it to all three radio buttons.
	 */
	View.OnClickListener tabClickListener = new MyTeamMemberTabClickListener(
			this);
	private Handler resultHandler = new MyTeamMemberDataHandler(this);

	private RadioButton driverTab;
	private RadioButton mapTab;
	private RadioButton myDriverTab;
	private String teamId;

	private Menu optionsMenu;
	
	/**
	 * Set in onCreate, so getInstance returns the activity created most recently, or null before
	 * the first one.
	 */
	private static MyTeamBloodMember instance;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// mainTab has no initialiser, so on a fresh instance it is always taken from
		// JKBloodMainTab.instance.
		if (null == mainTab) {
			mainTab = JKBloodMainTab.instance;
		}

		instance = this;
		
		Intent intent = getIntent();
		if (intent != null) {
			// When the extra is missing, teamId stays null, and string concatenation then puts the
			// text null into the request URL.
			teamId = intent.getStringExtra("teamid");
		}

		application = (EdjApp) this.getApplication();
		memberList = new ArrayList();
		setContentView(R.layout.jk_vlist);

		addButton = (Button) findViewById(R.id.butt_tj);
		refreshButton = (Button) findViewById(R.id.butt_refresh);
		footerView = LayoutInflater.from(this).inflate(
				R.layout.jk_worker_list_footer, null);
		footerButton = (Button) footerView.findViewById(R.id.updata_button);
		footerProgress = footerView.findViewById(R.id.Progress_view);
		pullList = (PullToRefreshListView) findViewById(R.id.pulllist);
		adapter = new MemberAdapter(this);
		pullList.addFooterView(footerView);
		// The footer is attached to the list but starts hidden.
		footerView.setVisibility(View.GONE);

		itemView = ((LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.jk_mydj_list_item, null);

		// Must run after setContentView because it looks the tabs up with findViewById.
		initTabs();

		pullList.setOnRefreshListener(new MyTeamMemberRefreshListener(this));
		pullList.onRefreshComplete();
		pullList.setBaseAdapter(adapter);

		if (progressDialog == null)
			progressDialog = new ProgressDialog(this);

		footerButton.setOnClickListener(new FooterClickListener());
		addButton.setOnClickListener(new MyTeamMemberShareListener(this));
		refreshButton.setOnClickListener(new MyTeamMemberUnregisterListener(this));

		showLoadingDialog();
		LoadMembersTask lmt = new LoadMembersTask();
		lmt.execute("");

	}
	
	public static MyTeamBloodMember getInstance() {
		return instance;
	}

	public void initTabs() {
		
		driverTab = (RadioButton) findViewById(R.id.main_tab_driver);
		mapTab = (RadioButton) findViewById(R.id.main_tab_map);
		myDriverTab = (RadioButton) findViewById(R.id.main_tab_mydriver);

		driverTab.setOnClickListener(tabClickListener);
		mapTab.setOnClickListener(tabClickListener);
		myDriverTab.setOnClickListener(tabClickListener);
	}

	/**
	 * Mark 0 checks driverTab, 1 checks myDriverTab and 2 checks mapTab; any other value leaves
	 * the tabs unchanged.
	 */
	public void selectTab(int mark) {

		switch (mark) {
		case 0:
			driverTab.setChecked(true);
			mapTab.setChecked(false);
			myDriverTab.setChecked(false);
			break;

		case 1:
			driverTab.setChecked(false);
			mapTab.setChecked(false);
			myDriverTab.setChecked(true);
			break;

		case 2:
			driverTab.setChecked(false);
			mapTab.setChecked(true);
			myDriverTab.setChecked(false);
			break;

		}

	}

	class LoadMembersTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... arg0) {
			return runInBackground(arg0);
		}

		@Override
		protected void onPostExecute(String result) {
			onTaskResult(result);
		}

		/**
		 * Unlike the team screen, this always posts what=1, even with an empty list. obtainMessage
		 * takes the message from the handler's pool.
		 */
		protected String runInBackground(String... arg0) {

			canLoad = false;

			List dlist = new ArrayList();
			dlist = fetchMembers();
			Message msg = resultHandler.obtainMessage();
			msg.what = 1;
			msg.obj = dlist;
			resultHandler.sendMessage(msg);

			return null;
		}

		protected void onTaskResult(String result) {
			// The header is reset only for pull-refresh loads; footer loads set refreshing to
			// false first.
			if (refreshing) {
				pullList.onRefreshComplete();
			}
			super.onPostExecute(result);
		}
	}

	public class MemberAdapter extends BaseAdapter {// inner class,
													// the adapter
													// for list view

		private LayoutInflater inflater;
		final MyTeamBloodMember member = MyTeamBloodMember.this;

		public MemberAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return memberList.size();
		}

		public Object getItem(int index) {
			return null;
		}

		public long getItemId(int index) {
			return 0;
		}

		public View getView(int index, View contentView, ViewGroup parent) {
			MemberHolder holder;

			if (contentView == null) {
				holder = new MemberHolder();
				contentView = inflater.inflate(R.layout.jk_mydj_list_item, null);
				holder.rowLayout = (LinearLayout) contentView
						.findViewById(R.id.linearLayout11);
				holder.avatar = (HeadImageView) contentView
						.findViewById(R.id.imageView1);
				holder.nameText = (TextView) contentView
						.findViewById(R.id.textView1);
				holder.rankText = (TextView) contentView
						.findViewById(R.id.textView2);
				holder.degreeText = (TextView) contentView
						.findViewById(R.id.xueli);
				holder.stepText = (TextView) contentView
						.findViewById(R.id.textView6);

				contentView.setTag(holder);
			} else {
				holder = (MemberHolder) contentView.getTag();
			}

			// step holds getTotalDay and distance holds getTotalStep, so the step text is
			// divideRounded(getTotalStep, getTotalDay) and the percentage is percentOf(getWbDay,
			// getTotalDay).
			String step = ((TeamMember) memberList.get(index)).getTotalDay();
			String distance = ((TeamMember) memberList.get(index)).getTotalStep();
			String name = ((TeamMember) memberList.get(index)).getName();
			String userId = ((TeamMember) memberList.get(index)).getId();
			String stepMine = ((TeamMember) memberList.get(index)).getWbDay();
			String imageUrl = ((TeamMember) memberList.get(index)).getPath();
			String rownum = ((TeamMember) memberList.get(index)).getMyRownum();

			// Paths not containing http: or https: are treated as relative and get the head_boby
			// string prepended.
			if (!imageUrl.contains("http:") && !imageUrl.contains("https:"))
				imageUrl = getText(R.string.head_boby) + imageUrl;

			holder.avatar.setDefaultImage(R.drawable.jk_dehead);
			holder.avatar.loadImage(imageUrl, index, pullList);
			// highlight the current user's own row
			if (userId == application.memberId
					|| userId.equals(application.memberId)) {
				holder.rowLayout.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.jk_bg02));
			} else {
				holder.rowLayout.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.jk_bg01));
			}

			int percentage = CommonUtils.percentOf(stepMine, step);

			holder.nameText.setText(name);
			holder.rankText.setText("第" + rownum + "名");
			holder.degreeText.setText(percentage + "%");
			holder.stepText.setText(CommonUtils.divideRounded(distance, step)
					+ "步");

			// The listener gets this row's userId and name, so a click needs no lookup back into
			// memberList.
			contentView
					.setOnClickListener(new MyTeamMemberItemClickListener(this, userId, name));

			return contentView;
		}
	}

	public final class MemberHolder {

		public LinearLayout rowLayout;
		public HeadImageView avatar;
		public TextView nameText;
		public TextView rankText;
		public TextView degreeText;
		public TextView stepText;
	}

	/**
	 * Every exception is swallowed. A null or empty body therefore yields an empty list, and a bad
	 * element keeps the members parsed before it.
	 */
	private List fetchMembers() {
		List dlist = new ArrayList();
		CommonUtils.getPhoneNumber(this);
		String mIsby = application.deviceId;
		String mTestUrl = "http://teams.example/c/jkb/myteam"
				+ "?teamid=" + teamId + "&userkey=" + mIsby+"&page="+page;
		String outResult = HttpUtils.httpGet(mTestUrl, "hhh", "utf-8");
		// the user key is left out of the log
		System.out.println("url member: teamid=" + teamId + "&page=" + page);
		try {
			JSONArray jsonArray = new JSONArray(outResult);
			int size = jsonArray.length();
			for (int i = 0; i < size; i++) {
				TeamMember item = TeamMember.fromJson(jsonArray
						.getJSONObject(i));
				dlist.add(item);
			}
		} catch (Exception e) {
		}
		return dlist;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Keeps the menu so other code in this class can reach it after creation.
		optionsMenu = menu;
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu2, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;

		if (item.getItemId() == R.id.quit) {
			CommonUtils.exitApp(this);
			ret = true;
		} else if (item.getItemId() == R.id.portal) {
			Intent intent = new Intent(this, JK_BloodLoginActivity.class);
			intent.putExtra("isAutoLogin", true);
			startActivity(intent);
			this.finish();
			ret = true;
		} else if (item.getItemId() == R.id.infos) {
			Intent intent = new Intent(this, JK_BloodInfosActivity.class);
			startActivity(intent);
		}
		return ret;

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

		finish();
		// The dialog is dismissed before super.onDestroy so it does not outlive the window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;

		// Back closes only this screen and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			ret = true;
		} else
			ret = super.onKeyDown(keyCode, event);
		return ret;
	}

	public void showLoadingDialog() {
		// Replaces any showing dialog with a fresh one, and relies on onCreate having created it
		// first.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = new ProgressDialog(this);
		}

		progressDialog.setMessage("正在加载团队列表数据");
		progressDialog.show();
	}

	/**
	 * The button is swapped for the progress view on every click, even when canLoad is false and
	 * no task starts.
	 */
	class FooterClickListener implements View.OnClickListener {

		public void onClick(View v) {

			footerButton.setVisibility(View.GONE);
			footerProgress.setVisibility(View.VISIBLE);

			if (canLoad) {
				refreshing = false;
				// Each footer load asks for startPage (0), the same page the first load requested.
				page = startPage;
				LoadMembersTask lmt = new LoadMembersTask();

				lmt.execute(new String[] {});
			}
		}
	}

}
