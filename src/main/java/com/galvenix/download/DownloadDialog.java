package com.galvenix.download;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog of the update download, driven by DownloadDialogHandler.
 */
class DownloadDialog {
	final Context context;
	final String title;
	final String message;
	private ProgressDialog dialog;

	DownloadDialog(Context context, String title, String message) {
		this.context = context;
		this.title = title;
		this.message = message;
	}

	/** Shows the dialog at 0 %. */
	void showStarting() {
		if (dialog == null) {
			dialog = new ProgressDialog(context);
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			dialog.setTitle(title);
			dialog.setMax(100);
			dialog.setCancelable(true);
			dialog.setOnDismissListener(new DownloadDismissListener(this));
		}
		dialog.setMessage(message);
		dialog.setProgress(0);
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/** Shows the text; the download is over at MESSAGE_DOWNLOAD_COMPLETE, which closes the dialog. */
	void updateMessage(DownloadMessage dm, String text) {
		if (dialog == null) {
			return;
		}
		if (text != null) {
			dialog.setMessage(text);
		}
		if (dm == DownloadMessage.MESSAGE_DOWNLOAD_COMPLETE) {
			dismiss();
		}
	}

	/** percent 0..100; a non-null heading or text replaces the shown one. */
	void updateProgress(DownloadMessage dm, int percent, String heading, String text) {
		if (dialog == null) {
			showStarting();
		}
		dialog.setProgress(percent);
		if (heading != null) {
			dialog.setTitle(heading);
		}
		if (text != null) {
			dialog.setMessage(text);
		}
	}

	void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
