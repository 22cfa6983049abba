package com.galvenix.download;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

import com.galvenix.app.EdjApp;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final UpdateHandler owner;
    private final String url;

    DownloadConfirmListener( UpdateHandler owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Message message = Message.obtain();
        message.obj = DownloadMessage.MESSAGE_DOWNLOAD_STARTING;
        Bundle b = new Bundle();
        b.putString("msg", "开始下载最新版本安装包...");
        message.setData(b);
        owner.owner.progressHandler.sendMessage(message);
        owner.owner.startDownload(url);
        EdjApp.getInstance().updateChecked = false;
        EdjApp.getInstance().updateAnswered = true;
    }
}
