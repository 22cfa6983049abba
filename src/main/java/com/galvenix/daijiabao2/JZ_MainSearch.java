/*
 * Shows a search screen whose list holds either past search terms or district results, chosen by
 * useRemoteResults. onCreate reads the stored history string, splits it on '&', removes duplicates
 * and fills historyItems. It then inflates a header holding the input box and two buttons and
 * attaches it above the list. ResultAdapter and ItemClickListener both read useRemoteResults to
 * pick between historyItems and searchResults, so that flag and the two lists must change
 * together. SearchTask fetches areas off the UI thread and hands them to the handler as a message,
 * not through its return value.
 */
package com.galvenix.daijiabao2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.data.AreaInfo;
import com.galvenix.util.DjApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

public class JZ_MainSearch extends BaseUpdateActivity {
	private SharedPreferences prefs = null;
	/**
	 * Deduplicated history terms in HashSet iteration order, not in the order they were stored.
	 */
	ArrayList historyItems = new ArrayList();
	HashSet historySet;
	/**
	 * Holds the raw '&'-joined history string exactly as read from preferences in onCreate.
	 */
	StringBuffer searchHistory;

	EditText searchInput;
	ListView listView;
	ResultAdapter adapter;
	String searchText;

	List searchResults = new ArrayList();

	private ImageButton mapSwitchButton;
	private Button searchButton;
	private View headerView;
	/**
	 * Maximum number of areas asked for in one remote search.
	 */
	private int pageSize = 45;

	/**
	 * Picks the list source: false shows historyItems and true shows searchResults, in both the
	 * adapter and click handling.
	 */
	boolean useRemoteResults = false;
	private TextWatcher textWatcher = new SearchTextWatcher(this);
	private Handler handler = new SearchResultHandler(this);
	public static Activity instance;
	SharedPreferences.Editor historyEditor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance=this;
		setContentView(R.layout.jz_main_search);
		this.prefs = getSharedPreferences("com.galvenix.jzb.preferences",
				Context.MODE_PRIVATE);
		historyEditor = prefs.edit();
		this.searchHistory = new StringBuffer();
		String history = prefs.getString("Search_History", "");
		searchHistory.append(history);
		// With no stored history, historySet stays null and historyItems stays empty, so the list
		// shows only the header. Example: 'a&b&a' yields the set {a, b}.
		if (history.length() > 0) {
			String[] histories = Pattern.compile("&").split(history);
			this.historySet = new HashSet(Arrays.asList(histories));
			this.historyItems.addAll(historySet);
		}
		headerView = LayoutInflater.from(this).inflate(
				R.layout.jz_search_top,null);
		searchInput = (EditText) headerView
				.findViewById(R.id.content);
		this.searchInput.addTextChangedListener(this.textWatcher);
		// SearchTask sends this field, not the live input text, so it must hold the current query
		// when a search runs.
		searchText = searchInput.getText().toString();

		listView = (ListView) findViewById(R.id.mylistview);

		searchButton = (Button) headerView
				.findViewById(R.id.butt_search);
		mapSwitchButton = (ImageButton) headerView
				.findViewById(R.id.imagebutton);

		adapter = new ResultAdapter();
		// The header takes list position 0, which is why item clicks subtract one before indexing
		// the data lists.
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);

		searchButton.setOnClickListener(new SearchClickListener(this));
		mapSwitchButton.setOnClickListener(new ClearSearchClickListener(this));

		listView.setOnItemClickListener(new ItemClickListener());
	}

	class SearchTask extends AsyncTask {
		public SearchTask(Context context) {
		}

		protected Object doInBackground(Object... params) {
			return runSearch((String[]) params);
		}

		protected void onPostExecute(Object result) {
			handleResult((String) result);
		}

		/**
		 * Runs on the background thread. When useRemoteResults is false it skips the network and
		 * sends an empty list. The list travels as obj of a message with what = 1. The null return
		 * is only what onPostExecute receives.
		 */
		protected String runSearch(String... params) {
			List areaList = new ArrayList();
			if(useRemoteResults)
			{
				areaList = DjApi.getHotDistrictAreas(searchText,EdjApp.getInstance().minLongitude,EdjApp.getInstance().maxLongitude, pageSize);
			}
			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.obj = areaList;
			handler.sendMessage(msg);
			return null;
		}

		protected void handleResult(String result) {
			super.onPostExecute(result);
		}
	}

	final class ResultAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public ResultAdapter() {
			// Looks the inflater up by its service name string, which is the value of
			// Context.LAYOUT_INFLATER_SERVICE.
			this.inflater = (LayoutInflater) getSystemService("layout_inflater");
		}

		public int getCount() {
			if(!useRemoteResults)
				return historyItems.size();
			return searchResults.size();
		}

		public Object getItem(int position) {
			if(!useRemoteResults)
				return historyItems.get(position);
			return searchResults.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when the list supplies one and inflates only otherwise. Text
			// and arrow are set on every call, so recycled rows show the current item.
			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.jz_search_list_item,
						parent, false);
			}
			TextView tv = (TextView) convertView.findViewById(R.id.tv);
			ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
			if (!useRemoteResults) {
				tv.setText(historyItems.get(position).toString());
			} else {
				tv.setText(((AreaInfo) searchResults.get(position)).getAreaName());
			}
			iv.setBackgroundResource(R.drawable.jz_arrow);
			return convertView;
		}
	}

	private final class ItemClickListener implements
			AdapterView.OnItemClickListener {
		private ItemClickListener() {
		}

		public void onItemClick(AdapterView parent, View view, int position,
				long id) {
			if(!useRemoteResults)
			{
				Intent searchIntent = new Intent(JZ_MainSearch.this, JZ_Search_MainActivity.class);
				// position counts the header, so position 1 maps to historyItems index 0. The same
				// term is sent under both name keys.
				searchIntent.putExtra("name", historyItems.get(position-1).toString());
				searchIntent.putExtra("seach_name", historyItems.get(position-1).toString());
				startActivity(searchIntent);
			}
			else if(searchResults.size()>0)
			{
				// Remote results pass the area's id, name and coordinates. The coordinates are
				// turned into strings, and oneName is left empty.
				Intent searchIntent = new Intent(JZ_MainSearch.this, JZ_Search_MainActivity.class);
				searchIntent.putExtra("id", ((AreaInfo) searchResults.get(position-1)).getId());
				searchIntent.putExtra("name", ((AreaInfo) searchResults.get(position-1)).getAreaName());
				searchIntent.putExtra("lng",""+ ((AreaInfo) searchResults.get(position-1)).getLng());
				searchIntent.putExtra("lat", ""+((AreaInfo) searchResults.get(position-1)).getLat());
				searchIntent.putExtra("oneName","");
				startActivity(searchIntent);
			}
		}
	}
}
