/*
 * Reads the "emoney" value from a JSON object text and turns it into an ArrayList of
 * ServiceComment, using CommentParser for each entry. Blank input returns an empty list, not null.
 */
package com.galvenix.model.parser;

import java.util.ArrayList;

import com.galvenix.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmoneyListParser {

    public static ArrayList parseList(String json) throws JSONException {
        ArrayList list = new ArrayList();
        if (!CommonUtils.isBlank(json)) {
            // The text must be a JSON object; an array or malformed text makes the constructor
            // throw JSONException.
            JSONObject jobj = new JSONObject(json);
            // "emoney" holds either an array of entries or a single object
            JSONArray arr = jobj.optJSONArray("emoney");
            if (arr != null) {
                int sz = arr.length();
                CommentParser parser = new CommentParser();
                for (int i = 0; i < sz; i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    list.add(parser.parse(obj));
                }
            }
            else {
                // Single-object case: the list ends with exactly one element.
                JSONObject obj = jobj.optJSONObject("emoney");
                CommentParser parser = new CommentParser();
                list.add(parser.parse(obj));
            }
        }
        return list;
    }
}
