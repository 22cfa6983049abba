/*
 * Shows and hides one app-wide spinner progress dialog held in a static field. Each show replaces
 * the reference, and dismiss cancels whichever dialog was shown last.
 */
package com.galvenix.ui;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressHelper {

	private static ProgressDialog progressDialog;

	public static void show(Context context, String message) {
		if (context != null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Only a null message gets the default text; an empty string is shown as it is.
			if (message == null) {
				message = "正在获取数据，请稍后...";
			}
			progressDialog.setMessage(message);
			progressDialog.setIndeterminate(false);
			progressDialog.show();
		}
	}

	/**
	 * Does nothing when no dialog was shown or the last one is already closed; the reference is
	 * kept after cancelling.
	 */
	public static void dismiss() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}
}
