/*
 * Represents one saved walking trail and turns a JSON array string into a list of them. parseList
 * walks the array in order and builds one TrailRecord per element through CommonUtils lookups. It
 * trims the two timestamps and marks each record selected. Duration, distance and speed stay
 * strings as received.
 */
package com.galvenix.data;

import java.io.Serializable;
import java.util.ArrayList;

import com.galvenix.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 步行轨迹记录实体类
 */
public class TrailRecord implements Serializable {
	private long id;
	private String createTime;
	private String remark;
	private String name;
	private String userId;
	private String stepsTime;
	private String stepsDistance;
	private String imagePath;
	private String uploadTime;
	/**
	 * Starts false for a record made with new; parseList sets it to true on every record it
	 * returns.
	 */
	private Boolean selected = false;
	private String speed;
	private String trailImage;
	
	public void setTrailImage(String trailImage) {
		this.trailImage = trailImage;
	}
	public String getUploadTime() {
		return uploadTime;
	}
	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}
	
	public String getSpeed() {
		return speed;
	}
	public void setSpeed(String speed) {
		this.speed = speed;
	}
	public long getId() {
		return id;
	}
	public void setId(long l) {
		this.id = l;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getStepsTime() {
		return stepsTime;
	}
	public void setStepsTime(String stepsTime) {
		this.stepsTime = stepsTime;
	}
	public String getStepsDistance() {
		return stepsDistance;
	}
	public void setStepsDistance(String stepsDistance) {
		this.stepsDistance = stepsDistance;
	}
	
	public String getImagePath() {
		return imagePath;
	}
	public void setImagePath(String picPath) {
		this.imagePath = picPath;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getName() {
		return name;
	}
	public Boolean getSelected() {
		return selected;
	}
	public void setSelected(Boolean selected) {
		this.selected = selected;
	}
	
	/**
	 * Returns a raw ArrayList of TrailRecord in array order. A string that is not a JSON array
	 * makes the JSONArray constructor throw JSONException to the caller, since nothing here
	 * catches it.
	 */
	public static ArrayList parseList(String string) throws JSONException {
		ArrayList list=new ArrayList();
		JSONArray ja=new JSONArray(string);
		
		for(int i=0,size=ja.length();i<size;i++){
		    
		    TrailRecord entry=new TrailRecord();
		    // optJSONObject returns null for an element that is not an object, and that null is
		    // passed on to the CommonUtils lookups below.
		    JSONObject jo =ja.optJSONObject(i);

			entry.setId(CommonUtils.optLongValue(jo, "id"));//主键标识
			
			String createTime = CommonUtils.optNonEmptyString(jo, "createTime");
			String uploadTime = CommonUtils.optNonEmptyString(jo, "uploadTime");
			// The text from the last '.' onward is cut, e.g. "12:30:45.0" becomes "12:30:45". A
			// value without a '.' is kept whole.
			if (!CommonUtils.isBlank(createTime))
				entry.setCreateTime(createTime.lastIndexOf(".") < 0 ? createTime : createTime.substring(0, createTime.lastIndexOf(".")));
			// uploadTime is cut the same way. For both timestamps, a blank value leaves the field
			// null instead of storing it.
			if (!CommonUtils.isBlank(uploadTime))
				entry.setUploadTime(uploadTime.lastIndexOf(".") < 0 ? uploadTime : uploadTime.substring(0, uploadTime.lastIndexOf(".")));
			entry.setTrailImage(CommonUtils.optNonEmptyString(jo, "trailImage"));
			entry.setStepsTime(CommonUtils.optNonEmptyString(jo, "stepsTime"));//步行时间
			entry.setStepsDistance(CommonUtils.optNonEmptyString(jo, "stepsDistance"));//步行距离
			entry.setUserId(CommonUtils.optNonEmptyString(jo,"userId"));//用户编号
			// The image path comes from the snake_case key image_path, unlike the camelCase keys
			// around it.
			entry.setImagePath(CommonUtils.optNonEmptyString(jo, "image_path"));//图片名称
			entry.setSpeed(CommonUtils.optNonEmptyString(jo, "speed"));
			entry.setSelected(true);
			list.add(entry);
		}
		return list;
	}
}
