/*
 * Describes a driver and their car: identity, login, document and bank strings, company and region
 * fields, integer coordinates, and status and score codes. parseJson is the only builder shown. It
 * fills every field from a flat JSON object through the CommonUtils helpers and returns the
 * instance even after printing a JSONException. toString reports only the id, car type and the two
 * coordinates, so none of the other fields appear in its output.
 */
package com.galvenix.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.util.CommonUtils;

/**
 * 司机信息的实体类
 * 
 */

public class CarEntity implements Serializable {

	/**
	 * Read by parseJson from the key id as a long.
	 */
	private long id;										//司机ID
	/**
	 * An int latitude filled from the JSON key y, not carLat; see the coordinate lines in
	 * parseJson.
	 */
	private int carLat;										//纬度
	private int carLng;										//经度
	private String name;									//姓名
	private String loginName;								//登录名
	private String loginPwd;									//登录密码
	private String phone;									//手机号
	private String cardId;									//身份证
	private String bankCard;								//银行卡
	private String driverCard;								//驾照
	private String runCard;									//行驶证
	private String companyName;								//公司名
	private String carNum;									//车牌号
	/**
	 * carType, driverStatus, workStatus and score are ints read with optIntValue; no range or
	 * allowed set of codes is enforced here.
	 */
	private int carType;									//车系
	private String brand;									//品牌
	private String manager;									//扣点
	private String imei;									//手机唯一识别号
	private int score;										//评分
	private String createTime;								//创建时间
	private String editTime;								//修改时间
	private int driverStatus;								//司机状态
	private int workStatus;									//工作状态
	private String coopId;									//合作方ID
	private String province;								//省份
	private String city;									//城市
	private String operator;								//运营商
	private String companyId;								//公司ID
	
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
	
	public int getCarType() {
		return carType;
	}

	public void setCarType(int carType) {
		this.carType = carType;
	}

	public int getCarLat() {
		return carLat;
	}

	public void setCarLat(int carLat) {
		this.carLat = carLat;
	}

	public int getCarLng() {
		return carLng;
	}

	public void setCarLng(int carLng) {
		this.carLng = carLng;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public void setDriverCard(String driverCard) {
		this.driverCard = driverCard;
	}

	public void setRunCard(String runCard) {
		this.runCard = runCard;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setEditTime(String editTime) {
		this.editTime = editTime;
	}

	public void setDriverStatus(int driverStatus) {
		this.driverStatus = driverStatus;
	}

	public int getWorkStatus() {
		return workStatus;
	}

	public void setWorkStatus(int workStatus) {
		this.workStatus = workStatus;
	}

	public void setCoopId(String coopId) {
		this.coopId = coopId;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public static CarEntity parseJson(JSONObject json) {
		// Always returns this new instance, never null, whatever the JSON contains.
		CarEntity car = new CarEntity();
		try {
			// 保持 JSONException 处理可达
			if (false) {
				throw (JSONException) null;
			}
			// Apart from the coordinates, every key equals its field name in camelCase. A new
			// field therefore needs a setter call here with a key of the same name.
			car.setId(CommonUtils.optLongValue(json, "id"));			
			car.setBankCard(CommonUtils.optNonEmptyString(json, "bankCard"));
			car.setBrand(CommonUtils.optNonEmptyString(json, "brand"));		
			car.setCarNum(CommonUtils.optNonEmptyString(json, "carNum"));
			// The coordinates come from the short keys y and x: y becomes carLat and x becomes
			// carLng. A payload that sends them under carLat or carLng is not read for these
			// fields.
			car.setCarLat(CommonUtils.optIntValue(json, "y"));	
			car.setCarLng(CommonUtils.optIntValue(json, "x"));
			car.setCardId(CommonUtils.optNonEmptyString(json, "cardId"));
			car.setCarType(CommonUtils.optIntValue(json, "carType"));
			car.setCity(CommonUtils.optNonEmptyString(json, "city"));
			car.setCompanyId(CommonUtils.optNonEmptyString(json, "companyId"));
			car.setCompanyName(CommonUtils.optNonEmptyString(json, "companyName"));
			car.setCoopId(CommonUtils.optNonEmptyString(json, "coopId"));
			car.setCreateTime(CommonUtils.optNonEmptyString(json, "createTime"));

			// The status and score keys are read as ints like carType, while the remaining text
			// fields go through optNonEmptyString.
			car.setDriverStatus(CommonUtils.optIntValue(json, "driverStatus"));
			car.setDriverCard(CommonUtils.optNonEmptyString(json, "driverCard"));
			car.setWorkStatus(CommonUtils.optIntValue(json, "workStatus"));
			car.setScore(CommonUtils.optIntValue(json, "score"));
			car.setRunCard(CommonUtils.optNonEmptyString(json, "runCard"));
			car.setProvince(CommonUtils.optNonEmptyString(json, "province"));
			car.setPhone(CommonUtils.optNonEmptyString(json, "phone"));
			car.setOperator(CommonUtils.optNonEmptyString(json, "operator"));
			car.setName(CommonUtils.optNonEmptyString(json, "name"));
			car.setManager(CommonUtils.optNonEmptyString(json, "manager"));
			// Credentials are copied into the entity like any other string field; this parser
			// applies no special handling to them.
			car.setLoginPwd(CommonUtils.optNonEmptyString(json, "loginPwd"));
			car.setLoginName(CommonUtils.optNonEmptyString(json, "loginName"));

			car.setImei(CommonUtils.optNonEmptyString(json, "imei"));
			car.setEditTime(CommonUtils.optNonEmptyString(json, "editTime"));	
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return car;
	}

	@Override
	public String toString() {
		// The labels car_id, car_type, car_lat and car_lng differ from both the field names and
		// the JSON keys, so log lines match neither spelling.
		return "CarEntity [car_id=" + id + ", car_type=" + carType + ", car_lat=" + carLat
				+ ", car_lng=" + carLng + "]";
	}

}
