/*
 * Keeps the apply form's gender field in step with the radio group, storing a fixed string for the
 * male or the female button.
 */
package com.galvenix.shb;

import android.widget.RadioGroup;

class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ServiceApply serviceApplyActivity;

    GenderCheckedListener(ServiceApply parent0) {
        this.serviceApplyActivity = parent0;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Compares the group's current selection rather than checkedId. A button id that matches
        // neither leaves gender unchanged.
        if (group.getCheckedRadioButtonId() == serviceApplyActivity.maleButton.getId()) {
            serviceApplyActivity.gender = "男";
        } else if (group.getCheckedRadioButtonId() == serviceApplyActivity.femaleButton.getId()) {
            serviceApplyActivity.gender = "女";
        }
    }
}
