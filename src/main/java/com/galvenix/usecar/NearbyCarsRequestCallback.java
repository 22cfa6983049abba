/*
 * Callback for the nearby-cars request that shows the map activity's progress bar while the
 * request runs. It turns a JSON array reply into a list of CarEntity objects. The list replaces
 * allCars and is posted as message 8. A request failure posts message 9 instead.
 */
package com.galvenix.usecar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.view.View;

import com.galvenix.data.CarEntity;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;

class NearbyCarsRequestCallback extends ResponseCallback {
	final YCB_MyMapViewActivity activity;

	NearbyCarsRequestCallback(YCB_MyMapViewActivity ref) {
		activity = ref;
	}

	@Override
	public void onStart() {
		DebugLog.info("开始");
		activity.loadProgressBar
				.setVisibility(View.VISIBLE);
		super.onStart();
	}

	@Override
	public void onFinish() {
		DebugLog.info("完成");
		activity.loadProgressBar.setVisibility(View.GONE);
		super.onFinish();
	}

	@Override
	public void onSuccess(String result) {
		ArrayList<CarEntity> carList = new ArrayList<CarEntity>();
		try {
			JSONArray carItems = new JSONArray(result);
			int itemCount = carItems.length();
			for (int i = 0; i < itemCount; i++) {
				JSONObject carInfo = carItems.getJSONObject(i);
				carList.add(CarEntity.parseJson(carInfo));
			}

		} catch (JSONException e) {
			// A malformed element stops parsing but keeps the cars already added. A bad reply
			// therefore still posts message 8, with a partial or empty list.
			e.printStackTrace();
		}
		activity.allCars = carList;
		activity.postMessage(8, carList);
		DebugLog.info("成功：" + result);
		super.onSuccess(result);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		activity.postMessage(9, "");
		DebugLog.info("失败：" + content);
		super.onFailure(error, content);
	}

}
