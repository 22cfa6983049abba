/*
 * Shows one driver's profile, read from the serialized DriverInfo in the launching intent, inside
 * a header view added to a list, with an empty-state text for comments. onCreate inflates that
 * header and looks up its views. It then binds the driver data, and only after that asks the
 * server for the driver's service credit, because the request reads the driver id that binding
 * stores. The reply goes to a callback object built in the constructor, as do a handler and the
 * shared tab-bar click listener, each holding a reference to this activity. A static field exposes
 * the live instance to other code, and the options menu offers quit, portal and info entries.
 */
package com.galvenix.daijia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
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
import com.galvenix.daijiabao2.R;
import com.galvenix.model.DriverInfo;
import com.galvenix.model.ScoreStats;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;
import java.util.List;

public class DriverInfoActivity extends BaseActivity
{
  String driverCode;
  Button allCommentButton;
  Button showCommentButton;
  TextView callCountView;
  TextView serviceCountView;
  TextView goodCommentView;
  private LinearLayout commentLayout;
  /**
   * Created empty in the constructor, so it is non-null from the start.
   */
  ScoreStats commentList;
  RatingBar ratingBar1;
  RatingBar ratingBar2;
  RatingBar ratingBar3;
  /**
   * Starts at 2 in the constructor.
   */
  int tabIndex;
  private Menu optionsMenu;
  DaiJiaBaoMainTab mainTab;
  View headerView;
  View footerView;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {    
    super.onCreate(savedInstanceState);
    // It must be requested before setContentView, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.driver_info);
    // The static field holds the most recently created instance and is cleared when it is destroyed.
    activeInstance = this;

    // getParent returns the hosting activity only when this screen runs embedded in another
    // activity; otherwise it is null and the static tab instance is used instead.
    mainTab = (DaiJiaBaoMainTab)getParent();
    if (mainTab == null) {
      mainTab = DaiJiaBaoMainTab.instance;
    }

    this.emptyView = ((TextView)findViewById(R.id.norecord));
    this.emptyView.setText("暂无评论");

    LayoutInflater inflater = LayoutInflater.from(this);
    // Inflating with a null root means the layout's own root layout params are dropped; the
    // ListView supplies its own when the header is attached.
    this.headerView = inflater.inflate(R.layout.driver_info_list_head, null);
    this.footerView = inflater.inflate(R.layout.driver_info_list_footer, null);

    this.listView = ((ListView)findViewById(R.id.list1));
    // On older Android versions a header must be added before any adapter is set, so the header
    // goes in first and the adapter call follows.
    this.listView.addHeaderView(this.headerView);
    this.listView.setAdapter(null);
    this.listView.removeFooterView(this.footerView);
    
    app.applyTitleTheme(this);

    // These views live in the inflated header rather than the activity layout, so they are looked
    // up on headerView.
    this.nameView = ((TextView)this.headerView.findViewById(R.id.textView1));
    this.headImage = ((HeadImageView)this.headerView.findViewById(R.id.imageView1));
    this.countView = ((TextView)this.headerView.findViewById(R.id.textView5));
    this.ageView = ((TextView)this.headerView.findViewById(R.id.textView6));
    this.statusView = ((TextView)this.headerView.findViewById(R.id.textView2));
    this.distanceView = ((TextView)this.headerView.findViewById(R.id.textView3));
    this.arrivalView = ((TextView)this.headerView.findViewById(R.id.textView4));
    this.licenseView = ((TextView)this.headerView.findViewById(R.id.license));

    this.idCardView = ((TextView)this.headerView.findViewById(R.id.idcard));
    this.starImage = ((ImageView)this.headerView.findViewById(R.id.imgstar));
    this.primaryButton = ((Button)this.headerView.findViewById(R.id.button1));
    this.secondaryButton = ((Button)this.headerView.findViewById(R.id.button2));
    this.commentLayout = ((LinearLayout)this.headerView.findViewById(R.id.ll_allcomment));
    this.allCommentButton = ((Button)findViewById(R.id.all_comm_num));
    this.showCommentButton = ((Button)findViewById(R.id.show_comm_num));
    this.callCountView = ((TextView)findViewById(R.id.my_call_num));
    this.serviceCountView = ((TextView)findViewById(R.id.my_service_num));
    this.goodCommentView = ((TextView)findViewById(R.id.good_comm));

    // The tab fields stay null until this lookup runs, so it must come before the listeners below
    // are set.
    findTabButtons();
    this.driverTab.setOnClickListener(this.clickListener);
    this.mapTab.setOnClickListener(this.clickListener);
    this.myDriverTab.setOnClickListener(this.clickListener);
    this.moreTab.setOnClickListener(this.clickListener);
    // The order matters: bindDriverInfo stores driverInfo, which requestDriverComment reads to
    // build its request.
    bindDriverInfo();
    requestDriverComment();

    this.recommendButton = ((Button)findViewById(R.id.butt_tj));
    this.refreshButton = ((Button)findViewById(R.id.butt_refresh));
    this.recommendButton.setOnClickListener(new DriverInfoActionListener(this));
    this.refreshButton.setBackgroundResource(R.drawable.dw_home_btn);
    this.refreshButton.setText(R.string.refresh);

    // Both buttons are fetched from the activity layout and get their listeners only after the
    // driver data is bound.
    this.refreshButton.setOnClickListener(new DriverInfoUpdateClickListener(this));

    // In the non-daijia variant, button text is white at 15sp.
    if (!CommonUtils.isDaijia(this)) {
      this.secondaryButton.setTextColor(Color.WHITE);
      this.secondaryButton.setTextSize(15.0F);

      this.primaryButton.setTextColor(Color.WHITE);
      this.primaryButton.setTextSize(15.0F);
    }
    this.headImage.setOnClickListener(new DriverPhotoClickListener(this));
    this.secondaryButton.setOnClickListener(new DriverPriceClickListener(this));
  }

  // Fills the header views from the driver passed in the "driverlist" extra
  public void bindDriverInfo()
  {
    // Looked up before the intent check, so the field is set even when binding returns early.
    this.myEbLayout = ((LinearLayout)findViewById(R.id.my_eb));
    // On this early return driverInfo stays null, and the comment request that follows in onCreate
    // depends on it.
    if (getIntent() == null) {
      return;
    }
    // Requires the intent to carry extras holding a DriverInfo under "driverlist"; without extras
    // getExtras returns null and this line throws.
    this.driverInfo = ((DriverInfo)getIntent().getExtras().getSerializable("driverlist"));
    String name = this.driverInfo.getDriverName();
    String mobile = this.driverInfo.getMobile();
    String count = this.driverInfo.getOrigin();
    // The origin value is passed through normalizeCity and then shown in countView with a "人"
    // suffix.
    count = CommonUtils.normalizeCity(count);
    String year = this.driverInfo.getDriveYears();
    String status = this.driverInfo.getWorkStatus();
    this.mediaUrl = ("http://media.photos.example/" + this.driverInfo.getSmallPhoto());
    String license = this.driverInfo.getLicense();

    String longitude = this.driverInfo.getLongitude();
    String latitude = this.driverInfo.getLatitude();

    // Both driver coordinates go through Long.parseLong, so they must be whole-number strings; any
    // other text throws NumberFormatException and stops onCreate. They are compared with the
    // user's position held in EdjApp.
    String arrival = CommonUtils.estimateMinutes(EdjApp.currentLongitude, EdjApp.currentLatitude, Long.parseLong(longitude), Long.parseLong(latitude));

    String distance = CommonUtils.formatDistance(EdjApp.currentLongitude, EdjApp.currentLatitude, Long.parseLong(longitude), Long.parseLong(latitude));

    String idCard = this.driverInfo.getIdCard();

    this.driverCode = this.driverInfo.getDriverCode();

    // The numeric id becomes text by string concatenation, for example 42 becomes "42".
    this.driverIdText = ("" + this.driverInfo.getId());
    String price = this.driverInfo.getCoopId();
    this.photoVersion = this.driverInfo.getPhotoVersion();
    // Built from two string resources around the name and mobile, joined by "、", for example sms1
    // + "Li" + "、" + "138..." + sms2.
    this.smsText = (getResources().getString(R.string.sms1) + name + "、" + mobile + getResources().getString(R.string.sms2));

    this.nameView.setText(name);
    this.countView.setText(count + "人");
    this.distanceView.setText(distance + "公里  ");
    this.arrivalView.setText(arrival + "到达 ");
    this.licenseView.setText(license);
    this.idCardView.setText(idCard);
    this.ageView.setText("驾龄" + year + "年");
    // This raw value is immediately overwritten by one of the two branches below.
    this.statusView.setText(status);

    // status 0 means the driver is free; otherwise the call button is disabled
    if (Integer.parseInt(status) == 0) {
      this.statusView.setText("空闲");
      this.statusView.setTextColor(getResources().getColor(R.color.kongxian));

      this.primaryButton.setBackgroundResource(R.drawable.btn_background1);
    } else {
      this.statusView.setText("服务中");
      this.statusView.setTextColor(getResources().getColor(R.color.fuwu));

      this.primaryButton.setBackgroundResource(R.drawable.dj_buttonbg02);
      this.primaryButton.setEnabled(false);
    }

    this.ratingBar1 = ((RatingBar)findViewById(R.id.ratingBar1));
    this.ratingBar2 = ((RatingBar)findViewById(R.id.ratingBar2));
    this.ratingBar3 = ((RatingBar)findViewById(R.id.ratingBar3));

    // Each bar gets its own listener class, so touches on the three bars are handled separately.
    this.ratingBar1.setOnTouchListener(new DriverInfoTouchListener(this));
    this.ratingBar2.setOnTouchListener(new DriverInfoTouchListener2(this));
    this.ratingBar3.setOnTouchListener(new DriverInfoTouchListener3(this));

    this.commentLayout.setOnClickListener(new DriverCommentClickListener(this));
    this.myEbLayout.setOnClickListener(new DriverOrderClickListener(this));

    this.headImage.setDefaultImage(R.drawable.icon);
    if (this.mediaUrl != null)
      this.headImage.loadImage(this.mediaUrl, 0, null, this.photoVersion);
    // The mobile number and coop id are captured now, so the listener keeps these values even if
    // driverInfo changes later.
    this.primaryButton.setOnClickListener(new ActionClickListener(this, mobile, price));
  }

  private void requestDriverComment()
  {
    RequestParams params = new RequestParams();
    // The server call is keyed only by the driver's numeric id, sent as text.
    params.put("id", "" + this.driverInfo.getId());

    // Runs asynchronously through the app's shared client; results arrive in requestCallback, not
    // here.
    DjApi.getServiceCredit(this.app.requestClient, params, this.requestCallback);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // Keeps a reference to the menu so it can be reached after creation.
    this.optionsMenu = menu;
    getMenuInflater().inflate(R.menu.menu1, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Quit and portal return true. The info item starts its activity but still returns false, as
    // does any unknown item, which leaves further handling to the framework.
    boolean ret = true;
    Log.i("KXJT", "test!!!" + item.getItemId());
    if (item.getItemId() == R.id.quit) {
      CommonUtils.exitApp(this);
    } else if (item.getItemId() == R.id.portal) {
      Intent intent = new Intent(this, Update.class);
      startActivity(intent);
      finish();
    } else {
      if (item.getItemId() == R.id.infos) {
        Intent intent = new Intent(this, DJ_InfosActivity.class);
        startActivity(intent);
      }
      ret = false;
    }
    return ret;
  }

  @Override
  protected void onDestroy()
  {
    // Clears the static reference only if it still points here, so destroying an older instance
    // cannot wipe a newer one.
    if (activeInstance == this) {
      activeInstance = null;
    }
    super.onDestroy();
  }

  public void findTabButtons()
  {
    this.moreTab = ((RadioButton)findViewById(R.id.main_tab_more));
    this.driverTab = ((RadioButton)findViewById(R.id.main_tab_driver));
    this.mapTab = ((RadioButton)findViewById(R.id.main_tab_map));
    this.myDriverTab = ((RadioButton)findViewById(R.id.main_tab_mydriver));
  }

  /**
   * For 0 to 3 exactly one of the four tab buttons ends up checked; any other index leaves all
   * four as they were.
   */
  public void selectTab(int index) {
    switch (index) {
    case 0:
      this.driverTab.setChecked(true);
      this.mapTab.setChecked(false);
      this.myDriverTab.setChecked(false);
      this.moreTab.setChecked(false);

      break;
    case 1:
      this.driverTab.setChecked(false);
      this.mapTab.setChecked(true);
      this.myDriverTab.setChecked(false);
      this.moreTab.setChecked(false);

      break;
    case 2:
      this.driverTab.setChecked(false);
      this.mapTab.setChecked(false);
      this.myDriverTab.setChecked(true);
      this.moreTab.setChecked(false);

      break;
    case 3:
      this.driverTab.setChecked(false);
      this.mapTab.setChecked(false);
      this.myDriverTab.setChecked(false);
      this.moreTab.setChecked(true);
    }
  }

  /**
   * Uses the runtime class, so a subclass would log under its own name.
   */
  final String logTag = getClass().getName();
  boolean firstLoad = true;
  String mediaUrl;
  String photoVersion;
  List commentItems;
  private TextView emptyView;

  ResponseCallback requestCallback;
  Handler handler;
  private TextView nameView;
  private HeadImageView headImage;
  private TextView countView;
  private TextView ageView;
  private TextView distanceView;
  private TextView arrivalView;
  private TextView statusView;
  private TextView licenseView;
  private TextView idCardView;
  private LinearLayout myEbLayout;
  private ImageView starImage;
  private Button primaryButton;
  private Button secondaryButton;
  private ListView listView;
  DriverInfo driverInfo;
  String driverIdText;
  private String smsText;
  /**
   * Static, so it outlives configuration changes until onDestroy clears it.
   */
  public static Activity activeInstance;
  View.OnClickListener clickListener;
  private Button recommendButton;
  private Button refreshButton;
  private RadioButton moreTab;
  private RadioButton driverTab;
  private RadioButton mapTab;
  private RadioButton myDriverTab;

  /**
   * Field initializers such as logTag and firstLoad run before this body; the listeners and
   * handler made here all receive this activity and are shared by the views wired in onCreate.
   */
  public DriverInfoActivity()
  {
    this.commentList = new ScoreStats();
    this.tabIndex = 2;
    this.commentItems = new ArrayList();

    this.requestCallback = new DriverInfoCallback(this);

    this.handler = new DriverInfoHandler(this);

    this.clickListener = new DriverInfoTabClickListener(this);
  }
}
