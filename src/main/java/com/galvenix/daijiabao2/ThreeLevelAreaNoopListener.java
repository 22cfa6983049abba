/*
 * Click listener for the three-level area screen; onClick is empty, so a click has no effect.
 */
package com.galvenix.daijiabao2;

import android.view.View;

class ThreeLevelAreaNoopListener
implements View.OnClickListener
{
	final JZ_ThreeLevelAreaActivity activity;

	ThreeLevelAreaNoopListener(JZ_ThreeLevelAreaActivity areaActivity)
	{
		activity = areaActivity;
	}

	@Override
	public void onClick(View arg0)
	{
		
	}
}
