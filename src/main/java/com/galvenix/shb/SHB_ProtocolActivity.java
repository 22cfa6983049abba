/*
 * Shows the user agreement layout with its title set in code and the left button wired to
 * ProtocolCloseListener; the page holds no other state and loads nothing.
 */
package com.galvenix.shb;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.daijiabao2.R;

/**
 * 用户使用协议Activity
 */
public class SHB_ProtocolActivity extends BaseUpdateActivity {

	private Button backButton;
	private TextView titleText;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.shb_protocol);
		this.backButton = (Button) findViewById(R.id.butt_left);
		this.titleText = (TextView) findViewById(R.id.title);
		this.titleText.setText("用户使用协议");

		this.backButton.setOnClickListener(new ProtocolCloseListener(this));

	}
}
