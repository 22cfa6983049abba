/*
 * Collects the remaining order details. It shows the account's phone number, a car type name
 * chosen from the int passed in the Intent, and the pickup address with its label prefix removed.
 * It also offers a spinner for how long the car is needed, a sex choice, a remark field and a
 * clickable span in the footer text. The spinner, sex group, submit and back buttons all hand
 * their events to listener objects that receive this activity.
 */
package com.galvenix.usecar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;

public class YCB_OrderInfoActivity extends Activity {
	String contactName;

	private int carType;// 汽车类型
	private TextView phoneText;
	private TextView carTypeText;

	EditText nameEdit;// 用户姓名
	String carTypeName;
	private RadioGroup sexGroup;

	private String address;
	String shortAddress;
	String honorific = "(先生)";// 硬编码

	Spinner carLengthSpinner;// 用车时长
	private TextView driverAddrView;// 用车地址

	EditText remarkEdit;// 服务备注
	EdjApp app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ycb_orderinfo);
		app = (EdjApp) getApplication();// 以便存取用户信息
		driverAddrView = (TextView) findViewById(R.id.driveronaddr);
		sexGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		nameEdit = (EditText) findViewById(R.id.uesrname);
		phoneText = (TextView) findViewById(R.id.phonenumber);
		carTypeText = (TextView) findViewById(R.id.cartype);
		remarkEdit = (EditText) findViewById(R.id.beizhu);

		// 获得传入的Intent
		Intent getIntent = getIntent();
		address = getIntent.getStringExtra("myaddress");
		// A missing extra defaults to 1, the economy type; only -1 and 1 to 5 have names, and any
		// other value leaves carTypeName null.
		carType = getIntent.getIntExtra("cartype", 1);
		switch (carType) {
		case -1:
			carTypeName = "全部车型";
			break;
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
		phoneText.setText(app.userAccount.getPhone());
		carTypeText.setText(carTypeName);
		// 去掉地址前缀"我的位置:"
		shortAddress = address.substring(5, address.length());
		driverAddrView.setText(shortAddress);// 用车地址
		Button backButton = (Button) findViewById(R.id.butt_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setText("返回");
		carLengthSpinner = (Spinner) findViewById(R.id.usecarlong);
		// The options come from the string array usecartime, shown with the platform's standard
		// spinner layouts.
		ArrayAdapter<CharSequence> catadapter = ArrayAdapter
				.createFromResource(this, R.array.usecartime,
						android.R.layout.simple_spinner_item);
		catadapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		carLengthSpinner.setAdapter(catadapter);
		carLengthSpinner.setPrompt("选择用车时长");
		carLengthSpinner// 设置用车时长选择事件
				.setOnItemSelectedListener(new CarLengthSpinnerListener(this));

		// 设置性别
		sexGroup.setOnCheckedChangeListener(new GenderCheckedListener(this));

		Button btn_commit = (Button) findViewById(R.id.ordercommit);
		// 为页面底部的说明文字添加可点击部分
		TextView tv = (TextView) findViewById(R.id.text);
		String text = getResources().getString(R.string.ycb_ordermsgbottom);
		SpannableString sp = new SpannableString(text);
		// The span covers characters 55 to 60 of the footer string, and setSpan throws if the
		// resource text is shorter than 61 characters.
		sp.setSpan(new NoOpClickableSpan2(this), 55, 61,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(sp);
		// LinkMovementMethod is what routes taps on the text to the clickable span.
		tv.setMovementMethod(LinkMovementMethod.getInstance());

		btn_commit.setOnClickListener(new OrderInfoSubmitClickListener(this));
		backButton.setOnClickListener(new OrderInfoFinishClickListener(this));

		TextView titleText = (TextView) findViewById(R.id.title);
		titleText.setText(this.getResources()
				.getString(R.string.ycb_orderinfo));
	}
}
