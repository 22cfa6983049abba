/*
 * Holds one company account record as a serializable bean that CompanyParser fills from a JSON
 * object through the setters. Only loginName, logoPath, id and pro2 have getters, so the other
 * fields are written here but read back by no member of this class.
 */
package com.galvenix.model;

import java.io.Serializable;

public class CompanyAccount implements Serializable {

    private long id;
    private long pro2;
    private int source;
    private int loginType;
    /**
     * CompanyParser fills this long through optIntValue rather than optLongValue.
     */
    private long defaultFamily;
    private String loginName;
    /**
     * logoPath, mname and email start as the empty string, so an account built with the no-arg
     * constructor and never parsed returns "" from getLogoPath instead of null.
     */
    private String logoPath = "";
    private String mname = "";
    private String pass;
    private String realName;
    private int registFlag;
    private String createTime;
    private String email = "";

    public CompanyAccount() {
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDefaultFamily(long defaultFamily) {
        this.defaultFamily = defaultFamily;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRegistFlag(int registFlag) {
        this.registFlag = registFlag;
    }

    public void setPro2(long pro2) {
        this.pro2 = pro2;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public long getPro2() {
        return pro2;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
