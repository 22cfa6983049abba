/*
 * Opens JZ_PhotoActivity with the current shop's photo paths whenever any gallery item is clicked.
 * The clicked index is ignored; the shop is always shopList at the activity's position.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvenix.data.CorpInfo;

class PhotoClickListener
implements AdapterView.OnItemClickListener
{
	final JZ_ShopInfoActivity activity;

	PhotoClickListener(JZ_ShopInfoActivity shopInfoActivity)
	{
		activity = shopInfoActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
	{
	CorpInfo corpInfoData = (CorpInfo) activity.shopList.get(activity.position);
	Intent intent = new Intent(activity, JZ_PhotoActivity.class);
	intent.putExtra("jz_shop_photo_urls", corpInfoData.getPhotoPaths());
	activity.startActivity(intent);
	}
}
