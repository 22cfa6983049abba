/*
 * Carries one fare-standard record for a province and city: a delete flag, five raw charge
 * strings, a time partition, a type flag and a description. parseJson maps the JSON keys a1, a3,
 * b1, c1 and d1 to chargeA1 through chargeD1 and reads the other keys by field name. It prints any
 * JSONException and still returns the instance. The charge strings are kept unparsed; nothing here
 * splits them into the bands their field comments describe.
 */
package com.galvenix.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.util.CommonUtils;

/**
 * 计费标准实体类
 * 
 */
public class DrivingCharges implements Serializable {
	/**
	 * Boxed Long, so getId returns null on an instance that never had an id set. parseJson always
	 * sets it.
	 */
	private Long id;
	private String city;// 城市
	/**
	 * Also boxed, and null until setDelflag is called; it has no getter and is seen only through
	 * toString.
	 */
	private Long delflag;
	private String chargeA1;// 第一排(0--6minute--16minute--26时间)
	private String chargeA3;// 第二排（6-12 16-22 26-32 分钟）
	private String chargeB1;// 第三排（0-6元--6-16---16-26---26以上类推）
	private String chargeC1;
	private String chargeD1;
	private String timePartition;
	private String typeFlag;
	private String province;
	private String standardDescribe;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDelflag(Long delflag) {
		this.delflag = delflag;
	}

	public String getChargeA1() {
		return chargeA1;
	}

	public void setChargeA1(String chargeA1) {
		this.chargeA1 = chargeA1;
	}

	public String getChargeA3() {
		return chargeA3;
	}

	public void setChargeA3(String chargeA3) {
		this.chargeA3 = chargeA3;
	}

	public String getChargeB1() {
		return chargeB1;
	}

	public void setChargeB1(String chargeB1) {
		this.chargeB1 = chargeB1;
	}

	public String getChargeC1() {
		return chargeC1;
	}

	public void setChargeC1(String chargeC1) {
		this.chargeC1 = chargeC1;
	}

	public String getChargeD1() {
		return chargeD1;
	}

	public void setChargeD1(String chargeD1) {
		this.chargeD1 = chargeD1;
	}

	public String getTimePartition() {
		return timePartition;
	}

	public void setTimePartition(String timePartition) {
		this.timePartition = timePartition;
	}

	public void setTypeFlag(String typeFlag) {
		this.typeFlag = typeFlag;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getStandardDescribe() {
		return standardDescribe;
	}

	public void setStandardDescribe(String standardDescribe) {
		this.standardDescribe = standardDescribe;
	}

	

	@Override
	public String toString() {
		// Prints the charges under their JSON names a1, a3, b1, c1 and d1 rather than their field
		// names. Null fields appear as the text null.
		return "DrivingCharges [id=" + id + ", city=" + city + ", delflag=" + delflag + ", a1=" + chargeA1 + ", a3=" + chargeA3
				+ ", b1=" + chargeB1 + ", c1=" + chargeC1 + ", d1=" + chargeD1 + ", timePartition=" + timePartition + ", typeFlag=" + typeFlag
				+ ", province=" + province + ", standardDescribe=" + standardDescribe + "]";
	}

	public static DrivingCharges parseJson(JSONObject json) {
		// A new instance is created for every call and returned even if the try block fails.
		DrivingCharges driverCharges = new DrivingCharges();
		try {
			// 保持 JSONException 处理可达
			if (false) {
				throw (JSONException) null;
			}
			driverCharges.setId(CommonUtils.optLongValue(json, "id"));
			driverCharges.setCity(CommonUtils.optNonEmptyString(json, "city"));
			driverCharges.setDelflag(CommonUtils.optLongValue(json, "delflag"));
			// Each charge key is its field name without the charge prefix, in lower case; for
			// example chargeB1 reads b1. Renaming a field does not change the key it reads.
			driverCharges.setChargeA1(CommonUtils.optNonEmptyString(json, "a1"));
			driverCharges.setChargeA3(CommonUtils.optNonEmptyString(json, "a3"));
			driverCharges.setChargeB1(CommonUtils.optNonEmptyString(json, "b1"));
			driverCharges.setChargeC1(CommonUtils.optNonEmptyString(json, "c1"));
			driverCharges.setChargeD1(CommonUtils.optNonEmptyString(json, "d1"));
			// timePartition, typeFlag, province and standardDescribe use keys identical to their
			// field names.
			driverCharges.setTimePartition(CommonUtils.optNonEmptyString(json, "timePartition"));
			driverCharges.setTypeFlag(CommonUtils.optNonEmptyString(json, "typeFlag"));
			driverCharges.setProvince(CommonUtils.optNonEmptyString(json, "province"));
			driverCharges.setStandardDescribe(CommonUtils.optNonEmptyString(json, "standardDescribe"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return driverCharges;
	}

}
