/*
 * Cancels the clicked dialog, which also runs any OnCancelListener it has.
 */
package com.galvenix.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface iface, int i) {
		iface.cancel();
	}
}
