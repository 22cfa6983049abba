/*
 * Collects the order-info form into a Bundle and starts YCB_JiejiOrderConfirmActivity with it. The
 * confirm screen therefore gets every value from its extras, not from this activity.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class SubmitOrderClickListener implements View.OnClickListener {
	final YCB_JiejiOrderInfoActivity activity;

	SubmitOrderClickListener(YCB_JiejiOrderInfoActivity ref) {
		activity = ref;
	}

	@Override
	public void onClick(View v) {
        Intent intent = new Intent(activity,
                YCB_JiejiOrderConfirmActivity.class);
        Bundle bundle = new Bundle();
        // Addresses and time are constant strings. Flight number, name, remarks, carType and
        // carTypeCode come from the form.
        bundle.putString("usecarwhereon", "示例市示例区示例路1号");
        bundle.putString("usecarwhereoff", "东方新天地");
        String carNumberStr = activity.playNumberInput.getText().toString();
        bundle.putString("playnumber", carNumberStr);
        // The radio-group code, 1 or 0 as set by CarTypeCheckedListener, is stored as an int under
        // the usersex key, so the confirm screen must read it there.
        bundle.putInt("usersex", activity.carTypeCode);
        bundle.putString("username", activity.userNameInput.getText().toString());
        // carType is put as an int, so the reader must call getInt for cartype and not getString.
        bundle.putInt("cartype", activity.carType);
        String carTimeStr = "2013-01-17 08:01:00";
        bundle.putString("usercartime", carTimeStr);
        bundle.putString("beizhustr", activity.remarkInput.getText().toString());

        intent.putExtras(bundle);
        activity.startActivity(intent);
	}
}
