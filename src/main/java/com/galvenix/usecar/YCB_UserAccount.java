package com.galvenix.usecar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.daijiabao2.R;

/**
 * 账户充值说明: static account and bank-card notes with a back button.
 */
public class YCB_UserAccount extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ycb_useraccount);

		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.ycb_accounttitle));

		Button leftButton = (Button) findViewById(R.id.butt_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText(getResources().getString(R.string.back));
		leftButton.setOnClickListener(new UserAccountCloseListener(this));
	}
}
