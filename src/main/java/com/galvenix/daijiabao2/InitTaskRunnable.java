package com.galvenix.daijiabao2;

import android.os.Looper;

import com.galvenix.util.DjApi;

class InitTaskRunnable implements Runnable
{
    final JZ_InitActivity activity;
    
    InitTaskRunnable(final JZ_InitActivity activity)
    {
        this.activity = activity;
    }
	/**
	 * Runs DjApi.loadDistrictAreas on the looper thread that JZ_InitActivity starts for it, then
	 * quits that looper so the thread ends.
	 */
	public void run()
	{
	    DjApi.loadDistrictAreas();
	    Looper.myLooper().quit();
	}
}
