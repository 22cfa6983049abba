/*
 * Holds one user account, covering identity, login, contact, card, status and location data, and
 * builds it from a JSON object in parseAccount. parseAccount reads each field from the key of the
 * same name through CommonUtils; the enabled flag is the only field it does not read.
 */
package com.galvenix.data;

import java.io.Serializable;

import com.galvenix.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAccount implements Serializable {

	/**
	 * id, useCount, userStatus and coopId are read as ints through optIntValue; every other field
	 * that parseAccount fills is a string.
	 */
	private int id;
	private String name;
	private String loginPwd;
	private String loginName;
	private String phone;
	private String email;
	private String creditCard;
	private String bankCard;
	private int useCount;
	private String createTime;
	private String editTime;
	private String operator;
	private int userStatus;
	private int coopId;
	private String province;
	private String city;
	private String sex;
	/**
	 * A primitive field behind Boolean accessors: setEnabled(null) throws NullPointerException
	 * when unboxing, and getEnabled never returns null. parseAccount never sets it, so parsed
	 * accounts report false.
	 */
	private boolean enabled;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setCreditCard(String creditCard) {
		this.creditCard = creditCard;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public void setUseCount(int useCount) {
		this.useCount = useCount;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setEditTime(String editTime) {
		this.editTime = editTime;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}

	public void setCoopId(int coopId) {
		this.coopId = coopId;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * A new account is always returned. If a read throws, the trace is printed and later fields
	 * keep their defaults (null strings, 0 ints), and the caller is not told.
	 */
	public static UserAccount parseAccount(JSONObject job) {
		UserAccount account = new UserAccount();
		try {
			account.setId(CommonUtils.optIntValue(job, "id"));

			account.setName(CommonUtils.optNonEmptyString(job, "name"));
			account.setLoginName(CommonUtils.optNonEmptyString(job, "loginName"));
			account.setLoginPwd(CommonUtils.optNonEmptyString(job, "loginPwd"));
			account.setPhone(CommonUtils.optNonEmptyString(job, "phone"));
			account.setEmail(CommonUtils.optNonEmptyString(job, "email"));
			account.setCreditCard(CommonUtils.optNonEmptyString(job, "creditCard"));
			account.setBankCard(CommonUtils.optNonEmptyString(job, "bankCard"));
			account.setUseCount(CommonUtils.optIntValue(job, "useCount"));

			account.setCreateTime(CommonUtils.optNonEmptyString(job, "createTime"));
			account.setEditTime(CommonUtils.optNonEmptyString(job, "editTime"));
			account.setOperator(CommonUtils.optNonEmptyString(job, "operator"));

			account.setUserStatus(CommonUtils.optIntValue(job, "userStatus"));
			account.setCoopId(CommonUtils.optIntValue(job, "coopId"));
			account.setProvince(CommonUtils.optNonEmptyString(job, "province"));
			account.setCity(CommonUtils.optNonEmptyString(job, "city"));

			account.setSex(CommonUtils.optNonEmptyString(job, "sex"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return account;
	}

}
