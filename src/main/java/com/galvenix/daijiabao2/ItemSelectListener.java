/*
 * Single-choice toggle for the service type list; selMap holds at most one entry, whose key and
 * value are both the position.
 */
package com.galvenix.daijiabao2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.galvenix.util.CommonUtils;

/**
 * 服务类型监听
 */
class ItemSelectListener
implements AdapterView.OnItemClickListener
{
	final JZ_ServiceApply activity;

	ItemSelectListener(JZ_ServiceApply apply)
	{
		activity = apply;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position,
			long arg3)
	{
		// An unselected click clears the map first, so choosing 3 after 1 leaves {3=3}. Clicking
		// the selected position again removes it, leaving nothing selected.
		if(activity.selMap.get(position)==null)
		{
			activity.selMap.clear();
			activity.selMap.put(position, position);
			if(CommonUtils.debugMode)
			{
				Toast.makeText(activity,activity.selMap.toString(),Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			activity.selMap.remove(Integer.valueOf(position));
		}
		activity.adapter.notifyDataSetChanged();
	}
}
