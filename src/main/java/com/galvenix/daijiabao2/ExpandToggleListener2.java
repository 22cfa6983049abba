/*
 * Toggles serviceAreaView between a four-line limit and baseLines plus two lines, with the cast
 * dropping any fraction (3.7 gives 5), and swaps the arrow image; the activity's busy flag holds
 * the expanded state between clicks.
 */
package com.galvenix.daijiabao2;

import android.view.View;

class ExpandToggleListener2 implements View.OnClickListener {

	final JZ_DriverInfoActivity activity;

	private final float baseLines;

	ExpandToggleListener2(JZ_DriverInfoActivity owner, float cnt){
		activity = owner;
		baseLines = cnt;
	}

	@Override
	public void onClick(View v){

		if(!activity.busy) {
			activity.commentView.setImageResource(R.drawable.jz_sm_up_button);
			activity.busy = true;
			activity.serviceAreaView.setMaxLines((int)baseLines+2);
		} else {
			activity.commentView.setImageResource(R.drawable.jz_sm_down_button);
			activity.busy = false;
			activity.serviceAreaView.setMaxLines(4);
		}
	}

}
