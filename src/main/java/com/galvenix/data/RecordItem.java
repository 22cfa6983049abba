/*
 * Holds one record's text, time and status fields, stored with Java serialization. Several
 * accessor pairs use a field whose name differs from theirs: getContent and setContent use type,
 * getLabel uses content, getCode uses label, getTitle uses code, getType uses prefix_name,
 * getPrefix uses title and getVersion uses docId.
 */
package com.galvenix.data;

import java.io.Serializable;

public class RecordItem implements Serializable {
	/**
	 * title and type start as "" and score as "0", while the other object fields start null; title
	 * is read through getPrefix and type through getContent.
	 */
	private String title = "";
	private String type = "";
	private long docId;
	private String prefix_name;
	private long startTime;// 开始时间
	private long endTime;// 结束时间
	private String label;
	private int status;
	private long createdAt;
	private long updatedAt;
	private boolean enabled;
	private String code;
	private String score = "0";
	private String content;
	private String extra;
	private int count;

	public String getContent() {
		return type;
	}

	public void setContent(String type) {
		this.type = type;
	}

	public long getVersion() {
		return docId;
	}

	public void setVersion(long docId) {
		this.docId = docId;
	}

	public String getLabel() {
		return content;
	}

	public void setLabel(String content) {
		this.content = content;
	}

	public String getCode() {
		return label;
	}

	public void setCode(String label) {
		this.label = label;
	}

	public String getTitle() {
		return code;
	}

	public void setTitle(String code) {
		this.code = code;
	}

	public String getType() {
		return prefix_name;
	}

	public void setType(String prefix_name) {
		this.prefix_name = prefix_name;
	}

	public String getPrefix() {
		return title;
	}

	public void setPrefix(String title) {
		this.title = title;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public long getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}

	/**
	 * enabled has a setter but no getter, so its value leaves the object only through
	 * serialization.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

}
