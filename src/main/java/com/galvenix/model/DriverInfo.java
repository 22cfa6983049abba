/*
 * Holds one driver record that DriverParser fills key by key from a JSON object, one setter per
 * key. Every field but id is a String, including coordinates, years and the photo version, so any
 * numeric use needs parsing by the caller. id is a boxed Long, so it stays null until setId is
 * called.
 */
package com.galvenix.model;

import java.io.Serializable;

public class DriverInfo implements Serializable {

    /**
     * Boxed rather than primitive: a DriverInfo built directly and never given an id returns null
     * from getId, and unboxing that result into a long throws NullPointerException.
     */
    private Long id;
    private String city;
    private String driverName;
    private String workStatus;
    private String mobile;
    private String coopId;
    private String idCard;
    private String license;
    /**
     * Longitude and latitude are kept as the text read from JSON, with no range or format check
     * here.
     */
    private String longitude;
    private String latitude;
    private String driveYears;
    private String smallPhoto;
    private String photoVersion;
    private String origin;
    /**
     * DriverParser stores this as read, without the formatDateSlash step the other parsers apply
     * to their time fields; no getter reads it back.
     */
    private String createTime;
    private String serviceType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setCoopId(String coopId) {
        this.coopId = coopId;
    }

    public String getCoopId() {
        return coopId;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getLicense() {
        return license;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setDriveYears(String driveYears) {
        this.driveYears = driveYears;
    }

    public String getDriveYears() {
        return driveYears;
    }

    public void setSmallPhoto(String smallPhoto) {
        this.smallPhoto = smallPhoto;
    }

    public String getSmallPhoto() {
        return smallPhoto;
    }

    public void setPhotoVersion(String photoVersion) {
        this.photoVersion = photoVersion;
    }

    public String getPhotoVersion() {
        return photoVersion;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOrigin() {
        return origin;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /** The code the price table is looked up by (sent as "city"): the driver's city. */
    public String getDriverCode() {
        // Returns the same field as getCity, so setCity changes this value too; there is no
        // separate driver code to keep in step.
        return city;
    }

}
