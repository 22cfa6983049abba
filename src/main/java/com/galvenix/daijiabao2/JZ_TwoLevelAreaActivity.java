/*
 * Lists the sub-areas of one parent area and opens the search screen for the one chosen. onCreate
 * reads the parent id, shows a loading dialog and starts LoadAreasTask, which fetches in the
 * background and posts the list to handler as what 1. AreaAdapter renders the areas list. A row
 * click forwards that area's id, name and coordinates plus the incoming "oneName" to
 * JZ_Search_MainActivity, and the two top buttons either close this screen or restart from
 * JZ_InitActivity.
 */
package com.galvenix.daijiabao2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.data.AreaInfo;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 列出州下面的所有市
 */
public class JZ_TwoLevelAreaActivity extends BaseUpdateActivity{
	private Button finishButton; // 关闭当前页面

	private Button refreshButton; // 重新获取数据
	private RelativeLayout topLayout; //标题头
	private ListView listView;
	/**
	 * Replaced on each showLoadingDialog call and dismissed in onDestroy.
	 */
	ProgressDialog progressDialog;
	/**
	 * Parent area id from the "id" extra, -1 when the extra is absent, passed unchanged to
	 * DjApi.getDistrictAreas.
	 */
	private long areaId;

	TextView emptyHint;
	private Menu menu;
	/**
	 * Set on every onCreate, so it refers to the most recently created instance until that
	 * instance is destroyed.
	 */
	public static Activity activity;
	AreaAdapter areaAdapter;
	/**
	 * AreaAdapter and AreaItemClickListener both index this raw list by row position, and each
	 * element must be an AreaInfo.
	 */
	List areas = new ArrayList<AreaInfo>();
	/**
	 * Built during field initialization on the main thread, so it is bound to the main looper, and
	 * it receives LoadAreasTask's what 1 message.
	 */
	private Handler handler = new TwoLevelAreaHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;
		setContentView(R.layout.jz_othresearch_list);

		areaId = getIntent().getLongExtra("id", -1L);

		finishButton = (Button) findViewById(R.id.butt_tj);
		refreshButton = (Button) findViewById(R.id.butt_refresh);
		emptyHint = (TextView) findViewById(R.id.list_hint_empty);
		listView = (ListView) findViewById(R.id.list1);
		topLayout = (RelativeLayout) findViewById(R.id.maintop);

		areaAdapter = new AreaAdapter();
		listView.setAdapter(areaAdapter);
		listView.setOnItemClickListener(new AreaItemClickListener());

		// showLoadingDialog calls setMessage and show on this field, so it must be non-null
		// before that call.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		topLayout.setOnClickListener(new TwoLevelAreaNoopListener(this));
		showLoadingDialog();//onCreate调用showLoadingDialog(); 创建一个加载de dialog

		// Started after the dialog is shown, so the dialog is up before any result can arrive.
		new LoadAreasTask(this).execute(new String[]{""});

		finishButton.setOnClickListener(new AreaButtonClickListener());
		refreshButton.setOnClickListener(new AreaButtonClickListener());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		this.getMenuInflater().inflate(R.menu.menu1, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		JZ_DaiJiaBaoMainTab.handleOptionsItem(item.getItemId(), this);
		return false;
	}

	@Override
	protected void onRestart() {
		if (CommonUtils.debugMode)
			System.out.println("main onrestart");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		if (CommonUtils.debugMode)
			System.out.println("main onResume");
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (CommonUtils.debugMode)
			System.out.println("main onPause");
		super.onPause();

	}

	@Override
	protected void onStop() {
		if (CommonUtils.debugMode)
			System.out.println("main onStop");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (CommonUtils.debugMode)
			System.out.println("main onDestroy");
		// Dismissed here so the dialog does not outlive this activity's window.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Clears the static reference only if no newer instance has replaced it, so destroying an
		// old instance leaves the current one in place.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (CommonUtils.debugMode)
			System.out.println("main onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}

	/**
	 * An existing dialog is cancelled and swapped for a new one, so repeated calls never leave two
	 * loading dialogs showing.
	 */
	public void showLoadingDialog() {//创建并显示一个加载dialog

		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage("正在加载地区数据");
		progressDialog.show();
	}



	/**
	 * Fetches areas off the UI thread and delivers them through handler rather than through
	 * onPostExecute, which always receives null; the context argument is not kept.
	 */
	class LoadAreasTask extends AsyncTask<String, Integer, String> {
		public LoadAreasTask(Context context) {
			super();
		}

		@Override
		protected String doInBackground(String... params) {
			return fetchAreas(params);
		}

		@Override
		protected void onPostExecute(String result) {
			onResult(result);
		}

		/**
		 * Calls DjApi.getDistrictAreas with areaId on the background thread and posts whatever
		 * list it returns as msg.obj with what 1; the initial empty list is simply overwritten.
		 */
		protected String fetchAreas(String... params) {
			List<AreaInfo> rs = new ArrayList<AreaInfo>();
			rs = DjApi.getDistrictAreas(areaId);

			Message msg = handler.obtainMessage(); //交给handler显示回调数据
			msg.what = 1;
			msg.obj = rs;
			handler.sendMessage(msg);
			return null;
		}

		/**
		 * Only forwards to AsyncTask's default onPostExecute, since all display work happens in
		 * the handler.
		 */
		protected void onResult(String result) {
			super.onPostExecute(result);
		}
	}

	final class AreaAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		public AreaAdapter() {
			inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return areas.size();
		}

		@Override
		public Object getItem(int position) {
			return areas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, and both text and icon are set on every call, so no stale
			// content carries over.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.jz_search_list_item,
						parent, false);
			}
			TextView tv = (TextView) convertView.findViewById(R.id.tv);
			ImageView iv = (ImageView) convertView.findViewById(R.id.iv);

			tv.setText(((AreaInfo) areas.get(position)).getAreaName());
			iv.setBackgroundResource(R.drawable.jz_arrow);
			return convertView;
		}
	}

	private final class AreaItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView parent, View v, int position, long id) {
			Intent dentToOtherresearchActivity = new Intent(JZ_TwoLevelAreaActivity.this,
					JZ_Search_MainActivity.class);
			dentToOtherresearchActivity.putExtra("id", ((AreaInfo) areas
					.get(position)).getId());
			dentToOtherresearchActivity.putExtra("name", ((AreaInfo) areas
					.get(position)).getAreaName());
			// lng and lat are concatenated with an empty string, so they arrive as string extras
			// and the receiver must read them with getStringExtra.
			dentToOtherresearchActivity.putExtra("lng", ((AreaInfo) areas
					.get(position)).getLng()+"");
			dentToOtherresearchActivity.putExtra("lat", ((AreaInfo) areas
					.get(position)).getLat()+"");

			Intent in = JZ_TwoLevelAreaActivity.this.getIntent();
			// The empty-string fallback applies only when there is no intent; an intent without
			// the extra yields null.
			String oneName = in!=null ? in.getStringExtra("oneName") : "";
			dentToOtherresearchActivity.putExtra("oneName", oneName);

			JZ_TwoLevelAreaActivity.this.startActivity(dentToOtherresearchActivity);
		}
	}
	private class AreaButtonClickListener implements View.OnClickListener {//为finishbutton和refreshbutton绑定事件

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.butt_tj) {
				JZ_TwoLevelAreaActivity.this.finish();
			} else if (v.getId() == R.id.butt_refresh) {
				// Refresh restarts from JZ_InitActivity and finishes this screen rather than
				// reloading the areas in place.
				Intent dentToDaijiaInfoActivity = new Intent(JZ_TwoLevelAreaActivity.this, JZ_InitActivity.class);

				JZ_TwoLevelAreaActivity.this.startActivity(dentToDaijiaInfoActivity);
				JZ_TwoLevelAreaActivity.this.finish();
			} else {
				v.getId();
			}
		}

	}
}
