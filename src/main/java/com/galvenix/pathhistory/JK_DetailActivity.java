/*
 * Sets up the detail screen: the title comes from a string resource, and the left header button is
 * shown and given a DetailShareClickListener bound to this activity. The right header button is
 * hidden with GONE, so it also takes no layout space.
 */
package com.galvenix.pathhistory;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;

/**
 * @function 详情页面
 */
public class JK_DetailActivity extends BaseActivity {
	private TextView titleView;
	private Button leftButton, rightButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jk_detail);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(this.getResources().getString(R.string.jk_title));

		leftButton = (Button) findViewById(R.id.butt_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new DetailShareClickListener(this));

		rightButton = (Button) findViewById(R.id.butt_right);
		rightButton.setVisibility(View.GONE);

	}
}
