/*
 * Click handler that finishes the app-recommend activity it was given, closing that screen when
 * the view is tapped.
 */
package com.galvenix.usecar;

import android.view.View;

// 关闭
class AppRecommendCloseListener implements View.OnClickListener {

	final YCB_AppRecommend activity;

	AppRecommendCloseListener(YCB_AppRecommend activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}

}
