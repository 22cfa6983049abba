/*
 * Click listener that passes the activity's shareContent to CommonUtils.share; the field is read
 * at click time, so later changes to it are used.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.util.CommonUtils;

class NewsTitleShareListener implements View.OnClickListener {

    final SHB_NewsTitleActivity activity;

    NewsTitleShareListener(SHB_NewsTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        CommonUtils.share(activity, activity.shareContent);

    }
}
