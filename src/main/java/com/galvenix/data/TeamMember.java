/*
 * Holds one member's row in a team walking ranking: id, name, days walked, total steps, completed
 * days, avatar path and an optional rank. fromJson reads the values directly with
 * JSONObject.getString, so every field is kept as a string.
 */
package com.galvenix.data;

import java.io.Serializable;

import org.json.JSONObject;

public class TeamMember implements Serializable{

	/**
	 * 用户编号
	 */
	private String id;
	/**
	 * 用户名
	 */
	private String name;
	/**
	 * 行走天数
	 */
	private String totalDay;
	/**
	 * 行走步数（总） 
	 */
	private String totalStep;
	/**
	 * 完成天数
	 */
	private String wbDay;
	/**
	 * 头像
	 */
	private String path;
	/**
	 * 排名
	 */
	private String myRownum;
	
	public static TeamMember fromJson(JSONObject json) {
		TeamMember entry = new TeamMember();
		try {
			// getString throws JSONException when a key is absent. Control then jumps to the catch
			// and leaves this field and all later ones null.
			entry.setId(json.getString("userid"));
			entry.setName(json.getString("name"));
			entry.setTotalDay(json.getString("totalday"));
			entry.setTotalStep(json.getString("totalstep"));
			entry.setWbDay(json.getString("wbday"));
			entry.setPath(json.getString("path"));
			// The rank is read only when the text my_rownum appears somewhere in the object's
			// serialized form; without it, myRownum stays null.
			if(json.toString().contains("my_rownum")){
				entry.setMyRownum(json.getString("my_rownum"));
			}
 		} catch (Exception e) {
			e.printStackTrace();
		}
		return entry;
	}
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTotalDay() {
		return totalDay;
	}

	public void setTotalDay(String totalDay) {
		this.totalDay = totalDay;
	}

	public String getTotalStep() {
		return totalStep;
	}

	public void setTotalStep(String totalStep) {
		this.totalStep = totalStep;
	}

	public String getWbDay() {
		return wbDay;
	}

	public void setWbDay(String wbDay) {
		this.wbDay = wbDay;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
	
	public String getMyRownum() {
		return myRownum;
	}

	public void setMyRownum(String myRownum) {
		this.myRownum = myRownum;
	}

	/**
	 * Labelled JkTeamMember and lists all seven fields.
	 */
	public String toString() {
		return "JkTeamMember [id=" + id + ", name=" + name + ", totalDay="
				+ totalDay + ", totalStep=" + totalStep + ", wbDay=" + wbDay
				+ ", path=" + path + ", myRownum=" + myRownum + "]";
	}

}
