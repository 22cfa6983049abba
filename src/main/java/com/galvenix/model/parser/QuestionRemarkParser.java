/*
 * Maps one JSON object onto a QuestionRemark, reading each key through a CommonUtils reader
 * matched to the field type. The keys mix snake_case ("create_time", "order_id"), camelCase
 * ("quesId", "targetType") and lowercase ("hremarkflag"), and differ from the camelCase keys
 * ServiceRemarkParser reads for the same fields.
 */
package com.galvenix.model.parser;

import com.galvenix.model.QuestionRemark;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.TimeUtils;

import org.json.JSONObject;

public class QuestionRemarkParser extends BaseParser {

    public QuestionRemark parse(JSONObject json) {
        QuestionRemark data = new QuestionRemark();
        data.setContent(CommonUtils.optNonEmptyString(json, "content"));
        // A blank create_time stores "" without calling formatDateSlash; any other value is
        // formatted.
        data.setCreateTime(!CommonUtils.isBlank(CommonUtils.optNonEmptyString(json, "create_time")) ? TimeUtils
                .formatDateSlash(CommonUtils.optNonEmptyString(json, "create_time")) : "");
        data.setCustomerId(CommonUtils.optLongValue(json, "customer_id"));
        data.setId(CommonUtils.optLongValue(json, "id"));
        data.setQuesId(CommonUtils.optIntValue(json, "quesId"));
        data.setOrderFlag(CommonUtils.optNonEmptyString(json, "orderFlag"));
        data.setOrderId(CommonUtils.optLongValue(json, "order_id"));
        data.setRemark(CommonUtils.optIntValue(json, "remark"));
        data.setManner(CommonUtils.optIntValue(json, "manner"));
        data.setResponse(CommonUtils.optIntValue(json, "response"));
        data.setServiceLevel(CommonUtils.optIntValue(json, "service_level"));
        data.setTargetId(CommonUtils.optLongValue(json, "target_id"));
        data.setTargetName(CommonUtils.optNonEmptyString(json, "target_name"));
        data.setTargetType(CommonUtils.optIntValue(json, "targetType"));
        data.setEmail(CommonUtils.optNonEmptyString(json, "email"));
        // The key is all lowercase, unlike the setter name.
        data.setHremarkFlag(CommonUtils.optIntValue(json, "hremarkflag"));
        return data;
    }
}
