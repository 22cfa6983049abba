/*
 * Opens JZ_InitActivity from the shop list without finishing the shop activity, so back returns to
 * the list.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;

/**
 * 初始页面跳转监听
 */
class ShopOpenInitListener
implements View.OnClickListener
{
	final JZ_ShopActivity activity;

	ShopOpenInitListener(JZ_ShopActivity shopActivity)
	{
		activity = shopActivity;
	}

	@Override
	public void onClick(View arg0)
	{
		//调用初始页面
		Intent intent =new Intent(activity, JZ_InitActivity.class);
		activity.startActivity(intent);
	}
}
