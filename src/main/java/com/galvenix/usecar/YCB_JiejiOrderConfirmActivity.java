/*
 * Shows an order summary built from intent extras and the phone in app.userAccount, with a back
 * button, a commit button and a popup offering pay and cancel actions. onCreate binds the text
 * views before loadOrderInfo writes to them, and builds the popup before the commit listener is
 * attached. The handler, the response callback and the listeners all receive this activity.
 * showProgress and hideProgress share the one progressDialog field.
 */
package com.galvenix.usecar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;

public class YCB_JiejiOrderConfirmActivity extends Activity {

	private TextView userView,userPhoneView,driverOnAddrView,
					 driverOffAddrView,carTypeView,timesView,
					 playView,remarkView;
	
	
	
	String userName;
    String  playNumber,useCarWhereOn,useCarWhereOff;
    private String sexTitle,carTypeName;
	String userCarTime;
	
	private int userSex;
	
	String sexText;
	
	int carType;
	
	String remark,note;
	
	EdjApp app ;
	
	PopupWindow popupWindow = null;
	View popupView;
	LinearLayout linearLayout = null;
	
	private ProgressDialog progressDialog;
	
	Handler handler = new JiejiOrderConfirmHandler(this);
	
	ResponseCallback callback = new OrderConfirmCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ycb_jiejiorderconfirm);
		
		app = (EdjApp) getApplication();
		// Always true for a fresh activity; showProgress later replaces this dialog.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		
		Button leftButton = (Button)findViewById(R.id.butt_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText(getResources().getString(R.string.back));
		
		
		userView = (TextView)findViewById(R.id.user);
		userPhoneView = (TextView)findViewById(R.id.userphone);
		driverOnAddrView = (TextView)findViewById(R.id.driveronaddr);
		driverOffAddrView = (TextView)findViewById(R.id.driveroffaddr);
		carTypeView = (TextView)findViewById(R.id.cartype);
		playView = (TextView)findViewById(R.id.play);
		timesView = (TextView)findViewById(R.id.timess);
		remarkView = (TextView)findViewById(R.id.beizhu);
		
		leftButton.setOnClickListener(new OrderConfirmBackListener(YCB_JiejiOrderConfirmActivity.this));
		
		// Runs after every findViewById above, since it writes into those views.
		loadOrderInfo();
		
		Button commitButton = (Button)findViewById(R.id.commitorder);
		initPopup();
		commitButton.setOnClickListener(new OrderConfirmCommitListener(YCB_JiejiOrderConfirmActivity.this));
		
		TextView titleView = (TextView)findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.ycb_orderconfirm));
		
		

	}
	
	public void loadOrderInfo(){
		// getExtras returns null when the intent has no extras, so this screen must be started
		// with a bundle of order fields.
		Bundle bundle = getIntent().getExtras();

		useCarWhereOn = bundle.getString("usecarwhereon");
		useCarWhereOff = bundle.getString("usecarwhereoff");
		userSex = bundle.getInt("usersex");
		userName = bundle.getString("username");
		carType = bundle.getInt("cartype");
		playNumber = bundle.getString("playnumber");
		userCarTime = bundle.getString("usercartime");
		remark = bundle.getString("beizhustr");
		
		// getInt yields 0 for a missing key, so an absent usersex picks case 0. Values other than
		// 0 and 1 leave sexTitle and sexText as they were, which is null on the first call.
		switch (userSex) {
		case 0:
			sexTitle = "(女士)";
			sexText = "女";
			break;

		case 1:
			sexTitle = "(先生)";
			sexText = "男";
			
			break;
		}
		// Only 1 to 5 name a car type; 0, which a missing cartype key gives, or any other value
		// leaves carTypeName unset.
		switch (carType) {
		case 1:
			carTypeName = "经济车型";
			break;

		case 2:
			carTypeName = "舒适车型";
			break;
		case 3:
			carTypeName = "商务车型";
			break;
		case 4:
			carTypeName = "豪华车型";
			break;
		case 5:
			carTypeName = "奢华车型";
			break;
		}
		String userNameStr = "";
		if(!CommonUtils.isBlank(userName)){
			userNameStr = userName;
		}

		String sexStr = "";
		if (!CommonUtils.isBlank(sexTitle)) {
			sexStr = sexTitle;
		}
		// Name and title are joined, e.g. userName "Wang" with usersex 0 gives "Wang(女士)"; a blank
		// name leaves just the title.
		userNameStr += sexStr;

		userView.setText(userNameStr);
		// The phone number comes from app.userAccount, not from the extras.
		userPhoneView.setText(app.userAccount.getPhone());
		driverOnAddrView.setText(useCarWhereOn		);
		driverOffAddrView.setText(useCarWhereOff);
		carTypeView.setText(carTypeName);
		timesView.setText(userCarTime);
		remarkView.setText(remark);
		playView.setText(playNumber);
	}
	
	public void initPopup(){
		popupView = LayoutInflater.from(this).inflate(R.layout.ycb_popview, null);
		
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.update();
		
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		// Focusable lets the popup take key events, which the back-key listener set below depends
		// on.
		popupWindow.setFocusable(true);
		
		linearLayout = (LinearLayout) findViewById(R.id.linear);
		
		popupView.findViewById(R.id.btn_checkout_card).setOnClickListener(
				new OrderConfirmPayClickListener(YCB_JiejiOrderConfirmActivity.this));
		popupView.findViewById(R.id.btn_checkout_cancel).setOnClickListener(
				new DismissDialogClickListener(YCB_JiejiOrderConfirmActivity.this));
		
		// The view must be focusable in touch mode for its OnKeyListener to receive the back key.
		popupView.setFocusableInTouchMode(true);
		popupView.setOnKeyListener(new DialogBackKeyListener(YCB_JiejiOrderConfirmActivity.this));
	
	}
	
	
	
	public void showProgress() {
		if (progressDialog != null) {
			// Any earlier dialog is cancelled and a fresh one is created, so each call shows a new
			// dialog after closing the previous one.
			progressDialog.cancel();
			progressDialog = new ProgressDialog(YCB_JiejiOrderConfirmActivity.this);
		}
		progressDialog.setMessage("提交中....");
		progressDialog.show();
	}

	public void hideProgress() {
		// Cancels only a dialog that is showing; the instance is kept for the next showProgress.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}
	
}
