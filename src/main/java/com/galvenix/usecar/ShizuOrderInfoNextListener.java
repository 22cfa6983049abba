/*
 * Click handler that gathers the order form into a Bundle and opens YCB_ShizuOrderConfirmActivity
 * with it. The name and remark come from the input fields, selectedTime goes under "usersex", and
 * carType and pendingText are passed on, while both addresses and the use time are fixed literal
 * strings rather than user input.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

// 下一步调用提交页面
class ShizuOrderInfoNextListener implements View.OnClickListener {

	final YCB_ShizuOrderInfoActivity activity;

	ShizuOrderInfoNextListener(YCB_ShizuOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, YCB_ShizuOrderConfirmActivity.class);
		Bundle bundle = new Bundle();

		bundle.putString("usecarwhereon", "示例城示例路1号");
		bundle.putString("usecarwhereoff", "东方新天地");
		bundle.putInt("usersex", activity.selectedTime);
		bundle.putString("username", activity.usernameInput.getText().toString());
		bundle.putInt("cartype", activity.carType);
		bundle.putString("usercarlong", activity.pendingText);
		bundle.putString("usercartime", "2013-03-04 11:01:10");
		bundle.putString("beizhustr", activity.remarkInput.getText().toString());

		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
