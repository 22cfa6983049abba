/*
 * Maps one JSON object onto a ServiceRemark using camelCase keys, with strings read through
 * optNonEmptyString, ids through optLongValue and ratings through optIntValue.
 */
package com.galvenix.model.parser;

import com.galvenix.model.ServiceRemark;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.TimeUtils;

import org.json.JSONObject;

public class ServiceRemarkParser extends BaseParser {

    public ServiceRemark parse(JSONObject json) {
        ServiceRemark data = new ServiceRemark();

        data.setContent(CommonUtils.optNonEmptyString(json, "content"));
        // A blank createTime stores "" and skips formatDateSlash; otherwise the formatted value is
        // stored.
        data.setCreateTime(!CommonUtils.isBlank(CommonUtils.optNonEmptyString(json, "createTime")) ? TimeUtils
                .formatDateSlash(CommonUtils.optNonEmptyString(json, "createTime")) : "");
        // Keys here are camelCase ("customerId", "orderId"), while QuestionRemarkParser reads
        // "customer_id" and "order_id" for the same kinds of values, so the two parsers are not
        // interchangeable.
        data.setCustomerId(CommonUtils.optLongValue(json, "customerId"));
        data.setId(CommonUtils.optLongValue(json, "id"));
        data.setManner(CommonUtils.optIntValue(json, "manner"));
        data.setOrderFlag(CommonUtils.optNonEmptyString(json, "orderFlag"));
        data.setOrderId(CommonUtils.optLongValue(json, "orderId"));
        data.setRemark(CommonUtils.optIntValue(json, "remark"));
        data.setResponse(CommonUtils.optIntValue(json, "response"));
        data.setServiceLevel(CommonUtils.optIntValue(json, "serviceLevel"));
        data.setTargetId(CommonUtils.optLongValue(json, "targetId"));
        data.setTargetName(CommonUtils.optNonEmptyString(json, "targetName"));
        data.setTargetType(CommonUtils.optIntValue(json, "targetType"));
        // orderType is the one field this parser sets that QuestionRemarkParser has no counterpart
        // for.
        data.setOrderType(CommonUtils.optNonEmptyString(json, "orderType"));
        return data;
    }
}
