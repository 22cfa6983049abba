/*
 * Collects the service-apply form into URL-encoded UTF-8 fields on the activity and takes the
 * service name from the selected row. It starts a SubmitTask only if
 * CommonUtils.showNetworkErrorDialog returns false and the service name, contact name and phone
 * pass validation. Failed validation shows a toast, and when the network check returns true
 * nothing further happens.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import com.galvenix.util.CommonUtils;

class ServiceSubmitClickListener implements View.OnClickListener {
    final ServiceApply serviceApplyActivity;

    ServiceSubmitClickListener(ServiceApply parent0) {
        this.serviceApplyActivity = parent0;
    }


    @Override
    public void onClick(View v) {
        try {
            // Encoding happens before validation, so the checks below see encoded text. For
            // example, "Li Ming" becomes "Li+Ming", and non-ASCII text becomes %XX escapes.
            serviceApplyActivity.contactName = URLEncoder.encode(serviceApplyActivity.nameEdit.getText().toString(), "UTF-8");
            serviceApplyActivity.contactPhone = URLEncoder.encode(serviceApplyActivity.phoneEdit.getText().toString(), "UTF-8");
            serviceApplyActivity.contactAddress = URLEncoder.encode(serviceApplyActivity.addressEdit.getText().toString(), "UTF-8");
            serviceApplyActivity.remark = URLEncoder.encode(serviceApplyActivity.contentEdit.getText().toString(), "UTF-8");
        } catch (Exception e) {
        }
        //get 服务项目name
        for (Map.Entry<?, ?> entry : serviceApplyActivity.selectedItems.entrySet()) {
            Object key = entry.getKey();
            System.out.println(key);
            try {
                // The key is the selected row position, used as an index into serviceItems.
                // ServiceItemClickListener keeps at most one entry, so this loop sets serviceName
                // at most once.
                serviceApplyActivity.serviceName = URLEncoder.encode(serviceApplyActivity.serviceItems[(Integer) key], "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        if (!CommonUtils.showNetworkErrorDialog(serviceApplyActivity)) {
            if (!CommonUtils.isBlank(serviceApplyActivity.serviceName) && !CommonUtils.isBlank(serviceApplyActivity.contactName)
                    && CommonUtils.isPhoneNumber(serviceApplyActivity.contactPhone)) {
                // A task is started only while submitCount is 0. This method never changes
                // submitCount, so repeated taps depend on SubmitTask or the activity updating it.
                if (serviceApplyActivity.submitCount == 0) {
                    if (CommonUtils.debugMode) {
                        System.out.println("service" + serviceApplyActivity.serviceName + "..........name" + serviceApplyActivity.contactName + ".....phone"
                                + serviceApplyActivity.contactPhone);
                    }
                    serviceApplyActivity.new SubmitTask(serviceApplyActivity).execute(new String[] { "" });
                }
            } else {
                Toast.makeText(serviceApplyActivity, "请您仔细填写信息！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
