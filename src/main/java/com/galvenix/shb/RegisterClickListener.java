/*
 * A clickable link span on the login screen that opens registration over it; as an inner LinkSpan
 * it needs the login activity as its outer instance.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class RegisterClickListener extends SHB_LoginActivity.LinkSpan {
	final SHB_LoginActivity activity;
	RegisterClickListener(SHB_LoginActivity activity){
		activity.super();
		this.activity=activity;
	}


	@Override
    public void onClick(View v) {
		Intent intent=new Intent(activity,SHB_RegisterActivity.class);
		activity.startActivity(intent);
    }
}
