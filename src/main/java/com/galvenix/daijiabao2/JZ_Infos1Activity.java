/*
 * Shows the jz_infos_1 screen with one button wired to Infos1CloseClickListener, and ends itself
 * whenever it stops.
 */
package com.galvenix.daijiabao2;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.galvenix.activity.BaseUpdateActivity;

public class JZ_Infos1Activity extends BaseUpdateActivity {

	private RelativeLayout infoTopLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.jz_infos_1);

		Button submitButton = (Button) findViewById(R.id.butt_tj);

		infoTopLayout = (RelativeLayout) findViewById(R.id.infotop);

		submitButton.setOnClickListener(new Infos1CloseClickListener(this));
	}
	
	@Override
	protected void onStop() {
	    // Finishing on every stop means that coming back later recreates the screen instead of
	    // resuming it.
	    this.finish();
		super.onStop();
	}
}
