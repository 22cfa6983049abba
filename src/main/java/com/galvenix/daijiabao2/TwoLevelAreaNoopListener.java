/*
 * Click listener for the two-level area screen; onClick is empty, so a click does nothing.
 */
package com.galvenix.daijiabao2;

import android.view.View;

class TwoLevelAreaNoopListener
implements View.OnClickListener
{
	final JZ_TwoLevelAreaActivity activity;

	TwoLevelAreaNoopListener(JZ_TwoLevelAreaActivity areaActivity)
	{
		activity = areaActivity;
	}

	@Override
	public void onClick(View arg0)
	{
		
	}
}
