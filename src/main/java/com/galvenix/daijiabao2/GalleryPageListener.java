/*
 * Records the gallery page the user lands on in the activity's index, logs it and calls
 * startLoadThread. Index is set first, so code that reads activity.index afterwards, such as
 * PreloadImageRunnable, sees the new page.
 */
package com.galvenix.daijiabao2;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class GalleryPageListener
implements AdapterView.OnItemSelectedListener
{
	final JZ_ShopInfoActivity activity;

	GalleryPageListener(JZ_ShopInfoActivity shopInfoActivity)
	{
		activity = shopInfoActivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
	{
			activity.index = pos;
			Log.i("mahua", "ItemSelected==" + pos);
			activity.startLoadThread();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0)
	{
	}
}
