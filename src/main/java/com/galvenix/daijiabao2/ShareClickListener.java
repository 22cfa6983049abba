/*
 * Click handler that starts a call through CallLogManager to the shop's contact mobile, passing
 * the current shop's member id, "0", false, 0 and 5. Any exception is printed and nothing else
 * happens.
 */
package com.galvenix.daijiabao2;

import android.view.View;

import com.galvenix.data.CorpInfo;
import com.galvenix.util.CallLogManager;
import com.galvenix.util.CommonUtils;

class ShareClickListener
implements View.OnClickListener
{
	final JZ_ShopInfoActivity activity;

	ShareClickListener(JZ_ShopInfoActivity shopInfoActivity)
	{
		activity = shopInfoActivity;
	}

	@Override
	public void onClick(View arg0)
	{
		try
		{
		CallLogManager.startCall(activity,
				CommonUtils.firstValid(activity.shopData.getContactMobile(), activity.shopData.getContactMobile()),
				((CorpInfo) activity.shopList.get(activity.position)).getMemberId(),
				"0",
				false, 0, 5);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
