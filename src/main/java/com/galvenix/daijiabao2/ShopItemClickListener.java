/*
 * Per-row click handler created by ShopAdapter with that row's position. It opens
 * JZ_ShopInfoActivity with the whole shops list plus the position, so the info screen receives
 * every shop, not only the clicked one.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;

/**
 * 
 * 店铺信息查看
 */
class  ShopItemClickListener implements View.OnClickListener
{
	private final int position;
	final JZ_ShopActivity.ShopAdapter task;
	ShopItemClickListener(JZ_ShopActivity.ShopAdapter adapter, int num)
	{
	 task = adapter;
	 position = num;
	}

	@Override
	public void onClick(View arg0)
	{
		Intent intent = new Intent(task.activity, JZ_ShopInfoActivity.class);
		intent.putExtra("jz_shop_info_data", task.activity.shops);
		intent.putExtra("jz_shop_info_data_id", position);
		task.activity.startActivity(intent);
	}
}
