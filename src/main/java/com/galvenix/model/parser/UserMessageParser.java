/*
 * Maps one message JSON object onto a new OrderEntry, putting userid, title and content into their
 * own fields, url into remark and email into detail.
 */
package com.galvenix.model.parser;

import com.galvenix.data.OrderEntry;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.TimeUtils;

import org.json.JSONObject;

public class UserMessageParser extends BaseParser {

	public OrderEntry parseUserMessage(JSONObject jsonObject) {
		OrderEntry order = new OrderEntry();
		
		order.setUserId(CommonUtils.optLongValue(jsonObject,"userid"));
		order.setTitle(CommonUtils.optNonEmptyString(jsonObject,"title"));
		order.setContent(CommonUtils.optNonEmptyString(jsonObject,"content"));
		order.setRemark(CommonUtils.optNonEmptyString(jsonObject,"url"));
		// TimeUtils.beforeDot trims createtime, and concatenating with "" turns its result into a
		// String; by Java rules a null reference becomes the text null.
		order.setCreateTime(TimeUtils.beforeDot(CommonUtils.optNonEmptyString(jsonObject,"createtime")) + "");
		order.setDetail(CommonUtils.optNonEmptyString(jsonObject,"email"));
		return order;
	}
}
