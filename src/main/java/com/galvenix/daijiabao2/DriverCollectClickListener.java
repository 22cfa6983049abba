/*
 * Toggles whether the driver shown on JZ_DriverInfoActivity is a favorite, but only once its
 * person is loaded. Each click shows a progress message, starts the activity's timer and hands a
 * background task to the shared thread pool.
 */
package com.galvenix.daijiabao2;

import android.view.View;
import android.view.View.OnClickListener;

import com.galvenix.util.CommonUtils;

class DriverCollectClickListener implements OnClickListener
{
	DriverCollectClickListener(JZ_DriverInfoActivity context)
	{
		this.activity = context;
	}

	public void onClick(View view)
	{
		if (this.activity.person  != null)
			if (!this.activity.isFavorite)
			{
				this.activity.showProgress("正在努力收藏中...");
	  			this.activity.startTimer();
	  			CommonUtils.threadPool.submit(new ServerStatusTask(this));
	
			}else
			{
				this.activity.showProgress("正在努力取消收藏中...");
	  			this.activity.startTimer();
	  			CommonUtils.threadPool.submit(new CodeCheckRunnable(this));
			}
	}

	final JZ_DriverInfoActivity activity;
}
