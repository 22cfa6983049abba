/*
 * Builds a PhotoInfo from one JSON object, storing peoid as the version and peoname as the url;
 * IncomeReportParser calls it once per report element.
 */
package com.galvenix.model.parser;

import com.galvenix.model.PhotoInfo;
import com.galvenix.util.CommonUtils;

import org.json.JSONObject;

public class PeopleParser extends BaseParser {

	public PhotoInfo parsePeople(JSONObject jsonObject) {
		PhotoInfo photoInfo = new PhotoInfo();
		photoInfo.setVersion(CommonUtils.optLongValue(jsonObject,"peoid"));
		photoInfo.setUrl(CommonUtils.optNonEmptyString(jsonObject,"peoname"));
		return photoInfo;
	}
}
