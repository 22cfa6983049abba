package com.galvenix.daijiabao;

import android.content.DialogInterface;

class LoginFailDismissListener implements DialogInterface.OnClickListener{
		final LoginResultHandler owner;

		LoginFailDismissListener(LoginResultHandler owner) {
		this.owner = owner;
	}

		public void onClick(DialogInterface dialog,
				int which) {
		dialog.cancel();
		}
	}
