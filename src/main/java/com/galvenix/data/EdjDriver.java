/*
 * Represents a driver with identity, contact, document and car strings, a position held as
 * longitude and latitude strings, and a double distance used by the distance comparator in this
 * package. parseJson reads snake_case keys through the CommonUtils helpers and trims the create
 * time at its last dot. parseLite reads camelCase keys with strict getters and skips any value
 * that prints as "null". Both parsers print a JSONException and return the instance, and both
 * store a fixed default colour when the colour key is blank. Neither parser sets distance.
 */
package com.galvenix.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.util.CommonUtils;

/**
 * 司机实体
 */
public class EdjDriver implements Serializable {
	private Long id;
	private String city;
	private String driverName; // 司机姓名
	private String workStatus; // 工作状态0 为离线 1为空闲 2为运营 3暂停
	private String mobile; // 手机号
	private String coopId; // 企业ID
	private String showStar; // 几星 为1--5
	private String idCard; // 身份证
	private String license; // 驾照
	private String longitude; // 经度
	private String latitude; // 纬度
	private String driveYears; // 驾驶年限
	private String smallPhoto; // 小头像
	private String photoVersion; // 头像版本
	private String origin; // 来自哪种应用
	private String createTime; // 创建时间
	private String carNum; // 车牌号
	private String operateNum; // 公务证号
	private String carColor; // 颜色
	/**
	 * Neither parser fills this field, so it stays 0.0 until setDistance is called. Sorting by
	 * distance only makes sense after every driver has had setDistance called.
	 */
	private double distance;// 距离中心点的距离
	private String serviceType;
	private String type;
	

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getId() {
		return id;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCity() {
		return city;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getWorkStatus() {
		return workStatus;
	}

	public void setWorkStatus(String workStatus) {
		this.workStatus = workStatus;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCoopId() {
		return coopId;
	}

	public void setCoopId(String coopId) {
		this.coopId = coopId;
	}

	public String getShowStar() {
		return showStar;
	}

	public void setShowStar(String showStar) {
		this.showStar = showStar;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getDriveYears() {
		return driveYears;
	}

	public void setDriveYears(String driveYears) {
		this.driveYears = driveYears;
	}

	public String getSmallPhoto() {
		return smallPhoto;
	}

	public void setSmallPhoto(String smallPhoto) {
		this.smallPhoto = smallPhoto;
	}

	public String getPhotoVersion() {
		return photoVersion;
	}

	public void setPhotoVersion(String photoVersion) {
		this.photoVersion = photoVersion;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCarNum() {
		return carNum;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public String getOperateNum() {
		return operateNum;
	}

	public void setOperateNum(String operateNum) {
		this.operateNum = operateNum;
	}

	public String getCarColor() {
		return carColor;
	}

	public void setCarColor(String carColor) {
		this.carColor = carColor;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public static EdjDriver parseJson(JSONObject driver_json) {
		EdjDriver driver = new EdjDriver();
		// No dead throw is needed in this try: the getString call for car_color below declares
		// JSONException, and that is enough for the catch to compile.
		try {
			// Keys here are the snake_case forms of the field names, for example driver_name,
			// coop_id and photo_version.
			driver.setId(CommonUtils.optLongValue(driver_json, "id"));
			driver.setCity(CommonUtils.optNonEmptyString(driver_json, "city"));
			driver.setDriverName(CommonUtils.optNonEmptyString(driver_json, "driver_name"));
			driver.setWorkStatus(CommonUtils.optNonEmptyString(driver_json, "work_status"));
			driver.setMobile(CommonUtils.optNonEmptyString(driver_json, "mobile"));
			driver.setCoopId(CommonUtils.optNonEmptyString(driver_json, "coop_id"));
			driver.setLongitude(CommonUtils.optNonEmptyString(driver_json, "longitude"));			
			driver.setLatitude(CommonUtils.optNonEmptyString(driver_json, "latitude"));
			driver.setShowStar(CommonUtils.optNonEmptyString(driver_json, "show_star"));		
			driver.setIdCard(CommonUtils.optNonEmptyString(driver_json, "id_card"));
			driver.setLicense(CommonUtils.optNonEmptyString(driver_json, "license"));
			driver.setDriveYears(CommonUtils.optNonEmptyString(driver_json, "drive_years"));
			driver.setSmallPhoto(CommonUtils.optNonEmptyString(driver_json, "small_photo"));
			driver.setOrigin(CommonUtils.optNonEmptyString(driver_json, "origin"));
			driver.setPhotoVersion(CommonUtils.optNonEmptyString(driver_json, "photo_version"));
			// createTime is set only when this value is non-blank, so a blank or absent
			// create_time leaves the field null.
			String createtime=CommonUtils.optNonEmptyString(driver_json, "create_time");
			if (!CommonUtils.isBlank(createtime)) {
				// 去掉毫秒部分
				int index = createtime.lastIndexOf(".");
				driver.setCreateTime(index >= 0 ? createtime.substring(0, index) : createtime);
			}

			driver.setCarNum(CommonUtils.optNonEmptyString(driver_json, "car_num"));
			driver.setOperateNum(CommonUtils.optNonEmptyString(driver_json, "operate_num"));
			driver.setServiceType(CommonUtils.optNonEmptyString(driver_json, "service_type"));
			driver.setType(CommonUtils.optNonEmptyString(driver_json, "type"));
			// optString returns an empty string for a missing key, so an absent, empty or blank
			// car_color takes the default branch. getString is reached only after the key is known
			// to exist.
			if (!CommonUtils.isBlank(driver_json.optString("car_color"))) {
				driver.setCarColor(driver_json.getString("car_color"));

			} else {
				// This fixed default colour literal is also used by parseLite.
				driver.setCarColor("黄绿色");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return driver;
	}

	/**
	 * 解析简单司机信息。
	 * 
	 * @param json
	 * @return EdjDriver
	 */
	public static EdjDriver parseLite(JSONObject json) {
		EdjDriver driver = new EdjDriver();
		try {
			// Every read in this method uses getString, which throws for an absent key; the catch
			// then returns the driver with the failing field and all later fields unset. For
			// example, a JSON object without mobile keeps id, city, driverName and workStatus, but
			// mobile, coopId and everything after them stay null. That includes carColor, which
			// then never receives its default.
			if (!CommonUtils.isBlank(json.getString("id"))) {
				// The id string is checked for blankness first, and only then parsed with getLong.
				driver.setId(json.getLong("id"));
			}
			if (!CommonUtils.isBlank(json.getString("city"))) {
				driver.setCity(json.getString("city"));
			}
			if (!CommonUtils.isBlank(json.getString("driverName"))) {
				driver.setDriverName(json.getString("driverName"));
			}

			// From here on the test is against the text "null" rather than blankness. An empty
			// string is stored as is, while a value printing as "null" leaves the field null.
			if (!json.getString("workStatus").equals("null")) {
				driver.setWorkStatus(json.getString("workStatus"));
			}

			if (!json.getString("mobile").equals("null")) {
				driver.setMobile(json.getString("mobile"));
			}

			if (!json.getString("coopId").equals("null")) {
				driver.setCoopId(json.getString("coopId"));
			}
			if (!json.getString("showStar").equals("null")) {
				driver.setShowStar(json.getString("showStar"));
			}
			if (!json.getString("longitude").equals("null")) {
				driver.setLongitude(json.getString("longitude"));
			}
			if (!json.getString("latitude").equals("null")) {
				driver.setLatitude(json.getString("latitude"));
			}

			if (!json.getString("showStar").equals("null")) {
				driver.setShowStar(json.getString("showStar"));
			}
			if (!json.getString("idCard").equals("null")) {
				driver.setIdCard(json.getString("idCard"));
			}
			if (!json.getString("license").equals("null")) {
				driver.setLicense(json.getString("license"));
			}
			if (!json.getString("driveYears").equals("null")) {
				driver.setDriveYears(json.getString("driveYears"));
			}
			if (!json.getString("smallPhoto").equals("null")) {
				driver.setSmallPhoto(json.getString("smallPhoto"));
			}
			if (!json.getString("origin").equals("null")) {
				driver.setOrigin(json.getString("origin"));
			}
			if (!json.getString("photoVersion").equals("null")) {
				driver.setPhotoVersion(json.getString("photoVersion"));
			}
			// Stored unchanged. Unlike parseJson, nothing after the last dot is trimmed here.
			if (!json.getString("createTime").equals("null")) {
				driver.setCreateTime(json.getString("createTime"));
			}
			if (!json.getString("carNum").equals("null")) {
				driver.setCarNum(json.getString("carNum"));
			}
			if (!json.getString("operateNum").equals("null")) {
				driver.setOperateNum(json.getString("operateNum"));
			}
			// The colour uses optString rather than getString for its check, so a missing carColor
			// key takes the default instead of aborting the method.
			if (!CommonUtils.isBlank(json.optString("carColor"))) {
				driver.setCarColor(json.getString("carColor"));

			} else {
				driver.setCarColor("黄绿色");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return driver;
	}

	@Override
	public String toString() {
		// Prints most fields but leaves out carColor, distance, serviceType and type.
		return "EdjDriver [id=" + id + ", city=" + city + ", dirvername=" + driverName + ", workStatus=" + workStatus + ", mobile=" + mobile
				+ ", coopId=" + coopId + ", showStar=" + showStar + ", idCard=" + idCard + ", license=" + license + ", longitude=" + longitude
				+ ", latitude=" + latitude + ", driveYears=" + driveYears + ", smallPhoto=" + smallPhoto + ", photoVersion=" + photoVersion
				+ ", origin=" + origin + ", createTime=" + createTime + ", carNum=" + carNum + ", operateNum=" + operateNum + "]";
	}


}
