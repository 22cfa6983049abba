/*
 * Holds one point of a track, with a display time, a second time string, integer x and y
 * coordinates and two int codes, and builds it from one JSON object in parseTrack.
 */
package com.galvenix.data;

import java.io.Serializable;

import com.galvenix.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GpsPoint implements Serializable {
	
	private String timeText;
	private String newTime;
	private long xCoord;
	private long yCoord;

	private int gpsType;
	private int gpsCode;

	public void setTimeText(String timeText) {
		this.timeText = timeText;
	}

	public String getTimeText() {
		return timeText;
	}

	public void setNewTime(String newTime) {
		this.newTime = newTime;
	}

	public String getNewTime() {
		return newTime;
	}

	public void setXCoord(long xCoord) {
		this.xCoord = xCoord;
	}

	public long getXCoord() {
		return xCoord;
	}

	public void setYCoord(long yCoord) {
		this.yCoord = yCoord;
	}

	public long getYCoord() {
		return yCoord;
	}

	public void setGpsType(int gpsType) {
		this.gpsType = gpsType;
	}

	public int getGpsType() {
		return gpsType;
	}

	public void setGpsCode(int gpsCode) {
		this.gpsCode = gpsCode;
	}


	/**
	 * The display time is the query day and the JSON "strTime" value joined by one space. The
	 * "gpsType" key is written to gpsCode, so gpsType keeps its default 0. Any exception is
	 * printed and the point is returned with only the fields set before it.
	 */
	public static GpsPoint parseTrack(JSONObject job,String queryDay) {
		GpsPoint point = new GpsPoint();
		try {
			point.setTimeText(queryDay + " " + CommonUtils.optNonEmptyString(job, "strTime"));
			point.setNewTime(CommonUtils.optNonEmptyString(job, "newTime"));
			point.setXCoord(CommonUtils.optLongValue(job, "x"));
			point.setYCoord(CommonUtils.optLongValue(job, "y"));
			point.setGpsCode(CommonUtils.optIntValue(job, "gpsType"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return point;
	}

}
