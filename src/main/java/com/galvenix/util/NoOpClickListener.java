/*
 * Dialog button handler with an empty click action.
 */
package com.galvenix.util;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
