/*
 * Shows one worker's details, taken from the launching intent, in the header of a list and wires
 * the header's buttons, rating bars and the bottom tab bar to listener objects that each receive
 * this activity. onCreate inflates the header, binds its views, then calls bindDriverInfo before
 * requestDriverInfo, because the request reads the driverInfo that bindDriverInfo sets. The
 * request's response is delivered to infoCallback. The static currentActivity lets other code
 * reach the live instance and is cleared again in onDestroy. selectTab keeps the four tab radio
 * buttons mutually exclusive.
 */
package com.galvenix.daijiabao2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.model.DriverInfo;
import com.galvenix.model.ScoreStats;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;
import java.util.List;

public class JZ_NewDriverInfoActivity extends BaseActivity {
	private HeadImageView headImage;
	private TextView nameText;
	private TextView peopleCountText;
	private TextView ageText;
	private TextView statusText;
	private TextView distanceText;
	private TextView arriveTimeText;
	private TextView licenseText;
	private TextView idCardText;
	private ImageView starImage;
	private Button serviceButton;
	private Button callButton;
	private String smsContent;
	private String driverCode;
	private LinearLayout allCommentLayout;
	private LinearLayout myEbLayout;
	private ListView listView;
	private RadioButton moreTab;
	private RadioButton driverTab;
	private RadioButton mapTab;
	private RadioButton myDriverTab;
	Button allCommentNum;
	Button showCommentNum;
	TextView myCallNum;
	TextView myServiceNum;
	TextView goodCommentNum;

	RatingBar serviceRatingBar;
	RatingBar attitudeRatingBar;
	RatingBar punctualRatingBar;
	private Menu optionsMenu;
	JZ_NewMainTab mainTab;
	String driverId;
	String photoUrl;
	String photoVersion;
	Button submitButton;
	Button refreshButton;
	View headerView;
	View footerView;
	TextView titleText;
	/**
	 * These callbacks, the handler and the tab listener are built during field initialisation, so
	 * each already holds this activity before onCreate runs.
	 */
	ResponseCallback infoCallback = new NewDriverInfoCallback(this);
	ResponseCallback commentCallback = new DriverStatusCallback(this);
	Handler uiHandler = new DriverInfoStatsHandler(this);
	View.OnClickListener tabClickListener = new DriverInfoTabClickListener(this);


	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this instance, so an
	 * older instance's teardown cannot wipe a newer instance's reference.
	 */
	public static Activity currentActivity;

	DriverInfo driverInfo;

	final String className = getClass().getName();

	/**
	 * Set back to true on every onResume.
	 */
	boolean needRefresh = true;

	int pageNo = 0; 
	int pageSize = 5;
	int pageIndex = 0;

	List driverList = new ArrayList(); 

	ScoreStats queryParams = new ScoreStats();

	/**
	 * Defaults to 2, which in selectTab is the case that checks myDriverTab.
	 */
	int selectedTab = 2;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);


		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jz_new_driver_info);

		currentActivity = this;

		// getParent returns the hosting activity when this screen runs embedded inside
		// JZ_NewMainTab. When it is launched on its own the result is null, and the static
		// JZ_NewMainTab.instance is used instead. A parent of any other type makes the cast throw
		// ClassCastException.
		mainTab = (JZ_NewMainTab)getParent();

		if (mainTab == null) {
			mainTab = JZ_NewMainTab.instance;
		}

		titleText = (TextView)findViewById(R.id.titletext);




		Button tuijianBtn = (Button) findViewById(R.id.butt_tj);
		Button moreBtn = (Button) findViewById(R.id.butt_refresh);

		tuijianBtn.setOnClickListener(new DriverInfoShareListener(this));
		moreBtn.setOnClickListener(new DriverInfoMoreClickListener(this));

		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with no parent; the view is only attached when the ListView adds it as a
		// header.
		headerView = inflater.inflate(R.layout.jz_new_driver_info_list_head, null);
		footerView = inflater.inflate(R.layout.driver_info_list_footer, null);
		listView = (ListView)this.findViewById(R.id.list1);
		// The header is added before setAdapter, the order older ListView versions require. The
		// null adapter leaves the list showing only that header.
		listView.addHeaderView(headerView);
		listView.setAdapter(null);

		app.applyTitleTheme(this);

		// These ids belong to the inflated header layout, so they are looked up on headerView
		// rather than on the activity's content view.
		nameText  = (TextView)headerView.findViewById(R.id.textView1);
		headImage = (HeadImageView)headerView.findViewById(R.id.imageView1);
		peopleCountText = (TextView)headerView.findViewById(R.id.textView5);
		ageText = (TextView)headerView.findViewById(R.id.textView6);
		ageText.setVisibility(View.GONE);
		statusText = (TextView)headerView.findViewById(R.id.textView2);
		distanceText = (TextView)headerView.findViewById(R.id.textView3);
		arriveTimeText = (TextView)headerView.findViewById(R.id.textView4);
		licenseText = (TextView)headerView.findViewById(R.id.license);
		idCardText = (TextView)headerView.findViewById(R.id.idcard);
		starImage = (ImageView)headerView.findViewById(R.id.imgstar);
		serviceButton = (Button)headerView.findViewById(R.id.button1);
		callButton = (Button)headerView.findViewById(R.id.button2);
		allCommentLayout = (LinearLayout)headerView.findViewById(R.id.ll_allcomment);


		// Unlike the header fields above, these are looked up in the activity's own content
		// layout.
		allCommentNum = (Button)findViewById(R.id.all_comm_num);
		showCommentNum = (Button)findViewById(R.id.show_comm_num);
		myCallNum = (TextView)findViewById(R.id.my_call_num);
		myServiceNum = (TextView)findViewById(R.id.my_service_num);
		goodCommentNum = (TextView)findViewById(R.id.good_comm);
		findTabViews();

		driverTab.setOnClickListener(tabClickListener);
		mapTab.setOnClickListener(tabClickListener);
		myDriverTab.setOnClickListener(tabClickListener);
		moreTab.setOnClickListener(tabClickListener);

		// bindDriverInfo must run first; requestDriverInfo dereferences driverInfo, which is only
		// assigned there.
		bindDriverInfo();
		requestDriverInfo();



		// The same two buttons are fetched again. A view keeps one click listener, so these
		// listeners replace the ones set a few lines above.
		submitButton = (Button)findViewById(R.id.butt_tj);
		refreshButton = (Button)findViewById(R.id.butt_refresh);
		submitButton.setOnClickListener(new DriverInfoShareListenerAlt(this));
		refreshButton.setOnClickListener(new NewDriverInfoMoreClickListener(this));

		// Outside the daijia mode, both header buttons switch to white 15sp text.
		if (!CommonUtils.isDaijia(this)) {  
			callButton.setTextColor(Color.WHITE);
			callButton.setTextSize(15f);

			serviceButton.setTextColor(Color.WHITE);
			serviceButton.setTextSize(15f);
		}



		headImage.setOnClickListener(new DriverPhotoClickListener(this));
		callButton.setOnClickListener(new WebClickListener(this));

	}



	/**
	 * Expects the intent extras to hold a Serializable DriverInfo under "driverlist"; "pageindex"
	 * is read with Bundle.getInt, which yields 0 when absent. The worker's longitude and latitude
	 * strings must parse as long and the work status as int, otherwise the parse throws.
	 */
	public void bindDriverInfo() {
		myEbLayout = (LinearLayout) findViewById(R.id.my_eb);

		if (this.getIntent() != null) {
			Bundle bundle = this.getIntent().getExtras();
			driverInfo = (DriverInfo)bundle.getSerializable("driverlist");
			pageIndex = bundle.getInt("pageindex");

			String driverName = driverInfo.getDriverName();
			String phone = driverInfo.getMobile();
			// The normalised origin value is what the header shows as the people count, with a
			// suffix added.
			String serviceNum = CommonUtils.normalizeCity(driverInfo.getOrigin());
			String serviceAge = driverInfo.getDriveYears();
			String status = driverInfo.getWorkStatus();
			photoUrl = "http://media.example/" + driverInfo.getSmallPhoto();
			String license = driverInfo.getLicense();
			// distance and time hold the worker's longitude and latitude strings. Both are parsed
			// to long and passed, together with the app's current coordinates, to CommonUtils to
			// produce the arrival-time and distance texts.
			String distance = driverInfo.getLongitude();
			String time =  driverInfo.getLatitude();
			String arriveMinute = CommonUtils.estimateHalfMinutes(EdjApp.currentLongitude, EdjApp.currentLatitude, Long.parseLong(distance), Long.parseLong(time));
			String arriveDistance = CommonUtils.formatDistance(EdjApp.currentLongitude, EdjApp.currentLatitude, Long.parseLong(distance), Long.parseLong(time));
			String idCard = driverInfo.getIdCard();
			driverCode = driverInfo.getDriverCode();
			// Concatenation with "" turns the numeric id into the string kept in driverId.
			driverId = "" + driverInfo.getId();
			String coopId = driverInfo.getCoopId(); 
			photoVersion = driverInfo.getPhotoVersion();
			// The share text is built as sms1, then name, a separator, phone, then sms2.
			smsContent = getResources().getString(R.string.sms1)  + driverName+ "、"
					+ phone+ getResources().getString(R.string.sms2);

			nameText.setText(driverName);
			peopleCountText.setText(serviceNum + "人");
			distanceText.setText(arriveDistance + "公里  " );
			arriveTimeText.setText(arriveMinute + "到达 ");

			// Page index 0 shows the single service label for the current service code. Any other
			// page shows the joined labels.
			if (pageIndex == 0) {
				licenseText.setText(CommonUtils.getServiceLabel(driverInfo.getServiceType(), app.serviceCode));
			}
			else {
				licenseText.setText(CommonUtils.joinServiceLabels(driverInfo.getServiceType(), app.serviceCode));
			}

			idCardText.setText(idCard);
			ageText.setText("驾龄" + serviceAge + "年");
			statusText.setText(status);

			// The status is parsed as a number. Only 0 gives the idle text, colour and enabled
			// button. Any other value, for example 2, shows the in-service look and disables
			// serviceButton.
			if(Integer.parseInt(status)==0){
				statusText.setText("空闲");
				statusText.setTextColor(getResources().getColor(R.color.kongxian));
				serviceButton.setBackgroundResource(R.drawable.btn_background1);
			}else{
				statusText.setText("服务中");
				statusText.setTextColor(getResources().getColor(R.color.fuwu));
				serviceButton.setBackgroundResource(R.drawable.dj_buttonbg02);
				serviceButton.setEnabled(false);
			}


			serviceRatingBar = (RatingBar)findViewById(R.id.ratingBar1);
			attitudeRatingBar = (RatingBar)findViewById(R.id.ratingBar2);
			punctualRatingBar = (RatingBar)findViewById(R.id.ratingBar3);

			serviceRatingBar.setOnTouchListener(new ConsumeTouchListener(this));
			attitudeRatingBar.setOnTouchListener(new ConsumeTouchListener2(this));
			punctualRatingBar.setOnTouchListener(new ConsumeTouchListener3(this));

			allCommentLayout.setOnClickListener(new CommentListClickListener(this));
			myEbLayout.setOnClickListener(new OrderListClickListener(this)); 
			
			headImage.setDefaultImage(R.drawable.icon);
			if (photoUrl != null)
				headImage.loadImage(photoUrl, 0, null, photoVersion);

			// The service button's listener receives the phone number and cooperation id read
			// above.
			serviceButton.setOnClickListener(new ActionClickListener(this, phone, coopId));
		}

	}





	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// A reference to the menu is kept after inflating it.
		optionsMenu = menu;
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu1, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The quit item exits the app. The portal item is reported handled without any action.
		// Every other item returns false, so default handling proceeds.
		boolean handled = true;

		if (item.getItemId() == R.id.quit) {
			CommonUtils.exitApp(this);
		} else if (item.getItemId() != R.id.portal) {
			handled = false;
		}
		return handled;

	}

	@Override
	protected void onRestart() {
		if (CommonUtils.debugMode)
			System.out.println("DriverInfoActivity onrestart");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		if (CommonUtils.debugMode)
			System.out.println("DriverInfoActivity onResume");
		// Refreshes the title on every resume from app.serviceName, which the home screen sets
		// before navigating here.
		this.titleText.setText(app.serviceName);
		needRefresh = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (CommonUtils.debugMode)
			System.out.println("DriverInfoActivity onPause");
		super.onPause();
	}

	@Override
	protected void onStop() {
		if (CommonUtils.debugMode)
			System.out.println("DriverInfoActivity onStop");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (CommonUtils.debugMode)
			System.out.println("DriverInfoActivity onDestroy");

		if (currentActivity == this) {
			currentActivity = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (CommonUtils.debugMode)
			System.out.println("DriverInfoActivity onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}

	/**
	 * The id is sent as a string parameter named "id"; the reply goes to infoCallback.
	 */
	private void requestDriverInfo() { 
		RequestParams params = new RequestParams();
		params.put("id",  "" + driverInfo.getId());
		DjApi.getServiceCredit(app.requestClient, params, this.infoCallback);
	}

	public void findTabViews() {
		moreTab = (RadioButton) findViewById(R.id.main_tab_more);
		driverTab = (RadioButton) findViewById(R.id.main_tab_driver);
		mapTab = (RadioButton) findViewById(R.id.main_tab_map);
		myDriverTab = (RadioButton) findViewById(R.id.main_tab_mydriver);
	}

	/**
	 * Ids 0 to 3 check exactly one of driver, map, my-driver and more and uncheck the rest, so
	 * selectTab(1) leaves only mapTab checked. Any other id changes nothing.
	 */
	public void selectTab(int tabId) {
		switch (tabId) {
		case 0: {
			driverTab.setChecked(true);
			mapTab.setChecked(false);
			myDriverTab.setChecked(false);
			moreTab.setChecked(false);
			return;
		}
		case 1: {
			driverTab.setChecked(false);
			mapTab.setChecked(true);
			myDriverTab.setChecked(false);
			moreTab.setChecked(false);
			return;
		}
		case 2: {
			driverTab.setChecked(false);
			mapTab.setChecked(false);
			myDriverTab.setChecked(true);
			moreTab.setChecked(false);
			return;
		}
		case 3: {
			driverTab.setChecked(false);
			mapTab.setChecked(false);
			myDriverTab.setChecked(false);
			moreTab.setChecked(true);
			return;
		}
		default:
			return;
		}
	}
	 
}
