/*
 * Shows the order form for an airport pickup (接机) booking. onCreate reads the "cartype" extra and
 * maps it to a car-class label, and fills in the signed-in account's phone number. It hands this
 * activity to separate listener objects for the radio group, the back button, the commit button
 * and a clickable span in the bottom notice. No state here is changed after onCreate except
 * through those listeners.
 */
package com.galvenix.usecar;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;

/**
 * 接机订单填写信息
 * 
 */
public class YCB_JiejiOrderInfoActivity extends Activity {

	/**
	 * Package-private, so other classes in com.galvenix.usecar can reach these inputs directly.
	 */
	EditText playNumberInput;
	EditText userNameInput;
	EditText remarkInput;
	private RadioGroup carTypeGroup;

	private TextView phoneNumberView;
	private TextView carTypeView;
	/**
	 * Stays null if the switch below matches no case.
	 */
	private String carTypeName;
	int carType;
	// Sex code sent as usersex: 1 (先生, radioButton1) until the group changes, as in the other forms.
	int carTypeCode = 1;
	/** Application */
	EdjApp app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ycb_jiejiorder);

		app = (EdjApp) this.getApplication();
		// Falls back to 1 when the caller omits the extra, so a missing extra shows the first
		// label, 经济车型.
		carType = this.getIntent().getIntExtra("cartype", 1);
		Button backButton = (Button) this.findViewById(R.id.butt_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setText("返回");
		playNumberInput = (EditText) this.findViewById(R.id.play_number);
		userNameInput = (EditText) this.findViewById(R.id.username);
		remarkInput = (EditText) this.findViewById(R.id.beizhu);

		carTypeGroup = (RadioGroup) this.findViewById(R.id.radioGroup1);

		phoneNumberView = (TextView) this.findViewById(R.id.phonenumber);
		carTypeView = (TextView) this.findViewById(R.id.cartype);

		// Only codes 1 to 5 are mapped. For example, cartype 3 shows 商务车型, while cartype 0 or 6
		// leaves carTypeName null.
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
		carTypeView.setText(carTypeName);

		// app.userAccount must already be set when this screen opens, or this line throws.
		phoneNumberView.setText(app.userAccount.getPhone());

		carTypeGroup
				.setOnCheckedChangeListener(new CarTypeCheckedListener(this));

		backButton.setOnClickListener(new FinishActivityClickListener(this));

		Button commitButton = (Button) this.findViewById(R.id.ordercommit);
		TextView carmessageTextView = (TextView) this.findViewById(R.id.text);
		String carmessage = this.getResources().getString(
				R.string.ycb_ordermsgbottom);

		// The span runs from index 55 up to, but not including, 61. ycb_ordermsgbottom must
		// therefore be at least 61 characters long, or setSpan throws IndexOutOfBoundsException.
		SpannableString spanStr = new SpannableString(carmessage);
		spanStr.setSpan(new NoOpClickableSpan(this), 55, 61,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		carmessageTextView.setText(spanStr);
		// LinkMovementMethod is what routes touches to clickable spans; without it the span above
		// would not react to taps.
		carmessageTextView.setMovementMethod(LinkMovementMethod.getInstance());
		commitButton.setOnClickListener(new SubmitOrderClickListener(this));

		TextView titleView = (TextView) this.findViewById(R.id.title);
		titleView.setText(this.getResources().getString(R.string.ycb_orderinfo));

	}
}
