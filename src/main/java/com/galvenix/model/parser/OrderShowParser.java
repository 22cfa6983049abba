/*
 * Parses the "orderShowby" value of a response into OrderEntry objects, handing each JSON object
 * to UserMessageParser. The value may be an array or a single object, and blank input returns an
 * empty list.
 */
package com.galvenix.model.parser;

import com.galvenix.data.OrderEntry;
import com.galvenix.util.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderShowParser {

	public static ArrayList<OrderEntry> parseOrderShows(String jsonString)
			throws JSONException {
		ArrayList<OrderEntry> entries = new ArrayList<OrderEntry>();
		if (CommonUtils.isBlank(jsonString)){
			return entries;
		}

		JSONObject orderBySearch = new JSONObject(jsonString);
		JSONArray orderArray = orderBySearch.optJSONArray("orderShowby");
		if (orderArray != null) {
			int count = orderArray.length();
			UserMessageParser bp = new UserMessageParser();
			for (int i = 0; i < count; i++) {
				// getJSONObject throws JSONException when an element is not an object, which ends
				// the parse without returning a partial list.
				JSONObject orderObj = orderArray.getJSONObject(i);
				entries.add(bp.parseUserMessage(orderObj));
			}
		} else {
			// One entry is added here; when the key is absent or not an object, optJSONObject
			// returns null and that null is passed to parseUserMessage.
			JSONObject orderObj = orderBySearch.optJSONObject("orderShowby");
			UserMessageParser bp = new UserMessageParser();
			entries.add(bp.parseUserMessage(orderObj));
		}

		return entries;

	}
}
