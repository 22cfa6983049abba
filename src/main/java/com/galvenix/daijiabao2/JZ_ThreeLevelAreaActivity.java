/*
 * Lists the sub-areas of the area whose id comes in the launching intent, loading them off the
 * main thread, and opens the search screen for the one tapped. onCreate shows a loading dialog and
 * starts AreaLoadTask, whose background step calls DjApi.getDistrictAreas and hands the list to
 * ThreeLevelAreaHandler as message 1. AreaAdapter and AreaItemClickListener both read the areas
 * field by row position. The confirm button closes the screen, and the refresh button opens
 * JZ_InitActivity and closes this one.
 */
package com.galvenix.daijiabao2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
 * 三级区域选择列表页面
 *
 */
public class JZ_ThreeLevelAreaActivity extends BaseUpdateActivity {
	/**
	 * Is -1 when the intent has no "id" extra; passed unchanged to DjApi.getDistrictAreas.
	 */
	private long areaId;
	
	private Button confirmButton;
	private Button refreshButton;
	private ListView listView;
	private RelativeLayout topLayout;
	private Menu menu;
	/**
	 * Row data for the list: getCount, getView and the click listener all index it by position, so
	 * it shows no rows until it is filled.
	 */
	List areas = new ArrayList();
	
	ProgressDialog progressDialog;       
	AreaAdapter adapter;
	private Handler handler = new ThreeLevelAreaHandler(this);
	
	TextView emptyHint;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jz_othresearch_list);
		
		areaId = (long) getIntent().getLongExtra("id", -1);
		
		confirmButton = (Button) findViewById(R.id.butt_tj);
		refreshButton = (Button) findViewById(R.id.butt_refresh);
		
		emptyHint = (TextView) findViewById(R.id.list_hint_empty);
		
		listView = (ListView) findViewById(R.id.list1);
		
		topLayout = (RelativeLayout) findViewById(R.id.maintop);
		
		adapter = new AreaAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AreaItemClickListener());
		
		if( progressDialog == null ) {
		    progressDialog = new ProgressDialog(this);
		}
		
		topLayout.setOnClickListener(new ThreeLevelAreaNoopListener(this));
		
		// The dialog is shown before the task starts so it stays up while the areas load.
		showLoadingDialog();
		
		AreaLoadTask task = new AreaLoadTask(this);
		// The "" argument is ignored; loadAreas reads the areaId field.
		task.execute("");
		
		confirmButton.setOnClickListener(new ButtonClickListener());
		refreshButton.setOnClickListener(new ButtonClickListener());
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu1, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handling is delegated to JZ_DaiJiaBaoMainTab, and false is returned whatever the item.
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
		
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (CommonUtils.debugMode)
			System.out.println("main onSaveInstanceState");
		
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * The constructor ignores its context. doInBackground always returns null: the loaded list
	 * leaves the task only as the obj of message 1, sent from the background thread and delivered
	 * on the handler's thread, while onPostExecute just calls AsyncTask's default.
	 */
	class AreaLoadTask extends AsyncTask<String, Integer, String> {
		public AreaLoadTask(Context context) {
		}

		@Override    
	    protected String doInBackground(String... params) {

			String result = loadAreas(params);
			return result;
	    }
	 

	    @Override    
	    protected void onPostExecute(String result) {

	        postResult( result );
	    }

	    protected void postResult( String result ) {
			super.onPostExecute(result);
	    }
	    
	    protected String loadAreas(String... params) {
			String result = null;
			
			List list = new ArrayList();
			
			list = DjApi.getDistrictAreas(areaId);
				
			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.obj = list;
			handler.sendMessage(msg);
			
			return result;
	    }
	}
	
	/**
	 * The list has no header, so the row position is also the index into areas. The coordinates
	 * are sent as strings: a longitude of 116.4 becomes "116.4".
	 */
	private final class AreaItemClickListener implements AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(JZ_ThreeLevelAreaActivity.this, JZ_Search_MainActivity.class);
			intent.putExtra("id", ((AreaInfo)areas.get(position)).getId());
			intent.putExtra("name", ((AreaInfo)areas.get(position)).getAreaName());

			intent.putExtra("lng", ((AreaInfo)areas.get(position)).getLng()+"");
			intent.putExtra("lat", ((AreaInfo)areas.get(position)).getLat()+"");
			
			startActivity(intent);
		}
		
	}
	
    final class AreaAdapter extends BaseAdapter {
		/**
		 * Obtained from the activity when the adapter is built in onCreate, after super.onCreate,
		 * so the service is available.
		 */
		private LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		public AreaAdapter() {}

		public int getCount() {
		   return areas.size();
		}

		public Object getItem(int position) {
			return areas.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses the recycled row view when there is one and rewrites both its text and its arrow
		 * each time.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = inflater.inflate(R.layout.jz_search_list_item, parent, false);
			
			TextView areaName = (TextView) convertView.findViewById(R.id.tv);
			ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
			areaName.setText(((AreaInfo)areas.get(position)).getAreaName());
                        iv.setBackgroundResource(R.drawable.jz_arrow);
			return convertView;
		}
    }
	
	/**
	 * Replaces any existing dialog with a new one, so each call shows a fresh dialog; onCreate
	 * creates one first, so progressDialog is non-null when setMessage runs.
	 */
	public void showLoadingDialog() {
		if( progressDialog != null ) {
		    progressDialog.cancel();		    
		    progressDialog = new ProgressDialog(this);		    
		}
		
		progressDialog.setMessage("正在加载地区数据");
		progressDialog.show();
	}
	
	private class ButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Confirm only closes this screen; refresh opens JZ_InitActivity and then finishes
			// this one; clicks from any other view do nothing.
			if( v.getId() == R.id.butt_tj) {
			    finish();
			} else if( v.getId() == R.id.butt_refresh) {
			    
			    Intent i = new Intent(JZ_ThreeLevelAreaActivity.this, JZ_InitActivity.class);
			    startActivity(i);
			    finish();
			    
			} else {
				v.getId();
			}
		}
		
	}
}
