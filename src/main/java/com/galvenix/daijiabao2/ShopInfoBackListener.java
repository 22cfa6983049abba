/*
 * Back-button handler that finishes the shop info activity, returning to the screen that started
 * it.
 */
package com.galvenix.daijiabao2;

import android.view.View;

class ShopInfoBackListener
implements View.OnClickListener
{
	final JZ_ShopInfoActivity activity;

	ShopInfoBackListener(JZ_ShopInfoActivity shopInfoActivity)
	{
		activity = shopInfoActivity;
	}

	@Override
	public void onClick(View arg0)
	{
		activity.finish();
	}
}
