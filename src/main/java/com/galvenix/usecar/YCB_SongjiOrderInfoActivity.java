/*
 * Order screen that shows the logged-in user's phone and the chosen car class, then attaches
 * listener classes to the back button, the commit button, a span in the bottom text and the radio
 * group. The car class comes from the cartype int extra and is mapped to a display name.
 * LinkMovementMethod on the bottom text is needed so that taps reach the span.
 */
package com.galvenix.usecar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;

public class YCB_SongjiOrderInfoActivity extends Activity {
	
	EdjApp app;
	private RadioGroup radioGroup;
	private TextView phone, type;
	EditText name, beizhu;
	/**
	 * Only sex starts with a value, 1. carType stays 0 until onCreate reads the extra.
	 */
	int carType,sex = 1;
	private String typeName;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ycb_songjiorder);
		app = (EdjApp) this.getApplication();
		Intent it = this.getIntent();
		carType = it.getIntExtra("cartype",0);
		// Values 1 to 5 choose a name. Any other value, including 0 when the extra is absent,
		// leaves typeName null, and the type label then shows no text.
		switch (carType) {
		case 1:
			typeName = "经济车型";
			break;
		case 2:
			typeName = "舒适车型";
			break;
		case 3:
			typeName = "商务车型";
			break;
		case 4:
			typeName = "豪华车型";
			break;
		case 5:
			typeName = "奢华车型";
			break;
		default:
			break;
		}
		
		Button closeBtn = (Button) findViewById(R.id.butt_left);
		closeBtn.setVisibility(View.VISIBLE);
		closeBtn.setText(getResources().getString(R.string.back));
		phone = (TextView) findViewById(R.id.phonenumber);
		type = (TextView) findViewById(R.id.cartype);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		name = (EditText) findViewById(R.id.username);
		beizhu = (EditText) findViewById(R.id.beizhu);
		
		// app.userAccount must be set before this screen opens, or this line throws a
		// NullPointerException.
		phone.setText(app.userAccount.getPhone());
		type.setText(typeName);
		
		closeBtn.setOnClickListener(new SongjiOrderInfoCloseListener(this));
		
		Button next = (Button) findViewById(R.id.ordercommit);
		TextView tv = (TextView) findViewById(R.id.text);
		String label = getResources().getString(R.string.ycb_ordermsgbottom);
		SpannableString sp = new SpannableString(label);
		// The span covers characters 55 to 60 of the label, with the end excluded. A label shorter
		// than 61 characters makes setSpan throw IndexOutOfBoundsException.
		sp.setSpan(new SongjiOrderInfoSpan(this), 55, 61, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(sp);
		tv.setMovementMethod(LinkMovementMethod.getInstance());

		/**
		 * 提交订单
		 */
		next.setOnClickListener(new SongjiOrderInfoNextListener(this));

		radioGroup.setOnCheckedChangeListener(new SongjiOrderInfoSexRadioListener(this));
		TextView txtTitle = (TextView) findViewById(R.id.title);
		txtTitle.setText(getResources().getString(R.string.ycb_orderinfo));
	}
}
