/*
 * Turns a JSON object text into an ArrayList of ServiceRemark, reading "homeRemarkByService" when
 * that key exists and "homeRemark" otherwise. Each key's value may be an array, giving one element
 * per entry, or a single object, giving one element. Blank input returns an empty list.
 */
package com.galvenix.model.parser;

import java.util.ArrayList;

import com.galvenix.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceRemarkListParser {

    public static ArrayList parseList(String json) throws JSONException {
        ArrayList list = new ArrayList();
        if (!CommonUtils.isBlank(json)) {
            // This is a top-level key lookup. If the object has a "homeRemarkByService" key,
            // this branch is taken and "homeRemark" is ignored.
            if (new JSONObject(json).has("homeRemarkByService")) {
                // The text is parsed again here after the key test, so each call builds two
                // JSONObject instances from the same string.
                JSONObject jobj = new JSONObject(json);
                JSONArray arr = jobj.optJSONArray("homeRemarkByService");
                if (arr != null) {
                    int sz = arr.length();
                    ServiceRemarkParser parser = new ServiceRemarkParser();
                    for (int i = 0; i < sz; i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        list.add(parser.parse(obj));
                    }
                }
                else {
                    JSONObject obj = jobj.optJSONObject("homeRemarkByService");
                    list.add(new ServiceRemarkParser().parse(obj));
                }

            }
            else {
                JSONObject jobj = new JSONObject(json);
                // Example: {"homeRemark":{"id":7}} fails optJSONArray, then the object branch adds
                // one remark.
                JSONArray arr = jobj.optJSONArray("homeRemark");
                if (arr != null) {
                    int sz = arr.length();
                    ServiceRemarkParser parser = new ServiceRemarkParser();
                    for (int i = 0; i < sz; i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        list.add(parser.parse(obj));
                    }
                }
                else {
                    // When "homeRemark" is absent or neither an array nor an object, obj is null
                    // and the list stays empty.
                    JSONObject obj = jobj.optJSONObject("homeRemark");
                    if (obj != null) {
                        list.add(new ServiceRemarkParser().parse(obj));
                    }
                }
            }
        }
        return list;
    }
}
