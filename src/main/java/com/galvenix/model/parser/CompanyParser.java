/*
 * Builds a CompanyAccount from one JSON object, copying each key through a CommonUtils reader
 * matched to the field's type and formatting the creation time.
 */
package com.galvenix.model.parser;

import com.galvenix.model.CompanyAccount;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.TimeUtils;

import org.json.JSONObject;

public class CompanyParser extends BaseParser {

    public CompanyAccount parse(JSONObject json) {
        CompanyAccount data = new CompanyAccount();
        data.setId(CommonUtils.optLongValue(json, "id"));
        // mname, logoPath and email replace the field defaults of "" with whatever
        // optNonEmptyString returns.
        data.setMname(CommonUtils.optNonEmptyString(json, "mname"));
        data.setLogoPath(CommonUtils.optNonEmptyString(json, "logoPath"));
        data.setEmail(CommonUtils.optNonEmptyString(json, "email"));
        // A blank createTime stores the empty string; otherwise the read value is passed through
        // TimeUtils.formatDateSlash.
        data.setCreateTime(!CommonUtils.isBlank(CommonUtils.optNonEmptyString(json, "createTime")) ? TimeUtils
                .formatDateSlash(CommonUtils.optNonEmptyString(json, "createTime")) : "");
        // Read with optIntValue and passed to the long setter, unlike id and pro2, which use
        // optLongValue.
        data.setDefaultFamily(CommonUtils.optIntValue(json, "defaultFamily"));
        data.setLoginName(CommonUtils.optNonEmptyString(json, "loginName"));
        data.setLoginType(CommonUtils.optIntValue(json, "loginType"));
        data.setPass(CommonUtils.optNonEmptyString(json, "pass"));
        data.setRealName(CommonUtils.optNonEmptyString(json, "realName"));
        data.setRegistFlag(CommonUtils.optIntValue(json, "registFlag"));
        data.setPro2(CommonUtils.optLongValue(json, "pro2"));
        data.setSource(CommonUtils.optIntValue(json, "source"));
        return data;
    }
}
