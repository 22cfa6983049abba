package com.galvenix.download;

import android.content.DialogInterface;

import com.galvenix.app.EdjApp;

class DownloadCancelListener implements DialogInterface.OnClickListener {
    final UpdateHandler owner;

    DownloadCancelListener( UpdateHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        EdjApp.getInstance().updateChecked = false;
        EdjApp.getInstance().updateAnswered = true;
    }
}
