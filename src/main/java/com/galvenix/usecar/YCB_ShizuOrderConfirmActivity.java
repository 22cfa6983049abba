/*
 * Shows a summary of a pending car order built from the intent extras, with a back button, a
 * submit button and a popup holding card and cancel buttons. onCreate first copies the extras into
 * fields and turns the sex and car-type codes into labels. bindViews then writes those fields into
 * the text views, so the parsing must come first. initPopup builds the popup before the submit
 * listener is attached. showSubmitDialog and dismissSubmitDialog put up and take down a
 * "submitting" progress dialog, and the handler and callback fields are built with this activity.
 */
package com.galvenix.usecar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;

public class YCB_ShizuOrderConfirmActivity extends Activity{
	
	private TextView userText; //用户信息
	
	private TextView userPhoneText; //电话号码
	
	private TextView driverOnAddrText; //开始位置

	private TextView driverOffAddrText; //目的地址
	
	private TextView carTypeText; //车型
	
	private TextView timeText; //时长

	private TextView hoursText; //用车时间
	
	private TextView remarkText; //备注
	
	String username; //乘车人姓名
	
	private int userSex; //0 女 1 男
	
	private String sexTitle;
	
	String sexLabel;
	
	String useCarWhereOn; //上车地址
	
	String useCarWhereOff; //下车地址
	
	int carType; //车型
	
	private String carTypeName;
	
	private String useCarLong; //用车时长
	
	String useHours; //用车的小时数
	
	String useCarTime; //用车时间
	
	String remark; //备注信息
	
	String phoneNumber;
	
	View popupView;
	
	PopupWindow popupWindow = null;
	
	LinearLayout popupLayout = null;
	
	private ProgressDialog submitDialog;
	
	EdjApp app ;
	
	//异步处理
	Handler handler = new ShizuOrderConfirmHandler(this);
	
	ResponseCallback callback = new ShizuOrderConfirmCallback(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ycb_shizuorderconfirm);
		app = (EdjApp)this.getApplication();
		// getExtras() returns null when the intent has no extras, so starting this screen without
		// them throws at the first getString. Missing int keys read as 0.
		Bundle bundle = this.getIntent().getExtras();
		this.useCarWhereOn = bundle.getString("usecarwhereon");
		this.useCarWhereOff = bundle.getString("usecarwhereoff");
		this.userSex = bundle.getInt("usersex");
		this.username = bundle.getString("username");
		this.carType = bundle.getInt("cartype");
		this.useCarLong = bundle.getString("usercarlong");
		this.useCarTime = bundle.getString("usercartime");
		this.remark = bundle.getString("beizhustr");
		
		// A usersex of 0, which is also the value of a missing key, yields the female labels. Any
		// value other than 0 or 1 leaves sexLabel and sexTitle null.
		switch(this.userSex){
		case 0:
			this.sexLabel = "女";
			this.sexTitle = "(女士)";
			break;
		case 1:
			this.sexLabel = "男";
			this.sexTitle = "(先生)";
			break;
		default:
			break;
		}
		
		// Codes 1 to 5 map to car-class names. Any other code, including the missing-key default
		// 0, leaves carTypeName null.
		switch(this.carType){
		case 1:
			this.carTypeName = "经济车型";
			break;
		case 2:
			this.carTypeName = "舒适车型";
			break;
		case 3:
			this.carTypeName = "商务车型";
			break;
		case 4:
			this.carTypeName = "豪华车型";
			break;
		case 5:
			this.carTypeName = "奢华车型";
			break;
		default:
			break;
		}
		this.phoneNumber = this.app.userAccount.getPhone();
		// Keeps only the first character of the duration string: a duration starting with "3"
		// gives "3", which bindViews shows as "3小时". A null or empty useCarLong throws here.
		this.useHours = this.useCarLong.substring(0,1);

		Button leftButton = (Button)this.findViewById(R.id.butt_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText("返回");
		// bindViews only copies fields into views, so it needs phoneNumber, carTypeName, sexTitle
		// and useHours to be set above first.
		this.bindViews();
		
		if(this.submitDialog == null){
			this.submitDialog = new ProgressDialog(this);
		}
		//返回按钮
		leftButton.setOnClickListener(new ShizuOrderConfirmCloseListener(this));
		
		Button commitorder = (Button) findViewById(R.id.commitorder);
		// Built before the submit listener is attached, so popupWindow and popupView already exist
		// when the button can be clicked.
		initPopup();
		//下一步--确认提交按钮
		commitorder.setOnClickListener(new ShizuOrderConfirmSubmitListener(this));
		
		TextView titleText = (TextView)this.findViewById(R.id.title);
		titleText.setText(this.getResources().getString(R.string.ycb_orderconfirm));
		
	}

	public void bindViews() {
		userText = (TextView)findViewById(R.id.user);

		userPhoneText =(TextView) findViewById(R.id.userphone);

		driverOnAddrText =(TextView) findViewById(R.id.driveronaddr);

		driverOffAddrText =(TextView) findViewById(R.id.driveroffaddr);

		carTypeText =(TextView) findViewById(R.id.cartype);
		
		timeText =(TextView) findViewById(R.id.time);
		
		hoursText =(TextView) findViewById(R.id.timess);
		
		remarkText = (TextView) findViewById(R.id.beizhu);
		
		// Values that CommonUtils.isBlank reports as blank become "". A name with sexTitle "(先生)"
		// therefore shows as the name followed by "(先生)", and an unknown sex shows just the name.
		String username = (!CommonUtils.isBlank(this.username)) ? this.username : "";
		String sextitle = (!CommonUtils.isBlank(this.sexTitle)) ? this.sexTitle : "";
		String titlestr = username + sextitle;
		
		userText.setText(titlestr);

		userPhoneText.setText(this.phoneNumber);

		driverOnAddrText.setText(this.useCarWhereOn);

		driverOffAddrText.setText(this.useCarWhereOff);

		carTypeText.setText(this.carTypeName);
		
		timeText.setText(this.useHours+"小时");
		
		hoursText.setText(this.useCarTime);
		
		remarkText.setText(this.remark);
	}

	/**
	 * 初始化弹出框
	 */
	public void initPopup() {
		popupView = LayoutInflater.from(this).inflate(R.layout.ycb_popview, null);
		popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.update();
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		// Looked up in the activity's own layout, not in popupView.
		popupLayout = (LinearLayout) findViewById(R.id.linear);

		popupView.findViewById(R.id.btn_checkout_card).setOnClickListener(new ShizuOrderConfirmCreditCardListener(this));
		popupView.findViewById(R.id.btn_checkout_cancel).setOnClickListener(new ShizuOrderConfirmDismissListener(this));
		// An OnKeyListener only gets key events while its view has focus, so the popup view is
		// made focusable in touch mode for the back-key listener to fire.
		popupView.setFocusableInTouchMode(true);
		popupView.setOnKeyListener(new ShizuOrderConfirmBackKeyListener(this));
	}
	
	public void showSubmitDialog(){
		// Cancels any current dialog and shows a fresh one. There is no setCancelable(false) call,
		// so the back key can still close it.
		if(this.submitDialog != null){
			this.submitDialog.cancel();
			this.submitDialog = new ProgressDialog(this);
		}
		this.submitDialog.setMessage("提交中....");
		this.submitDialog.show();
	}
	
	/**
	 * 关闭进度条
	 */
	public void dismissSubmitDialog(){
		// Cancels only a dialog that is showing, so calling this when nothing is up does nothing.
		if(this.submitDialog != null && this.submitDialog.isShowing()){
			this.submitDialog.cancel();
		}
	}
	
}
