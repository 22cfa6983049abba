/*
 * Shows a summary of an order before it is submitted and offers a payment popup. onCreate reads
 * the order fields from the Intent extras, builds the popup through initPopup, then fills the
 * summary text views with fillOrderInfo. It wires the commit and back buttons to listener objects
 * that receive this activity. The popup's card and cancel buttons and its key events are handled
 * by such listener objects too.
 */
package com.galvenix.usecar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

public class YCB_OrderConfirmActivity extends Activity {

	private String userName;// 用户姓名
	private String userSex;// 用户性别
	private String carType;// 汽车类型
	
	private String pickupAddress;// 用车地址
	private String carLength;
    private String remark;

    private TextView userText;
	private TextView userPhoneText;
    private TextView driverAddrText;
	private TextView offAddrText;
	private TextView carTypeText;
	private TextView timeText;
	private TextView remarkText;

	View popupView;
	PopupWindow popupWindow = null;
	LinearLayout linearLayout = null;

	EdjApp app;
	
	public Handler handler = new OrderConfirmHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ycb_orderconfirm);
		app = ((EdjApp) getApplication());
		Button backButton = (Button) findViewById(R.id.butt_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setText("返回");
		// 获得传入的Bundle对象
		Intent getIntent = getIntent();
		// getExtras returns null when the Intent carries no extras, and the getString calls below
		// would then throw NullPointerException; a missing key just yields null.
		Bundle getBundle = getIntent.getExtras();
		pickupAddress = getBundle.getString("usecarwhereon");// 用车地址，用户提交
		userSex = getBundle.getString("usersex");
		userName = getBundle.getString("username");
		carType = getBundle.getString("cartype");// 用车类型，用户提交
		carLength = getBundle.getString("usercarlong");// 用车时长，用户提交
		remark = getBundle.getString("beizhustr");// 备注
		// 为了响应点击事件
		Button btn_commit = (Button) findViewById(R.id.commitorder);
		// The popup is prepared before the commit listener is attached, so popupWindow and
		// linearLayout already exist by the time a click can reach it.
		initPopup();
		fillOrderInfo();// 填充服务内容
		btn_commit.setOnClickListener(new OrderConfirmShowClickListener(this));
		backButton.setOnClickListener(new OrderConfirmFinishClickListener(this));
		TextView titleText = (TextView) findViewById(R.id.title);
		titleText.setText(this.getResources().getString(R.string.ycb_orderconfirm));
	}

	/**
	 * 填充订单详细内容
	 */
	public void fillOrderInfo() {
		userText = (TextView) findViewById(R.id.user);
		userPhoneText = (TextView) findViewById(R.id.userphone);
		driverAddrText = (TextView) findViewById(R.id.driveronaddr);
		offAddrText = (TextView) findViewById(R.id.driveroffaddr);
		carTypeText = (TextView)findViewById(R.id.cartype);
		timeText = (TextView) findViewById(R.id.time);
		remarkText = (TextView) findViewById(R.id.beizhu);
		
		// Name and sex are joined with no separator, and each is replaced by an empty string when
		// CommonUtils.isBlank reports it blank; for example name "Li" with sex "(先生)" shows
		// "Li(先生)".
		String iUserName = "",iUserSex="";
		if(!CommonUtils.isBlank(userName)){
			iUserName=userName;
		}
		
		if(!CommonUtils.isBlank(userSex)){
			iUserSex=userSex;
		}

		String iUserString=iUserName+iUserSex;//拼接用户信息
		userText.setText(iUserString);					
		// The phone number comes from the account held by the application object, not from the
		// Intent.
		userPhoneText.setText(app.userAccount.getPhone());
		//乘车地址
		driverAddrText.setText(pickupAddress);
		//目的地址信息
		offAddrText.setText("东方新天地");
		
		carTypeText.setText(carType);				
		timeText.setText(carLength);
		remarkText.setText(remark);
	}

	/**
	 * 初始化PopUpWindow内容
	 */
	public void initPopup() {
		popupView = LayoutInflater.from(this).inflate(R.layout.ycb_popview,
				null);
		// The window sizes itself to the content of the popup layout.
		popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.update();
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		// Being focusable lets the popup take focus and key input away from the activity while it
		// is shown.
		popupWindow.setFocusable(true);
		// linearLayout is looked up in the activity's own layout, not in the popup view.
		linearLayout = (LinearLayout) findViewById(R.id.linear);
		// 信用卡支付
		final View card = popupView
				.findViewById(R.id.btn_checkout_card);
		card.setOnClickListener(new CreditCardClickListener(this));
		// 取消支付
		final View cancel = popupView
				.findViewById(R.id.btn_checkout_cancel);
		cancel.setOnClickListener(new PopupDismissClickListener(this));

		// 监听键盘
		popupView.setFocusableInTouchMode(true);
		popupView.setOnKeyListener(new PopupKeyListener(this));
	}
}
