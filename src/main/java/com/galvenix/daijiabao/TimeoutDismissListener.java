package com.galvenix.daijiabao;

import android.content.DialogInterface;

class TimeoutDismissListener implements DialogInterface.OnClickListener{
		final LoginResultHandler owner;

		TimeoutDismissListener(LoginResultHandler owner) {
		this.owner = owner;
	}

		public void onClick(DialogInterface dialog,
				int which) {
		dialog.cancel();
		}
		}
