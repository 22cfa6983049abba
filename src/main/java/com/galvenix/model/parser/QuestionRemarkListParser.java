/*
 * Turns a JSON object text into an ArrayList of QuestionRemark, taking entries from "homeRemarke"
 * when that key exists and from "homeRemarkservice" otherwise. Under either key the value may be
 * an array, giving one element per entry, or a single object, giving one element. Blank input
 * returns an empty list.
 */
package com.galvenix.model.parser;

import java.util.ArrayList;

import com.galvenix.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionRemarkListParser {

    public static ArrayList parseList(String json) throws JSONException {
        ArrayList list = new ArrayList();
        if (!CommonUtils.isBlank(json)) {
            JSONObject jobj = new JSONObject(json);
            // This is a top-level key lookup. If the object has a "homeRemarke" key, this branch
            // is taken and "homeRemarkservice" is ignored.
            if (jobj.has("homeRemarke")) {
                // The key exists here, but optJSONArray returns null when its value is not an
                // array, which sends control to the single-object branch.
                JSONArray arr = jobj.optJSONArray("homeRemarke");
                if (arr != null) {
                    int sz = arr.length();
                    QuestionRemarkParser parser = new QuestionRemarkParser();
                    for (int i = 0; i < sz; i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        list.add(parser.parse(obj));
                    }
                }
                else {
                    JSONObject obj = jobj.optJSONObject("homeRemarke");
                    list.add(new QuestionRemarkParser().parse(obj));
                }
            }
            else {
                // Parses the same text a second time into a new object; it holds the same keys as
                // jobj.
                JSONObject job = new JSONObject(json);
                // Example: {"homeRemarkservice":[{"id":1},{"id":2}]} takes this array path and
                // yields two remarks.
                JSONArray arr = job.optJSONArray("homeRemarkservice");
                if (arr != null) {
                    int sz = arr.length();
                    QuestionRemarkParser parser = new QuestionRemarkParser();
                    for (int i = 0; i < sz; i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        list.add(parser.parse(obj));
                    }
                }
                else {
                    // Single-object fallback adds one element. A missing key adds nothing.
                    JSONObject obj = job.optJSONObject("homeRemarkservice");
                    if (obj != null) {
                        list.add(new QuestionRemarkParser().parse(obj));
                    }
                }
            }
        }
        return list;
    }
}
