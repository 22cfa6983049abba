/*
 * Holds one blood-sugar reading and its metadata as strings, and converts a JSON array into a list
 * of them in array order. parseList builds one record per element through the CommonUtils helpers.
 * A JSONException from an element that is not an object is not caught and propagates to the
 * caller.
 */
package com.galvenix.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.util.CommonUtils;

/**
 * 血糖详细记录的数据实体类
 * 
 */
public class BloodSugarRecord implements Serializable{

	/** 内部参数无效-数据库ID */
	private long oldId;
	private String sugar; // 血糖
	private String measureType; // 测量方式 1人工测量 2自动测量
	private String measureTime; // 测量时间

	private String healId; // 客户号
	private String createTime; // 创建时间
	private String equipmentId; // 设备号
	private String sugarType; // 餐前餐后（1空腹   2 餐后2小时）
	
	public void setSugarType(String sugarType) {
		this.sugarType = sugarType;
	}
	
	public void setOldId(long oldId) {
		this.oldId = oldId;
	}

	public String getSugar() {
		return sugar;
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
	public static ArrayList<BloodSugarRecord> parseList(JSONArray jsonArray) throws JSONException {
		ArrayList<BloodSugarRecord> list = new ArrayList<BloodSugarRecord>();
		// An empty array yields an empty list rather than null.
		int num = jsonArray.length();
		for (int i = 0; i < num; i++) {
			BloodSugarRecord bsr = new BloodSugarRecord();
			JSONObject jsonObj = jsonArray.getJSONObject(i);
			bsr.setOldId(CommonUtils.optLongValue(jsonObj, "old_id"));
			bsr.setSugar(CommonUtils.optNonEmptyString(jsonObj, "sugar"));
			bsr.setMeasureType(CommonUtils.optNonEmptyString(jsonObj, "measure_type"));
			bsr.setMeasureTime(CommonUtils.optNonEmptyString(jsonObj, "measure_time"));
			bsr.setEquipmentId(CommonUtils.optNonEmptyString(jsonObj, "equipment_id"));
			bsr.setHealId(CommonUtils.optNonEmptyString(jsonObj, "heal_id"));
			bsr.setCreateTime(CommonUtils.optNonEmptyString(jsonObj, "create_time"));
			// If measure_type produced null, measure_statu is used instead. The check has to
			// follow the measure_type read so that this fallback is the value that remains.
			if (bsr.measureType == null) {
				bsr.setMeasureType(CommonUtils.optNonEmptyString(jsonObj, "measure_statu"));
			}
			// Stored as the raw string; nothing here checks it against the two codes listed on the
			// field.
			bsr.setSugarType(CommonUtils.optNonEmptyString(jsonObj, "sugar_type"));
			list.add(bsr);
		}
		return list;
	}
	
	
}
