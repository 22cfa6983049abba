/*
 * Runnable that waits one second and then, only if activity.position has not changed, queues the
 * current photo link and its neighbours in photoCopies. It then posts message 11 so PhotoHandler
 * starts their loads.
 */
package com.galvenix.shb;

import android.os.Message;

class PhotoPreloadTask implements java.lang.Runnable {
    final SHB_PhotoActivity activity;

    PhotoPreloadTask(SHB_PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            int onPosition = activity.position;
            Thread.sleep(1000);
            // A changed position means a newer selection arrived during the wait, so this run
            // queues nothing.
            if (onPosition == activity.position) {
                activity.photoCopies.add((String) activity.photos.get(activity.position));//得到当前photo的link
                // Neighbours are added only within bounds: position 0 has no previous link and the
                // last index has no next. For example, position 3 of 5 queues links 3, 2 and 4.
                if (activity.position != 0) {
                    if (activity.photos.get(activity.position - 1) != null) {
                        activity.photoCopies.add((String) activity.photos.get(activity.position - 1));
                    }
                }
                if (activity.position != activity.photos.size() - 1) {
                    if (activity.photos.get(activity.position + 1) != null) {
                        activity.photoCopies.add((String) activity.photos.get(activity.position + 1));
                    }
                }

                final Message msg = new Message();
                msg.what = 11;
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
