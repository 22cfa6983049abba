/*
 * Holds one remark record that QuestionRemarkParser builds from snake_case and mixed-case JSON
 * keys; RemarkSummary also embeds one as its detail object. Fields are set one by one through
 * setters with no validation, so every value is whatever the parser read. Ids are longs while
 * quesId and the rating fields are ints.
 */
package com.galvenix.model;

import java.io.Serializable;

public class QuestionRemark implements Serializable {

    private long id;
    private String content;
    /**
     * When built by QuestionRemarkParser this holds either the TimeUtils.formatDateSlash result or
     * the empty string for a blank source value, not the raw JSON text.
     */
    private String createTime;
    private long customerId;
    private int quesId;
    private String orderFlag;
    private long orderId;
    /**
     * remark, manner, response and serviceLevel are ints taken through optIntValue; no range is
     * enforced here.
     */
    private int remark;
    private int manner;
    private int response;
    private int serviceLevel;
    private long targetId;
    private String targetName;
    private int targetType;
    /**
     * Filled from the all-lowercase JSON key "hremarkflag", not from a key spelled like this
     * field.
     */
    private int hremarkFlag;
    private String email;

    public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return email;
	}

	public int getHremarkFlag() {
		return hremarkFlag;
	}

	public void setHremarkFlag(int hremarkFlag) {
		this.hremarkFlag = hremarkFlag;
	}

	public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setQuesId(int quesId) {
        this.quesId = quesId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setRemark(int remark) {
        this.remark = remark;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getQuesId() {
        return quesId;
    }

    public void setOrderFlag(String orderFlag) {
        this.orderFlag = orderFlag;
    }

    public void setManner(int manner) {
        this.manner = manner;
    }

    public int getManner() {
        return manner;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public int getRemark() {
        return remark;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setServiceLevel(int serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public int getResponse() {
        return response;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getServiceLevel() {
        return serviceLevel;
    }

    public String getTargetName() {
        return targetName;
    }

}
