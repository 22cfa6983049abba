/*
 * Shows one worker's details in a screen that steps through a list of workers and pages in that
 * worker's comments below a profile header. The list comes from the "prsonlist" extra, or else
 * from one of the app's cached lists, and `position` picks the entry. `bindPersonInfo` fills the
 * header from that entry and starts a comment query. Work on the thread pool or in AsyncTasks
 * hands its results back as `Message`s to `uiHandler` or `commentHandler`, which run on the main
 * thread. `commentList` backs `CommentAdapter`, `imageCache` is shared between the photo gallery
 * adapter and `BitmapTask`, and `pageNo` carries the next list page that `ScreeningTask` requests.
 */
package com.galvenix.daijiabao2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.data.AllComment;
import com.galvenix.data.JZBPersonnel;
import com.galvenix.shb.PhotoGalleryAdapter;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;
import com.galvenix.util.ImageDownloader;
import com.galvenix.util.StorageUtils;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class JZ_DriverInfoActivity extends BaseUpdateActivity implements AdapterView.OnItemClickListener {

	int listCount = 0;
	final String className = getClass().getName();
	/**
	 * Backs the photo gallery through `galleryAdapter`. It starts empty, so the gallery starts
	 * hidden, and `resetGallery` empties it again whenever the shown worker changes.
	 */
	List galleryList = new ArrayList();
	List<String> emptyList = new ArrayList<String>();
	boolean resumed = true ;
	boolean refreshing = false;
	/**
	 * Zero-based comment page sent by `queryPersonList`, together with `pageSize`.
	 * `bindPersonInfo` resets it to 0 for each newly shown worker.
	 */
	int pageIndex = 0;
	int pageSize = 5;
	/** 请求返回条数 */
	private int requestSize = 10;
	/**
	 * The worker currently shown, reread from `personList.get(position)` in `initGallery`,
	 * `resetGallery` and `bindPersonInfo`.
	 */
	JZBPersonnel person;
	String photoUrl;
	private ImageView vipView;
	ImageView starMoreImage;

	public PhotoGalleryAdapter galleryAdapter;
	List commentList = new ArrayList();
	private Menu menu;
	ListView listView;
	private LinearLayout tabGroup;
	private RadioButton driverTab;
	private RadioButton mapTab;
	private RadioButton myDriverTab;
	private RadioButton moreTab;
	private RelativeLayout topLayout;
	private HeadImageView headImageView;
	private TextView nameView;
	private TextView workerCountView;
	private TextView experienceView;
	private TextView ageView;
	TextView serviceAreaView;
	private TextView distanceView;
	TextView licenseView;

	private ImageView star1View,star2View;
	private TextView typeView,serviceScopeView;
	/** 当前号 */
	private TextView currentNumView;

	TextView totalNumView;

	private ImageView cardImageView;
	private ImageView healthImageView;
	private ImageView educationImageView;
	private TextView statusView;
	private TextView idCardView;
	private TextView eduView,workInfoView, connView,servicesView;
	private ImageView nextPageView;
	private ImageView button1View, button2bView, button2View;
	ImageView commentView;

	Button addFavoriteButton;
	Button refreshButton;
	private Button beforeButton;
	private Button nextButton;
	Gallery galleryView;

	/**
	 * Index into `personList` of the shown worker. It comes from the "pos" extra and is moved by
	 * `NavClickListener`, always staying between 0 and `personList.size()-1`.
	 */
	int position;
	private long personId;
	private String favoriteIdList;
	private String signFlag;
	String smsText,shareText;
	TextView updateButton;

	View headerView,footerView,emptyView;
	boolean isFavorite = false;
	/**
	 * Favorite flag parsed from the worker's pro4 value. 0 means not favorited, and any other
	 * number means favorited.
	 */
	int favoriteState = 0;
	View progressView;

	/**
	 * List the screen steps through. It is filled from the "prsonlist" parcelable extra, with a
	 * fallback to the app's history list or cached nearby list when that extra is missing or
	 * empty.
	 */
	List personList = new ArrayList();

	private SharedPreferences preferences = null;
	SharedPreferences.Editor editor;
	JZ_DaiJiaBaoMainTab mainTab;
	private ProgressDialog progressDialog;
	/**
	 * Bitmaps keyed by URL, plus the placeholder stored under "background_non_load". This same map
	 * is handed to `PhotoGalleryAdapter` and filled by `BitmapTask`, and it is emptied in
	 * `onDestroy`.
	 */
	private HashMap imageCache = new HashMap();
	String licenseText;

	private Timer refreshTimer;
	/** 页号 */
	private int pageNo = 1;
	List relatedList = new ArrayList();
	private int lineCount = 0;
	private int gotoPage=0;
	/**
	 * From the "gotoPage1" extra. 0 selects the history list, the m_ screening setting and the
	 * current position. Any other value selects the cached nearby list, the s_ screening setting
	 * and the searchLongitude/searchLatitude pair.
	 */
	private int secondGotoPage=0;
	private int pendingCount = 0;

	/**
	 * Static handle to the most recently created instance, set in `onCreate`. `onDestroy` clears
	 * it only if it still points to the instance being destroyed.
	 */
	public static Activity currentActivity;
	/**
	 * Set to 1 only around the first `bindPersonInfo` call in `onCreate`. That call then skips its
	 * own comment query, because `onCreate` has just submitted one.
	 */
	private int loadingState = 0;
	boolean busy;
	boolean tracking = false;
	IdQueryTask idQueryTask;
	CommentAdapter adapter;

	/**
	 * Adapts `commentList` for the list view between its header and footer views. It holds no data
	 * of its own, so callers must call `notifyDataSetChanged` after changing the list.
	 */
	public class CommentAdapter extends  BaseAdapter{
		private LayoutInflater inflater ;

		public CommentAdapter(Context layoutInflater){
			inflater=  LayoutInflater.from(layoutInflater);
		}

		/**
		 * Returns 0 for a null or empty list, otherwise the list size.
		 */
		@Override
		public int getCount() {
			if(commentList==null||commentList.size()==0){
				return 0 ;
			}else{
				return commentList.size() ;
			}
		}

		/**
		 * Items are always read straight from `commentList` in `getView`, never through this
		 * method.
		 */
		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0 ;
		}

		/**
		 * Reuses a recycled row through the `CommentHolder` stored in its tag, so `findViewById`
		 * runs once per inflated row. Otherwise it inflates `jz_show_comment` and stores a new
		 * holder.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			CommentHolder holder=null;
			if(convertView == null){
				holder  = new CommentHolder() ;
				convertView = inflater.inflate(R.layout.jz_show_comment, null);
				holder.nameView  = (TextView)convertView.findViewById(R.id.text1) ;
				holder.ratingView  = (TextView)convertView.findViewById(R.id.text2) ;
				holder.timeView  = (TextView)convertView.findViewById(R.id.text3) ;
				holder.contentView  = (TextView)convertView.findViewById(R.id.text4) ;
				convertView.setTag(holder);
			}else{
				holder = (CommentHolder)convertView.getTag() ;
			}

			// Each item must be an `AllComment`. Its type must parse as an int, and its time must
			// be at least two characters long, or this method throws.
			String time = ((AllComment) commentList.get(position)).getCreateTime() ;
			String nick = ((AllComment) commentList.get(position)).getNick() ;
			String grade = ((AllComment) commentList.get(position)).getCommentType() ;
			((AllComment) commentList.get(position)).getCommentTitle() ;
			String content = ((AllComment) commentList.get(position)).getCommentContent() ;

			// An empty, null or "null" nick shows the fallback text "亲".
			if("".equals(nick)||nick==null||"null".equals(nick)||nick=="null"){
				holder.nameView.setText("亲");
			}else{
				holder.nameView.setText(nick);
			}

			// Type 0, 1 and 2 each get a label and a color. Any other number gets the type-1 label
			// but keeps whatever color the recycled row last had.
			if(Integer.parseInt(grade)==0){
				holder.ratingView.setText("好评");
				holder.ratingView.setTextColor(getResources().getColor(R.color.haoping));
			}else if(Integer.parseInt(grade)==1){
				holder.ratingView.setText("中评");
				holder.ratingView.setTextColor(getResources().getColor(R.color.zhongpin));
			}else if(Integer.parseInt(grade)==2){
				holder.ratingView.setText("差评");
				holder.ratingView.setTextColor(getResources().getColor(R.color.chapin));
			}else{
				holder.ratingView.setText("中评");
			}
			// Drops the last two characters of the time. For example, a 21-character time string
			// shows its first 19 characters.
			String newtime =time.substring(0, time.length()-2);
			holder.timeView.setText(newtime);
			holder.contentView.setText(content);
			return convertView ;
		}
	}

	/**
	 * Caches the four text views of one comment row so that recycled rows skip the view lookups.
	 */
	public final class CommentHolder{
		public TextView nameView;
		public TextView ratingView;
		public TextView timeView;
		public TextView contentView;
	}

	/**
	 * Starts a new instance from an intent that has no extras and closes this one. The new
	 * `onCreate` then finds no "prsonlist" extra and falls back to the app's cached lists, with
	 * `position` 0.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		intent = new Intent(this, JZ_DriverInfoActivity.class);
		startActivity(intent);
		finish();
		super.onNewIntent(intent);
	}

	/**
	 * Steps run in an order the later ones depend on. Preferences, parent tab, extras and the
	 * person list come first. Then the list view with its header and footer, then view lookups,
	 * the gallery, the tabs, the first comment query and the header binding, and last the
	 * navigation and action listeners.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jz_driver_info);
		currentActivity = this;

		// Only the "favorite.history.idlist" string is read here, with an empty default. The
		// editor is kept for later writes.
		preferences = getSharedPreferences("com.galvenix.jzb.favorite.preferences", Context.MODE_PRIVATE);
		editor = preferences.edit();
		favoriteIdList = preferences.getString("favorite.history.idlist", "");
		// getParent is non-null only when this activity is hosted as a child; started on its own,
		// the static tab instance is used instead, as in the sibling screens.
		mainTab = (JZ_DaiJiaBaoMainTab) getParent();
		if (mainTab == null)
			mainTab = JZ_DaiJiaBaoMainTab.instance;
		Intent intent = getIntent();
		// `personId` defaults to 0 and is then replaced in `bindPersonInfo` by the id of
		// `personList.get(position)`.
		personId = intent.getLongExtra("id", 0L);
		signFlag = intent.getStringExtra("sign");
		position = intent.getIntExtra("pos", 0);
		// The extra key must stay "prsonlist", as spelled here, to match the sender.
		personList = intent.getParcelableArrayListExtra("prsonlist");
		gotoPage = intent.getIntExtra("gotoPage", 0);
		secondGotoPage = intent.getIntExtra("gotoPage1", 0);

		// ScreeningTask requests page pageNo: detailPageIndex is the list's pageIndex, already the next page to load.
		pageNo = EdjApp.getInstance().detailPageIndex;
		LayoutInflater inflater = LayoutInflater.from(this);
		headerView = inflater.inflate(R.layout.jz_driver_info_list_head, null);
		footerView = inflater.inflate(R.layout.jz_worker_list_footer, null);
		updateButton = (TextView)footerView.findViewById(R.id.updata_button);
		updateButton.setText(R.string.updta_bt_Comment);
		progressView = footerView.findViewById(R.id.Progress_view); // 页脚进度条
		emptyView = footerView.findViewById(R.id.empty_context);
		listView= (ListView) findViewById(R.id.list_comm);
		topLayout = (RelativeLayout) findViewById(R.id.drivertop);
		adapter = new CommentAdapter(this);
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);

		// A nonzero "gotoPage" extra scrolls so that the row after the header sits 50 pixels above
		// the top.
		if(gotoPage!=0){
			listView.setSelectionFromTop(1, -50);
			gotoPage = 0;
		}

		app = (EdjApp) getApplication();
		// Fallback when no list came with the intent. For example, `secondGotoPage` 0 takes the
		// history list and 1 takes the cached nearby list. If the chosen list is also empty, the
		// `personList.get(position)` in `initGallery` throws.
		if(personList == null ||(personList != null && personList.size()==0)){
			if(secondGotoPage == 0 ){
				personList=app.getHistoryList();
			}else{
				personList=app.getCachedNearbyList();
			}
		}
		nameView = (TextView) headerView.findViewById(R.id.textView1);
		headImageView = (HeadImageView) headerView.findViewById(R.id.imageView1);
		workerCountView = (TextView) headerView.findViewById(R.id.textView5);
		ageView = (TextView) headerView.findViewById(R.id.textView6);
		statusView = (TextView) headerView.findViewById(R.id.textView2);
		experienceView = (TextView) headerView.findViewById(R.id.textView3);
		distanceView = (TextView) headerView.findViewById(R.id.textView4);
        licenseView = (TextView) headerView.findViewById(R.id.license);
		idCardView = (TextView) headerView.findViewById(R.id.idcard);
		eduView = (TextView) headerView.findViewById(R.id.educard);
		star1View = (ImageView) headerView.findViewById(R.id.imgstar);
		star2View = (ImageView) headerView.findViewById(R.id.imgstar1);
		starMoreImage = (ImageView) headerView.findViewById(R.id.imgstar_more);
		nextPageView = (ImageView)headerView.findViewById(R.id.next_page);
		vipView = (ImageView) headerView.findViewById(R.id.vip);
		typeView = (TextView) headerView.findViewById(R.id.typeinfo);
	    serviceScopeView = (TextView) findViewById(R.id.fuwufanwei);
	    workInfoView = (TextView) findViewById(R.id.workinfo);
	    serviceAreaView = (TextView) findViewById(R.id.serviceArea);
	    connView = (TextView) findViewById(R.id.textconn);
	    servicesView = (TextView) findViewById(R.id.services);
		button1View = (ImageView) headerView.findViewById(R.id.button1);
		button2bView = (ImageView) headerView.findViewById(R.id.button2_2);
		button2View = (ImageView) headerView.findViewById(R.id.button2);
		commentView = (ImageView) headerView.findViewById(R.id.textcomm);
		tabGroup = (LinearLayout) findViewById(R.id.main_tab_group);
		// The "sign" extra "true" hides the bottom tab bar.
		if("true".equals(signFlag)) tabGroup.setVisibility(View.GONE);
		StorageUtils.createAppDir(this);
		// Must come after `personList` is settled, because `initGallery` reads the entry at
		// `position`.
		initGallery();
		if (progressDialog == null) progressDialog = new ProgressDialog(this);

		cardImageView = (ImageView) findViewById(R.id.card);
		healthImageView = (ImageView) findViewById(R.id.jiankang);
		educationImageView = (ImageView) findViewById(R.id.xueli);
		star1View.setOnClickListener(new OpenInfos1Listener(this));
		star2View.setOnClickListener(new OpenInfos1ButtonListener(this));
		starMoreImage.setOnClickListener(new OpenInfos1LinkListener(this));
		cardImageView.setOnClickListener(new GalleryClickListener(this));
		healthImageView.setOnClickListener(new GalleryButtonListener(this));
		educationImageView.setOnClickListener(new DriverInfoClickListener(this));
		nextPageView.setOnClickListener(new DriverInfoGalleryClickListener(this));

		// The tab buttons must be looked up here, before their click listeners are set below.
		bindTabs();
		// The query for page 0 is submitted here. `bindPersonInfo` runs with `loadingState` 1 so
		// that it does not submit a second one, and the flag goes back to 0 afterwards so that
		// later calls do.
		loadingState = 1;
		submitBackgroundTask();

		driverTab.setOnClickListener(tabClickListener);
		mapTab.setOnClickListener(tabClickListener);
		myDriverTab.setOnClickListener(tabClickListener);
		moreTab.setOnClickListener(tabClickListener);

		addFavoriteButton = (Button) findViewById(R.id.butt_tj);
		refreshButton = (Button) findViewById(R.id.butt_refresh);

		// Needs `refreshButton` and `app` to be assigned already, since it sets the favorite label
		// and reads `serviceName` and positions.
		bindPersonInfo();
		loadingState = 0;
		sendLoadedMessage();
		beforeButton = (Button)findViewById(R.id.before);
		// At the first entry the previous button gets its disabled look. The next button never
		// changes look.
		if(position==0){
			beforeButton.setBackgroundResource(R.drawable.jz_before11);
		}else{
			beforeButton.setBackgroundResource(R.drawable.jz_before);
		}
		nextButton=(Button)findViewById(R.id.next);
		beforeButton.setOnClickListener(new NavClickListener());
		nextButton.setOnClickListener(new NavClickListener());

		currentNumView = (TextView) findViewById(R.id.num1);
		// The counter shows one-based numbers. For example, `position` 0 in a list of 5 shows 1
		// and 5.
		currentNumView.setText(position+1+"");
        totalNumView = (TextView) findViewById(R.id.num2);
		totalNumView.setText(personList.size()+"");

		addFavoriteButton.setOnClickListener(new DriverInfoFinishListener(this));
		refreshButton.setOnClickListener(new DriverCollectClickListener(this));
		button2bView.setOnClickListener(new Button2bClickListener(this));
		button2View.setOnClickListener(new DriverInfoClickListener3(this));
		updateButton.setOnClickListener(new LoadMoreClickListener(this));
	}

	/**
	 * Runs `CommentLoaderTask` on the shared thread pool, off the main thread.
	 */
	final void submitBackgroundTask()
    {
        CommonUtils.threadPool.submit(new CommentLoaderTask(this));
    }

	/**
	 * Cancels any dialog already open and replaces it with a fresh one before showing the message.
	 */
	public void showProgress(String message) {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	/**
	 * The line count is only known after layout. Text of up to 4 lines hides the expand image, and
	 * longer text is capped at 4 lines.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		lineCount = serviceAreaView.getLineCount();
		if(lineCount <= 4){
			commentView.setVisibility(View.GONE);
		}else{
			 serviceAreaView.setMaxLines(4);
		}
	}

	/**
	 * Stores the placeholder bitmap for the gallery adapter and wires the gallery to
	 * `galleryList`. The gallery stays hidden while that list is empty.
	 */
	private void initGallery()
    {
        Bitmap bitmap = null ;
		bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.jz_icon);
		imageCache.put("background_non_load", bitmap);
        person = (JZBPersonnel) personList.get(position);
        person.getPersonnelId();
        galleryView=(Gallery)findViewById(R.id.galleryima);
        galleryAdapter=new PhotoGalleryAdapter(galleryList, this, imageCache);
        galleryView.setAdapter(galleryAdapter);
        if (galleryList != null && galleryList.size() == 0) {
        	galleryView.setVisibility(View.GONE);
		}else{
			galleryView.setVisibility(View.VISIBLE);
		}

        galleryView.setOnItemClickListener(new PhotoItemClickListener(this));
        galleryView.setOnItemSelectedListener(new GalleryItemSelectedListener2(this));
    }

	 /**
	  * Called after the shown worker changes. It empties `galleryList`, so the gallery ends up
	  * hidden, and tells the adapter to redraw.
	  */
	 public void resetGallery()
	    {
	        Bitmap bitmap = null ;
	        galleryList.clear();
			bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.jz_icon);
			imageCache.put("background_non_load", bitmap);
			person = (JZBPersonnel) personList.get(position);
			person.getPersonnelId();
			  if (galleryList != null) {
				  galleryList.clear();
			}
			 if (galleryList != null && galleryList.size() == 0) {
		        	galleryView.setVisibility(View.GONE);
				}else{
					galleryView.setVisibility(View.VISIBLE);
				}
			 galleryAdapter.notifyDataSetChanged();
	    }
	    /**
	     * Runs `ImagePreloadTask` on the same shared thread pool as the comment loader.
	     */
	    final void submitPersonLoad()
	    {
	        CommonUtils.threadPool.submit(new ImagePreloadTask(this));
	    }

	/**
	 * Exceptions from `Timer.cancel` are swallowed. The field is nulled either way, so a later
	 * `startTimer` always makes a new timer.
	 */
	public void cancelLoading()
    {
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
        if(refreshTimer != null)
        {
            try
            {
            	refreshTimer.cancel();
            }
            catch(Exception ex) { }
            refreshTimer = null;
        }
    }

	/**
	 * Keeps at most one timer. Any earlier one is cancelled before a new one schedules a single
	 * `RefreshTimerTask` run after 20000 ms, which is 20 seconds.
	 */
	public void startTimer()
    {
        if(refreshTimer != null)
        {
            try
            {
            	refreshTimer.cancel();
            }
            catch(Exception ex) { }
            refreshTimer = null;
        }
        refreshTimer = new Timer();
        refreshTimer.schedule(new RefreshTimerTask(this), 20000L);
    }

    /**
     * Back calls `finish` and then still passes the key to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Reads every header value from `personList.get(position)` and, unless `loadingState` is 1,
     * also resets `pageIndex` and queues a comment query. `NavClickListener` calls it after moving
     * `position`, and this method also sets `smsText`, `shareText` and the `isFavorite` flag used
     * by the header buttons.
     */
    public void bindPersonInfo(){
    	person = (JZBPersonnel) personList.get(position);
    	Intent intent = getIntent();
    	if (intent != null) {
    		photoUrl = person.getPro1();
    		personId = person.getPersonnelId();

    		if(loadingState == 0)
            {
                pageIndex = 0;
                submitBackgroundTask();
            }

    		// Photo paths without "jpg" are cleared. For example, "a.png" becomes blank, so no
    		// media host is prefixed further down.
    		if (!photoUrl.contains("jpg")) {
				photoUrl = "";
			}

			// A blank star value counts as 1. Values 1 to 5 pick an image, other numbers clear it,
			// and a non-numeric value throws.
			String star =person.getShowStar();
			if(CommonUtils.isBlank(star)){
				star="1";
			}
			if(Integer.parseInt(star)==1){
				star1View.setBackgroundResource(R.drawable.jz_star01);
				star2View.setBackgroundResource(R.drawable.jz_star01);
			}else if(Integer.parseInt(star)==2){
				star1View.setBackgroundResource(R.drawable.jz_star02);
				star2View.setBackgroundResource(R.drawable.jz_star02);
			}else if(Integer.parseInt(star)==3){
				star1View.setBackgroundResource(R.drawable.jz_star03);
				star2View.setBackgroundResource(R.drawable.jz_star03);
			}else if(Integer.parseInt(star)==4){
				star1View.setBackgroundResource(R.drawable.jz_star04);
				star2View.setBackgroundResource(R.drawable.jz_star04);
				}
			else if(Integer.parseInt(star)==5){
				star1View.setBackgroundResource(R.drawable.jz_star05);
				star2View.setBackgroundResource(R.drawable.jz_star05);
			}else{
				star1View.setBackgroundResource(0);
				star2View.setBackgroundResource(0);
			}
			String name = person.getName();
			nameView.setText(name);
			// The `getHomeCity` value is the first figure shown, followed by "人 |", and it is
			// reused in `shareText`.
			String price = person.getHomeCity();

			if("1".equals(person.getChargeFlag())){
				vipView.setVisibility(View.VISIBLE);
			}else {
				vipView.setVisibility(View.GONE);
			}

			workerCountView.setText(price + "人 |");
			String  buiness=person.getServiceItem();
			serviceScopeView.setText(buiness);

		 int exp = person.getWorktime();
		  // Broker flag 1 shows the personal label. Any other value shows the company label.
		  if(person.getBrokerFlag()==1){
			  typeView.setText(" (个人)");
		  }else typeView.setText(" (公司)");
		  experienceView.setText("从业" + exp + "年 |");
		  String distance;
		  // Only value 1 uses the searchLongitude/searchLatitude pair. Every other value uses the
		  // static current position.
		  if(secondGotoPage==1 ){
			 distance = CommonUtils.formatDistance(app.searchLongitude,app.searchLatitude, person.getPosX().longValue(), person.getPosY().longValue());
		  }else{
			 distance = CommonUtils.formatDistance(EdjApp.currentLongitude,EdjApp.currentLatitude, person.getPosX().longValue(), person.getPosY().longValue());
		  }
		  distanceView.setText("距离" + distance + "公里  ");
		  distanceView.setSingleLine(true);

		  // A "history" extra of 0, the default, builds an SMS text that includes the service name
		  // and distance. Any other value builds the shorter form.
		  int fromFavorite = intent.getIntExtra("history", 0);
		  if (fromFavorite == 0) {
			  smsText = person.getName()+getResources().getString(R.string.jz_sms1)+app.serviceName+getResources().getString(R.string.jz_sms2)+distance+getResources().getString(R.string.jz_sms3);
		  }else{
			  smsText = person.getName()+getResources().getString(R.string.jz_sms4);
		  }
		 // Semicolons become line breaks and any "null" text is removed. For example, "A;null"
		 // becomes "A" followed by a newline.
		 licenseText=person.getPro2().replace(";", "\n").replace("null", "");
		 licenseView.setText(licenseText);
          String age = person.getAge();
		  // A blank or "null" age is shown and shared as 30.
		  if(age.equals("null")||age.equals("")){
			 age ="30";
		  }
		  ageView.setText(age + "岁 |");

		  String  dianhua=person.getJobPhone();
		  String dianhuas="";
		  // The phone, when present, is prefixed with a full-width comma, so an empty phone adds
		  // nothing to `shareText`.
		  if(!CommonUtils.isBlank(dianhua)){
			  dianhuas ="，"+dianhua;
		  }
		  shareText = "推荐位"+app.serviceName+"，"+person.getName()+"，"+age+"岁，"+price+"人，从业"+exp+"年，"+dianhuas+"，点击http://j.service.example/c下载 查看更多详情或致电12345咨询。";

			connView.setText(app.serviceName);
			String train=person.getTrainExperience();
			person.getWorkExperience();
			// Non-empty experience text that contains "null" anywhere is treated as empty.
			if(!train.equals("")&&train.contains("null")){
				train="";
			}
			if(!train.equals("")){
		     workInfoView.setText(train);
			}
			// Looked up again here, which points at the same view that `onCreate` found.
			serviceAreaView =(TextView) findViewById(R.id.serviceArea);
			String texg=person.getAdvantage();
			if(""==texg||texg.equals("")||texg==null||texg.equals("null")){
				serviceAreaView.setText("");
			}else{
				 // Advantage text containing "[]" shows only the part after the first semicolon,
				 // indented. For example, "[];abc" shows "       abc", and "[]" on its own shows
				 // nothing.
				 if(texg.contains("[]")){
						String[] rr = texg.split(";");
						if(rr.length>1&&!texg.equals("")){
							serviceAreaView.setText("       "+rr[1]);
						}else{
							serviceAreaView.setText("");
						}
					}else{
						serviceAreaView.setText(" "+texg);
					}
			}
			commentView=(ImageView) headerView.findViewById(R.id.textcomm);
			  // Estimates the number of lines from the text's pixel width plus 20, divided by the
			  // screen width. For example, 1500 px of text on a 1000 px screen gives a ratio of
			  // 1.52, which truncates to 1, so the view gets 3 max lines and the expand image is
			  // hidden. A ratio of 4 or more shows the expand image and caps the view at 4 lines.
			  int screenwidth = getWindowManager().getDefaultDisplay().getWidth();
			 float textWidth = serviceAreaView.getPaint().measureText(texg);
			 // 文字宽度约占屏幕宽度的行数
			 float ratio = ((textWidth+20)/screenwidth);
			 int lines = (int) ratio;
			 if(lines<=3){
				 commentView.setVisibility(View.GONE);
				  serviceAreaView.setMaxLines(lines+2);
			 }else{
				 commentView.setVisibility(View.VISIBLE);
				 serviceAreaView.setMaxLines(4);
			 }
			 commentView.setOnClickListener(new ExpandToggleListener2(this,ratio));
			 String servicehit=person.getServiceArea();
			 servicesView.setText(servicehit);
		  String edu = person.getEducation();
		  // Codes 0 to 4 map to education labels, with 0 shown blank. Any other value is shown as
		  // it stands.
		  if(edu.equals("0")){
			  eduView.setText("");
		  }else if(edu.equals("1")){
			  eduView.setText("小学");
		  }else if(edu.equals("2")){
			  eduView.setText("初中");
		  }else if(edu.equals("3")){
			  eduView.setText("高中/中专");
		  }else if(edu.equals("4")){
			  eduView.setText("大学");
		  }else {
			  eduView.setText(""+edu);
		  }

		  String pro4=person.getPro4();
	      // A blank or "null" pro4 counts as not favorited.
	      favoriteState=0;
	      // A non-numeric pro4 value throws from `parseInt`.
	      if(!"".equals(pro4)&&!"null".equals(pro4)){
	    	  favoriteState=Integer.parseInt(pro4);
	      }
		  // The button's label and the `isFavorite` flag always switch together, so the label
		  // shows the action the next press takes.
		  if(favoriteState==0){
			  refreshButton.setText("添加收藏");
			  isFavorite = false;
		  }else{
			  refreshButton.setText("取消收藏");
			  isFavorite = true;
		  }

		  String workstatus=person.getWorkStatus();
		  // A status containing "null" counts as 0. 0 shows idle and any other number shows in
		  // service, while a non-numeric status throws.
		  if(workstatus!=null&&workstatus.contains("null")){workstatus="0";}
		  int work1=Integer.parseInt(workstatus);
		    if (work1 == 0) {
				statusView.setText("空闲");
				statusView.setTextColor(getResources().getColor(R.color.kongxian));
			} else {
				statusView.setText("服务中");
				statusView.setTextColor(getResources().getColor(R.color.fuwu));
			}

			 String imgUrl=photoUrl;
				// A relative photo path gets the media host prefixed. Full "http:" and "https:" URLs
				// are used as they are.
				if (photoUrl != null&&!CommonUtils.isBlank(photoUrl)&&!photoUrl.contains("http:")&&!photoUrl.contains("https:")) {
						imgUrl = "http://media.service.example" + photoUrl;
				}
			// The default icon is set first, so it stays visible until the image loads, or if the
			// URL is blank.
			headImageView.setImageResource(R.drawable.icon);
			headImageView.loadImage(imgUrl,0,null);
	        button1View.setOnClickListener(new ShareClickListener2(this));

		}
    }

    /**
     * Messages go through `uiHandler`, so the handler acts on the main thread, after any messages
     * already queued ahead of them.
     */
    public void sendRefreshMessage()
    {
        Message msg = uiHandler.obtainMessage();
        msg.what = 20120;
        uiHandler.sendMessage(msg);
    }

    public void sendLoadedMessage()
    {
        Message msg = uiHandler.obtainMessage();
        msg.what = 2;
        uiHandler.sendMessage(msg);
    }

	/**
	 * Created as a field initializer, so it exists before `onCreate` and before any background
	 * task posts to it.
	 */
	Handler uiHandler = new DriverInfoHandler2(this);


	/**
	 * Keeps the menu in a field and inflates `menu1` into it.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu=menu;
		getMenuInflater().inflate(R.menu.menu1, menu);
	      return true;
	  }
	/**
	 * Item handling is delegated to the main tab class. Returning false lets normal menu
	 * processing continue.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.i("KXJT", "test!!!"+item.getItemId());
		JZ_DaiJiaBaoMainTab.handleOptionsItem(item.getItemId(), this);
		return false;
	}
	/**
	 * Called from worker threads. It asks for comments of the current `person` at `pageIndex`,
	 * `pageSize` at a time, so a caller that moves between pages must update `pageIndex` first.
	 */
	final List queryPersonList()
    {
       return DjApi.getComments(app,(short)0,person.getPersonnelId()+"",pageIndex,pageSize);
    }
	@Override
    protected void onRestart()
    {
        if(CommonUtils.debugMode)
            System.out.println("DriverInfoActivity onrestart");
        super.onRestart();
    }

    /**
     * `resumed` is set to true each time the screen returns to the foreground.
     */
    @Override
    protected void onResume()
    {
        if(CommonUtils.debugMode)
            System.out.println("DriverInfoActivity onResume");
        resumed = true;
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        if(CommonUtils.debugMode)
            System.out.println("DriverInfoActivity onPause");
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        if(CommonUtils.debugMode)
            System.out.println("DriverInfoActivity onStop");
        super.onStop();
    }

    /**
     * Clears the shared bitmap map and releases the static instance reference, but only when that
     * reference still points to this instance.
     */
    @Override
    protected void onDestroy()
    {
        if(CommonUtils.debugMode)
            System.out.println("DriverInfoActivity onDestroy");
        if(imageCache != null)
            imageCache.clear();
        if(currentActivity == this)
            currentActivity = null;
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        if(CommonUtils.debugMode)
            System.out.println("DriverInfoActivity onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    /**
     * Loads the photo list for one id off the main thread and posts it to `uiHandler` as code
     * 11021. The task's own return value is always null.
     */
    class IdQueryTask extends AsyncTask
    {
        long queryId;

        @Override
        protected Object doInBackground(Object params[])
        {
            return queryList((String[])params);
        }

        @Override
        protected void onPostExecute(Object obj)
        {
            onQueryFinished((String)obj);
        }

        public IdQueryTask(long id)
        {
            queryId = id;
        }

        protected String queryList(String urls[])
        {
            List list = DjApi.getPhotoMaps(queryId);
            Message message = uiHandler.obtainMessage();
            message.what = 11021;
            message.obj = list;
            uiHandler.sendMessage(message);
            return null;
        }

        protected void onQueryFinished(String result)
        {
            super.onPostExecute(result);
        }
    }

    /**
     * Loads one image URL, given as the first execute argument, from the local cache file or the
     * network. It puts the bitmap in `imageCache` and then posts code 10 to `commentHandler`.
     */
    class BitmapTask extends AsyncTask
    {

        @Override
        protected Object doInBackground(Object params[])
        {
            return loadBitmap((String[])params);
        }

        @Override
        protected void onPostExecute(Object obj)
        {
            onBitmapLoaded((Bitmap)obj);
        }

        @Override
        protected void onCancelled()
        {
            super.onCancelled();
        }

        protected void onBitmapLoaded(Bitmap bitmap)
        {
            super.onPostExecute(bitmap);
        }

        protected Bitmap loadBitmap(String urls[])
        {
            Bitmap bitmap = null;
            // Any failure is printed and then swallowed, and no message is sent. The result is
            // null if the failure came before decoding.
            try{
            String imageUrl = urls[0];
            // 本地无缓存时下载并保存，否则读取缓存
            if(!StorageUtils.cacheFileExists(imageUrl))
            {
                // On a cache miss the downloaded bytes are both decoded and saved, so the next
                // load of the same URL reads the file instead.
                ImageDownloader imagedownloader = new ImageDownloader();
                byte imageBytes[] = imagedownloader.download(JZ_DriverInfoActivity.this, imageUrl);
                bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                imageCache.put(imageUrl, bitmap);
                StorageUtils.saveFile(imageUrl, imageBytes);
            } else
            {
                byte cachedBytes[] = StorageUtils.readCacheFile(imageUrl);
                bitmap = BitmapFactory.decodeByteArray(cachedBytes, 0, cachedBytes.length);
                imageCache.put(imageUrl, bitmap);
            }
            Message message = new Message();
            message.what = 10;
            commentHandler.sendMessage(message);
            }catch(Exception e){
            	e.printStackTrace();
            }
            return bitmap;
        }
    }
    /**
     * Created at construction, so it is non-null when `onCreate` attaches it to the four tabs.
     */
    View.OnClickListener tabClickListener = new MainTabClickListener3(this);
    /**
     * Handles both the previous and the next button. Each press empties `commentList`, rebinds the
     * header, resets the gallery and posts code 11020 to `uiHandler`, even when `position` could
     * not move.
     */
    private class NavClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// For example, pressing previous at position 1 moves to 0, disables the button, shows
			// 1 as the counter and rebinds the first worker.
			if (v.getId() == R.id.before) {
				clearList(commentList);
				if(position !=0){
				position =position - 1;
				if(position==0){
					beforeButton.setClickable(false);
					beforeButton.setBackgroundResource(R.drawable.jz_before11);
				}
					currentNumView.setText(position+1+"");
				}
				headerView.invalidate();
				bindPersonInfo();
				resetGallery();
				Message msg11 = uiHandler.obtainMessage();
				msg11.what = 11020;
				// Ahead of the comment page bindPersonInfo asked for, which may already be queued.
				uiHandler.sendMessageAtFrontOfQueue(msg11);
			}else if ((v.getId() == R.id.next)){
				 clearList(commentList); 
					// At the last entry `position` stays the same, so the same worker is rebound
					// and the comments are reloaded from page 0.
					if(position != personList.size()-1){
						position = position + 1;
						 // The before button is re-enabled once the new position is past the
						 // first one.
						 if (position != 0) {
							beforeButton.setClickable(true);
							beforeButton.setBackgroundResource(R.drawable.jz_before);
						}
						currentNumView.setText(position+1+"");
					}
					headerView.invalidate();
					bindPersonInfo();
					resetGallery();
					Message msg11 = uiHandler.obtainMessage();
					msg11.what = 11020;
					uiHandler.sendMessageAtFrontOfQueue(msg11);
			}
		}

	}

    /**
	 * 绑定选项卡
	 */
	public void bindTabs() {
		// All four tabs come from the activity layout and must exist before `onCreate` attaches
		// `tabClickListener`.
		driverTab = (RadioButton) findViewById(R.id.main_tab_driver);
		mapTab = (RadioButton) findViewById(R.id.main_tab_map);
		myDriverTab = (RadioButton) findViewById(R.id.main_tab_mydriver);
	    moreTab = (RadioButton) findViewById(R.id.main_tab_more);
	}

	/**
	 * 选择选项卡
	 */
	public void selectTab(int checkedId) {
		// Every tab is unchecked and grayed first, so exactly one ends up checked for ids 0 to 3.
		// Any other id leaves all four unchecked.
		mapTab.setChecked(false);
		myDriverTab.setChecked(false);
		moreTab.setChecked(false);
		driverTab.setChecked(false);
		mapTab.setTextColor(JZ_DaiJiaBaoMainTab.unselectedColor);
		myDriverTab.setTextColor(JZ_DaiJiaBaoMainTab.unselectedColor);
		moreTab.setTextColor(JZ_DaiJiaBaoMainTab.unselectedColor);
		driverTab.setTextColor(JZ_DaiJiaBaoMainTab.unselectedColor);
		// The selected color is applied only when `isJiazhen` is false. Otherwise the checked tab
		// keeps the unselected color.
		switch (checkedId) {
		case 0:
			driverTab.setChecked(true);
			if (!CommonUtils.isJiazhen(this)) {
				driverTab.setTextColor(JZ_DaiJiaBaoMainTab.selectedColor);
			}
			break;
		case 1:
			mapTab.setChecked(true);
			if (!CommonUtils.isJiazhen(this)) {
				mapTab.setTextColor(JZ_DaiJiaBaoMainTab.selectedColor);
			}
			break;
		case 2:
			myDriverTab.setChecked(true);
			if (!CommonUtils.isJiazhen(this)) {
				myDriverTab.setTextColor(JZ_DaiJiaBaoMainTab.selectedColor);
			}
			break;
		case 3:
			moreTab.setChecked(true);
			if (!CommonUtils.isJiazhen(this)) {
				moreTab.setTextColor(JZ_DaiJiaBaoMainTab.selectedColor);
			}
		     break;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int index, long id) {
	}

    /**
     * `removeAll(list)` with the list itself empties it. The adapter is told only when something
     * was removed.
     */
    public void clearList(List list) {
 	   if(list.size()>0){
 	    list.removeAll(list);
			adapter.notifyDataSetChanged();
 	   }
    }

	/**
	 * Created as a field initializer. `BitmapTask` posts code 10 to it once an image has been
	 * stored.
	 */
	Handler commentHandler = new DriverInfoHandler(this);

	/**
	 * Fetches the next page of the worker list, with the same filters and origin the list screen
	 * used. It hands the page to `uiHandler` as code 1101.
	 */
	class ScreeningTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object params[]) {
			return loadScreening((String[])params);
		}

		@Override
		protected void onPostExecute(Object obj) {
			onScreeningLoaded((String)obj);
		}

		/**
		 * Every filter value comes from the app preferences, with an empty default.
		 * `fetchWorkerList` takes latitude then longitude, while `getFilterPersonnel` takes
		 * longitude then latitude as strings.
		 */
		protected String loadScreening(String urls[]) {
			 String scontent = EdjApp.getInstance().getPrefs().getString("scontent", ""); 
			 String sexperice = EdjApp.getInstance().getPrefs().getString("sexperice", "");
			 String sprice = EdjApp.getInstance().getPrefs().getString("sprice", ""); 
			 String sage = EdjApp.getInstance().getPrefs().getString("sage", ""); 
			 String sedu = EdjApp.getInstance().getPrefs().getString("sedu", ""); 
			 String scommant = EdjApp.getInstance().getPrefs().getString("scommant", "");
			 String sdistance = EdjApp.getInstance().getPrefs().getString("sdistance", ""); 
			 String sjg = EdjApp.getInstance().getPrefs().getString("sbirthplace", "");
			 String c1at = EdjApp.getInstance().getPrefs().getString("c1at", "");
			 String c1on = EdjApp.getInstance().getPrefs().getString("c1on", "");

			 String persontype = EdjApp.getInstance().getPrefs().getString("persontype", "");
			 String phtype = EdjApp.getInstance().getPrefs().getString("phtype", "");
			 String healcard = EdjApp.getInstance().getPrefs().getString("healcard", "");
			 String makesure = EdjApp.getInstance().getPrefs().getString("makesure", "");

			List temporaryList = new ArrayList();
			// secondGotoPage 0 uses the m_ screening result and the current position.
			// Otherwise the s_ result and the searchLatitude/searchLongitude pair are used. A stored -1
			// means no filter, so the plain worker list is fetched.
			if(secondGotoPage == 0  ){
			  // 未设置筛选条件时按默认方式加载
			  if(EdjApp.getInstance().getPrefs().getInt("m_screening_result", -1) == -1){
				  boolean forceLoad = true;
				 temporaryList = CommonUtils.fetchWorkerList(JZ_DriverInfoActivity.this, pageNo, requestSize , forceLoad,app.serviceName,EdjApp.getInstance().currentLatitude,EdjApp.getInstance().currentLongitude);
			  }else{
				  temporaryList = DjApi.getFilterPersonnel (JZ_DriverInfoActivity.this,
						 		EdjApp.getInstance().currentLongitude+"",
						 		EdjApp.getInstance().currentLatitude+"",
						 		EdjApp.getInstance().serviceName,
						 		scontent, sexperice, sprice, sage,sedu ,scommant,sdistance,
						 		sjg,c1at,c1on,persontype,phtype,healcard,makesure, pageNo,requestSize);
			  }
			} else {
			  if(EdjApp.getInstance().getPrefs().getInt("s_screening_result", -1) == -1){
				  boolean forceLoad = true;
				temporaryList = CommonUtils.fetchWorkerList(JZ_DriverInfoActivity.this, pageNo, requestSize , forceLoad,app.serviceName,EdjApp.getInstance().searchLatitude,EdjApp.getInstance().searchLongitude);
			  }else{
				  temporaryList = DjApi.getFilterPersonnel (JZ_DriverInfoActivity.this,
						 		EdjApp.getInstance().searchLongitude+"",
						 		EdjApp.getInstance().searchLatitude+"",
						 		EdjApp.getInstance().serviceName,
						 		scontent, sexperice, sprice, sage,sedu ,scommant,sdistance,
						 		sjg,c1at,c1on,persontype,phtype,healcard,makesure, pageNo,requestSize);
			  }
			}

	        // `pageNo` moves on only when the page had rows. An empty result leaves it unchanged,
	        // so the next run asks for the same page.
	        if (temporaryList.size() > 0){
	        	pageNo = pageNo + 1;
	        }
	        // The list is delivered through the handler and never through `onPostExecute`, which
	        // always receives null.
	        Message msg11 = uiHandler.obtainMessage();
			msg11.what = 1101;
			msg11.obj=temporaryList;
			uiHandler.sendMessage(msg11);
			return null;
		}

		protected void onScreeningLoaded(String pos) {
			super.onPostExecute(pos);
		}
	}
}
