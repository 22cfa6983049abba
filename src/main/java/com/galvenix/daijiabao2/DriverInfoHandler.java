/*
 * Runs on the handler's thread and turns numbered messages into changes on the driver info screen.
 * Code 10 refreshes the gallery, and code 11 starts image downloads for the URLs queued in
 * emptyList. Codes 120 to 124 report the result of adding or removing a favourite. Any exception
 * inside a case is printed rather than thrown, so one bad message cannot stop later ones.
 */
package com.galvenix.daijiabao2;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.galvenix.util.CommonUtils;

class DriverInfoHandler extends Handler
{
	final JZ_DriverInfoActivity activity;

	DriverInfoHandler(JZ_DriverInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		try
		{
			switch (msg.what)
			{
			case 10:
				activity.galleryAdapter.notifyDataSetChanged();
				break;
			case 11:
				for (int i = 0; i < activity.emptyList.size(); i++)
				{
					// The cache check makes a URL that is already cached or already loading, or
					// that appears twice in the list, start only one task.
					if (!CommonUtils.cache.containsKey(activity.emptyList.get(i)))
					{
						JZ_DriverInfoActivity.BitmapTask task = activity.new BitmapTask();
						// The task is put into the cache before it runs, so a second code 11 that
						// arrives while it is still loading sees the key and skips it.
						CommonUtils.cache.put(activity.emptyList.get(i), task);
						task.execute(new String[]{activity.emptyList.get(i)});
						Log.i("mahua", activity.emptyList.get(i));
					}
				}
				// Clearing after the loop means each URL queued before this message is handled
				// once, whether or not it needed a new task.
				activity.emptyList.clear();
				break;
			// Cases 120 to 124 all call cancelLoading first. 120 and 122 store 1 or 0
			// under the person's id, so the choice survives restarts.
			case 120:
				activity.cancelLoading();
				activity.editor.putInt(Long.toString(activity.person.getPersonnelId()), 1);
				activity.editor.commit();
				activity.refreshButton.setText("取消收藏");
				activity.isFavorite = true;
				Toast.makeText(activity, "收藏成功", Toast.LENGTH_LONG).show();
				break;
			case 121:
				activity.cancelLoading();
				Toast.makeText(activity, "收藏失败", Toast.LENGTH_LONG).show();
				break;
			case 122:
				activity.cancelLoading();
				activity.editor.putInt(Long.toString(activity.person.getPersonnelId()), 0);
				activity.editor.commit();
				activity.refreshButton.setText("添加收藏");
				activity.isFavorite = false;
				Toast.makeText(activity, "取消收藏成功", Toast.LENGTH_LONG).show();
				break;
			case 123:
				activity.cancelLoading();
				Toast.makeText(activity, "取消收藏失败", Toast.LENGTH_LONG).show();
				break;
			case 124:
				activity.cancelLoading();
				Toast.makeText(activity, "网络连接超时，请重试", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
