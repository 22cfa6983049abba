/*
 * Opens the in-app web screen from the driver info screen when the view is clicked, without
 * passing any extras.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;

class WebClickListener implements android.view.View.OnClickListener {
    final JZ_NewDriverInfoActivity host;

    public void onClick(View view) {
        Intent intent = new Intent(host, WebActivity.class);
        host.startActivity(intent);
    }

    WebClickListener(JZ_NewDriverInfoActivity jz_newdriverinfoactivity) {
        host = jz_newdriverinfoactivity;
    }
}
