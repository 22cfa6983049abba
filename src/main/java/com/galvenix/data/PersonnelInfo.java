/*
 * Holds one person's profile and daily walking figures, built from a server JSON object by
 * fromJson. Id and age are numeric. Height, weight, daily steps and daily distance stay strings as
 * delivered. fromJson calls each setter once, in a fixed order.
 */
package com.galvenix.data;

import java.io.Serializable;

import com.galvenix.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonnelInfo implements Serializable{

	private long id;// 主键
	private String username;// 用户名
	private String sex;// 性别
    private int age;// 年龄
	private String height;// 身高
	private String weight;// 体重
	private String dailySteps;//每日步数
	private String logoPath;// 头像
	private String dailyDistance;//每日步距

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setAge(int age) {
		this.age = age;
	}
	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getDailySteps() {
		return dailySteps;
	}

	public void setDailySteps(String currentSteps) {
		this.dailySteps = currentSteps;
	}

	public void setLogoPath(String logoPath) {
		this.logoPath = logoPath;
	}

	public String getDailyDistance() {
		return dailyDistance;
	}

	public void setDailyDistance(String dailyDistance) {
		this.dailyDistance = dailyDistance;
	}

	private String title;// 页面标题; nothing sets it, so screens fall back to R.string.jk_title when blank

	public String getTitle() {
		return title;
	}

	/**
	 * The JSON keys are lowercase, unlike the camelCase fields, and weight is read from the key
	 * "wight". A change of key spelling on the server must be matched here. Title is not read from
	 * the JSON. If any call throws, the catch prints the trace and the entry keeps only the fields
	 * set before the failure.
	 */
	public static PersonnelInfo fromJson(JSONObject json) {
		PersonnelInfo entry = new PersonnelInfo();
		try {
			entry.setId(CommonUtils.optLongValue(json, "id"));
			entry.setUsername(CommonUtils.optNonEmptyString(json, "username"));
			entry.setSex(CommonUtils.optNonEmptyString(json, "sex"));
			entry.setAge(CommonUtils.optIntValue(json, "age"));
			entry.setDailyDistance(CommonUtils.optNonEmptyString(json, "dailydistance"));
			entry.setDailySteps(CommonUtils.optNonEmptyString(json, "dailysteps"));
			entry.setHeight(CommonUtils.optNonEmptyString(json, "height"));
			entry.setWeight(CommonUtils.optNonEmptyString(json, "wight"));
			entry.setLogoPath(CommonUtils.optNonEmptyString(json, "logopath"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entry;
	}
}
