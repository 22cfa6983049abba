/*
 * Holds one corporation record and turns a JSON array of such records into a list of CorpInfo
 * objects. parseCorpList is the only method that fills the fields from data. For each array
 * element it reads string values through CommonUtils and builds image URLs from the member id and
 * two template prefixes. It also cleans the description and policy text, and sets type and code to
 * values that do not come from the JSON.
 */
package com.galvenix.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

import com.galvenix.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CorpInfo implements Serializable {
	
	private String memberId;
	private String corpName;
	private String contactMobile;
	private String contactUser;
	private String city;
	private String corpAddress;
	private String corpDesc;
	/**
	 * Coordinates come from the JSON "x" and "y" values as whole numbers via
	 * CommonUtils.optLongValue; the setters take a boxed Long that is unboxed on assignment.
	 */
	private long xCoord;
	private long yCoord;
	private String serviceItem;
	private String type;
	private String code;
	
	private String logoUrl;

	private String photoPaths;

	private String servicePolicy;
	
	/**
	 * Template prefixes read from "logo_temp" and "album_temp"; parseCorpList puts them right
	 * after the image host when it builds the logo and photo URLs.
	 */
	private String logoTemp;
	private String albumTemp;

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public String getContactMobile() {
		return contactMobile;
	}

	public void setContactUser(String contactUser) {
		this.contactUser = contactUser;
	}


	public void setCity(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}

	public void setCorpDesc(String corpDesc) {
		this.corpDesc = corpDesc;
	}

	public String getCorpDesc() {
		return corpDesc;
	}

	public void setServiceItem(String serviceItem) {
		this.serviceItem = serviceItem;
	}

	public String getServiceItem() {
		return serviceItem;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setPhotoPaths(String photoPaths) {
		this.photoPaths = photoPaths;
	}

	public String getPhotoPaths() {
		return photoPaths;
	}

	public void setCorpAddress(String corpAddress) {
		this.corpAddress = corpAddress;
	}

	public String getCorpAddress() {
		return corpAddress;
	}

	public void setYCoord(Long xy) {
		this.yCoord = xy;
	}

	public void setXCoord(Long xy) {
		this.xCoord = xy;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMemberId() {
		return memberId;
	}


	public void setServicePolicy(String servicePolicy) {
		this.servicePolicy = servicePolicy;
	}

	public String getServicePolicy() {
		return servicePolicy;
	}


	public void setAlbumTemp(String albumTemp) {
		this.albumTemp = albumTemp;
	}

	public void setLogoTemp(String logoTemp) {
		this.logoTemp = logoTemp;
	}

	
	/**
	 * JSON格式单位信息转换为单位信息对象
	 */
	public static ArrayList parseCorpList(String traderInfo) throws JSONException {
		// The result is a raw ArrayList of CorpInfo, one per array element and in array order; an
		// empty array gives an empty list, and text that is not a JSON array makes the JSONArray
		// constructor throw JSONException.
		ArrayList list = new ArrayList();
		JSONArray jsonArray = new JSONArray(traderInfo);
		for (int i = 0,size = jsonArray.length(); i < size; i++) {
			CorpInfo corpInfo = new CorpInfo();
			JSONObject job = jsonArray.optJSONObject(i);
			// The id is first stored as read; inside the block below it is replaced by its parsed
			// numeric form, so "007" ends up as "7".
			corpInfo.setMemberId(CommonUtils.optNonEmptyString(job, "member_id"));
			
			corpInfo.setAlbumTemp(CommonUtils.optNonEmptyString(job, "album_temp"));
			String albumTemp = CommonUtils.optNonEmptyString(job, "album_temp");
			
			corpInfo.setLogoTemp(CommonUtils.optNonEmptyString(job, "logo_temp"));
			String logoTemp = CommonUtils.optNonEmptyString(job, "logo_temp");
			
			corpInfo.setCorpName(CommonUtils.optNonEmptyString(job, "corp_name"));
			
			String memberId = CommonUtils.optNonEmptyString(job, "member_id");
			
			
			// With a blank member id no URLs are built, so logoUrl and photoPaths stay null. A
			// non-numeric id makes Long.parseLong throw NumberFormatException, which is not caught
			// here and ends the whole parse.
			if(!CommonUtils.isBlank(memberId)) {
				Long val = Long.parseLong(memberId);
				// buildCachePath turns the numeric id into the directory part of the logo URL; the
				// logo URL is the host, then the logo template, then this path, then "/logo.jpg".
				String path = CommonUtils.buildCachePath(val, "");
				
				corpInfo.setMemberId("" + val);
				String logoUrl = "http://images.example/"+logoTemp+path+"/logo.jpg";
				String photoPath = CommonUtils.optNonEmptyString(job, "photo_path");
				
				if (!CommonUtils.isBlank(photoPath)) {
					// Each comma-separated entry becomes host + album template + id + "/_" +
					// entry, and every entry, the last included, is followed by a comma: entries
					// "a.jpg,b.jpg" for id 7 give "...7/_a.jpg,...7/_b.jpg,".
					String[] pathArray = photoPath.split(",");
					StringBuffer photoBuffer = new StringBuffer();
					
					for (int j = 0; j < pathArray.length; j++) {
						photoBuffer.append("http://images.example/"+albumTemp+val+"/_"+ pathArray[j]).append(",");
					}
					// All spaces are deleted from the joined URLs, not only leading and trailing
					// ones.
					corpInfo.setPhotoPaths(photoBuffer.toString().replace(" ", "").trim());
				}
				
				corpInfo.setLogoUrl(logoUrl.replace(" ", "").trim());
				
			}

			corpInfo.setCity(CommonUtils.optNonEmptyString(job, "city"));
			corpInfo.setContactUser(CommonUtils.optNonEmptyString(job, "contact_user"));
			
			// Strips HTML first, then removes every space, newline and &nbsp; entity, so words in
			// the description run together.
			corpInfo.setCorpDesc(CommonUtils.stripHtml(CommonUtils.optNonEmptyString(job, "corp_desc")).replace(" ", "").replace("\n", "").replaceAll("&nbsp;", "").trim());
			
			// A fresh Random for each record picks 0 to 9, so code is a string from "78" to "87"
			// and can differ between calls on the same input.
			int ran = new Random().nextInt(10);
			
			corpInfo.setCode("" + (78 + ran)); 

			// Colons in the service list become pipes, so "a:b" is stored as "a|b".
			corpInfo.setServiceItem(CommonUtils.optNonEmptyString(job, "service_item").replace(":", "|"));
			// Type is fixed to "4" for every parsed record, whatever the JSON holds.
			corpInfo.setType("4");
			corpInfo.setContactMobile(CommonUtils.optNonEmptyString(job, "contact_mobile"));
			corpInfo.setCorpAddress(CommonUtils.optNonEmptyString(job, "corp_addr"));
			corpInfo.setXCoord(CommonUtils.optLongValue(job, "x"));
			corpInfo.setYCoord(CommonUtils.optLongValue(job, "y"));
			// Policy text comes from the "service_pireord" key, is stripped of HTML, and each
			// full-width semicolon becomes a line break, so "a；b" yields two lines.
			corpInfo.setServicePolicy(CommonUtils.stripHtml(CommonUtils.optNonEmptyString(job, "service_pireord")).replace("；", "\n"));
			

			list.add(corpInfo);
		}
		return list;
	}

}
