/*
 * Gathers the order form into a Bundle and opens the order confirm activity with it.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OrderInfoSubmitClickListener implements View.OnClickListener {

	final YCB_OrderInfoActivity activity;

	OrderInfoSubmitClickListener(YCB_OrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, YCB_OrderConfirmActivity.class);
		Bundle b = new Bundle();
		// Name and remark are read from their edit fields at click time, while honorific and
		// contactName hold whatever GenderCheckedListener and CarLengthSpinnerListener last
		// stored.
		b.putString("usecarwhereon", activity.shortAddress);
		b.putString("usersex", activity.honorific);
		b.putString("username", activity.nameEdit.getText().toString());
		b.putString("cartype", activity.carTypeName);
		b.putString("usercarlong", activity.contactName);
		b.putString("beizhustr", activity.remarkEdit.getText().toString());
		i.putExtras(b);
		activity.startActivity(i);
	}
}
