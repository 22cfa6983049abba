/*
 * Holds one GPS point of a walking trail, with coordinates stored as Long values, and renders it
 * as JSON-style text through toString.
 */
package com.galvenix.data;

import java.io.Serializable;

/**
 * 轨迹点GIS坐标信息
 * 
 */
public class TrailPoint implements Serializable{

	private Long id;
	private Long trailId;
	
	private String createTime;
	private Long longitude;// 经度
	private Long latitude;// 纬度

	public void setId(Long id) {
		this.id = id;

	}

	public void setTrailId(Long trailId) {
		this.trailId = trailId;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setLongitude(Long longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(Long latitude) {
		this.latitude = latitude;
	}

	@Override
	public String toString() {
		// createTime is written twice, as createTimeStr and as uploadTime. Longitude goes under
		// the key "lontitude", and null values print as bare null.
		return "{ \"trailId\":" + trailId + ", \"createTimeStr\":\""
				+ createTime + "\", \"lontitude\":" + longitude
				+ ", \"latitude\":" + latitude + ", \"uploadTime\":\""
				+ createTime + "\"}";
	}

}
