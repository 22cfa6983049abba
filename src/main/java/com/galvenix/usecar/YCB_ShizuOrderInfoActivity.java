/*
 * Collects the details of a car order: passenger name, remark, a duration from a spinner and a sex
 * from a radio group. It also shows the account phone number and the car class passed in the
 * "cartype" extra. The spinner, radio group, back button, bottom-message span and next button each
 * get a listener object built with this activity.
 */
package com.galvenix.usecar;

import android.app.Activity;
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

public class YCB_ShizuOrderInfoActivity extends Activity{
	Spinner useTimeSpinner;
	
	private RadioGroup orderTypeGroup;
	
	EditText usernameInput;
	
	EditText remarkInput;

	private TextView phoneText;
	
	private TextView carTypeText;
	
	int carType;
	
	private String carTypeName;
	
	String pendingText;
	
	EdjApp app ;
	
	int selectedTime = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.ycb_shizuorder);
		this.app = (EdjApp)this.getApplication();
		this.useTimeSpinner = (Spinner) findViewById(R.id.usecarlong);
		
		this.usernameInput = (EditText) this.findViewById(R.id.username);
		
		this.remarkInput = (EditText) this.findViewById(R.id.beizhu);
		
		this.phoneText = (TextView) this.findViewById(R.id.phonenumber);

		this.carTypeText = (TextView) this.findViewById(R.id.cartype);
		
		this.orderTypeGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		
		// The phone number is shown from the app-wide userAccount; it is not entered on this screen.
		this.phoneText.setText(this.app.userAccount.getPhone());

		// A missing extra reads as 0, which matches no case below. carTypeName then stays null and
		// the car-type view shows nothing.
		this.carType = this.getIntent().getIntExtra("cartype", 0);
		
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
		this.carTypeText.setText(this.carTypeName);
		
		// The spinner entries come from the usecartime array and use the platform's simple spinner
		// item and dropdown layouts.
		ArrayAdapter<CharSequence> ad = ArrayAdapter.
				createFromResource(this, R.array.usecartime,android.R.layout.simple_spinner_item);
		ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.useTimeSpinner.setAdapter(ad);
		// The prompt is the title shown above the dropdown list when the spinner opens as a
		// dialog.
		this.useTimeSpinner.setPrompt("选择用车时长");
		//用车时长选择器
		this.useTimeSpinner.setOnItemSelectedListener(new ShizuOrderInfoCarSpinnerListener(this));
		//用车性别选择器
		this.orderTypeGroup.setOnCheckedChangeListener(new ShizuOrderInfoSexRadioListener(this));
		
		Button leftButton = (Button)this.findViewById(R.id.butt_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText(this.getResources().getString(R.string.back));
		leftButton.setOnClickListener(new ShizuOrderInfoCloseListener(this));
		
		Button commitButton = (Button) this.findViewById(R.id.ordercommit);
		
		TextView msgText = (TextView) this.findViewById(R.id.text);
		String bottomStr = this.getResources().getString(R.string.ycb_ordermsgbottom);
		SpannableString msp = new SpannableString(bottomStr);
		// The span covers characters 55 to 60 of ycb_ordermsgbottom, so that string must be at
		// least 61 characters long. The LinkMovementMethod set below is what lets the span receive
		// clicks.
		msp.setSpan(new ShizuOrderInfoSpan(this), 55, 61, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msgText.setText(msp);
		msgText.setMovementMethod(LinkMovementMethod.getInstance());
		
		// The next button is wired only after the message text and its span are set up.
		commitButton.setOnClickListener(new ShizuOrderInfoNextListener(this));
		
		TextView titleText = (TextView)this.findViewById(R.id.title);
		titleText.setText(this.getResources().getString(R.string.ycb_orderinfo));
	}
}
