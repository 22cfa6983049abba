/*
 * Plain serializable holder for one order record: a user id, creation time, title, content, a
 * remark and a detail string. All of them are set through setters with no validation.
 */
package com.galvenix.data;

import java.io.Serializable;

public class OrderEntry implements Serializable {

	private long userId;
	private String createTime;
	private String title;
	private String content;
	private String remark;// 备用

	private String detail;
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDetail() {
        return detail;
    }

	public void setDetail(String detail) {
	
		this.detail = detail;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

    @Override
	public String toString() {
		// The text is labelled SHBShowOrderEntry and lists only userId, title, content and
		// createTime; remark and detail are left out.
		return "SHBShowOrderEntry [userid=" + userId + ", title=" + title
				+ ", content=" + content + ", createtime=" + createTime + "]";
	}

}
