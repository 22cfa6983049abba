/*
 * Turns one JSON object into a ServiceComment, reading each key through CommonUtils and formatting
 * the service time.
 */
package com.galvenix.model.parser;

import com.galvenix.model.ServiceComment;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.TimeUtils;

import org.json.JSONObject;

public class CommentParser extends BaseParser {

    public ServiceComment parse(JSONObject json) {
        ServiceComment data = new ServiceComment();
        data.setComments(CommonUtils.optNonEmptyString(json, "comments"));
        data.setId(CommonUtils.optLongValue(json, "id"));
        data.setServiceName(CommonUtils.optNonEmptyString(json, "serviceName"));
        // serviceTime is read twice, once to test for blank and once to format; a blank value
        // stores "" without calling formatDateSlash.
        data.setServiceTime(!CommonUtils.isBlank(CommonUtils.optNonEmptyString(json, "serviceTime")) ? TimeUtils
                .formatDateSlash(CommonUtils.optNonEmptyString(json, "serviceTime")) : "");
        data.setValue(CommonUtils.optNonEmptyString(json, "value"));
        return data;
    }
}
