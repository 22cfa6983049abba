/*
 * Waits one second and, if the gallery index is unchanged, queues the current image URL and its
 * neighbours in galleryUrlsBackup. It then sends message 11 so ShopInfoHandler starts those loads.
 */
package com.galvenix.daijiabao2;

import android.os.Message;

class PreloadImageRunnable
implements Runnable
{
	final JZ_ShopInfoActivity activity;

	PreloadImageRunnable(JZ_ShopInfoActivity shopInfoActivity)
	{
		activity = shopInfoActivity;
	}

	@Override
	public void run()
	{
		try
		{
			int i = activity.index;
			Thread.sleep(1000);
			// 停留一秒后仍在同一页时，预加载当前页及相邻页的图片
			if (i == activity.index)
			{
				activity.galleryUrlsBackup.add((String) activity.galleryUrls.get(activity.index));
				// Neighbours are skipped at either end of the list and when null. At index 0 of
				// three URLs, only URLs 0 and 1 are queued.
				if ((activity.index != 0) && (activity.galleryUrls.get(activity.index - 1) != null))
				{
					activity.galleryUrlsBackup.add((String) activity.galleryUrls.get(activity.index - 1));
				}
				if ((activity.index != activity.galleryUrls.size() - 1)
						&& (activity.galleryUrls.get(activity.index + 1) != null))
				{
					activity.galleryUrlsBackup.add((String) activity.galleryUrls.get(activity.index + 1));
				}
				Message message = new Message();
				message.what = 11;
				activity.handler.sendMessage(message);
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
