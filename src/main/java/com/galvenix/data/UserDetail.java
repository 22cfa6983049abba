/*
 * Holds a user's profile as a serializable object filled from JSON by fromJson: name, sex,
 * national, contact details, photo, address, company, id number and several numbered or named
 * fields. Most values stay strings. secondNum and secondName are longs, and thirdName and
 * fourthNum are ints. companyName, address, firstName, firstNum and idNum have setters only, so
 * this class writes them but never reads them back.
 */
package com.galvenix.data;

import java.io.Serializable;

import com.galvenix.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 * 
 */
public class UserDetail implements Serializable {

	private String id;// 用户编号
	private String userName;// 用户姓名
	private String sex;// 用户性别
	private String national;// 民族
	private String contactPhone;// 联系电话
	private String photoPath;// 头像
	private String photoName;//头像名称
	private String address;// 联系地址
	private String createTime;// 创建时间
	private String companyName;// 单位
	private String fourthName;//科室
	private String extraInfo;// 备注
	/**
	 * secondNum and secondName are primitive long fields behind Long-typed accessors. setSecondNum
	 * and setSecondName unbox their argument, so passing null throws NullPointerException, while
	 * the getters always return a non-null boxed value.
	 */
	private long secondNum;
	private long secondName;
	private int thirdName;// 系ｓｔｕ专业
	private String firstName;
	private String firstNum;
	private int fourthNum;
	private String idNum;// 身份证号
	
	

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
	

	public String getSex() {
		return sex;
	}

	public void setNational(String national) {
		this.national = national;
	}

	public String getNational() {
		return national;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public String getPhotoPath() {
		return photoPath;
	}
	
	public String getPhotoName() {
		return photoName;
	}

	public void setPhotoName(String photoName) {
		this.photoName = photoName;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setSecondName(Long secondName) {
		this.secondName = secondName;
	}

	public Long getSecondName() {
		return secondName;
	}

	public void setSecondNum(Long secondNum) {
		this.secondNum = secondNum;
	}

	public Long getSecondNum() {
		return secondNum;
	}

	

	public void setFourthName(String fourthName) {
		this.fourthName = fourthName;
	}

	public String getFourthName() {
		return fourthName;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The id stored by setId is read back through getUserId; there is no getId.
	 */
	public String getUserId() {
		return id;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setThirdName(int thirdName) {
		this.thirdName = thirdName;
	}

	public int getThirdName() {
		return thirdName;
	}

	public void setFourthNum(int fourthNum) {
		this.fourthNum = fourthNum;
	}

	public int getFourthNum() {
		return fourthNum;
	}
	
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	
	public void setFirstNum(String firstNum) {
		this.firstNum = firstNum;
	}
	
	public void setIdNum(String idNum) {
		this.idNum = idNum;
	}

	/**
	 * Keys match the field names except firstNum, which is read from the key "fisrtNum". Setters
	 * run in the listed order. If one throws, for instance setSecondNum receiving null, the catch
	 * prints the trace and the entry is returned with every later field still null or zero.
	 */
	public static UserDetail fromJson(JSONObject json) {
		UserDetail entry = new UserDetail();
		try {
			entry.setId(CommonUtils.optNonEmptyString(json, "id"));
			entry.setUserName(CommonUtils.optNonEmptyString(json, "userName"));
			entry.setSex(CommonUtils.optNonEmptyString(json, "sex"));
			entry.setNational(CommonUtils.optNonEmptyString(json, "national"));
			entry.setContactPhone(CommonUtils.optNonEmptyString(json, "contactPhone"));
			entry.setPhotoPath(CommonUtils.optNonEmptyString(json, "photoPath"));
			entry.setPhotoName(CommonUtils.optNonEmptyString(json, "photoName"));
			entry.setAddress(CommonUtils.optNonEmptyString(json, "address"));
			entry.setSecondNum(CommonUtils.optLongValue(json, "secondNum"));
			entry.setSecondName(CommonUtils.optLongValue(json, "secondName"));
			entry.setFourthName(CommonUtils.optNonEmptyString(json, "fourthName"));
			entry.setCreateTime(CommonUtils.optNonEmptyString(json, "createTime"));
			entry.setCompanyName(CommonUtils.optNonEmptyString(json, "companyName"));
			// thirdName and fourthNum are read through optIntValue to match their int fields, so
			// they stay zero if fromJson stops before reaching them.
			entry.setThirdName(CommonUtils.optIntValue(json, "thirdName"));
			entry.setFourthNum(CommonUtils.optIntValue(json, "fourthNum"));
			entry.setFirstName(CommonUtils.optNonEmptyString(json, "firstName"));
			entry.setFirstNum(CommonUtils.optNonEmptyString(json, "fisrtNum"));
			entry.setIdNum(CommonUtils.optNonEmptyString(json, "idNum"));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return entry;
	}
}
