/*
 * Applies gallery loading events on this handler's thread, keyed by msg.what. 0 hides the loading
 * dialog and refreshes the static gallery adapter. 1 starts a LoadImageTask for each queued
 * full-size URL that is not already a key in CommonUtils.cache, then empties the queue. 2 toasts a
 * download failure, 3 shows the loading dialog, and 4 shows the first image's cached bitmap.
 * GalleryPreloadRunnable fills fullSizeUrls and sends what 1.
 */
package com.galvenix.daijiabao2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.galvenix.util.CommonUtils;

class GalleryMessageHandler extends Handler {
    GalleryMessageHandler(final JZ_GalleryActivity activity) {
        super();
        this.activity = activity;
    }

    final JZ_GalleryActivity activity;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.cancel();
                }
                JZ_GalleryActivity.galleryAdapter.notifyDataSetChanged();
                break;
            case 1:
                for (int i = 0; i < activity.fullSizeUrls.size(); i++) {
                    // Each task is registered under its URL before it runs, so a URL already
                    // present is skipped; for example, the queue [a, b, a] starts two tasks, not
                    // three.
                    if (!CommonUtils.cache.containsKey(activity.fullSizeUrls.get(i))) {  // 跳过已经在加载的图片
                        JZ_GalleryActivity.LoadImageTask task = activity.new LoadImageTask();
                        if (activity.fullSizeUrls.size() != 0) {
                            CommonUtils.cache.put((String) activity.fullSizeUrls.get(i), task);
                            task.execute(new String[]{(String) activity.fullSizeUrls.get(i)});
                        }

                        if (CommonUtils.debugMode)
                            Log.i("mahua", (String) activity.fullSizeUrls.get(i));

                    }
                }
                // Clearing after the loop consumes every queued URL once, whether it started a
                // task or was skipped.
                activity.fullSizeUrls.clear(); //加载请求发出后，清空待加载列表
                break;
            case 2:
                Toast.makeText(activity, "图片下载失败", Toast.LENGTH_LONG).show();
                break;
            case 3:
                if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.show();
                }
                break;
            case 4: {
                // Reads index 0 unchecked, so imageUrls must hold at least one entry when what 4
                // arrives.
                Bitmap item = (Bitmap) JZ_GalleryActivity.imageCache.get(activity.imageUrls.get(0));
                BitmapDrawable imageDrawable = new BitmapDrawable(item);
                activity.imageSwitcher.setImageDrawable(imageDrawable);
                break;
            }
            default:
                break;
        }
    }


}
