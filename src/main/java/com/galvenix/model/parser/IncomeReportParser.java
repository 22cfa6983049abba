/*
 * Parses an income report response into RemarkSummary objects. The "incomeReport" value may be an
 * array, which gives one summary for each object element, or a single object, which gives a
 * one-element list. Both branches use the same field mapping. Both derive a coin flag from
 * driverfee and sysbusmain, strip a fixed word from reporttype, and attach one PhotoInfo built by
 * PeopleParser from the same element.
 */
package com.galvenix.model.parser;

import com.galvenix.model.RemarkSummary;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.TimeUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收入订单 解析
 *
 */
	
public class IncomeReportParser {

	/**
	 * Returns an empty list for blank input, or when incomeReport is neither an array nor an
	 * object. Non-blank text that is not a JSON object throws JSONException.
	 */
	public static ArrayList<RemarkSummary> parseIncomeReports(String jsonString)
			throws JSONException {
		ArrayList<RemarkSummary> entries = new ArrayList<RemarkSummary>();
		if (CommonUtils.isBlank(jsonString)){
			return entries;
		}

		JSONObject orderBySearch = new JSONObject(jsonString);
		JSONArray orderArray = orderBySearch.optJSONArray("incomeReport");
		RemarkSummary remark;
		// The array form is tried first; optJSONArray returns null for an object value, which
		// sends control to the single-object branch.
		if (orderArray != null) {
			int count = orderArray.length();
			for (int i = 0; i < count; i++) {
				remark = new RemarkSummary();

				JSONObject orderObj = orderArray.optJSONObject(i);
				// Elements that are not objects are skipped, so the list can be shorter than the
				// array.
				if(orderObj != null){
					remark.setName(CommonUtils.optNonEmptyString(orderObj, "actualmoney"));
					remark.setCode(CommonUtils.optNonEmptyString(orderObj, "businesstype"));
					remark.setTime(CommonUtils.optLongValue(orderObj,"clientid")); // 用户id
					// A blank createdate gives an empty label; otherwise TimeUtils.formatDateSlash
					// reformats the text.
					remark.setLabel(CommonUtils.isBlank(CommonUtils.optNonEmptyString(orderObj, "createdate")) ? "" : TimeUtils.formatDateSlash(CommonUtils.optNonEmptyString(orderObj, "createdate")));
					remark.setScore((CommonUtils.optIntValue(orderObj,"dealstatus")));
					remark.setRank(CommonUtils.optIntValue(orderObj,"flag"));
					remark.setTotal(CommonUtils.optIntValue(orderObj,"showflag"));
					remark.setSummary(CommonUtils.optNonEmptyString(orderObj, "incomeTotal"));
					remark.setBusinessMain(CommonUtils.optNonEmptyString(orderObj,"sysbusmain"));
					remark.setUpdateTime((CommonUtils.optLongValue(orderObj,"sysmainid")));
					remark.setText(CommonUtils.optNonEmptyString(orderObj,"driverfee"));
					// The coin flag starts as "hdeb" but becomes "1" when driverfee is blank, below 100,
					// or sysbusmain is "shop_order". For example, "80" gives "1", while "150" with
					// another sysbusmain keeps hdeb.
					remark.setCoinFlag(CommonUtils.optNonEmptyString(orderObj,"hdeb"));
					
					String driverFee = CommonUtils.optNonEmptyString(orderObj,"driverfee");
					
					if(!CommonUtils.isBlank(driverFee)){
						// Float.valueOf throws NumberFormatException for non-numeric driverfee
						// text, for example "abc"; nothing here catches it, so it ends the whole
						// parse.
						if(Float.valueOf(driverFee)<100){
							remark.setCoinFlag("1");
						}else{
							// This is reached only for fees of 100 or more, so a fee of 150 keeps
							// hdeb unless sysbusmain is exactly shop_order.
							if(CommonUtils.optNonEmptyString(orderObj, "sysbusmain").equals("shop_order")){
								remark.setCoinFlag("1");
							}
						}
					}else{
						remark.setCoinFlag("1");
					}
					if (!CommonUtils.isBlank(CommonUtils.optNonEmptyString(orderObj,"reporttype"))){
						// Every occurrence of the word 收入 is removed from the report type, so a
						// value made only of that word leaves an empty tag.
						remark.setTag(CommonUtils.optNonEmptyString(orderObj, "reporttype").replace("收入", ""));
					}
					
					
					// The summary is added before its items and detail are filled in; the list
					// holds the same object, so those later changes show in the returned list.
					entries.add(remark);
					PeopleParser p = new PeopleParser();
					// Each summary gets exactly one PhotoInfo, built from the peoid and peoname
					// keys of the same element.
					remark.getItems().add(p.parsePeople(orderObj));
					
					remark.getDetail().setHremarkFlag(CommonUtils.optIntValue(orderObj,"hremarkflag"));
				}
			}
		} else {
			// This summary is created whatever the value is, but it is added to the list only when
			// incomeReport turns out to be an object.
			remark = new RemarkSummary();

			JSONObject orderObj = orderBySearch.optJSONObject("incomeReport");
			if (orderObj != null) {				
					remark.setName(CommonUtils.optNonEmptyString(orderObj, "actualmoney"));
					remark.setCode(CommonUtils.optNonEmptyString(orderObj, "businesstype"));
					remark.setTime(CommonUtils.optLongValue(orderObj,"clientid")); // 用户id
					remark.setLabel(CommonUtils.isBlank(CommonUtils.optNonEmptyString(orderObj, "createdate")) ? "" : TimeUtils.formatDateSlash(CommonUtils.optNonEmptyString(orderObj, "createdate")));
					remark.setScore((CommonUtils.optIntValue(orderObj,"dealstatus")));
					remark.setRank(CommonUtils.optIntValue(orderObj,"flag"));
					remark.setTotal(CommonUtils.optIntValue(orderObj,"showflag"));
					remark.setSummary(CommonUtils.optNonEmptyString(orderObj, "incomeTotal"));
					remark.setBusinessMain(CommonUtils.optNonEmptyString(orderObj,"sysbusmain"));
					remark.setUpdateTime((CommonUtils.optLongValue(orderObj,"sysmainid")));
					remark.setText(CommonUtils.optNonEmptyString(orderObj,"driverfee"));
					remark.setCoinFlag(CommonUtils.optNonEmptyString(orderObj,"hdeb"));
					
					String driverFee = CommonUtils.optNonEmptyString(orderObj,"driverfee");
					
					if(!CommonUtils.isBlank(driverFee)){
						if(Float.valueOf(driverFee)<100){
							remark.setCoinFlag("1");
						}else{
							if(CommonUtils.optNonEmptyString(orderObj, "sysbusmain").equals("shop_order")){
								remark.setCoinFlag("1");
							}
						}
					}else{
						remark.setCoinFlag("1");
					}
					if (!CommonUtils.isBlank(CommonUtils.optNonEmptyString(orderObj,"reporttype"))){
						remark.setTag(CommonUtils.optNonEmptyString(orderObj, "reporttype").replace("收入", ""));
					}
					
					
					entries.add(remark);
					PeopleParser p = new PeopleParser();
					// entries.get(0) is the summary added just above, because the list was empty
					// before it, so this acts the same as calling remark directly.
					entries.get(0).getItems().add(p.parsePeople(orderObj));
					
					entries.get(0).getDetail().setHremarkFlag(CommonUtils.optIntValue(orderObj,"hremarkflag"));
				
			}
		}
		
		


		return entries;

	}
}
