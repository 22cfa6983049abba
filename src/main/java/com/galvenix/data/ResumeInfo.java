/*
 * Holds one person's profile: an id plus personal, work, health and insurance details, built from
 * a JSON object in parseProfile. Every field except id is kept as the raw string read through
 * CommonUtils.optNonEmptyString, with no parsing or validation. parseProfile is the only place
 * that maps JSON to fields. Each JSON key it reads has the same name as the field it fills, so
 * adding a field means adding a setter and one matching line there.
 */
package com.galvenix.data;

import java.io.Serializable;

import com.galvenix.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeInfo implements Serializable {
	
	/**
	 * id is the only numeric field; it is filled from "id" through CommonUtils.optLongValue.
	 */
	private long id;
	private String createTime;
	private String name;
	private String phone;
	private String address;
	private String birthday;
	private String photoPath;
	private String snsId;
	/**
	 * The location is one string from "addressXy", not split into separate x and y numbers as
	 * GpsPoint and CorpInfo do.
	 */
	private String addressXy;
	private String identification;
	private String sex;
	/**
	 * Height and weight stay strings; no unit handling or numeric conversion is applied.
	 */
	private String heights;
	private String weights;
	private String nationality;
	private String education;
	private String oldFirm;
	private String duty;
	private String income;
	private String hasInsurance;
	private String insuranceId;
	private String bodyStatus;
	private String liveStatus;
	private String bloodType;
	private String allergies;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getSnsId() {
		return snsId;
	}

	public void setSnsId(String snsId) {
		this.snsId = snsId;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public void setAddressXy(String addressXy) {
		this.addressXy = addressXy;
	}

	public void setIdentification(String identification) {
		this.identification = identification;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setHeights(String heights) {
		this.heights = heights;
	}

	public void setWeights(String weights) {
		this.weights = weights;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public void setOldFirm(String oldFirm) {
		this.oldFirm = oldFirm;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public void setIncome(String income) {
		this.income = income;
	}


	public void setHasInsurance(String hasInsurance) {
		this.hasInsurance = hasInsurance;
	}


	public void setInsuranceId(String insuranceId) {
		this.insuranceId = insuranceId;
	}

	public void setBodyStatus(String bodyStatus) {
		this.bodyStatus = bodyStatus;
	}

	public void setLiveStatus(String liveStatus) {
		this.liveStatus = liveStatus;
	}

	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}

	public void setAllergies(String allergies) {
		this.allergies = allergies;
	}

	/**
	 * The profile is created before the try block and returned in every case, so callers never get
	 * null, even when the JSON is missing or malformed.
	 */
	public static ResumeInfo parseProfile(JSONObject job) {
		ResumeInfo profile = new ResumeInfo();
		// If any read throws, the stack trace is printed and the remaining keys are skipped. The
		// caller then gets a partly filled profile, with later fields left null or 0 and no sign
		// of the failure.
		try {
			profile.setId(CommonUtils.optLongValue(job, "id"));
			profile.setAddress(CommonUtils.optNonEmptyString(job, "address"));
			profile.setAddressXy(CommonUtils.optNonEmptyString(job, "addressXy"));
			profile.setBirthday(CommonUtils.optNonEmptyString(job, "birthday"));
			profile.setBloodType(CommonUtils.optNonEmptyString(job, "bloodType"));
			profile.setBodyStatus(CommonUtils.optNonEmptyString(job, "bodyStatus"));
			profile.setCreateTime(CommonUtils.optNonEmptyString(job, "createTime"));
			profile.setDuty(CommonUtils.optNonEmptyString(job, "duty"));
			profile.setEducation(CommonUtils.optNonEmptyString(job, "education"));
			profile.setHeights(CommonUtils.optNonEmptyString(job, "heights"));
			profile.setHasInsurance(CommonUtils.optNonEmptyString(job, "hasInsurance"));
			profile.setWeights(CommonUtils.optNonEmptyString(job, "weights"));
			profile.setPhotoPath(CommonUtils.optNonEmptyString(job, "photoPath"));
			profile.setPhone(CommonUtils.optNonEmptyString(job, "phone"));
			profile.setName(CommonUtils.optNonEmptyString(job, "name"));
			profile.setNationality(CommonUtils.optNonEmptyString(job, "nationality"));
			profile.setLiveStatus(CommonUtils.optNonEmptyString(job, "liveStatus"));
			profile.setIncome(CommonUtils.optNonEmptyString(job, "income"));
			profile.setSnsId(CommonUtils.optNonEmptyString(job, "snsId"));
			profile.setIdentification(CommonUtils.optNonEmptyString(job, "identification"));
			profile.setInsuranceId(CommonUtils.optNonEmptyString(job, "insuranceId"));
			// hasInsurance is read a second time from the same key, which stores the same value
			// again.
			profile.setHasInsurance(CommonUtils.optNonEmptyString(job, "hasInsurance"));
			profile.setOldFirm(CommonUtils.optNonEmptyString(job, "oldFirm"));
			profile.setSex(CommonUtils.optNonEmptyString(job, "sex"));
			profile.setAllergies(CommonUtils.optNonEmptyString(job, "allergies"));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return profile;
	}

}
