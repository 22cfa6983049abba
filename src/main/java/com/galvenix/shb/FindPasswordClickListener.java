/*
 * A clickable link span on the login screen that opens the find-password screen on top of it,
 * leaving login in the back stack.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class FindPasswordClickListener extends SHB_LoginActivity.LinkSpan {
    final SHB_LoginActivity activity;
    FindPasswordClickListener(SHB_LoginActivity activity){
        // LinkSpan is an inner class of the login activity, so its constructor must be bound to
        // that activity instance.
        activity.super();
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SHB_FindPWDActivity.class);
        activity.startActivity(intent);
    }
}
