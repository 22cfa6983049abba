/*
 * Click handler on the service-apply screen that passes the activity and its app object to
 * CommonUtils.openInviteOrLogin.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.util.CommonUtils;

class ServiceApplyClickListener implements View.OnClickListener {
    final ServiceApply serviceApplyActivity;

    ServiceApplyClickListener(ServiceApply parent0) {
        this.serviceApplyActivity = parent0;
    }


    @Override
    public void onClick(View v) {
        CommonUtils.openInviteOrLogin(serviceApplyActivity, serviceApplyActivity.app);
    }
}
