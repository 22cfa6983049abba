package com.galvenix.daijiabao2;

import android.os.AsyncTask;

import com.galvenix.app.EdjApp;
import com.galvenix.util.DjApi;

import java.util.List;

/**
 * Loads the workers the user has called (one page of DjApi.getDriverList, typed by the service
 * chosen on the home screen). The rows replace dataList on the UI thread, then what 1 tells
 * NewMyDjHandler to redraw.
 */
class NewMyDjLoadTask extends AsyncTask<String, Void, List> {

	final JZ_NewMyDjActivity activity;

	NewMyDjLoadTask(JZ_NewMyDjActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List doInBackground(String... params) {
		EdjApp app = EdjApp.getInstance();
		return DjApi.getDriverList(app, activity.page, activity.pageSize, app.serviceCode);
	}

	@Override
	protected void onPostExecute(List result) {
		activity.dataList.clear();
		if (result != null)
			activity.dataList.addAll(result);
		activity.handler.sendEmptyMessage(1);
	}
}
