/*
 * Holds one blood-pressure reading as strings: systolic, diastolic, pulse and the threshold and
 * health fields, along with the measurement metadata. parseList turns a JSON array into a list of
 * these records. It walks the array in order, builds one record per element through the
 * CommonUtils helpers and appends it, so the list keeps the array's order and length. No
 * JSONException is caught here: an element that is not an object makes getJSONObject throw, and
 * the caller receives no list at all.
 */
package com.galvenix.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.util.CommonUtils;

/**
 * 血压详细记录的数据实体类
 * 
 */
public class BloodPressureRecord implements Serializable{

	/** 内部参数无效-数据库ID */
	private long oldId;
	/**
	 * Also filled by parseList from the sugar key, although it has no getter in this class.
	 */
	private String sugar; // 血糖
	private String measureType; // 测量方式 1人工测量 2自动测量
	private String measureTime; // 测量时间

	private String healId; // 客户号
	private String createTime; // 创建时间
	private String equipmentId; // 设备号
	private String bloodPulse; //脉搏	
	private String bloodSystolic; //收缩压
	private String bloodDiastolic; //平均压
	private String avgBool; //是否计算平均值	
	private String health; //健康范围
	private String minBlood; //平均阀
	private String maxBlood; //高力阀
	
	public String getBloodSystolic() {
		return bloodSystolic;
	}
	public void setBloodSystolic(String bloodSystolic) {
		this.bloodSystolic = bloodSystolic;
	}
	public String getBloodPulse() {
		return bloodPulse;
	}
	public void setBloodPulse(String bloodPulse) {
		this.bloodPulse = bloodPulse;
	}
	public String getBloodDiastolic() {
		return bloodDiastolic;
	}
	public void setBloodDiastolic(String bloodDiastolic) {
		this.bloodDiastolic = bloodDiastolic;
	}
	public void setAvgBool(String avgBool) {
		this.avgBool = avgBool;
	}
	public void setHealth(String health) {
		this.health = health;
	}
	public void setMinBlood(String minBlood) {
		this.minBlood = minBlood;
	}
	public void setMaxBlood(String maxBlood) {
		this.maxBlood = maxBlood;
	}
	
	public void setOldId(long oldId) {
		this.oldId = oldId;
	}

	public void setSugar(String sugar) {
		this.sugar = sugar;
	}
	
	public void setMeasureType(String measureType) {
		this.measureType = measureType;
	}
	public String getMeasureTime() {
		return measureTime;
	}
	public void setMeasureTime(String measureTime) {
		this.measureTime = measureTime;
	}

	public void setHealId(String healId) {
		this.healId = healId;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	public void setEquipmentId(String equipmentId) {
		this.equipmentId = equipmentId;
	}

	//解析Json返回的数组
	public static ArrayList<BloodPressureRecord> parseList(JSONArray jsonArray) throws JSONException {
		ArrayList<BloodPressureRecord> list = new ArrayList<BloodPressureRecord>();
		// An empty array skips the loop and yields an empty list, never null.
		int num = jsonArray.length();
		for (int i = 0; i < num; i++) {
			BloodPressureRecord bpr = new BloodPressureRecord();
			JSONObject jsonObj = jsonArray.getJSONObject(i);
			bpr.setOldId(CommonUtils.optLongValue(jsonObj, "old_id"));
			bpr.setSugar(CommonUtils.optNonEmptyString(jsonObj, "sugar"));
			bpr.setMeasureType(CommonUtils.optNonEmptyString(jsonObj, "measure_type"));
			bpr.setMeasureTime(CommonUtils.optNonEmptyString(jsonObj, "measure_time"));
			bpr.setEquipmentId(CommonUtils.optNonEmptyString(jsonObj, "equipment_id"));
			bpr.setHealId(CommonUtils.optNonEmptyString(jsonObj, "heal_id"));
			bpr.setCreateTime(CommonUtils.optNonEmptyString(jsonObj, "create_time"));
			// Fallback that reads measure_statu when measure_type produced null. It must come
			// after the measure_type read, because a later read of measure_type would overwrite
			// the fallback value.
			if (bpr.measureType == null) {
				bpr.setMeasureType(CommonUtils.optNonEmptyString(jsonObj, "measure_statu"));
			}
			bpr.setAvgBool(CommonUtils.optNonEmptyString(jsonObj, "avgbool"));
			// The three blood keys are matched exactly as spelled here with the bolld_ prefix;
			// changing the spelling changes which JSON values are picked up.
			bpr.setBloodDiastolic(CommonUtils.optNonEmptyString(jsonObj, "bolld_diastolic"));
			bpr.setBloodPulse(CommonUtils.optNonEmptyString(jsonObj, "bolld_pulse"));
			// Each value stays a raw string; nothing here checks that systolic, diastolic or pulse
			// are numeric.
			bpr.setBloodSystolic(CommonUtils.optNonEmptyString(jsonObj, "bolld_systolic"));
			bpr.setHealth(CommonUtils.optNonEmptyString(jsonObj, "health"));
			bpr.setMaxBlood(CommonUtils.optNonEmptyString(jsonObj, "max_blood"));
			bpr.setMinBlood(CommonUtils.optNonEmptyString(jsonObj, "min_blood"));
			list.add(bpr);
		}
		return list;
	}
	
	
}
