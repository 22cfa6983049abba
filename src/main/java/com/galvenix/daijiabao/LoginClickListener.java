package com.galvenix.daijiabao;

import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.util.CommonUtils;

class LoginClickListener implements View.OnClickListener{
		final DW_LoginActivity activity;

		LoginClickListener( DW_LoginActivity activity) {
		this.activity = activity;
        }

		public void onClick(View view)
    {
		CommonUtils.openInviteOrLogin( activity, EdjApp.getInstance());
    }
	}
