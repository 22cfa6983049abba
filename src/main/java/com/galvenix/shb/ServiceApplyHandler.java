/*
 * Main-thread handler for the result of a service-apply submission. It dismisses the progress
 * indicator first for every message. Code 53 then shows an alert whose text comes from msg.obj,
 * with an OK button that leads home, and code 54 toasts a failure.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;

class ServiceApplyHandler extends Handler {
    final ServiceApply serviceApplyActivity;

    ServiceApplyHandler(ServiceApply parent0) {
        this.serviceApplyActivity = parent0;
    }


    @Override
    public void handleMessage(Message msg) {
        serviceApplyActivity.dismissProgress();
        switch (msg.what) {
        case 53:
            // No dialog is built once the activity is finishing, because it could no longer be
            // shown over it. The progress was still dismissed above.
            if (serviceApplyActivity.isFinishing()) {
                break;
            }
            AlertDialog.Builder builder0 = new AlertDialog.Builder(serviceApplyActivity);
            builder0.setIcon(R.drawable.icon).setTitle("提示").setMessage(msg.obj.toString())
                    .setPositiveButton(serviceApplyActivity.getResources().getString(R.string.ok),
                            new ServiceDialogOkListener(this));
            // The created dialog is stored on the activity's dialog field before it is shown.
            serviceApplyActivity.dialog = builder0.create();
            serviceApplyActivity.dialog.show();
            break;
        case 54:
            Toast.makeText(serviceApplyActivity, "订单提交失败，请重试！", Toast.LENGTH_SHORT).show();
            break;
            default:
                break;
        }
    }
}
