/*
 * Closes the JZ_Infos1Activity it was built for by calling finish on any click.
 */
package com.galvenix.daijiabao2;

import android.view.View;

class Infos1CloseClickListener implements View.OnClickListener {

    final JZ_Infos1Activity activity;

    Infos1CloseClickListener(final JZ_Infos1Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }

}
