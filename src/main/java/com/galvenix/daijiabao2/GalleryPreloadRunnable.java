/*
 * Queues the full-size URLs for the current gallery image and its immediate neighbours into
 * fullSizeUrls, then sends what 1 to loadHandler so the loads start on that handler's thread.
 */
package com.galvenix.daijiabao2;

import android.os.Message;

class GalleryPreloadRunnable implements Runnable {
    GalleryPreloadRunnable(final JZ_GalleryActivity activity) {
        this.activity = activity;
    }

    final JZ_GalleryActivity activity;

    @Override
    public void run() {
        try {
            if (activity.currentIndex == activity.currentIndex) {
                // 当前选中的图片及其前后两张加入待加载列表
                if (activity.imageUrls.size() > 0)
                    activity.fullSizeUrls.add((String) activity.imageUrls.get(activity.currentIndex));
                // The index guards keep neighbour reads at the ends of the list; for example, with
                // 5 URLs and currentIndex 4, only entries 4 and 3 are queued.
                if (activity.currentIndex != 0 && activity.imageUrls.get(activity.currentIndex - 1) != null)
                    activity.fullSizeUrls.add((String) activity.imageUrls.get(activity.currentIndex - 1));
                if (activity.currentIndex != activity.imageUrls.size() - 1 && activity.imageUrls.get(activity.currentIndex + 1) != null)
                    activity.fullSizeUrls.add((String) activity.imageUrls.get(activity.currentIndex + 1));
                Message msg = new Message();
                msg.what = 1;
                activity.loadHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            // Any exception is only printed, and if it is thrown before the send, no load message
            // goes out.
            e.printStackTrace();
        }
    }
}
