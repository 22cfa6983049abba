/*
 * Launches one of three update screens from a list. Before starting the chosen screen, it records
 * which one was picked in the static CommonUtils.currentApp.
 */
package com.galvenix.daijiabao;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvenix.daijia.Update;
import com.galvenix.pathhistory.JK_Update;
import com.galvenix.daijiabao2.JZ_Update;
import com.galvenix.util.CommonUtils;

class MoreUpdateItemListener implements AdapterView.OnItemClickListener {
    final DW_MoreActivity activity;

    MoreUpdateItemListener(DW_MoreActivity activity) {
        this.activity = activity;
    }

    /**
     * currentApp is set before each launch: 2 for row 0, 1 for row 1 and 3 for row 2. Any other row
     * changes nothing and starts nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
            long id) {
        if (position == 0) {
            Intent jzIntent = new Intent(activity, JZ_Update.class);
            // currentApp is static, so the value set here is visible process-wide to the screen
            // being launched and to any other reader.
            CommonUtils.currentApp = 2;
            activity.startActivity(jzIntent);
        } else if (position == 1) {

            Intent main = new Intent(activity, Update.class);
            // The value is set before startActivity, so it is already in place when the new screen
            // starts.
            CommonUtils.currentApp = 1;
            activity.startActivity(main);
        } else if (position == 2) {
            Intent jkIntent = new Intent(activity, JK_Update.class);
            CommonUtils.currentApp = 3;
            activity.startActivity(jkIntent);
        }

    }
}
