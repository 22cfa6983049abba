/*
 * Main-thread handler for shop info images. Message 11 starts a BitmapLoadTask for each URL queued
 * in galleryUrlsBackup that is not yet a key in CommonUtils.cache. Message 10 refreshes the
 * gallery adapter, and 124 cancels loading with a timeout toast.
 */
package com.galvenix.daijiabao2;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.galvenix.util.CommonUtils;

class ShopInfoHandler extends Handler
{
	final JZ_ShopInfoActivity activity;

	ShopInfoHandler(JZ_ShopInfoActivity shopInfoActivity)
	{
		activity = shopInfoActivity;
	}

	@Override
	public void handleMessage(Message message)
	{
		try
		{
			switch (message.what)
			{
			case 10:// 图片加载完成
				activity.galleryAdapter.notifyDataSetChanged();
				break;

			case 11:// 开始加载
				for (int i = 0; i < activity.galleryUrlsBackup.size(); i++)
				{
					if (!CommonUtils.cache.containsKey(activity.galleryUrlsBackup.get(i)))
					{
						JZ_ShopInfoActivity.BitmapLoadTask task = activity.new BitmapLoadTask();
						// The task is put in the cache before it runs, so a URL queued again while
						// still loading is not fetched twice. The queue is emptied once every URL
						// is checked.
						CommonUtils.cache.put((String) activity.galleryUrlsBackup.get(i), task);
						task.execute(new String[]{(String) activity.galleryUrlsBackup.get(i)});
						Log.i("mahua", (String) activity.galleryUrlsBackup.get(i));
					}
				}
				activity.galleryUrlsBackup.clear();
				break;
				
			case 124:// 网络连接超时
				activity.cancelLoading();
				Toast.makeText(activity, "网络连接超时，请重试", Toast.LENGTH_LONG).show();
				break;

			default:
				break;
			}
			super.handleMessage(message);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
