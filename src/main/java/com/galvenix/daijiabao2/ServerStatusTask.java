package com.galvenix.daijiabao2;

import android.os.Message;

import com.galvenix.app.EdjApp;
import com.galvenix.util.DjApi;

import org.json.JSONObject;

/**
 * Background task that sends the favorite request and posts the result
 * to the activity's handler.
 */
class ServerStatusTask implements Runnable {

    /** Outer listener instance exposing the host activity. */
    final DriverCollectClickListener owner;

    /**
     * @param owner outer listener
     */
    ServerStatusTask(DriverCollectClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The result is reported only through commentHandler messages, never returned to the
        // caller.
        String jsonString = DjApi.saveFavorite(
                (short) 0,
                owner.activity.person.getPersonnelId(),
                EdjApp.getInstance().serviceName);
        try {
            JSONObject json = new JSONObject(jsonString);
            int code = json.getInt("code");
            // A code of -1 posts nothing. So does a reply that fails to parse or lacks code,
            // because the exception is swallowed.
            if (code != -1) {
                // Code 1 posts 120; any other code except -1 posts 121.
                if (code == 1) {
                    // 采集成功
                    Message msgs = owner.activity.commentHandler.obtainMessage();
                    msgs.what = 120;
                    owner.activity.commentHandler.sendMessage(msgs);
                } else {
                    // 采集失败
                    Message msgs = owner.activity.commentHandler.obtainMessage();
                    msgs.what = 121;
                    owner.activity.commentHandler.sendMessage(msgs);
                }
            }
        } catch (Exception e) {
        }
    }
}
