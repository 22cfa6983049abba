/*
 * Turns the server's trail reply into map points for the sport screen. Each entry of "tails"
 * becomes a DatedEntry carrying id, raw longitude, raw latitude and creation time. The entries are
 * sorted by time with TailTimeComparator, then converted to Location objects in degrees. The list
 * goes to sportHandler as 10 when it has points and as 11 when none survive. The progress bar is
 * visible between onStart and onFinish.
 */
package com.galvenix.pathhistory;

import android.location.Location;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.galvenix.data.DatedEntry;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;
import com.galvenix.util.TimeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads trail points for the sport screen, sorts them by time and posts them to sportHandler.
 */
class LocationsCallback extends ResponseCallback {

	final JK_PathHistorySportActivity activity;
	
	LocationsCallback(JK_PathHistorySportActivity activity) {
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
			
			// A reply without "tails", or an entry without an integer "id", throws JSONException,
			// so nothing is posted and the map stays as it was.
			JSONArray jarry = jobject.getJSONArray("tails");
			ArrayList<Location> addressBeans = new ArrayList<Location>();
			
			List<DatedEntry> locatitions = new ArrayList<DatedEntry>();
			for (int i = 0; i < jarry.length(); i++) {
				JSONObject json = (JSONObject) jarry.getJSONObject(i);
				String lng = CommonUtils.optNonEmptyString(json, "lontitude");
				String lat = CommonUtils.optNonEmptyString(json, "latitude");
				
				DatedEntry address = new DatedEntry();
				int entryId=json.getInt("id");
				address.setCount(entryId);
				// The raw strings are kept in name (longitude) and label (latitude), so parsing
				// can wait until after sorting.
				address.setName(CommonUtils.optNonEmptyString(json, "lontitude"));
				address.setLabel(CommonUtils.optNonEmptyString(json, "latitude"));
				address.setDate(TimeUtils.parseDateTime(CommonUtils.optNonEmptyString(json, "createTime")));
				locatitions.add(address);
			}
			// Earlier createTime sorts first, so index 0 becomes the start marker and the last
			// index the end marker in SportHandler.
			Collections.sort(locatitions,new TailTimeComparator(this));
			
			if (locatitions != null && locatitions.size() > 0) {
				for (int i = 0; i < locatitions.size(); i++) {
					Location addressBean = new Location("");
					
					// Coordinates arrive scaled by 100000: 3990123 becomes 39.90123 degrees. A
					// point with a missing, empty or non-numeric value is skipped.
					try {
						addressBean.setLatitude( Double.parseDouble(locatitions.get(i).getLabel())/100000);
						addressBean.setLongitude(
								Double.parseDouble(locatitions.get(i).getName())/100000);
					} catch (NumberFormatException e) {
						continue;
					}
					addressBeans.add(addressBean);
				}
			}
			
			// 经纬度List
			
			
			if (addressBeans != null && addressBeans.size() > 0) {
				Message msg = new Message();
				msg.what = 10;
				msg.obj = addressBeans;
				activity.sportHandler.sendMessage(msg);

			} else {
				Message msg = new Message();
				// SportHandler has no case for 11, so an empty trail leaves the map unchanged.
				msg.what = 11;
				msg.obj = addressBeans;
				activity.sportHandler.sendMessage(msg);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		DebugLog.log("成功：" + response);
		super.onSuccess(response);
	}

	@Override
	public void onFailure(Throwable e, String response) {

		super.onFailure(e, response);
	}

}
