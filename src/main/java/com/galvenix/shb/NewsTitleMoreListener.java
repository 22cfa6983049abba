/*
 * Click listener that starts SHB_MoreActivity from the news-title activity, with no extras.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class NewsTitleMoreListener implements View.OnClickListener {
    final SHB_NewsTitleActivity activity;

    NewsTitleMoreListener(SHB_NewsTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SHB_MoreActivity.class);
        activity.startActivity(intent);
    }

}
