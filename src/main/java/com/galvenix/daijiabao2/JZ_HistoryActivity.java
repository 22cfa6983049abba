/*
 * Shows two server-backed lists of personnel, a collected list and a called list, in one ListView,
 * each through its own adapter and row holder. Loading runs in AsyncTask subclasses: each
 * constructor sets loadType and opens the progress dialog on the UI thread. Each background step
 * then calls a DjApi method and posts the outcome to the activity's handler as a Message instead
 * of returning it. collectList and callList are the shared state the adapters read by position.
 * Button clicks and row actions go to listener classes, and the back key goes to the parent tab
 * activity.
 */
package com.galvenix.daijiabao2;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.data.JZBPersonnel;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;
import java.util.List;

public class JZ_HistoryActivity extends BaseUpdateActivity {
	
	private Menu optionsMenu;
	/**
	 * Host tab activity taken from getParent(); onKeyDown drives its tabs, so this activity has to
	 * run embedded in a JZ_DaiJiaBaoMainTab.
	 */
	JZ_DaiJiaBaoMainTab   parentTab;
	TextView emptyHint;
	Button   leftButton, rightButton, secondLeftButton, secondRightButton;
	ListView listView;
	Button myCollectButton, myCallButton;
	/**
	 * Rows for the collect adapter, and also the source of the ids that SyncCollectTask sends; the
	 * adapter indexes it directly by position.
	 */
	ArrayList<JZBPersonnel> collectList = new ArrayList<JZBPersonnel>();
	/**
	 * Rows for the call adapter, read by position in the same way.
	 */
	ArrayList<JZBPersonnel> callList  = new ArrayList<JZBPersonnel>();
	boolean loaded = true;
	View bottomLayout;
	/**
	 * Receives the Messages posted from background threads: what 1 carries a List from DjApi, and
	 * what 3 or 4 reports the outcome of the sync call.
	 */
	private Handler handler = new HistoryMessageHandler(this);
	CollectListAdapter collectAdapter;
	CallListAdapter    callAdapter;
	
	RelativeLayout topLayout1;
	RelativeLayout topLayout2;
	
	private boolean autoRefresh = true;
	
	/**
	 * Replaced rather than reused: showProgress cancels the current dialog and builds a new one
	 * each time a task starts.
	 */
	ProgressDialog progressDialog;
	
	/**
	 * LoadHistoryTask sets 0, LoadCallsTask 1 and SyncCollectTask 2; showProgress reads it right
	 * after to pick the dialog text.
	 */
	private int loadType = 0;

	@Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      
      app     = (EdjApp)getApplication();
      
      // Precondition: the embedding activity is a JZ_DaiJiaBaoMainTab, because any other parent
      // type makes this cast throw ClassCastException.
      parentTab = (JZ_DaiJiaBaoMainTab)this.getParent();
      
      setContentView(R.layout.jz_vlist2);
      
      // The field starts null on a fresh instance, so this creates the first dialog, which the
      // task constructor's showProgress call below then replaces.
      if(progressDialog==null) {
    	  progressDialog = new ProgressDialog(this);
      }
      
      leftButton        = (Button)findViewById(R.id.butt_left);
      rightButton       = (Button)findViewById(R.id.butt_right);
      secondLeftButton  = (Button)findViewById(R.id.butt_left1);
      secondRightButton = (Button)findViewById(R.id.butt_right1);
      myCollectButton   = (Button)findViewById(R.id.mycollect);
      myCallButton      = (Button)findViewById(R.id.mycall);
      emptyHint   = (TextView)  findViewById(R.id.list_hint_empty);
      emptyHint.setText(R.string.myjzb_empty_list);
      listView    = (ListView)  findViewById(R.id.list1);
      bottomLayout = findViewById(R.id.linearLayout1);
      
      topLayout1 = (RelativeLayout)findViewById(R.id.top1);
      topLayout2 = (RelativeLayout)findViewById(R.id.top2);
      
      collectAdapter = new CollectListAdapter(this);
      callAdapter = new CallListAdapter(this);
      
      // The collect adapter is attached first, matching LoadHistoryTask, which is started next.
      listView.setAdapter(collectAdapter);
      
      // The constructor runs here on the UI thread, setting loadType to 0 and showing the dialog
      // before execute; doInBackground casts the one-element array back to String[].
      new LoadHistoryTask().execute(new String[]{""});
      
      leftButton.setOnClickListener(new HistoryEmptyClickListener(this));
      rightButton.setOnClickListener(new HistoryClearClickListener(this));
      secondLeftButton.setOnClickListener(new HistoryHintClickListener(this));
      secondRightButton.setOnClickListener(new HistoryToastClickListener(this));
      myCollectButton.setOnClickListener(new HistoryShowCheckedListener(this));
      myCallButton.setOnClickListener(new HistoryShowUncheckedListener(this));
   }
	
	/**
	 * Raw AsyncTask whose background method always returns null, so onPostExecute receives null
	 * and the loaded data reaches the UI only through the handler message.
	 */
	class LoadHistoryTask extends AsyncTask {
		public LoadHistoryTask(){
			loadType = 0;
			showProgress();
		}
		@Override
		protected Object doInBackground(Object... params) {
			return runLoadHistory((String[]) params);
	    }
		@Override
		protected void onPostExecute(Object result) {
			handleResult((String)result);
	    }
		/**
		 * The params are not used; the work is the blocking fetch inside loadCollectedPersonnel.
		 */
		protected String runLoadHistory(String... params){
			loadCollectedPersonnel();
			return null;
		}
		protected void handleResult(String result){
			// Passes on to AsyncTask's own onPostExecute; no views are touched here, because the
			// result travels in the posted message instead.
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Same shape as LoadHistoryTask with loadType 1, fetching the called personnel instead.
	 */
	class LoadCallsTask extends AsyncTask {
		public LoadCallsTask(){
			loadType = 1;
			showProgress();
		}
		@Override
		protected Object doInBackground(Object... params) {
			return runLoadCalls((String[]) params);
	    }
		@Override
		protected void onPostExecute(Object result) {
			handleResult((String)result);
	    }
		protected String runLoadCalls(String... params){
			loadCalledPersonnel();
			return null;
		}
		protected void handleResult(String result){
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Sends every collected id to DjApi.cancelFavorite in one call and reports the result to the
	 * handler as message 3 or 4.
	 */
	class SyncCollectTask extends AsyncTask {
		public SyncCollectTask(){
			loadType = 2;
			showProgress();
		}
		@Override
		protected Object doInBackground(Object... params) {
			return verifyCollectList((String[]) params);
	    }
		@Override
		protected void onPostExecute(Object result) {
			handleResult((String)result);
	    }
		protected String verifyCollectList(String... params){
			// Builds a comma-terminated id list: ids 12 and 7 give "12,7,", and an empty
			// collectList gives "".
			StringBuffer personnelIds = new StringBuffer();
			
			for(JZBPersonnel collect : (ArrayList<JZBPersonnel>)collectList) {
				personnelIds.append(collect.getId()).append(",");
			}
			// Only a return value of exactly 1 counts as success; any other value, 0 or negative
			// included, takes the branch that posts what 4.
			int result = DjApi.cancelFavorite((short)0, personnelIds.toString());
			
			if(result==1) {
				// obtainMessage takes a pooled Message bound to handler, and sendMessage queues it
				// on the thread the handler was created on, so the reaction runs there rather than
				// on this background thread.
				Message message = handler.obtainMessage();
				
				message.what = 3;
				
				handler.sendMessage(message);
			} else {
				Message message = handler.obtainMessage();
				
				message.what = 4;
				
				handler.sendMessage(message);
			}
			return null;
		}
		protected void handleResult(String result){
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Runs on a task's background thread: performs the blocking DjApi fetch and posts whatever
	 * List it returns as message what 1.
	 */
	public void loadCollectedPersonnel() {
		List list = DjApi.getCollectPersonnel();

		Message message = handler.obtainMessage();
		
		message.what = 1;
		message.obj = list;
		
		handler.sendMessage(message);
	}
	
	/**
	 * Posts the same what 1 as loadCollectedPersonnel; within this class, loadType is the only
	 * field that differs between the two loads.
	 */
	public void loadCalledPersonnel() {
		List list = DjApi.getCallPersonnel();

		Message message = handler.obtainMessage();
		
		message.what = 1;
		message.obj = list;
		
		handler.sendMessage(message);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * Back does not finish this activity: it switches the parent's tab host to tab 0, checks
	 * driverTab, unchecks the map and my-driver tabs, and returns true to consume the key. Every
	 * other key goes to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           parentTab.tabHost.setCurrentTab(0);
           parentTab.updateTabIcons(parentTab.tabHost);
           parentTab.driverTab.setChecked(true);
           parentTab.mapTab.setChecked(false);
           parentTab.myDriverTab.setChecked(false);
           // All four tab labels are first set to unselectedColor; driverTab is then recoloured to
           // selectedColor unless CommonUtils.isJiazhen returns true, in which case it stays
           // unselected.
           parentTab.mapTab.setTextColor(JZ_DaiJiaBaoMainTab.unselectedColor);
           parentTab.myDriverTab.setTextColor(JZ_DaiJiaBaoMainTab.unselectedColor);
           parentTab.moreTab.setTextColor(JZ_DaiJiaBaoMainTab.unselectedColor);
           parentTab.driverTab.setTextColor(JZ_DaiJiaBaoMainTab.unselectedColor);
           if(!CommonUtils.isJiazhen(this)) {
        	  parentTab.driverTab.setTextColor(JZ_DaiJiaBaoMainTab.selectedColor);
           }
        } else {
           flag = super.onKeyDown(keyCode, event);
        }
        return flag;
     }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	   // Returning true below is what makes the inflated menu1 items appear.
	   optionsMenu = menu;
       MenuInflater inflater = getMenuInflater();
       inflater.inflate(R.menu.menu1, menu);
       return true;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	   Log.i("KXJT", "test!!!" + item.getItemId());
	   // Handling of every item is delegated to the static handleOptionsItem with this activity;
	   // returning false lets normal menu processing continue.
	   JZ_DaiJiaBaoMainTab.handleOptionsItem(item.getItemId(), this);
	   return false;
	}
	
	/**
	 * Caches one collect row's child views in the row's tag, so findViewById runs only when a row
	 * is first inflated.
	 */
	public final class CollectViewHolder { 
		public HeadImageView avatar;
        public TextView nameText;
        public TextView statusText;
        public TextView experienceText;
        public TextView distanceText;
        public TextView typeText;
        public TextView peopleText;
        public TextView ageText;
        public TextView eduText;
        public ImageView starImage;
        public ImageView callButton;
        public ImageView smsButton;
        public ImageView messageButton;
        public ImageView vipImage;
        public TextView  descText;
       
    } 
	
	/**
	 * Binds collectList entries to jz_collect_list_item rows. getItem returns null and getItemId
	 * returns 0 for every position, so the row listeners are given the position rather than the
	 * item.
	 */
	public class CollectListAdapter extends BaseAdapter {
		
		private LayoutInflater inflater;
		final JZ_HistoryActivity historyActivity = JZ_HistoryActivity.this;

		public CollectListAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		/**
		 * Size of collectList, or 0 when the list is null or empty.
		 */
		public int getCount() {
			int n = 0;
			    if (collectList != null && collectList.size() > 0){
			    	n = collectList.size();
				}else{
					n = 0;
					return n;
				}
				return n;
			
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			final CollectViewHolder holder;
			
			// New row: inflate it without a parent and store every child in a holder; a recycled
			// row takes its holder back from the tag.
			if (convertView == null) {
				holder = new CollectViewHolder();
				convertView = this.inflater.inflate(R.layout.jz_collect_list_item, null);
				holder.avatar=(HeadImageView)convertView.findViewById(R.id.imageView1);
				holder.starImage=(ImageView)convertView.findViewById(R.id.imageView2);
				holder.nameText=(TextView)convertView.findViewById(R.id.textView1);
				holder.statusText=(TextView)convertView.findViewById(R.id.textView2);
				holder.experienceText=(TextView)convertView.findViewById(R.id.textView3);
				holder.distanceText = (TextView)convertView.findViewById(R.id.textView4);
				holder.peopleText=(TextView)convertView.findViewById(R.id.textView5);
				holder.ageText=(TextView)convertView.findViewById(R.id.textView6);
				holder.typeText=(TextView)convertView.findViewById(R.id.typeinfo);
				holder.eduText=(TextView)convertView.findViewById(R.id.edu);
				holder.callButton=(ImageView)convertView.findViewById(R.id.button1);
				holder.smsButton=(ImageView)convertView.findViewById(R.id.button2_2);
				holder.messageButton=(ImageView)convertView.findViewById(R.id.button2);
				holder.vipImage=(ImageView)convertView.findViewById(R.id.vip);
				holder.descText=(TextView)convertView.findViewById(R.id.textView11);
				convertView.setTag(holder);
			} else {
				holder = (CollectViewHolder)convertView.getTag();
			}
			
			String avatorUrl = ((JZBPersonnel)collectList.get(position)).getAvatarUrl();
			// relative paths are served from the media host
			if(!avatorUrl.contains("http:") && !avatorUrl.contains("https:")){
				avatorUrl = "http://media.example" + avatorUrl;
			}

			// The default image is reset on every bind, recycled rows included, before the load is
			// started with the row position and listView.
			holder.avatar.setDefaultImage(R.drawable.jz_icon);
			holder.avatar.loadImage(avatorUrl,position, listView);

			String statusStr = ((JZBPersonnel) collectList.get(position)).getStatus();
			int status = 0;
			// A status containing "null" counts as 0. Any other value goes to parseInt, so "2"
			// gives the in-service branch, and a null status reaches parseInt and throws
			// NumberFormatException.
			if(statusStr != null && statusStr.contains("null")){
				status = 0;
			}else{
				status = Integer.parseInt(statusStr);
			}
			// Status 0 shows the idle text and colour and enables the call button; every other
			// number shows the in-service text and colour.
			if(status==0){
				holder.statusText.setText("空闲");
				holder.statusText.setTextColor(getResources().getColor(R.color.kongxian));
				holder.callButton.setEnabled(true);
			}else{
				holder.statusText.setText("服务中");
				holder.statusText.setTextColor(getResources().getColor(R.color.fuwu));
			}

			holder.descText.setText(((JZBPersonnel) collectList.get(position)).getDescription());

			String jibie=((JZBPersonnel) collectList.get(position)).getLevel();
			// A blank level defaults to 1. Levels 1 to 5 pick the matching star drawable, any
			// other integer clears the background with resource 0, so "7" shows no star, and a
			// non-numeric level throws NumberFormatException.
			if (CommonUtils.isBlank(jibie)) {
				jibie = "1";
			}
			if (Integer.parseInt(jibie) == 1) {
				holder.starImage.setBackgroundResource(R.drawable.jz_star01);
			} else if (Integer.parseInt(jibie) == 2) {
				holder.starImage.setBackgroundResource(R.drawable.jz_star02);
			} else if (Integer.parseInt(jibie) == 3) {
				holder.starImage.setBackgroundResource(R.drawable.jz_star03);
			} else if (Integer.parseInt(jibie) == 4) {
				holder.starImage.setBackgroundResource(R.drawable.jz_star04);
			} else if (Integer.parseInt(jibie) == 5) {
				holder.starImage.setBackgroundResource(R.drawable.jz_star05);
			} else {
				holder.starImage.setBackgroundResource(0);
			}
			
			holder.nameText.setText(((JZBPersonnel)collectList.get(position)).getName());
			
			// The coordinates go through String.valueOf and then Long.parseLong, so the getters'
			// values must print as whole numbers. formatDistance takes the current longitude
			// before latitude, then the person's longitude and latitude.
			String jzBaoLat = String.valueOf(((JZBPersonnel)collectList.get(position)).getLatitude());
		    String jzBaoLng = String.valueOf(((JZBPersonnel)collectList.get(position)).getLongitude());
		    String distance = CommonUtils.formatDistance(EdjApp.currentLongitude, EdjApp.currentLatitude, Long.parseLong(jzBaoLng), Long.parseLong(jzBaoLat));
		   
		    int experience = ((JZBPersonnel)collectList.get(position)).getWorkYears();
		    holder.experienceText.setText("从业"+experience+"年 |");
		    
			holder.distanceText.setText("距离" + distance + "公里");
			
			String city = ((JZBPersonnel)collectList.get(position)).getNativePlace();
			// Any native place containing "null" is replaced by "" before normalizeCity.
			if(city != null && city.contains("null")){
				city = "";
			}
			city = CommonUtils.normalizeCity(city);
			holder.peopleText.setText(city+"人 |");
			
			String ageStr    = ((JZBPersonnel)collectList.get(position)).getAge();
			// An empty or "null" age falls back to the fixed 30; getAge must not return null,
			// since equals is called on it.
			if(ageStr.equals("") || ageStr.equals("null")) {
				ageStr = "30";
			}
			holder.ageText.setText(ageStr + "岁|");
			
			String eduStr = ((JZBPersonnel)collectList.get(position)).getEducation();
			
			// Concatenating with "" turns a null education into the text "null".
			holder.eduText.setText(""+eduStr);
			
			int isPer = ((JZBPersonnel)collectList.get(position)).getPersonType();
			
			// Only person types 1 and 0 set the label; any other value leaves typeText as it was
			// on this view.
			if(isPer==1)  holder.typeText.setText(" (个人)");
			else if(isPer==0) holder.typeText.setText(" (公司)");
			// Mobile is passed first to firstValid, telephone second.
			String telephone  = CommonUtils.firstValid(((JZBPersonnel)collectList.get(position)).getMobile(), ((JZBPersonnel)collectList.get(position)).getTelephone());
			String cooperator = String.valueOf(((JZBPersonnel)collectList.get(position)).getCooperator());
			String personnelId = String.valueOf(((JZBPersonnel)collectList.get(position)).getId());
			// The SMS listener gets the name with the jz_sms4 string appended.
			String personnelName = ((JZBPersonnel)collectList.get(position)).getName()+getResources().getString(R.string.jz_sms4);
			
			// Listeners are rebuilt on every bind so a recycled row acts on its current position;
			// this adapter uses the HistoryB* listener classes.
			holder.callButton.setOnClickListener(new HistoryBDialClickListener(this, telephone, personnelId, cooperator));
			holder.smsButton.setOnClickListener(new HistoryBSmsClickListener(this, position, personnelName));
			holder.messageButton.setOnClickListener(new HistoryBDetailClickListener(this, position));
			convertView.setOnClickListener(new HistoryBDriverInfoClickListener(this, position));
			
			return convertView;
		}

	}
	
	/**
	 * Same views as CollectViewHolder, plus dateText for the call date.
	 */
	public final class CallViewHolder { 
		public TextView dateText;
		public HeadImageView avatar;
        public TextView nameText;
        public TextView statusText;
        public TextView experienceText;
        public TextView distanceText;
        public TextView typeText;
        public TextView peopleText;
        public TextView ageText;
        public TextView eduText;
        public ImageView starImage;
        public ImageView callButton;
        public ImageView smsButton;
        public ImageView messageButton;
        public ImageView vipImage;
        public TextView  descText;
       
    } 
	
	/**
	 * Mirrors CollectListAdapter over callList with the jz_call_list_item layout, plus an extra
	 * call-date line. It uses the History* listeners without the B, and the SMS listener gets no
	 * name.
	 */
	public class CallListAdapter extends BaseAdapter {
		
		private LayoutInflater inflater;
		final JZ_HistoryActivity historyActivity = JZ_HistoryActivity.this;

		public CallListAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		/**
		 * Size of callList, or 0 when the list is null or empty.
		 */
		public int getCount() {
			int n = 0;
			if (callList != null && callList.size() != 0){
				n = callList.size();
			}else{
				n = 0;
				return n;
			}
			return n;
			
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			final CallViewHolder holder;
			
			if (convertView == null) {
				holder = new CallViewHolder();
				convertView = this.inflater.inflate(R.layout.jz_call_list_item, null);
				holder.dateText=(TextView)convertView.findViewById(R.id.textView0);
				holder.avatar=(HeadImageView)convertView.findViewById(R.id.imageView1);
				holder.starImage=(ImageView)convertView.findViewById(R.id.imageView2);
				holder.nameText=(TextView)convertView.findViewById(R.id.textView1);
				holder.statusText=(TextView)convertView.findViewById(R.id.textView2);
				holder.experienceText=(TextView)convertView.findViewById(R.id.textView3);
				holder.distanceText = (TextView)convertView.findViewById(R.id.textView4);
				holder.peopleText=(TextView)convertView.findViewById(R.id.textView5);
				holder.ageText=(TextView)convertView.findViewById(R.id.textView6);
				holder.typeText=(TextView)convertView.findViewById(R.id.typeinfo);
				holder.eduText=(TextView)convertView.findViewById(R.id.edu);
				holder.callButton=(ImageView)convertView.findViewById(R.id.button1);
				holder.smsButton=(ImageView)convertView.findViewById(R.id.button2_2);
				holder.messageButton=(ImageView)convertView.findViewById(R.id.button2);
				holder.vipImage=(ImageView)convertView.findViewById(R.id.vip);
				holder.descText=(TextView)convertView.findViewById(R.id.textView11);
				convertView.setTag(holder);
			} else {
				holder = (CallViewHolder)convertView.getTag();
			}
			
			String callDateValue = ((JZBPersonnel)callList.get(position)).getCallDate();
			
			// Stays empty unless the stored value is longer than two characters: "abcdef" shows as
			// "abcd" and a two-character value shows as "". getCallDate must not return null,
			// since length is called on it.
			String callDate = "";
			
			// drop the last two characters of the stored date
			if(callDateValue.length() > 2) {
				callDate = callDateValue.substring(0, callDateValue.length()-2);
			}
			
			holder.dateText.setText("呼叫日期:    " + callDate);
			
			// Relative avatar paths get the host prefix. Anything containing "http:" or "https:" is
			// used unchanged.
			String avatorUrl = ((JZBPersonnel)callList.get(position)).getAvatarUrl();
			// relative paths are served from the media host
			if(!avatorUrl.contains("http:") && !avatorUrl.contains("https:")){
				avatorUrl = "http://media.example" + avatorUrl;
			}

			holder.avatar.setDefaultImage(R.drawable.jz_icon);
			holder.avatar.loadImage(avatorUrl,position,listView);

			// Status, level, distance, native place, age and type follow the same rules as in the
			// collect adapter.
			String statusStr = ((JZBPersonnel) callList.get(position)).getStatus();
			int status = 0;
			if(statusStr != null && statusStr.contains("null")){
				status = 0;
			}else{
				status = Integer.parseInt(statusStr);
			}
			if(status==0){
				holder.statusText.setText("空闲");
				holder.statusText.setTextColor(getResources().getColor(R.color.kongxian));
				holder.callButton.setEnabled(true);
			}else{
				holder.statusText.setText("服务中");
				holder.statusText.setTextColor(getResources().getColor(R.color.fuwu));
			}

			holder.descText.setText(((JZBPersonnel) callList.get(position)).getDescription());

			String jibie=((JZBPersonnel) callList.get(position)).getLevel();
			if (CommonUtils.isBlank(jibie)) {
				jibie = "1";
			}
			if (Integer.parseInt(jibie) == 1) {
				holder.starImage.setBackgroundResource(R.drawable.jz_star01);
			} else if (Integer.parseInt(jibie) == 2) {
				holder.starImage.setBackgroundResource(R.drawable.jz_star02);
			} else if (Integer.parseInt(jibie) == 3) {
				holder.starImage.setBackgroundResource(R.drawable.jz_star03);
			} else if (Integer.parseInt(jibie) == 4) {
				holder.starImage.setBackgroundResource(R.drawable.jz_star04);
			} else if (Integer.parseInt(jibie) == 5) {
				holder.starImage.setBackgroundResource(R.drawable.jz_star05);
			} else {
				holder.starImage.setBackgroundResource(0);
			}
			
			holder.nameText.setText(((JZBPersonnel)callList.get(position)).getName());
			
			String jzBaoLat = String.valueOf(((JZBPersonnel)callList.get(position)).getLatitude());
		    String jzBaoLng = String.valueOf(((JZBPersonnel)callList.get(position)).getLongitude());
		    String distance = CommonUtils.formatDistance(EdjApp.currentLongitude, EdjApp.currentLatitude, Long.parseLong(jzBaoLng), Long.parseLong(jzBaoLat));
		   
		    int experience = ((JZBPersonnel)callList.get(position)).getWorkYears();
		    holder.experienceText.setText("从业"+experience+"年 |");
		    
			holder.distanceText.setText("距离" + distance + "公里");
			
			String city = ((JZBPersonnel)callList.get(position)).getNativePlace();
			if(city != null && city.contains("null")){
				city = "";
			}
			city = CommonUtils.normalizeCity(city);
			holder.peopleText.setText(city+"人 |");
			
			String ageStr    = ((JZBPersonnel)callList.get(position)).getAge();
			if(ageStr.equals("") || ageStr.equals("null")) {
				ageStr = "30";
			}
			holder.ageText.setText(ageStr + "岁|");
			
			String eduStr = ((JZBPersonnel)callList.get(position)).getEducation();
			
			holder.eduText.setText(""+eduStr);
			
			int isPer = ((JZBPersonnel)callList.get(position)).getPersonType();
			
			if(isPer==1)  holder.typeText.setText(" (个人)");
			else if(isPer==0) holder.typeText.setText(" (公司)");
			String telephone  = CommonUtils.firstValid(((JZBPersonnel)callList.get(position)).getMobile(), ((JZBPersonnel)callList.get(position)).getTelephone());
			String cooperator = String.valueOf(((JZBPersonnel)callList.get(position)).getCooperator());
			String personnelId = String.valueOf(((JZBPersonnel)callList.get(position)).getId());
			
			holder.callButton.setOnClickListener(new HistoryDialClickListener(this, telephone, personnelId, cooperator));
			// Unlike the collect adapter, the SMS listener is given only the position.
			holder.smsButton.setOnClickListener(new HistorySmsClickListener(this, position));
			holder.messageButton.setOnClickListener(new HistoryCommentClickListener(this, position));
			convertView.setOnClickListener(new HistoryDetailClickListener(this, position));
			
			return convertView;
		}

	}
	
	/**
	 * Cancels the current dialog and builds a new one, then picks the text from loadType. Values 0
	 * and 1 show the loading message, and anything else shows the clearing message;
	 * SyncCollectTask sets 2 just before calling this, so its dialog reads the clearing text.
	 */
	public void showProgress() {
		if(progressDialog != null) {
			// cancel runs before the field is overwritten; otherwise the old dialog would stay on
			// screen with no reference left to close it.
			progressDialog.cancel();
			progressDialog = new ProgressDialog(JZ_HistoryActivity.this);
		}
		
		if(loadType == 0 || loadType == 1) {
			progressDialog.setMessage("正在加载人员数据");
		} else {
			progressDialog.setMessage("正在努力清空数据");
		}
		
		progressDialog.show();
	}
}
