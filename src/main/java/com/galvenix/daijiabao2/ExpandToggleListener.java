/*
 * Toggles the shop info service-area text between collapsed and expanded, using the activity's
 * expanded flag as shared state and swapping the arrow image to match.
 */
package com.galvenix.daijiabao2;

import android.view.View;

class ExpandToggleListener
implements View.OnClickListener
{
	final JZ_ShopInfoActivity activity;
	private final float expandHeight;
	ExpandToggleListener(JZ_ShopInfoActivity shopInfoActivity, float expandHeight)
	{
	 activity = shopInfoActivity;
	 this.expandHeight = expandHeight;
	}

	@Override
	public void onClick(View arg0)
	{
		// Expanding allows (int) expandHeight plus 5 lines, so 10.7 gives 15 lines; collapsing
		// always returns to 4 lines.
		if (!activity.expanded)
		{
			activity.commentButton.setImageResource(R.drawable.jz_sm_up_button);
			activity.expanded = true;
			// 张开
			activity.serviceAreaText.setMaxLines((int) expandHeight + 5);
		} else
		{
			activity.commentButton.setImageResource(R.drawable.jz_sm_down_button);
			activity.expanded = false;
			// 闭合
			activity.serviceAreaText.setMaxLines(4);
		}
	}
}
