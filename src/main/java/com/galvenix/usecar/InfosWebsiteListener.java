/*
 * Click handler that reads the address in the jzweb string resource and opens it with an
 * ACTION_VIEW intent, so the system chooses which app displays the page.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvenix.daijiabao2.R;

// 切换到家政网址
class InfosWebsiteListener implements View.OnClickListener {

    final YCB_InfosActivity activity;
    InfosWebsiteListener(YCB_InfosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String url = activity.getResources().getString(R.string.jzweb);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);

    }

}
