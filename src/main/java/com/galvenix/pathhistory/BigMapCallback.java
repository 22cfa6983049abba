package com.galvenix.pathhistory;

import android.location.Location;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads points for the big map and posts them to pathHistoryHandler: 0 with the list, or 1 when it
 * is empty. Points keep server order and are not sorted by time.
 */
class BigMapCallback extends ResponseCallback {

	final JK_PathHistorySportBigMapActivity activity;
	
	BigMapCallback(JK_PathHistorySportBigMapActivity activity) {
		this.activity = activity;	
	}

	@Override
	public void onStart() {
		// 这里显示加载提示框
		DebugLog.log("开始");
		activity.loadProgressBar.setVisibility(View.VISIBLE);
		super.onStart();
	}

	@Override
	public void onFinish() {
		// 这里隐藏提示狂
		DebugLog.log("完成");
		activity.loadProgressBar.setVisibility(View.GONE);
		super.onFinish();
	}

	@Override
	public void onSuccess(String response) {
		System.out.println("----------------"+response);
		try {
			JSONObject jobject = new JSONObject(response);
			
			// A reply without "tails" throws JSONException, and the empty state is posted to
			// pathHistoryHandler.
			JSONArray jarry = jobject.getJSONArray("tails");
			ArrayList<Location> addressBeans = new ArrayList<Location>();
			
			for (int i = 0; i < jarry.length(); i++) {
				JSONObject json = (JSONObject) jarry.getJSONObject(i);
				String lng = CommonUtils.optNonEmptyString(json, "lontitude");
				String lat = CommonUtils.optNonEmptyString(json, "latitude");
				
				Location addressBean = new Location("");
				// Coordinates arrive scaled by 100000: 3990123 becomes 39.90123 degrees. A
				// point with a missing, empty or non-numeric value is skipped.
				try {
					addressBean.setLatitude(Double.parseDouble(CommonUtils.optNonEmptyString(json,"latitude"))/100000);
					addressBean.setLongitude(Double.parseDouble(CommonUtils.optNonEmptyString(json,"lontitude"))/100000);
				} catch (NumberFormatException e) {
					continue;
				}
				addressBeans.add(addressBean);
			}
			
			// 经纬度List

			if (addressBeans != null && addressBeans.size() > 0) {
				Message msg = new Message();
				msg.what = 0;
				msg.obj = addressBeans;
				activity.pathHistoryHandler.sendMessage(msg);

			} else {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = addressBeans;
				activity.pathHistoryHandler.sendMessage(msg);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = 1;
			msg.obj = new ArrayList<Location>();
			activity.pathHistoryHandler.sendMessage(msg);
		}
		DebugLog.log("成功：" + response);
		super.onSuccess(response);
	}

	/**
	 * A failure posts nothing, so the big map keeps its current content.
	 */
	@Override
	public void onFailure(Throwable e, String response) {

		super.onFailure(e, response);
	}

}
