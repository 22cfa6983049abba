/*
 * Copies the counters in a response's "homeService" object into a new ScoreStats, reading each key
 * as an int through CommonUtils.optIntValue. The positive, moderate and negative tallies and their
 * sums go into the thirteen score fields. Three rating keys go into the avg fields, and three ask
 * and order totals go into the count fields. The class keeps no state between calls.
 */
package com.galvenix.model.parser;

import com.galvenix.model.ScoreStats;
import com.galvenix.util.CommonUtils;

import org.json.JSONObject;

public class HomeServiceParser extends BaseParser {

	public ScoreStats parseHomeService(JSONObject jsonObject) {
		ScoreStats score = new ScoreStats();
		
		// optJSONObject returns null when homeService is absent or is not an object, and that null
		// is passed to every read below.
		JSONObject homeService = jsonObject.optJSONObject("homeService");
		score.setScoreA(CommonUtils.optIntValue(homeService,"positiveSum"));
		score.setScoreB(CommonUtils.optIntValue(homeService,"commentsUsm"));
		score.setScoreC(CommonUtils.optIntValue(homeService,"positiveInOneMonth"));
		score.setScoreD(CommonUtils.optIntValue(homeService,"positiveInSixMonth"));
		score.setScoreE(CommonUtils.optIntValue(homeService,"positiveBeforeSixMonth"));
		score.setScoreF(CommonUtils.optIntValue(homeService,"moderateInOneMonth"));
		score.setScoreG(CommonUtils.optIntValue(homeService,"moderateInSixMonth"));
		score.setScoreH(CommonUtils.optIntValue(homeService,"moderateBeforeSixMonth"));
		score.setScoreI(CommonUtils.optIntValue(homeService,"moderateSum"));
		score.setScoreJ(CommonUtils.optIntValue(homeService,"negativeInOneMonth"));
		score.setScoreK(CommonUtils.optIntValue(homeService,"negativeInSixMonth"));
		score.setScoreL(CommonUtils.optIntValue(homeService,"negativeBeforeSixMonth"));
		score.setScoreM(CommonUtils.optIntValue(homeService,"negativeSum"));
		
		// The avg fields are filled through the same int reader as the tallies, so they hold what
		// optIntValue makes of service_manner, service_level and response.
		score.setAvgA(CommonUtils.optIntValue(homeService,"service_manner"));
		score.setAvgB(CommonUtils.optIntValue(homeService,"service_level"));
		score.setAvgC(CommonUtils.optIntValue(homeService,"response"));
		
		// allorders and ordershows fill countB and countC, so they go in the fields next to
		// ask_times.
		score.setCountA(CommonUtils.optIntValue(homeService,"ask_times"));
		score.setCountB(CommonUtils.optIntValue(homeService,"allorders"));
		score.setCountC(CommonUtils.optIntValue(homeService,"ordershows"));
		
		return score;
	}
}
