/*
 * Turns a JSON array text into a list of EdjDriver objects, one per element, in array order. Each
 * element's fields are read by key through the CommonUtils helpers and passed to the matching
 * setters. Two fields get extra handling: create_time is cut at its last dot, and a blank car
 * colour is replaced by a fixed default. Each call builds and returns a new list.
 */
package com.galvenix.driver;

import com.galvenix.data.EdjDriver;
import com.galvenix.util.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DriverListParser {

	/**
	 * Non-blank text that is not a JSON array makes the JSONArray constructor throw JSONException,
	 * and no list is returned.
	 */
	public static ArrayList<EdjDriver> parseDrivers(String jsonString)
			throws JSONException {
		ArrayList<EdjDriver> entries = new ArrayList<EdjDriver>();

		JSONArray driverArray = new JSONArray(jsonString);

		int count = driverArray.length();
		for (int i = 0; i < count; i++) {

			// optJSONObject yields null when element i is not a JSON object, and that value is
			// what the reads below receive.
			JSONObject driverObj = driverArray.optJSONObject(i);
			EdjDriver driver = new EdjDriver();

			driver.setId(CommonUtils.optLongValue(driverObj,"id"));
			driver.setCity(CommonUtils.optNonEmptyString(driverObj,"city"));
			driver.setDriverName(CommonUtils.optNonEmptyString(driverObj,"driver_name"));
			driver.setWorkStatus(CommonUtils.optNonEmptyString(driverObj,"work_status"));
			driver.setMobile(CommonUtils.optNonEmptyString(driverObj,"mobile"));
			driver.setCoopId(CommonUtils.optNonEmptyString(driverObj,"coop_id"));
			driver.setShowStar(CommonUtils.optNonEmptyString(driverObj,"show_star"));
			driver.setLongitude(CommonUtils.optNonEmptyString(driverObj,"longitude"));
			driver.setLatitude(CommonUtils.optNonEmptyString(driverObj,"latitude"));
			driver.setShowStar(CommonUtils.optNonEmptyString(driverObj,"show_star"));
			driver.setIdCard(CommonUtils.optNonEmptyString(driverObj,"id_card"));
			driver.setLicense(CommonUtils.optNonEmptyString(driverObj,"license"));
			driver.setDriveYears(CommonUtils.optNonEmptyString(driverObj,"drive_years"));
			driver.setSmallPhoto(CommonUtils.optNonEmptyString(driverObj,"small_photo"));
			driver.setOrigin(CommonUtils.optNonEmptyString(driverObj,"origin"));
			driver.setPhotoVersion(CommonUtils.optNonEmptyString(driverObj,"photo_version"));
			String createTime = CommonUtils.optNonEmptyString(driverObj,"create_time");
			// When create_time is blank, setCreateTime is not called and the driver keeps whatever
			// default EdjDriver gives.
			if(!CommonUtils.isBlank(createTime)){
				// Keeps the text before the last ".", so "12:30:45.0" becomes "12:30:45". A value
				// without a "." is kept whole.
				driver.setCreateTime(createTime.lastIndexOf(".") < 0 ? createTime : createTime.substring(0,createTime.lastIndexOf(".") ));
			}
			driver.setCarNum(CommonUtils.optNonEmptyString(driverObj,"car_num"));
			driver.setOperateNum(CommonUtils.optNonEmptyString(driverObj,"operate_num"));
			driver.setServiceType(CommonUtils.optNonEmptyString(driverObj,"service_type"));
			
			driver.setType(CommonUtils.optNonEmptyString(driverObj,"type"));

			// The colour is tested with optString and read with getString. For a present,
			// non-blank key both give the same text; otherwise the fixed default colour string is
			// stored.
			if (!CommonUtils.isBlank(driverObj.optString("car_color"))) {
				driver.setCarColor(driverObj.getString("car_color"));
			} else {
				driver.setCarColor("黄绿色");
			}

			

			// Appending inside the loop keeps list index i matched to array element i.
			entries.add(driver);
		}

		return entries;
	}
}
