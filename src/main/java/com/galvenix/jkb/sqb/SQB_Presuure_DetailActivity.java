/*
 * Fixed detail page for pressure. It loads its layout, takes the title from the sq_pressure
 * string, shows the left title button wired to PressureDetailClickListener and hides the right
 * one. It keeps no data beyond its views.
 */
package com.galvenix.jkb.sqb;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;

public class SQB_Presuure_DetailActivity extends BaseActivity {
	private TextView titleView;
	private Button leftButton;
	private Button rightButton;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sqb_presuure_detail);
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.sq_pressure));
		leftButton = (Button)findViewById(R.id.butt_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new PressureDetailClickListener(this));
		rightButton = (Button)findViewById(R.id.butt_right);
		// GONE removes the right button from the layout, so the title bar keeps no space for it.
		rightButton.setVisibility(View.GONE);
	}
}
