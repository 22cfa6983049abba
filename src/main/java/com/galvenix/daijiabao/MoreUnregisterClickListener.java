/*
 * Opens the user selection dialog in normal mode from the More screen, passing the activity's
 * unRegisterManager to CommonUtils.createDialog.
 */
package com.galvenix.daijiabao;

import android.view.View;

import com.galvenix.util.CommonUtils;
import com.galvenix.widget.UserSelectDialog;

class MoreUnregisterClickListener implements View.OnClickListener {
    final DW_MoreActivity activity;

    MoreUnregisterClickListener(DW_MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.createDialog(activity, activity.unRegisterManager,
                UserSelectDialog.MODE_NORMAL);
    }
}
