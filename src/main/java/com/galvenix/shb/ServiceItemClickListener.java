/*
 * Turns taps in the service list into a single-choice toggle on selectedItems, keyed and valued by
 * row position, then redraws the list.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.galvenix.util.CommonUtils;

class ServiceItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceApply serviceApplyActivity;

    ServiceItemClickListener(ServiceApply parent0) {
        this.serviceApplyActivity = parent0;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
        // Example: with row 2 selected, tapping row 5 clears the map and stores 5→5. Tapping row 5
        // again removes it and leaves nothing selected.
        if (serviceApplyActivity.selectedItems.get(position) == null) {
            //只保留当前选中的一项
            serviceApplyActivity.selectedItems.clear();
            serviceApplyActivity.selectedItems.put(position, position);
            //测试
            if (CommonUtils.debugMode) {
                Toast.makeText(serviceApplyActivity, serviceApplyActivity.selectedItems.toString(), Toast.LENGTH_SHORT).show();
            }
        } else {
            serviceApplyActivity.selectedItems.remove(position);
        }
        // The adapter is notified on both paths so the highlight follows selectedItems.
        serviceApplyActivity.serviceAdapter.notifyDataSetChanged();
    }
}
