package com.galvenix.download;

import android.os.Message;

class InstallRunnable implements Runnable {
    final AppUpdater owner;
    private final String apkUrl;

    InstallRunnable(AppUpdater owner, String apkUrl) {
        this.owner = owner;
        this.apkUrl = apkUrl;
    }

    public void run() {
        Message m = Message.obtain();
        m.obj = DownloadMessage.MESSAGE_DOWNLOAD_COMPLETE;
        owner.progressHandler.sendMessage(m);
        owner.installApk(apkUrl);
    }
}
