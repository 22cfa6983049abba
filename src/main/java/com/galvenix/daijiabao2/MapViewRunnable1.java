/*
 * Runs the second map screen's map view refresh when executed.
 */
package com.galvenix.daijiabao2;

class MapViewRunnable1 implements Runnable
{
	final JZ_MapViewActivity1 activity;

	MapViewRunnable1(JZ_MapViewActivity1 activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.refreshMapView();
	}

}
