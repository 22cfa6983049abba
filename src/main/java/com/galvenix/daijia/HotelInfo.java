/*
 * Shows one hotel's details, read from the serialized HotelInfo2 in the launching intent. onCreate
 * resolves the host tab activity, reads the bean and the application object, then finds views and
 * binds data in that order, since binding writes into the views and findViews already uses the app
 * field. Empty or "null" strings from the bean are replaced by placeholder text or left blank, and
 * the star count picks one of five images. The call, refresh and recommend buttons and four tab
 * buttons get click listeners, and the back key closes the screen.
 */
package com.galvenix.daijia;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.data.HotelInfo2;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;
import com.galvenix.widget.HeadImageView;

public class HotelInfo  extends BaseActivity
{
  /**
   * Filled from the bean in bindData.
   */
  Long hotelId;
  private HotelInfo2 hotelBean;
  private HeadImageView hotelImage;
  private TextView nameView;
  private TextView addressView;
  private TextView phoneView;
  private TextView priceView;
  private Button callButton;
  private ImageView starView;
  private TextView numberView;
  private TextView featureView;
  private TextView activityView1;
  private TextView activityView2;
  private TextView activityView3;
  private Button refreshButton;
  private Button recommendButton;
  EdjApp app;
  /**
   * Keeps the raw telephone string, including an empty or "null" value that the view hides.
   */
  String phoneNumber;
  private RadioButton smsTab;
  private RadioButton driverTab;
  private RadioButton mapTab;
  private RadioButton myDriverTab;
  DaiJiaBaoMainTab mainTab;
  View.OnClickListener clickListener;

  public HotelInfo()
  {
    // The tab listener is built once here and shared by all four tab buttons.
    this.clickListener = new HotelTabClickListener(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Started from the map (no parent), so fall back to the static tab instance as
    // DriverInfoActivity does.
    this.mainTab = ((DaiJiaBaoMainTab)getParent());
    if (this.mainTab == null)
      this.mainTab = DaiJiaBaoMainTab.instance;

    setContentView(R.layout.hotelinfo);
    getIntent();
    // Requires extras with a HotelInfo2 under "hotellist"; without extras getExtras returns null
    // and this line throws.
    this.hotelBean = (HotelInfo2)getIntent().getExtras().getSerializable("hotellist");
    // Must be assigned before findViews, which calls applyTitleTheme on this field.
    this.app = ((EdjApp)getApplication());
    findViews();

    bindData();
  }

  public void findViews()
  {
    this.hotelImage = ((HeadImageView)findViewById(R.id.hotelimg));
    this.nameView = ((TextView)findViewById(R.id.hotelname));
    this.addressView = ((TextView)findViewById(R.id.hoteladd));
    this.phoneView = ((TextView)findViewById(R.id.hotelphone));
    this.priceView = ((TextView)findViewById(R.id.hotelmoney));
    this.callButton = ((Button)findViewById(R.id.callhotel));
    this.app.applyTitleTheme(this);
    // The non-daijia variant uses white button text at 15sp.
    if (!CommonUtils.isDaijia(this)) {
      this.callButton.setTextColor(Color.WHITE);
      this.callButton.setTextSize(15.0F);
    }
    this.starView = ((ImageView)findViewById(R.id.hotelstar));
    this.numberView = ((TextView)findViewById(R.id.hotelno));
    this.featureView = ((TextView)findViewById(R.id.hoteltese));
    this.activityView1 = ((TextView)findViewById(R.id.hotelact1));
    this.activityView2 = ((TextView)findViewById(R.id.hotelact2));
    this.activityView3 = ((TextView)findViewById(R.id.hotelact3));
    this.smsTab = ((RadioButton)findViewById(R.id.main_tab_sms));
    this.driverTab = ((RadioButton)findViewById(R.id.main_tab_driver));
    this.mapTab = ((RadioButton)findViewById(R.id.main_tab_map));
    this.myDriverTab = ((RadioButton)findViewById(R.id.main_tab_mydriver));
    this.refreshButton = ((Button)findViewById(R.id.butt_refresh));
    this.recommendButton = ((Button)findViewById(R.id.butt_tj));
  }

  // Fills the views from the hotel passed in the "hotellist" extra
  public void bindData()
  {
    String name = this.hotelBean.getName();
    this.nameView.setText(name);

    String price = this.hotelBean.getPrice();
    // Appends the per-person unit, for example "120" shows as "120元/人".
    this.priceView.setText(price + "元/人");
    String address = this.hotelBean.getAddress();
    this.addressView.setText(address);
    this.hotelId = this.hotelBean.getId();
    String number = this.hotelBean.getReservationCount();

    this.numberView.setText(number);
    String feature = this.hotelBean.getFeatures();
    // Treats both the empty string and the literal text "null" as no value and shows "暂无".
    if (("".equals(feature)) || ("null".equals(feature)))
      this.featureView.setText("暂无");
    else {
      this.featureView.setText(feature);
    }
    // String.valueOf turns a null photo into the four-letter text "null", which the check below
    // then skips.
    String photo = String.valueOf(this.hotelBean.getPhoto());
    String imageUrl = "http://media.photos.example/" + photo;

    // The default image is set first, so it stays visible when no photo URL is loaded.
    this.hotelImage.setDefaultImage(R.drawable.icon);

    if (!"".equals(photo) && !"null".equals(photo)) {
      this.hotelImage.loadImage(imageUrl, 0, null, "");
    }
    String phone = this.hotelBean.getTelephone();
    this.phoneNumber = phone;

    // An empty or "null" phone blanks the view, but the raw value is still passed to the call
    // listener.
    if (("".equals(phone)) || ("null".equals(phone)))
      this.phoneView.setText("");
    else {
      this.phoneView.setText(phone);
    }
    int stars = this.hotelBean.getStars();
    String activity = this.hotelBean.getSpecialty();

    if (("".equals(activity)) || ("null".equals(activity)))
      this.activityView1.setText("暂无活动");
    else {
      this.activityView1.setText(activity);
    }

    // Only 1 to 5 map to star images; 0, 6 or a negative count falls to the app icon.
    switch (stars) {
    case 1:
      this.starView.setBackgroundResource(R.drawable.star1);
      break;
    case 2:
      this.starView.setBackgroundResource(R.drawable.star2);
      break;
    case 3:
      this.starView.setBackgroundResource(R.drawable.star3);
      break;
    case 4:
      this.starView.setBackgroundResource(R.drawable.star4);
      break;
    case 5:
      this.starView.setBackgroundResource(R.drawable.star5);
      break;
    default:
      this.starView.setBackgroundResource(R.drawable.icon);
    }

    // The phone is captured as it is now, so the listener uses this value.
    this.callButton.setOnClickListener(new HotelOrderClickListener(this, phone));

    this.refreshButton.setOnClickListener(new HotelFinishClickListener(this));

    this.recommendButton.setOnClickListener(new HotelActionClickListener(this));
    this.driverTab.setOnClickListener(this.clickListener);
    this.mapTab.setOnClickListener(this.clickListener);
    this.myDriverTab.setOnClickListener(this.clickListener);
    this.smsTab.setOnClickListener(this.clickListener);
  }

  /**
   * For 0 to 3 exactly one tab ends up checked; any other index changes nothing.
   */
  public void selectTab(int index) {
    switch (index) {
    case 0:
      this.driverTab.setChecked(true);
      this.mapTab.setChecked(false);
      this.myDriverTab.setChecked(false);
      this.smsTab.setChecked(false);

      break;
    case 1:
      this.driverTab.setChecked(false);
      this.mapTab.setChecked(true);
      this.myDriverTab.setChecked(false);
      this.smsTab.setChecked(false);

      break;
    case 2:
      this.driverTab.setChecked(false);
      this.mapTab.setChecked(false);
      this.myDriverTab.setChecked(true);
      this.smsTab.setChecked(false);

      this.driverTab.setChecked(false);
      this.mapTab.setChecked(false);
      this.myDriverTab.setChecked(true);
      break;
    case 3:
      this.driverTab.setChecked(false);
      this.mapTab.setChecked(false);
      this.myDriverTab.setChecked(false);
      this.smsTab.setChecked(true);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean done;
    // Back finishes this activity and reports the key as consumed, so the default back handling
    // does not run; every other key goes to the superclass.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
      done = true;
    }
    else
    {
      done = super.onKeyDown(keyCode, event);
    }
    return done;
  }
}
