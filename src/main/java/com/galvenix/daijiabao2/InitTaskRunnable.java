package com.galvenix.daijiabao2;

import com.galvenix.util.DjApi;

class InitTaskRunnable implements Runnable
{
    final JZ_InitActivity activity;
    
    InitTaskRunnable(final JZ_InitActivity activity)
    {
        this.activity = activity;
    }
	/**
	 * Runs DjApi.loadDistrictAreas on whatever thread executes this runnable.
	 */
	public void run()
	{
	    DjApi.loadDistrictAreas();
	}
}
