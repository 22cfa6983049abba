/*
 * Maps one JSON object onto a DriverInfo, one key per setter, reading every text field through
 * CommonUtils.optNonEmptyString and id through optLongValue.
 */
package com.galvenix.model.parser;

import com.galvenix.model.DriverInfo;
import com.galvenix.util.CommonUtils;

import org.json.JSONObject;

public class DriverParser extends BaseParser {

    public DriverInfo parse(JSONObject obj) {
        DriverInfo driver = new DriverInfo();
        driver.setId(CommonUtils.optLongValue(obj, "id"));
        // city is also what getDriverCode returns, so this key feeds both accessors.
        driver.setCity(CommonUtils.optNonEmptyString(obj, "city"));
        driver.setDriverName(CommonUtils.optNonEmptyString(obj, "driverName"));
        driver.setWorkStatus(CommonUtils.optNonEmptyString(obj, "workStatus"));
        driver.setMobile(CommonUtils.optNonEmptyString(obj, "mobile"));
        driver.setCoopId(CommonUtils.optNonEmptyString(obj, "coopId"));
        // Coordinates stay as text; no numeric parsing or range check happens here.
        driver.setLongitude(CommonUtils.optNonEmptyString(obj, "longitude"));
        driver.setLatitude(CommonUtils.optNonEmptyString(obj, "latitude"));
        driver.setIdCard(CommonUtils.optNonEmptyString(obj, "idCard"));
        driver.setLicense(CommonUtils.optNonEmptyString(obj, "license"));
        driver.setDriveYears(CommonUtils.optNonEmptyString(obj, "driveYears"));
        driver.setSmallPhoto(CommonUtils.optNonEmptyString(obj, "smallPhoto"));
        driver.setOrigin(CommonUtils.optNonEmptyString(obj, "origin"));
        driver.setPhotoVersion(CommonUtils.optNonEmptyString(obj, "photoVersion"));
        // Unlike the other parsers, createTime is stored as read, with no blank check and no
        // formatDateSlash call.
        driver.setCreateTime(CommonUtils.optNonEmptyString(obj, "createTime"));
        driver.setServiceType(CommonUtils.optNonEmptyString(obj, "serviceType"));
        return driver;
    }
}
