/*
 * Handler for the photo screen. Message 10 refreshes the adapter. Message 11 takes the links
 * queued in photoCopies, starts a BitmapLoadTask for each link not yet in CommonUtils.cache, and
 * then empties the queue. Any exception is printed and swallowed.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galvenix.util.CommonUtils;

class PhotoHandler extends Handler {
    final SHB_PhotoActivity activity;

    PhotoHandler(SHB_PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 10:
                    activity.adapter.notifyDataSetChanged();
                    break;

                case 11:

                    for (int i = 0; i < activity.photoCopies.size(); i++) {
                        if (!CommonUtils.cache.containsKey(activity.photoCopies.get(i))) {
                            final SHB_PhotoActivity.BitmapLoadTask task = activity.new BitmapLoadTask();
                            // The task is put in the cache before it runs, so a later message 11
                            // with the same link starts no second load.
                            CommonUtils.cache.put((String) activity.photoCopies.get(i), task);
                            task.execute((String) activity.photoCopies.get(i));
                            Log.i("mahua", (String) activity.photoCopies.get(i));
                        }
                    }
                    // Clearing after the loop means each queued link is handled by only one
                    // message 11.
                    activity.photoCopies.clear();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
