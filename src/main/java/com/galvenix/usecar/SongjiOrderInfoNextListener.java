/*
 * Click handler that gathers the order form into a Bundle and opens YCB_SongjiOrderConfirmActivity
 * with it. The name and remark come from the input fields and sex and carType are passed on, while
 * both addresses and the use time are fixed literal strings rather than user input.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

// 下一步调用提交页面
class SongjiOrderInfoNextListener implements View.OnClickListener {

	final YCB_SongjiOrderInfoActivity activity;

	SongjiOrderInfoNextListener(YCB_SongjiOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(activity, YCB_SongjiOrderConfirmActivity.class);
		Bundle bundle = new Bundle();

		bundle.putString("usecarwhereon", "示例城示例路1号");
		bundle.putString("usecarwhereoff", "东方新天地");
		bundle.putInt("usersex", activity.sex);
		bundle.putString("username", activity.name.getText().toString());
		bundle.putInt("cartype", activity.carType);
		bundle.putString("usercartime", "2013-01-17 08:01:00");
		bundle.putString("beizhustr", activity.beizhu.getText().toString());

		intent.putExtras(bundle);
		activity.startActivity(intent);

	}

}
