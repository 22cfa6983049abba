/*
 * Callback for a request whose JSON object reply is parsed into the map activity's carInfo. When
 * the parsed car has nonzero latitude and longitude, showDrivingRoute is called with them. A parse
 * error clears carInfo and posts message 9, and a request failure posts message 9 as well.
 */
package com.galvenix.usecar;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.data.CarEntity;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;

class MyMapViewRequestCallback extends ResponseCallback {
	final YCB_MyMapViewActivity activity;

	MyMapViewRequestCallback(YCB_MyMapViewActivity ref) {
		activity = ref;
	}

	@Override
	public void onStart() {
		DebugLog.info("开始");
		super.onStart();
	}

	@Override
	public void onFinish() {
		DebugLog.info("完成");
		super.onFinish();
	}

	@Override
	public void onSuccess(String content) {
		try {
			final JSONObject json = new JSONObject(content);
			activity.carInfo = CarEntity.parseJson(json);
			// A coordinate of exactly 0 on either axis counts as no position. In that case no
			// route is drawn and no message is posted.
			if (activity.carInfo != null && activity.carInfo.getCarLat() != 0
					&& activity.carInfo.getCarLng() != 0) {
				activity.showDrivingRoute(activity.carInfo.getCarLat(),
						activity.carInfo.getCarLng());
			}

		} catch (JSONException e) {
			e.printStackTrace();
			activity.carInfo = null;
			activity.postMessage(9, "");
		}
		DebugLog.info("成功：" + content);
		super.onSuccess(content);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		activity.postMessage(9, "");
		DebugLog.info("失败：" + content);
		super.onFailure(error, content);
	}

}
