/*
 * Closes the driver info screen when the bound view is clicked, by finishing the given activity.
 */
package com.galvenix.daijiabao2;

import android.view.View;
import android.view.View.OnClickListener;

class DriverInfoFinishListener implements OnClickListener
{
	DriverInfoFinishListener(JZ_DriverInfoActivity context)
	{
		this.activity = context;
	}

	public void onClick(View view)
	{
		this.activity.finish();
	}

	final JZ_DriverInfoActivity activity;
}
