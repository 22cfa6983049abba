/*
 * Opens the full order list for the driver shown by the host activity, passing the driver id as
 * text and the host's currently selected tab as the order type.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.shb.SHB_AllOrderActivity;

class OrderListClickListener implements android.view.View.OnClickListener {
    final JZ_NewDriverInfoActivity host;

    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("userid", (new StringBuilder()).append("").append(host.driverInfo.getId()).toString());
        // selectedTab is read at click time, so the list opens on whichever tab is active at that
        // moment.
        bundle.putInt("type", host.selectedTab);
        intent.putExtras(bundle);
        intent.setClass(host, SHB_AllOrderActivity.class);
        host.startActivity(intent);
    }

    OrderListClickListener(JZ_NewDriverInfoActivity jz_newdriverinfoactivity) {
        host = jz_newdriverinfoactivity;
    }
}
