/*
 * Click handler on the service-apply screen that starts SHB_MoreActivity with no extras. It leaves
 * the apply screen open rather than finishing it.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class OpenMoreListener implements View.OnClickListener {
    final ServiceApply serviceApplyActivity;

    OpenMoreListener(ServiceApply parent0) {
        this.serviceApplyActivity = parent0;
    }


    @Override
    public void onClick(View v) {
        Intent serveintent1 = new Intent(serviceApplyActivity, SHB_MoreActivity.class);
        serviceApplyActivity.startActivity(serveintent1);
    }
}
