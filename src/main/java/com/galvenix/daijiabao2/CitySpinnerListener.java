/*
 * Reacts to a city picked in the shop screen's spinner. It stores the city on both the app object
 * and the activity, resets paging to page 1, empties the shop list and refreshes it, then requests
 * that city's first page.
 */
package com.galvenix.daijiabao2;

import android.view.View;
import android.widget.AdapterView;

class CitySpinnerListener 
implements AdapterView.OnItemSelectedListener
{
	final JZ_ShopActivity activity;

	CitySpinnerListener(JZ_ShopActivity shopActivity)
	{
		activity = shopActivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
	{
		activity.app.city = (String) activity.cityAdapter.getItem(pos);
		activity.city = (String) activity.cityAdapter.getItem(pos);
		activity.page = 1;
		if (activity.shops.size() > 0) 
		{
			activity.shops.clear();
		}
		activity.adapter.notifyDataSetChanged();
		activity.loadShops(activity.city, activity.page, activity.pageSize);
	}
	
	//下拉城市选择
    @Override
    public void onNothingSelected(AdapterView<?> parent) 
    {
      // Do nothing.
    }
}
