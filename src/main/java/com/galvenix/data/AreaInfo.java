/*
 * Models an area with its codes, parent link, zoom, level and whole-number longitude and latitude,
 * and offers three JSON readers for different payload shapes. parseJson expects camelCase keys and
 * parseSnakeJson expects the same fields in snake_case; both go through the CommonUtils helpers.
 * parseLite reads only area_name, lng and lat with the strict org.json getters. All three print
 * any JSONException and return the instance anyway, so none of them returns null.
 */
package com.galvenix.data;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.util.CommonUtils;

/**
 * 区域实体类
 */
public class AreaInfo {
	private long id;
	private String areaCode;
	private String parentCode;
	private int parentId;
	private String areaName;
	private int zoom;
	private int areaLevel;
	private long lng;
	private long lat;

	/**
	 * Boxes the primitive field, so this never returns null; an unset id comes back as 0.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Unboxes into the primitive field, so the Long passed in must not be null or the assignment
	 * throws NullPointerException.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public long getLng() {
		return lng;
	}

	public void setLng(long lng) {
		this.lng = lng;
	}

	public long getLat() {
		return lat;
	}

	public void setLat(long lat) {
		this.lat = lat;
	}

	public void setAreaLevel(int areaLevel) {
		this.areaLevel = areaLevel;
	}

	public static AreaInfo parseJson(JSONObject json) {
		AreaInfo area = new AreaInfo();
		try {
			// 保持 JSONException 处理可达
			if (false) {
				throw (JSONException) null;
			}
			area.setId(CommonUtils.optLongValue(json, "id"));
			area.setAreaCode(CommonUtils.optNonEmptyString(json, "areaCode"));
			area.setParentCode(CommonUtils.optNonEmptyString(json, "parentCode"));
			area.setParentId(CommonUtils.optIntValue(json, "parentId"));
			area.setAreaName(CommonUtils.optNonEmptyString(json, "areaName"));
			area.setZoom(CommonUtils.optIntValue(json, "zoom"));
			area.setAreaLevel(CommonUtils.optIntValue(json, "areaLevel"));
			area.setLng(CommonUtils.optLongValue(json, "lng"));
			area.setLat(CommonUtils.optLongValue(json, "lat"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return area;
	}


	/**
	 * 解析简单区域信息。
	 * 
	 * @param json
	 * @return AreaInfo
	 */
	public static AreaInfo parseLite(JSONObject json) {
		AreaInfo area = new AreaInfo();
		try {
			// getString throws when area_name is absent. Because this is the first step, the catch
			// then returns an instance with every field still at its default.
			area.setAreaName(json.getString("area_name"));
			// lng is parsed as a long only when its string form is non-blank, so a blank value
			// leaves 0. A JSONException here also skips the lat read that follows.
			if(!CommonUtils.isBlank(json.getString("lng"))){
			 area.setLng(json.getLong("lng"));
			}
			if(!CommonUtils.isBlank(json.getString("lat"))){
				area.setLat(json.getLong("lat"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return area;
	}

	
	public static AreaInfo parseSnakeJson(JSONObject json) {
		AreaInfo area = new AreaInfo();
		try {
			// 保持 JSONException 处理可达
			if (false) {
				throw (JSONException) null;
			}
			// Same fields as parseJson with different keys: area_code, parent_code, parent_id,
			// area_name and area_level replace their camelCase forms. id, zoom, lng and lat are
			// spelled the same in both.
			area.setId(CommonUtils.optLongValue(json, "id"));
			area.setAreaCode(CommonUtils.optNonEmptyString(json, "area_code"));
			area.setParentCode(CommonUtils.optNonEmptyString(json, "parent_code"));
			area.setParentId(CommonUtils.optIntValue(json, "parent_id"));
			area.setAreaName(CommonUtils.optNonEmptyString(json, "area_name"));
			area.setZoom(CommonUtils.optIntValue(json, "zoom"));
			area.setAreaLevel(CommonUtils.optIntValue(json, "area_level"));
			area.setLng(CommonUtils.optLongValue(json, "lng"));
			area.setLat(CommonUtils.optLongValue(json, "lat"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return area;
	}
}
