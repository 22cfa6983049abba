/*
 * Describes one team as a serializable object: name, region, state, logo and picture links,
 * contact details, address and leader, plus audit and sync columns. fromJson fills every field
 * from a JSON object through CommonUtils.optNonEmptyString, so all values, including times and
 * ids, stay strings. Only id and teamName have getters. The other fields are set by fromJson and
 * can be seen only through toString.
 */
package com.galvenix.data;

import java.io.Serializable;

import com.galvenix.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的团队列表
 * 
 */
public class TeamInfo implements Serializable{

	/**
	 * ID(主键)
	 */
	private String id;
	/**
	 * 名称
	 */
	private String teamName;
	/**
	 * 所属区域
	 */
	private String domainId;
	/**
	 * 创建时间
	 */
	private String createTime;
	/**
	 * 修改时间
	 */
	private String updateTime;
	/**
	 * 创建人
	 */
	private String createUserId;
	/**
	 * 修改人
	 */
	private String updateUserId;
	/**
	 * 团队状态
	 */
	private String teamState;
	/**
	 * Logo图片链接
	 */
	private String teamLogo;
	/**
	 * 团队风采
	 */
	private String teamPicture;
	/**
	 * 简介
	 */
	private String teamInfo;
	/**
	 * 所在城市
	 */
	private String city;
	/**
	 * 邮箱
	 */
	private String teamEmail;
	/**
	 * 团队网址
	 */
	private String teamUrl;
	/**
	 * 联系电话
	 */
	private String teamTel;
	/**
	 * 预留1
	 */
	private String pro1;
	/**
	 * 预留2
	 */
	private String pro2;
	/**
	 * 同步
	 */
	private String bmsorcmsUpdate;
	/**
	 * 同步状态
	 */
	private String bmsorcmsState;
	/**
	 * 团队地址
	 */
	private String teamAdds;
	/**
	 * 领队
	 */
	private String teamPerson;
	/**
	 * 预留3
	 */
	private String pro3;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public void setUpdateUserId(String updateUserId) {
		this.updateUserId = updateUserId;
	}

	public void setTeamState(String teamState) {
		this.teamState = teamState;
	}

	public void setTeamLogo(String teamLogo) {
		this.teamLogo = teamLogo;
	}

	public void setTeamPicture(String teamPicture) {
		this.teamPicture = teamPicture;
	}

	public void setTeamInfo(String teamInfo) {
		this.teamInfo = teamInfo;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setTeamEmail(String teamEmail) {
		this.teamEmail = teamEmail;
	}

	public void setTeamUrl(String teamUrl) {
		this.teamUrl = teamUrl;
	}

	public void setTeamTel(String teamTel) {
		this.teamTel = teamTel;
	}

	public void setPro1(String pro1) {
		this.pro1 = pro1;
	}

	public void setPro2(String pro2) {
		this.pro2 = pro2;
	}

	/**
	 * Paired with bmsorcmsState. Both are copied straight from JSON keys of the same name and are
	 * read back only through toString.
	 */
	public void setBmsorcmsUpdate(String bmsorcmsUpdate) {
		this.bmsorcmsUpdate = bmsorcmsUpdate;
	}

	public void setBmsorcmsState(String bmsorcmsState) {
		this.bmsorcmsState = bmsorcmsState;
	}

	public void setTeamAdds(String teamAdds) {
		this.teamAdds = teamAdds;
	}

	public void setTeamPerson(String teamPerson) {
		this.teamPerson = teamPerson;
	}

	public void setPro3(String pro3) {
		this.pro3 = pro3;
	}


    @Override
	public String toString() {
		// Prints all twenty-two fields under the label JkTeam. The keys createUserid and
		// updateUserid follow the JSON spelling rather than the field names, which matters when
		// searching logs for them.
		return "JkTeam [id=" + id + ", teamName=" + teamName + ", domainId="
				+ domainId + ", createTime=" + createTime + ", updateTime="
				+ updateTime + ", createUserid=" + createUserId
				+ ", updateUserid=" + updateUserId + ", teamState="
				+ teamState + ", teamLogo=" + teamLogo + ", teamPicture="
				+ teamPicture + ", teamInfo=" + teamInfo + ", city=" + city
				+ ", teamEmail=" + teamEmail + ", teamUrl=" + teamUrl
				+ ", teamTel=" + teamTel + ", pro1=" + pro1 + ", pro2=" + pro2
				+ ", bmsorcmsUpdate=" + bmsorcmsUpdate + ", bmsorcmsState="
				+ bmsorcmsState + ", teamAdds=" + teamAdds + ", teamPerson="
				+ teamPerson + ", pro3=" + pro3 + "]";
	}

    /**
     * Each JSON key equals its field name except createUserid and updateUserid, whose final "id"
     * is lowercase in the payload. Setters run in declaration order, so an exception from one
     * leaves every field after it null while the partly built entry is still returned.
     */
    public static TeamInfo fromJson(JSONObject json) {
    	TeamInfo entry = new TeamInfo();
    	try {
    		entry.setId(CommonUtils.optNonEmptyString(json, "id"));
    		entry.setTeamName(CommonUtils.optNonEmptyString(json, "teamName"));
    		entry.setDomainId(CommonUtils.optNonEmptyString(json, "domainId"));
    		entry.setCreateTime(CommonUtils.optNonEmptyString(json, "createTime"));
    		entry.setUpdateTime(CommonUtils.optNonEmptyString(json, "updateTime"));
    		entry.setCreateUserId(CommonUtils.optNonEmptyString(json, "createUserid"));
    		entry.setUpdateUserId(CommonUtils.optNonEmptyString(json, "updateUserid"));
    		entry.setTeamState(CommonUtils.optNonEmptyString(json, "teamState"));
    		entry.setTeamLogo(CommonUtils.optNonEmptyString(json, "teamLogo"));
    		entry.setTeamPicture(CommonUtils.optNonEmptyString(json, "teamPicture"));
    		entry.setTeamInfo(CommonUtils.optNonEmptyString(json, "teamInfo"));
    		entry.setCity(CommonUtils.optNonEmptyString(json, "city"));
    		entry.setTeamEmail(CommonUtils.optNonEmptyString(json, "teamEmail"));
    		entry.setTeamUrl(CommonUtils.optNonEmptyString(json, "teamUrl"));
    		entry.setTeamTel(CommonUtils.optNonEmptyString(json, "teamTel"));
    		entry.setPro1(CommonUtils.optNonEmptyString(json, "pro1"));
    		entry.setPro2(CommonUtils.optNonEmptyString(json, "pro2"));
    		entry.setBmsorcmsUpdate(CommonUtils.optNonEmptyString(json, "bmsorcmsUpdate"));
    		entry.setBmsorcmsState(CommonUtils.optNonEmptyString(json, "bmsorcmsState"));
    		entry.setTeamAdds(CommonUtils.optNonEmptyString(json, "teamAdds"));
    		entry.setTeamPerson(CommonUtils.optNonEmptyString(json, "teamPerson"));
    		entry.setPro3(CommonUtils.optNonEmptyString(json, "pro3"));
		} catch (Exception e) {
			// The exception is only printed, so callers cannot tell a complete entry from a
			// truncated one.
			e.printStackTrace();
		}
		return entry;
	}
}
