/*
 * Parses a JSON array text into an ArrayList of DriverInfo, one per element.
 */
package com.galvenix.model.parser;

import java.util.ArrayList;

import com.galvenix.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DriverListParser {

    public static ArrayList parseList(String json) throws JSONException {
        ArrayList list = new ArrayList();
        if (!CommonUtils.isBlank(json)) {
            JSONArray arr = new JSONArray(json);
            int sz = arr.length();
            DriverParser parser = new DriverParser();
            for (int i = 0; i < sz; i++) {
                // A non-object element makes getJSONObject throw JSONException, ending the whole
                // parse.
                JSONObject obj = arr.getJSONObject(i);
                list.add(parser.parse(obj));
            }
        }
        else {
            // Blank input returns null, while the text "[]" returns an empty list, so callers must
            // handle both.
            return null;
        }
        return list;
    }
}
