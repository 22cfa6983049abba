package com.galvenix.download;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Result of the version check (CheckVersionRunnable): what 1 from the portal (currentApp 0), 2
 * from a sub-app; obj is the new package's URL, or null when there is none.
 */
class UpdateHandler extends Handler {
	final AppUpdater owner;

	UpdateHandler(AppUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1 && msg.what != 2) {
			return;
		}
		if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
			owner.progressDialog.dismiss();
		}
		String url = (String) msg.obj;
		if (url != null) {
			new AlertDialog.Builder(owner.context).setTitle("软件更新").setMessage(owner.description)
					.setPositiveButton("立即更新", new DownloadConfirmListener(this, url))
					.setNegativeButton("以后再说", new DownloadCancelListener(this)).show();
		} else if (!owner.silent) {
			Toast.makeText(owner.context, "暂无更新，已是最新版本", Toast.LENGTH_SHORT).show();
		}
	}
}
