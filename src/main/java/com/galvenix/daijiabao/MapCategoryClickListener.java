/*
 * Opens the user selection dialog in login mode from the map screen, handing
 * CommonUtils.createDialog the activity and its unRegisterManager on each click.
 */
package com.galvenix.daijiabao;

import android.view.View;

import com.galvenix.util.CommonUtils;
import com.galvenix.widget.UserSelectDialog;

class MapCategoryClickListener implements View.OnClickListener {
    final DW_MapViewActivity activity;

    MapCategoryClickListener(DW_MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        CommonUtils.createDialog(activity, activity.unRegisterManager,
                UserSelectDialog.MODE_LOGIN);

    }
}
