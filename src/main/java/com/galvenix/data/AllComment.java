/*
 * Holds one comment record and builds it from a JSON object whose keys match the field names in
 * camelCase. parseJson always creates a fresh instance and fills every field through the
 * CommonUtils helpers. If a JSONException occurs, it is printed and the partly filled instance is
 * still returned, so the exception never reaches the caller. toString lists all eight fields for
 * logging.
 */
package com.galvenix.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.util.CommonUtils;

/**
 * 全部评论的实体类
 *
 */

public class AllComment implements Serializable{

	/**
	 * Written only through setId and read back only by toString, since there is no getter.
	 */
	private long id;
	private String commentTitle;//评论标题
	private String createTime;//创建时间
	private String customerId;
	private String nick;//昵称
	private String commentContent;//评论内容
	private String commentType;//评分
	private String serviceType;// 服务类型
	
	
	public void setId(long id) {
		this.id = id;
	}
	public String getCommentTitle() {
		return commentTitle;
	}
	public void setCommentTitle(String commentTitle) {
		this.commentTitle = commentTitle;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public String getNick() {
		return nick;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public String getCommentContent() {
		return commentContent;
	}
	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}
	public String getCommentType() {
		return commentType;
	}
	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}
	
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
	public static AllComment parseJson(JSONObject json) {
		AllComment ac = new AllComment();
		try {
			// 保持 JSONException 处理可达
			if (false) {
				throw (JSONException) null;
			}
			ac.setId(CommonUtils.optLongValue(json, "id"));
			ac.setCommentTitle(CommonUtils.optNonEmptyString(json, "commentTitle"));
			ac.setCreateTime(CommonUtils.optNonEmptyString(json, "createTime"));
			ac.setCustomerId(CommonUtils.optNonEmptyString(json, "customerId"));
			ac.setNick(CommonUtils.optNonEmptyString(json, "nick"));
			ac.setCommentContent(CommonUtils.optNonEmptyString(json, "commentContent"));
			ac.setCommentType(CommonUtils.optNonEmptyString(json, "commentType"));
			ac.setServiceType(CommonUtils.optNonEmptyString(json, "serviceType"));
		} catch (JSONException e) {
			// A failure is only printed. parseJson never returns null; callers get whatever fields
			// were set before the failing step.
			e.printStackTrace();
		}
		return ac;
	}
	@Override
	public String toString() {
		// Plain string concatenation, so a field that is still null appears as the text null
		// rather than throwing.
		return "AllComment [id=" + id + ", commentTitle=" + commentTitle + ", createTime=" + createTime + ", customerId=" + customerId + ", nick=" + nick + ", commentContent="
				+ commentContent + ", commentType=" + commentType + ", serviceType=" + serviceType + "]";
	}
	
	
	
}
