package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;

class NewsHandler extends Handler {

    final SHB_NewsActivity activity;

    NewsHandler(SHB_NewsActivity activity) {
        this.activity = activity;
    }



    @Override
    public void handleMessage(Message msg) {
        // Message 1 shows the news text and message 2 loads its image; other codes are ignored.
        switch (msg.what) {
            case 1:
                activity.showNews();
                break;
            case 2:
                activity.loadNewsImage();
                break;
        }

    }


};
