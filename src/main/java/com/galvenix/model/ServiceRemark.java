/*
 * Holds one service remark produced by ServiceRemarkParser from camelCase JSON keys. It carries
 * the same rating and target fields as QuestionRemark plus orderType, but not quesId, email or
 * hremarkFlag. Only orderType, content, createTime, remark and targetName have getters; the other
 * fields are set and not read back by this class.
 */
package com.galvenix.model;

import java.io.Serializable;

public class ServiceRemark implements Serializable {

    private long id;
    /**
     * remark, response, serviceLevel and manner are ints read through optIntValue with no range
     * check here.
     */
    private int remark;
    private int response;
    private int serviceLevel;
    private int manner;
    private long customerId;
    private String content;
    /**
     * Either the formatDateSlash result or the empty string when ServiceRemarkParser read a blank
     * createTime.
     */
    private String createTime;
    private long orderId;
    /**
     * targetType is an int code whose values are not interpreted anywhere in this class.
     */
    private int targetType;
    private String orderFlag;
    private long targetId;
    private String targetName;
    private String orderType;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public ServiceRemark() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setManner(int manner) {
        this.manner = manner;
    }

    public void setOrderFlag(String orderFlag) {
        this.orderFlag = orderFlag;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getRemark() {
        return remark;
    }

    public void setRemark(int remark) {
        this.remark = remark;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    public void setServiceLevel(int serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

}
