/*
 * Carries one hotel's listing data (contact, location, price, star rating, specialty, features and
 * photo) as a serializable object. fromJson builds a populated instance by reading each value out
 * of a JSON object through CommonUtils helpers and storing it with the matching setter. Only
 * stars, an int, and id, a Long, are numeric. Price, reservation count and the coordinates all
 * stay strings exactly as received.
 */
package com.galvenix.data;

import java.io.Serializable;

import com.galvenix.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新的酒店 描述信息 entity
 */
public class HotelInfo2 implements Serializable{

    private Long id;// 主键
    private String telephone;// 联系电话
    private String address;// 地址
    private String name;// 名称
    private String price;// 参考价格
    private int stars;// 星级
    private String reservationCount;// 预定人数
    private String latitude;// 纬度
    private String longitude;// 经度
    private String specialty;// 特食
    private String features;// 酒店特色
    private String photo;// 酒店图片

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return this.address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return this.price;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public int getStars() {
        return this.stars;
    }

    public void setReservationCount(String reservationCount) {
        this.reservationCount = reservationCount;
    }

    public String getReservationCount() {
        return this.reservationCount;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return this.longitude;
    }
    public void setFeatures(String features) {
        this.features = features;
    }
    public String getFeatures() {
        return this.features;
    }
    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }
    public String getSpecialty() {
        return this.specialty;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getPhoto() {
        return this.photo;
    }
    
    
	public static HotelInfo2 fromJson(JSONObject json) {
		HotelInfo2 entry = new HotelInfo2();
		try {
			// The JSON keys are short server names that differ from the Java field names, so a
			// renamed key on either side must be mirrored here. For example, the address comes
			// from "hoteladdre".
			entry.setId(CommonUtils.optLongValue(json,"id"));
			entry.setAddress(CommonUtils.optNonEmptyString(json,"hoteladdre"));
			entry.setName(CommonUtils.optNonEmptyString(json,"hotelname"));
			entry.setTelephone(CommonUtils.optNonEmptyString(json,"hoteltelep"));
			entry.setPrice(CommonUtils.optNonEmptyString(json,"hotelprice"));
			// The star rating is the one int value, read from "hotelxj" through optIntValue.
			entry.setStars(CommonUtils.optIntValue(json,"hotelxj"));
			entry.setReservationCount(CommonUtils.optNonEmptyString(json,"hotelresnum"));
			entry.setSpecialty(CommonUtils.optNonEmptyString(json,"hotelspeci"));
			entry.setLatitude(CommonUtils.optNonEmptyString(json,"hotellat"));
			entry.setLongitude(CommonUtils.optNonEmptyString(json,"hotellon"));
			entry.setFeatures(CommonUtils.optNonEmptyString(json,"hotelfeature"));
			entry.setPhoto(CommonUtils.optNonEmptyString(json,"hotelphoto"));
		} catch (Exception e) {
			// An exception skips the remaining setters, so the returned entry keeps the values set
			// so far and leaves the rest at their defaults. No error reaches the caller.
			e.printStackTrace();
		}
		return entry;
	}
}
