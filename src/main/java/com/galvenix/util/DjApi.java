/*
 * Wraps the app's server endpoints as static calls in two styles. The synchronous methods build a
 * GET URL by string concatenation, fetch it with HttpUtils.httpGet, print URL and body when
 * CommonUtils.debugMode is set, and turn the body into a list of model objects, a result code or
 * the raw text; each catches its own exceptions, so callers get an empty list, null or -1 instead
 * of an error. The callback methods hand a URL and RequestParams to one shared static
 * RequestClient and return at once, with results delivered through ResponseCallback. Many methods
 * read the device id, city, position or version from EdjApp, and getDispatchList changes two
 * static fields on every call.
 */
package com.galvenix.util;

import android.app.Activity;
import android.content.Context;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.data.AllComment;
import com.galvenix.data.AreaInfo;
import com.galvenix.data.DriverDistanceComparator;
import com.galvenix.data.DrivingCharges;
import com.galvenix.data.EdjDriver;
import com.galvenix.data.GpsPoint;
import com.galvenix.data.HotelInfo2;
import com.galvenix.data.JZBPersonnel;
import com.galvenix.data.NewsArticle;
import com.galvenix.net.http.RequestClient;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DjApi {
    /**
     * Running offset for getDispatchList's coordinate shift. Each call resets it to 200 and adds
     * 50 before each shifted driver, so the first shifted driver of a call gets 250, the second
     * 300, and so on.
     */
    private static int jitterOffset = 200;
    /**
     * Toggled before each shifted driver to alternate the direction of the shift. It is never
     * reset, so the direction a call starts with depends on how many drivers earlier calls
     * shifted.
     */
    private static boolean jitterFlip;
    /**
     * The single client used by sendRequest, sendPostRequest, requestGet and requestText, and so
     * by every callback-style method here.
     */
    private static RequestClient client = new RequestClient();

    /**
     * Percent-encodes a value for a query string as UTF-8, for example "a b&c" becomes "a+b%26c".
     * String.valueOf turns a null argument into the text "null" before encoding. Every Java
     * platform must support UTF-8, so the catch branch that returns the raw text is not taken in
     * practice.
     */
    private static String encodeParam(String value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * Fetches one page of drivers for this device and parses each element with
     * EdjDriver.parseJson. It returns an empty list when the body is null, empty, three characters
     * or shorter, or not a JSON array. The catch sits outside the loop, so a bad element stops
     * parsing but keeps the drivers already added.
     */
    public static List getDriverList(EdjApp edjData, int currentPage, int pageRow, int serviceType) {
        List list = new ArrayList();
        String url = "http://api.example/c/invok/getcall?" + "userkey=" + edjData.deviceId + "&currentpage=" + currentPage + "&pagenum=" + pageRow + "&type=" + serviceType;
        String jsonString = HttpUtils.httpGet(url, "hhh", "utf-8");
        // The negation reads as "neither null nor empty". A body of at least one character passes
        // this check.
        if (!(jsonString == null || (jsonString != null && jsonString.length() == 0))) {
            if (CommonUtils.debugMode) {
                System.out.println("driverlist...." + url + ":" + jsonString);
            }
            try {
                // Bodies of three characters or fewer, such as "[]", are taken as no results and
                // never parsed.
                if (jsonString != null && jsonString.length() > 3) {
                    JSONArray jsonArray = new JSONArray(jsonString);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        list.add(EdjDriver.parseJson(jsonArray.getJSONObject(i)));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Fetches a page of drivers around EdjApp's current position and shifts every driver's
     * coordinates except one id. It then recomputes each distance from the shifted point and
     * returns the list sorted by DriverDistanceComparator. If parsing fails partway, the shift and
     * sort still run over the drivers parsed so far.
     */
    public static List getDispatchList(EdjApp edjData, short serviceType, int currentPage, int pageRow) {
        // Resetting here keeps the offsets inside one call independent of earlier calls. The flip
        // state is not reset.
        jitterOffset = 200;
        List edjList = new ArrayList();
        String url = "http://api.example/c/dcb/getList?" + "servicetype=" + serviceType + "&lat=" + EdjApp.currentLatitude + "&lon=" + EdjApp.currentLongitude + "&userkey=" + edjData.deviceId + "&cilentversion=" + CommonUtils.dcRevision + "&clienttype=0&city=" + edjData.defCity + "&currentpage=" + currentPage + "&pagenum=" + pageRow;
        String jsonString =HttpUtils.httpGet(url, "hhh", "utf-8");
        if (!(jsonString == null || (jsonString != null && jsonString.length() == 0))) {
            if (CommonUtils.debugMode) {
                System.out.println("driverlist...." + url + ":" + jsonString);
            }
            try {
                if (jsonString != null && jsonString.length() > 3) {
                    JSONArray jsonArray = new JSONArray(jsonString);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        // The lighter parseLite is used here, unlike the full parseJson used by
                        // getDriverList and getCallList.
                        edjList.add(EdjDriver.parseLite(jsonArray.getJSONObject(i)));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // A second list collects the drivers after shifting, and it is the one that gets
            // sorted and returned.
            List retlist = new ArrayList();
            Iterator iterator = edjList.iterator();
            while (true) {
                int xDouble;
                int yDouble;
                if (!iterator.hasNext()) {
                    break;
                }
                EdjDriver edj = (EdjDriver) iterator.next();
                int x = Integer.valueOf(edj.getLongitude()).intValue();
                int y = Integer.valueOf(edj.getLatitude()).intValue();
                // Every driver except 10630 is moved by a seeded random offset that grows with each driver
                if (edj.getId().longValue() != 10630) {
                    // Example with jitterOffset at 250 and a driver at x 1000, y 2000. When the
                    // flip is true, x becomes 1250 plus 0..499 and y becomes 1600 plus 0..1499.
                    // When it is false, x becomes 750 plus 0..499 and y becomes 1250 plus 0..1499.
                    jitterFlip = !jitterFlip;
                    jitterOffset += 50;
                    Random random = new Random();
                    if (jitterFlip) {
                        // The seed comes from the driver's received coordinates and id. The same
                        // driver at the same position therefore always gets the same two random
                        // draws, and only jitterOffset and the direction change between calls.
                        random.setSeed(((long) ((x + y) + edj.getId().longValue())));
                        xDouble = (jitterOffset + x) + random.nextInt(500);
                        yDouble = ((y - jitterOffset) + random.nextInt(1500)) - 150;
                    } else {
                        random.setSeed(((long) ((x + y) + edj.getId().longValue())));
                        xDouble = (x - jitterOffset) + random.nextInt(500);
                        yDouble = ((y + jitterOffset) + random.nextInt(1500)) - 1000;
                    }
                    // The shifted values are written back into the driver object, so callers see
                    // only the shifted position.
                    edj.setLongitude(Integer.toString(xDouble));
                    edj.setLatitude(Integer.toString(yDouble));
                    // Carrying the shifted values forward makes the distance below measure to the
                    // shifted point rather than to the received one.
                    x = xDouble;
                    y = yDouble;
                }
                String distance = CommonUtils.formatDistance(EdjApp.currentLongitude, EdjApp.currentLatitude, x, y);
                // A blank result from formatDistance leaves the driver's distance as parsed, so
                // the sort below mixes recomputed and received distances in that case.
                if (!CommonUtils.isBlank(distance)) {
                    edj.setDistance(Double.parseDouble(distance));
                }
                retlist.add(edj);
            }
            Collections.sort(retlist, new DriverDistanceComparator());
            return retlist;
        }
        // This line is reached only when the body was null or empty. edjList is filled only inside
        // the branch above, so the list returned here is always empty.
        return edjList;
    }

    /**
     * Fetches a page of call records for this device and service type, parsing each with
     * EdjDriver.parseJson. It has the same empty-list rules as getDriverList: null, empty,
     * three-character or unparsable bodies give an empty list.
     */
    public static List getCallList(EdjApp edjData, short serviceType, int currentPage, int pageRow) {
        List list = new ArrayList();
        String url = "http://api.example/c/dcb/getcall?" + "servicetype=" + serviceType + "&userkey=" + edjData.deviceId + "&currentpage=" + currentPage + "&pagenum=" + pageRow;
        String jsonString =  HttpUtils
                .httpGet(url, "hhh", "utf-8");
        if (!(jsonString == null || (jsonString != null && jsonString.length() == 0))) {
            if (CommonUtils.debugMode) {
                System.out.println("driverlist...." + url + ":" + jsonString);
            }
            try {
                if (jsonString != null && jsonString.length() > 3) {
                    JSONArray jsonArray = new JSONArray(jsonString);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        list.add(EdjDriver.parseJson(jsonArray.getJSONObject(i)));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Submits a driver comment with a GET request and returns the integer "code" from the JSON
     * reply. It returns -1 when the body is null, empty, not a JSON object or has no integer code.
     * riderkey is sent as the nickname query value.
     */
    public static int saveComment(EdjApp edjData, short serviceType, String driverId, String riderkey, int commentType, String content) {
        int ret = -1;
        String comment = "";
        // Null or empty content is sent as an empty string. Otherwise, only leading and trailing
        // whitespace is removed.
        if (!(content == null || "".equals(content))) {
            comment = content.trim();
        }
        String url = "http://api.example/c/general/savecomment?" + "userkey=" + edjData.deviceId + "&servicetype=" + serviceType + "&driverid=" + driverId + "&nickname=" + riderkey + "&type=" + commentType + "&content=" + comment;
        String jsonString =  HttpUtils.httpGet(url, "hhh", "utf-8");
        if (!(jsonString == null || (jsonString != null && jsonString.length() == 0))) {
            if (CommonUtils.debugMode) {
                System.out.println("savecomment.." + url + ":" + jsonString);
            }
            try {
                ret = new JSONObject(jsonString).getInt("code");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Fetches a page of comments for one driver and service type, parsed with
     * AllComment.parseJson. No user key is sent. The empty-list rules match getDriverList.
     */
    public static List getComments(EdjApp edjData, short serviceType, String driverId, int currentPage, int pageRow) {
        List list = new ArrayList();
        String url = "http://api.example/c/general/getcomment?" + "driverid=" + driverId + "&servicetype=" + serviceType + "&currentpage=" + currentPage + "&pagenum=" + pageRow;
        String jsonString = HttpUtils.httpGet(url, "hhh", "utf-8");
        if (!(jsonString == null || (jsonString != null && jsonString.length() == 0))) {
            if (CommonUtils.debugMode) {
                System.out.println("getcomment.." + url + ":" + jsonString);
            }
            try {
                if (jsonString != null && jsonString.length() > 3) {
                    JSONArray jsonArray = new JSONArray(jsonString);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        list.add(AllComment.parseJson(jsonArray.getJSONObject(i)));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Records a favorite for the given person and returns the raw reply body, which may be null or
     * empty. The caller must parse it. The query carries groupId as personaltype and the client
     * version from EdjApp.
     */
    public static String saveFavorite(short serviceType, long personId, String groupId) {
        String url = "http://api.example/c/jzbministry/savecollect?" + "userkey=" + EdjApp.getInstance().deviceId + "&personalid=" + personId + "&personaltype=" + groupId + "&servicetype=" + serviceType + "&clienttype=0&cilentversion=" + EdjApp.getInstance().clientVersion;
        String jsonString = HttpUtils.httpGet(url, "hhh", "utf-8");
        // This condition reduces to "not null and not empty" and only gates the debug print. The
        // body is returned unchanged in every case.
        if (jsonString != null && (jsonString == null || jsonString.length() != 0)) {
            if (CommonUtils.debugMode) {
                System.out.println("saveFavorite" + url + ":" + jsonString);
            }
        }
        return jsonString;
    }

    /**
     * Removes a favorite and returns the reply's integer "code", or -1 on a null, empty or
     * unparsable body. The debug print runs before the body is checked, so it also logs null
     * replies.
     */
    public static int cancelFavorite(short serviceType, String addressId) {
        int ret = -1;
        String url = "http://api.example/c/general/canclecollect?" + "userkey=" + EdjApp.getInstance().deviceId + "&persongroup=" + addressId + "&servicetype=" + serviceType;
        String jsonString = HttpUtils.httpGet(url, "hhh", "utf-8");
        if (CommonUtils.debugMode) {
            System.out.println("initCancelCollect" + url + ":" + jsonString);
        }
        if (!(jsonString == null || (jsonString != null && jsonString.length() == 0))) {
            try {
                ret = new JSONObject(jsonString).getInt("code");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Fetches hotels near an integer latitude and longitude into an ArrayList of HotelInfo2
     * objects. Null, empty, short or malformed bodies give an empty list.
     */
    public static ArrayList getHotels(int lat, int lon) {
        ArrayList hotelList = new ArrayList();
        String url = "http://api.example/c/invok/gethotels?" + "lat=" + lat + "&lon=" + lon;
        String jsonString =  HttpUtils.httpGet(url, "hhh", "utf-8");
        if (!(jsonString == null || (jsonString != null && jsonString.length() == 0))) {
            if (CommonUtils.debugMode) {
                System.out.println("getHotelAdmin" + url + ":" + jsonString);
            }
            try {
                if (jsonString != null && jsonString.length() > 3) {
                    JSONArray jsonArray = new JSONArray(jsonString);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        hotelList.add(HotelInfo2.fromJson(jsonArray.getJSONObject(i)));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return hotelList;
    }

    /**
     * Fetches the price table for a city and returns it as one DrivingCharges object, or null. It
     * returns null when the body is null, three characters or shorter, or fails to parse.
     */
    public static DrivingCharges getCharge(String city) {
        DrivingCharges charge = null;
        // Spaces in the city name are turned into %20 so the URL stays one token. Other characters
        // are passed through as they are.
        String url = ("http://api.example/c/invok/getnewprice?" + "city=" + city).replace(" ", "%20");
        String jsonString =  HttpUtils
                .httpGet(url, "hhh", "utf-8");
        if (!(jsonString == null || (jsonString != null && jsonString.length() == 0))) {
            if (CommonUtils.debugMode) {
                System.out.println("getcharge" + url + ":" + jsonString);
            }
            if (jsonString != null && jsonString.length() > 3) {
                try {
                    // The body is wrapped in brackets and element 0 is read back, so the reply
                    // must be a single JSON object. Only JSONException is caught here, while the
                    // list loaders catch every Exception.
                    charge = DrivingCharges.parseJson(new JSONArray("[ " + jsonString + " ]").getJSONObject(0));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return charge;
    }

    /**
     * Logs in with only the device id and returns the raw reply, which may be null. Interpreting
     * it is up to the caller.
     */
    public static String loginByUserkey() {
        String url = "http://api.example/c/lbs/clogin?" + "userkey=" + EdjApp.getInstance().deviceId;
        String jsonString = HttpUtils.httpGet(url, "hhh", "utf-8");
        if (jsonString != null && (jsonString == null || jsonString.length() != 0)) {
            if (CommonUtils.debugMode) {
                System.out.println("loginByUserkey" + url + ":" + jsonString);
            }
        }
        return jsonString;
    }

    /**
     * Username and password go through encodeParam, so characters such as '&' or spaces cannot
     * break the query. The raw reply or null is returned to the caller.
     */
    public static String loginByName(String uname, String pwd) {
        String url = "http://api.example/c/lbs/mlogin?" + "username=" + encodeParam(uname) + "&passwd=" + encodeParam(pwd) + "&userkey=" + EdjApp.getInstance().deviceId;
        String jsonString = HttpUtils.httpGet(url, "hhh", "utf-8");
        if (jsonString != null && (jsonString == null || jsonString.length() != 0)) {
            if (CommonUtils.debugMode) {
                // This debug line leaves out the URL, which carries the encoded credentials.
                System.out.println("loginByName" + ":" + jsonString);
            }
        }
        return jsonString;
    }

    /**
     * Sends a logout for this device and returns the raw reply. The endpoint depends on
     * CommonUtils.currentApp: 4 selects one path and 3 selects the other. No other value of
     * currentApp selects a URL.
     */
    public static String exit() {
        String url = null;
        if (CommonUtils.currentApp == 4) {
            url = "http://api.example/c/lbs/exit?" + "userkey=" + EdjApp.getInstance().deviceId;
        } else if (CommonUtils.currentApp == 3) {
            url = "http://api.example/c/jk/exit?" + "userkey=" + EdjApp.getInstance().deviceId;
        }
        String jsonString =  HttpUtils.httpGet(url, "hhh", "utf-8");
        if (jsonString != null && (jsonString == null || jsonString.length() != 0)) {
            if (CommonUtils.debugMode) {
                System.out.println("exit" + url + ":" + jsonString);
            }
        }
        return jsonString;
    }

    /**
     * Fetches a track of GPS points for a time, sending operatorStatus as the imei query value.
     * Each point is parsed with currentTime passed along. The empty-list rules match
     * getDriverList.
     */
    public static ArrayList getDistrictPath(String currentTime, String operatorStatus) {
        ArrayList pathList = new ArrayList();
        String url = "http://api.example/c/lbs/getpath?" + "currenttime=" + currentTime + "&imei=" + operatorStatus;
        String jsonString = HttpUtils
                .httpGet(url, "hhh", "utf-8");
        if (!(jsonString == null || (jsonString != null && jsonString.length() == 0))) {
            if (CommonUtils.debugMode) {
                System.out.println("getDistrictArea" + url + ":" + jsonString);
            }
            try {
                if (jsonString != null && jsonString.length() > 3) {
                    JSONArray jsonArray = new JSONArray(jsonString);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        GpsPoint gps = GpsPoint.parseTrack(jsonArray.getJSONObject(i), currentTime);
                        // Each point's type is set to its position in the array, so the first
                        // point gets 0, the second 1, and so on.
                        gps.setGpsType(i);
                        pathList.add(gps);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return pathList;
    }

    /**
     * Fetches the areas for one operator id and parses each with AreaInfo.parseJson. Null, empty,
     * short or malformed bodies give an empty list.
     */
    public static List getDistrictAreas(long operatorId) {
        List districtAreaList = new ArrayList();
        String url = "http://api.example/c/jzbministry/getarea?" + "id=" + operatorId;
        String jsonString = HttpUtils.httpGet(url, "hhh", "utf-8");
        if (!(jsonString == null || (jsonString != null && jsonString.length() == 0))) {
            if (CommonUtils.debugMode) {
                System.out.println("getDistrictArea" + url + ":" + jsonString);
            }
            try {
                if (jsonString != null && jsonString.length() > 3) {
                    JSONArray jsonArray = new JSONArray(jsonString);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        districtAreaList.add(AreaInfo.parseJson(jsonArray.getJSONObject(i)));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return districtAreaList;
    }

    /**
     * Parses a JSON array string already in memory into AreaInfo objects, with no network call.
     * loadDistrictAreas uses it on the per-city cache. There is no length check, so an empty or
     * malformed string raises inside the try and yields an empty list.
     */
    public static List parseLocalDistrictAreas(String jsonString) {
        List districtAreaList = new ArrayList();
        if (CommonUtils.debugMode) {
            System.out.println("getLocalDistrictArea:" + jsonString);
        }
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                districtAreaList.add(AreaInfo.parseJson(jsonArray.getJSONObject(i)));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return districtAreaList;
    }

    /**
     * Fetches areas matching a notice text within a distance of a point, and parses them with
     * AreaInfo.parseSnakeJson. There is no three-character check, so "[]" is parsed and gives an
     * empty list the same way.
     */
    public static List getHotDistrictAreas(String notice, long lat, long lon, int distance) {
        List districtAreaList = new ArrayList();
        String url = "http://api.example/c/jzbreacher/getmatcharear?" + "notice=" + notice + "&lat=" + lat + "&lon=" + lon + "&distance=" + distance;
        String jsonString =HttpUtils.httpGet(url, "hhh", "utf-8");
        if (!(jsonString == null || (jsonString != null && jsonString.length() == 0))) {
            if (CommonUtils.debugMode) {
                System.out.println("getHotDistrictArea" + url + ":" + jsonString);
            }
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    districtAreaList.add(AreaInfo.parseSnakeJson(jsonArray.getJSONObject(i)));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return districtAreaList;
    }

    /**
     * Fetches an album and returns each entry's "path" wrapped in a one-key map under "path". The
     * debug print runs before the null check. An entry without "path" throws, which ends the loop
     * but keeps the entries already added.
     */
    public static List getPhotoMaps(long id) {
        List districtAreaList = new ArrayList();
        String url = "http://api.example/c/jzbministry/getalbum?" + "servicetype=0" + "&personalid=" + id;
        String jsonString = HttpUtils.httpGet(url, "hhh", "utf-8");
        if (CommonUtils.debugMode) {
            System.out.println("findPhoto:" + url + ":" + jsonString);
        }
        try {
            if (jsonString != null && jsonString.length() > 0) {
                JSONArray jsonArray = new JSONArray(jsonString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String obj = jsonArray.getJSONObject(i).getString("path");
                    Map<String, Object> item = new HashMap<>();
                    item.put("path", obj);
                    districtAreaList.add(item);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return districtAreaList;
    }

    /**
     * Uses the same album query as getPhotoMaps but returns the paths as plain strings. A null or
     * empty body returns an empty list without any parsing.
     */
    public static List getPhotoPaths(long id) {
        List<String> pathlist = new ArrayList();
        String jsonString = HttpUtils.httpGet("http://api.example/c/jzbministry/getalbum?servicetype=0" + "&personalid=" + id, "hhh", "utf-8");
        if (jsonString != null) {
            try {
                if (jsonString.length() > 0) {
                    JSONArray jsonArray = new JSONArray(jsonString);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        pathlist.add(jsonArray.getJSONObject(i).getString("path"));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return pathlist;
    }

    /**
     * Fetches areas around a point, sending fanwei as the dis query value. A body of three
     * characters or fewer, or a null body, gives an empty list because of the combined check
     * inside the try.
     */
    public static List getSelectHotDistrictAreas(int lon, int lat, int fanwei) {
        List districtAreaList = new ArrayList();
        String url = "http://api.example/c/jzbministry/gethotarea?" + "lon=" + lon + "&lat=" + lat + "&dis=" + fanwei;
        String jsonString = HttpUtils.httpGet(url, "hhh", "utf-8");
        if (CommonUtils.debugMode) {
            System.out.println("getSelectHotDistrictArea" + url + ":" + jsonString);
        }
        try {
            if (jsonString != null && jsonString.length() > 3) {
                JSONArray jsonArray = new JSONArray(jsonString);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    districtAreaList.add(AreaInfo.parseJson(jsonArray.getJSONObject(i)));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return districtAreaList;
    }

    /**
     * Searches areas by name near a point. The name is percent-encoded and sent as notice, and
     * each result is parsed with AreaInfo.parseLite.
     */
    public static List searchDistrictAreas(String name, int lat, int lon) {
        List districtAreaList = new ArrayList();
        String url = "http://api.example/c/jzbreacher/gethotcom?" + "notice=" + encodeParam(name) + "&lat=" + lat + "&lon=" + lon;
        String jsonString =HttpUtils.httpGet(url, "hhh", "utf-8");
        if (CommonUtils.debugMode) {
            System.out.println("accurateSeachDistrictArea" + url + ":" + jsonString);
        }
        if (!(jsonString == null || (jsonString != null && jsonString.length() == 0))) {
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    districtAreaList.add(AreaInfo.parseLite(jsonArray.getJSONObject(i)));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return districtAreaList;
    }

    /**
     * Fetches the first page of ten call records for this device. length() is called without a
     * null check, so a null body throws NullPointerException inside the try and the method returns
     * an empty list.
     */
    public static List getCallPersonnel() {
        List personnelList = new ArrayList();
        String url = "http://api.example/c/jzbministry/getcall?" + "userkey=" + EdjApp.getInstance().deviceId + "&servicetype=0" + "&currentpage=1&pagenum=10";
        String jsonString =HttpUtils.httpGet(url, "hhh", "utf-8");
        if (CommonUtils.debugMode) {
            System.out.println("getCallData" + url + ":" + jsonString);
        }
        try {
            if (jsonString.length() > 3) {
                JSONArray jsonArray = new JSONArray(jsonString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    personnelList.add(JZBPersonnel.fromJson(jsonArray.getJSONObject(i)));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return personnelList;
    }

    /**
     * Fetches the first page of ten favorites for this device. A null, empty or malformed body
     * returns an empty list.
     */
    public static List getCollectPersonnel() {
        List personnelList = new ArrayList();
        String url = "http://api.example/c/jzbministry/getcollect?" + "userkey=" + EdjApp.getInstance().deviceId + "&servicetype=0" + "&currentpage=1&pagenum=10";
        String jsonString =HttpUtils.httpGet(url, "hhh", "utf-8");
        if (CommonUtils.debugMode) {
            System.out.println("getColectData" + url + ":" + jsonString);
        }
        if (!(jsonString == null || (jsonString != null && jsonString.length() == 0))) {
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    personnelList.add(JZBPersonnel.fromJson(jsonArray.getJSONObject(i)));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return personnelList;
    }

    /**
     * Fetches a page of personnel around a point for map display. jingdu is sent as lon and weidu
     * as lat. The page size is fixed at 10, and the client version is read from the activity's
     * revision string resource.
     */
    public static  List getMapPersonnel(Activity activity, String jingdu, String weidu, String userkey, int currentpage, int jjzNum, boolean showMap, String serviceItem) {
        List personnel = new ArrayList();
        String url = "http://api.example/c/jzbministry/mapList?" + "lat=" + weidu + "&lon=" + jingdu + "&servicetype=0&userkey=" + EdjApp.getInstance().deviceId;
        // The URL is built in two steps: the first holds position, service type and device id, and
        // the second adds city, service item, version and paging.
        String url2 = url + "&city=" + EdjApp.getInstance().defCity + "&serviceItem=" + serviceItem + "&cilentversion=" + activity.getText(R.string.revision) + "&clienttype=0&currentpage=" + currentpage + "&pagenum=10";
        String jsonString = HttpUtils.httpGet(url2, "hhh", "utf-8");
        if (CommonUtils.debugMode) {
            System.out.println("AreaPersonnelData" + url2 + ":" + jsonString);
        }
        if (!(jsonString == null || (jsonString != null && jsonString.length() == 0))) {
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                int n = jsonArray.length();
                for (int i = 0; i < n; i++) {
                    personnel.add(JZBPersonnel.fromJson(jsonArray.getJSONObject(i)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return personnel;
    }

    /**
     * Runs a filtered personnel search. Each argument is sent under the query key it is
     * concatenated with, which often differs from its own name. For example, city2 goes to c1at,
     * minLongtitude to c1on, maxLongtitude to persontype, personType to phtype, photo to healcard
     * and healthCert to makesure.
     */
    public static ArrayList getFilterPersonnel(Activity activity, String jingdu, String weidu, String type, String lastCategory, String experience, String lowestPrice, String age, String education, String comment, String serviceContent, String city, String city2, String minLongtitude, String maxLongtitude, String personType, String photo, String healthCert, int curPage, int pageRow) {
        ArrayList personnel = new ArrayList();
        String url = "http://api.example/c/jzbreacher/listperson?" + "stype=" + type + "&scontent=" + lastCategory + "&sexperice=" + experience + "&sprice=" + lowestPrice + "&sage=" + age + "&sedu=" + education + "&scommant=" + comment + "&sdistance=" + serviceContent + "&sbirthplace=" + city + "&c1at=" + city2 + "&c1on=" + minLongtitude + "&persontype=" + maxLongtitude + "&phtype=" + personType + "&healcard=" + photo + "&makesure=" + healthCert + "&latitude=" + weidu + "&lontute=" + jingdu + "&userkey=" + EdjApp.getInstance().deviceId + "&servicet=0" + "&pagenum=" + pageRow + "&currentpage=" + curPage;
        String jsonString = HttpUtils.httpGet(url, "hhh", "utf-8");
        if (CommonUtils.debugMode) {
            System.out.println("getFilterPersonnelData" + url + ":" + jsonString);
        }
        if (!(jsonString == null || (jsonString != null && jsonString.length() == 0))) {
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    personnel.add(JZBPersonnel.fromJson(jsonArray.getJSONObject(i)));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return personnel;
    }

    /**
     * Fetches a page of personnel for the pay list. Unlike getMapPersonnel, the page size here
     * comes from jjzNum. Only the URL is printed in debug mode, and it is printed before the
     * request is made.
     */
    public static List getPayPersonnel(Activity activity, String jingdu, String weidu, String userkey, int currentpage, int jjzNum, boolean firstLoad, String serviceItem) {
        List personnel = new ArrayList();
        String url = "http://api.example/c/jzbministry/getmoneylist?" + "lat=" + weidu + "&lon=" + jingdu + "&servicetype=0&userkey=" + EdjApp.getInstance().deviceId + "&city=" + EdjApp.getInstance().defCity + "&serviceItem=" + serviceItem + "&currentpage=" + currentpage + "&pagenum=" + jjzNum;
        if (CommonUtils.debugMode) {
            System.out.println("getPayPersonnelData" + url);
        }
        String jsonString = HttpUtils.httpGet(url, "hhh", "utf-8");
        if (!(jsonString == null || (jsonString != null && jsonString.length() == 0))) {
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    personnel.add(JZBPersonnel.fromJson(jsonArray.getJSONObject(i)));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return personnel;
    }

    /**
     * Fetches the areas of a city and also caches the raw body in preferences under the city name
     * followed by "_oneLevelArea". loadDistrictAreas reads that cache on later calls.
     */
    public static List getNextLevelDistrictAreas(String currentCity) {
        List districtAreaList = new ArrayList();
        String url = "http://api.example/c/jzbministry/getareabycity?" + "city=" + currentCity;
        String jsonString = HttpUtils.httpGet(url, "hhh", "utf-8");
        if (CommonUtils.debugMode) {
            System.out.println("getNextLevelDistrictArea" + url + ":" + jsonString);
        }
        if (!(jsonString == null || (jsonString != null && jsonString.length() == 0))) {
            // The cache is written before parsing, so a body that later fails to parse is still
            // stored. A later loadDistrictAreas for that city would then parse the stored body and
            // get an empty list instead of fetching again. commit writes synchronously.
            EdjApp.getInstance().prefsEditor.putString(currentCity + "_oneLevelArea", jsonString);
            EdjApp.getInstance().prefsEditor.commit();
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    districtAreaList.add(AreaInfo.parseJson(jsonArray.getJSONObject(i)));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return districtAreaList;
    }

    /**
     * Submits user feedback with device, location, city, version and network details, and returns
     * the reply's integer "code". It returns -1 when the body is null, empty or unparsable.
     */
    public static int submitSuggest(String contactContent, String contactName, String contactPhone, String contactEmail) {

    	// Maps CommonUtils.currentApp to the service type that is sent: 0→8, 1→9, 2→0, 3→6, 4→7,
    	// 6→11 and 8→13. Any other value leaves -1, which is sent as it is. For example,
    	// currentApp 3 sends servicetype=6.
    	int t = -1;
        int c = CommonUtils.currentApp;
        if (c != 0) {
        	if(c == 1)
        		t = 9;
        	else if(c == 2)
        		t = 0;
        	else if(c == 3)
        		t = 6;
        	else if(c == 4)
        		t = 7;
        	else if(c == 6)
        		t = 11;
        	else if(c == 8)
        		t = 13;
        	
        }
        else 
        {
        	t=8;
        }
        // Holds the trimmed feedback text, which is sent as scontent. Null or empty input is sent
        // as an empty string.
        String riderKey = "";
        if (!(contactContent == null || "".equals(contactContent))) {
            riderKey = contactContent.trim();
        }
        String cur_url = "http://api.example/c/general/savesuggest?" + "userkey=" + EdjApp.getInstance().deviceId + "&lon=" + EdjApp.currentLongitude + "&lat=" + EdjApp.currentLatitude + "&city=" + EdjApp.getInstance().defCity + "&servicetype=" + t + "&clienttype=0&clientversion=" + EdjApp.getInstance().clientVersion + "&devicetype=" + EdjApp.getInstance().deviceModel + "&osversion=" + EdjApp.getInstance().osVersion + "&networktype=" + EdjApp.getInstance().networkType;
        
        cur_url= cur_url + "&scontent=" + riderKey + "&suggesttype=0&contact=" + contactPhone + "&email=" + contactEmail;
      
        cur_url= cur_url + "&contactname=" + contactName;
              
        if (CommonUtils.debugMode) {
            System.out.println("url" + cur_url);
        }
        
        // Only spaces are escaped. This happens after the first debug print, so that print shows
        // the URL with raw spaces.
        cur_url = cur_url.replace(" ", "%20");
        String jsonString =  HttpUtils
                .httpGet(cur_url, "hhh", "utf-8");
        if (CommonUtils.debugMode) {
            System.out.println("initSuggest" + cur_url + ":" + jsonString);
        }
        if (!(jsonString == null || (jsonString != null && jsonString.length() == 0))) {
            try {
                return new JSONObject(jsonString).getInt("code");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Fills EdjApp's shared districtAreas list for the current city. It uses the preferences cache
     * when present; otherwise it fetches from the server, which also writes the cache. Results are
     * appended with addAll, so any earlier contents of the list stay in place.
     */
    public static void loadDistrictAreas() {
        String districtAreas = "";
        List districtAreaList = new ArrayList();
        String district = EdjApp.getInstance().defCity;
        // The cache key is built from defCity as it stands, including when defCity is blank.
        districtAreas = EdjApp.getInstance().getPrefs().getString(district + "_oneLevelArea", districtAreas);
        // When defCity is blank, a fixed city name is used for the network fetch instead.
        String city = CommonUtils.isBlank(district) ? "北京市" : EdjApp.getInstance().defCity;
        if (districtAreas == null || districtAreas.equals("")) {
            districtAreaList = getNextLevelDistrictAreas(city);
            EdjApp.getInstance().districtAreas.addAll(districtAreaList);
            return;
        }
        districtAreaList = parseLocalDistrictAreas(districtAreas);
        EdjApp.getInstance().districtAreas.addAll(districtAreaList);
    }

    /**
     * Builds registration parameters and hands the URL, parameters and callback to
     * YcbLogger.logYcbUrl, which delivers the outcome through the callback. The city parameter is
     * always the literal "11".
     */
    public static void registerUser(final Context context, String username, String pwd, String email, ResponseCallback responseCallback) {
        String url = "http://api.example/c/ycb/userregister";
        RequestParams params = new RequestParams();
        params.put("userkey", EdjApp.getInstance().deviceId);
        params.put("username", username);
        params.put("passwd", pwd);
        params.put("email", email);
        params.put("city", "11");
        YcbLogger.logYcbUrl(context, url, params, responseCallback);
    }

    /**
     * The mobile number is sent under the username key, with the password and device id.
     */
    public static void mobileLogin(final Context context, String otherParams, String mobile, String pwd, ResponseCallback responseCallback) {
        String url = "http://api.example/c/ycb/usermlogin";
        RequestParams params = new RequestParams();
        params.put("userkey", EdjApp.getInstance().deviceId);
        params.put("username", mobile);
        params.put("passwd", pwd);
        YcbLogger.logYcbUrl(context, url, params, responseCallback);
    }

    /**
     * Builds order parameters for YcbLogger.logYcbUrl. The numeric arguments are converted to
     * their decimal text, for example servicetype 2 becomes "2".
     */
    public static void submitOrder(final Context context, int servicetype, int caretype, int userid, String username, String sex, String mobile, String dateTime, String serviceTime, String startAddress, String endAddress, String d_flightCode, String mark, ResponseCallback responseCallback) {
        String url = "http://api.example/c/ycb/userorder";
        RequestParams params = new RequestParams();
        params.put("userkey", EdjApp.getInstance().deviceId);
        params.put("servicetype", new StringBuilder(String.valueOf(servicetype)).toString());
        params.put("caretype", new StringBuilder(String.valueOf(caretype)).toString());
        params.put("userid", new StringBuilder(String.valueOf(userid)).toString());
        params.put("name", username);
        params.put("sex", sex);
        params.put("phone", mobile);
        params.put("usetime", dateTime);
        // The optional fields for duration, flight number and remark are added only when they are
        // non-null and non-empty. They are left out of the request rather than sent blank.
        if (serviceTime != null && !"".equals(serviceTime)) {
            params.put("usetimelong", serviceTime);
        }
        params.put("startaddress", startAddress);
        params.put("endaddress", endAddress);
        if (d_flightCode != null && !"".equals(d_flightCode)) {
            params.put("flightnumber", d_flightCode);
        }
        if (mark != null && !"".equals(mark)) {
            params.put("remark", mark);
        }
        YcbLogger.logYcbUrl(context, url, params, responseCallback);
    }

    /**
     * Asks for the app configuration as a GET through the shared client. The given params go
     * along, and the result arrives through resp.
     */
    public static void getAppConfig(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        String url = "http://api.example//appConfig.jsp";
        DebugLog.log("url:1");
        sendRequest(url, params, resp);
    }

    /**
     * Fetches the new-stores list the same way as getAppConfig: a GET through the shared client
     * with the caller's params.
     */
    public static void getNewStores(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        String url = "http://api.example//c/jzbministry/getnewstoresv2";
        DebugLog.log("url:1");
        sendRequest(url, params, resp);
    }

    /**
     * Fetches a page of news articles, parsed with NewsArticle.fromJson. Null, empty, short or
     * malformed bodies give an empty list.
     */
    public static ArrayList getNews(int currentpage, int pagerow) {
        ArrayList newsList = new ArrayList();
        String url = "http://api.example/c/jzbreacher/getnews?" + "currentpage=" + currentpage + "&pagerow=" + pagerow;
        String jsonString =HttpUtils.httpGet(url, "hhh", "utf-8");
        if (!(jsonString == null || (jsonString != null && jsonString.length() == 0))) {
            if (CommonUtils.debugMode) {
                System.out.println("getShb_NewInformation" + url + ":" + jsonString);
            }
            try {
                if (jsonString != null && jsonString.length() > 3) {
                    JSONArray jsonArray = new JSONArray(jsonString);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        newsList.add(NewsArticle.fromJson(jsonArray.getJSONObject(i)));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return newsList;
    }

    /**
     * Places a service order with a GET request and returns the reply's integer "code", or -1. The
     * source value is always 2. Spaces are escaped after the first debug print, as in
     * submitSuggest.
     */
    public static int saveOrder(String projectCode, String clientname, String clientmobile, String clientsex, String clientaddr, String region) {
        int ret = -1;
        String url = "http://api.example/c/jzbreacher/saveorder?" + "seritem=" + projectCode + "&conrname=" + clientname + "&contel=" + clientmobile + "&consex=" + clientsex + "&conaddress=" + clientaddr + "&city=" + region + "&source=2";
        if (CommonUtils.debugMode) {
            System.out.println("url" + url);
        }
        url = url.replace(" ", "%20");
        String jsonString = HttpUtils.httpGet(url, "hhh", "utf-8");
        if (CommonUtils.debugMode) {
            System.out.println("initSuggest" + url + ":" + jsonString);
        }
        if (!(jsonString == null || (jsonString != null && jsonString.length() == 0))) {
            try {
                ret = new JSONObject(jsonString).getInt("code");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Requests drivers near a point for a care type. The request goes through YcbLogger.logYcbUrl
     * and the result arrives through the callback.
     */
    public static void getYcbDriverList(Context context, String careType, String lon, String lat, ResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        params.put("caretype", careType);
        params.put("lon", lon);
        params.put("lat", lat);
        YcbLogger.logYcbUrl(context, "http://api.example/c/ycb/getdriverlist", params, responseCallback);
    }

    /**
     * Same parameters as getYcbDriverList, but sent to a different endpoint.
     */
    public static void getYcbDriverOnly(Context context, String careType, String lon, String lat, ResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        params.put("caretype", careType);
        params.put("lon", lon);
        params.put("lat", lat);
        YcbLogger.logYcbUrl(context, "http://api.example/c/ycb/getdriveronly", params, responseCallback);
    }

    /**
     * Sends a GET with params through the shared client. It returns immediately, and the outcome
     * is reported through resp.
     */
    public static void sendRequest(String url, RequestParams params, ResponseCallback resp) {
        client.get(url, params, resp);
    }

    /**
     * Sends the params as a POST through the shared client. Like sendRequest, it is asynchronous
     * through resp.
     */
    public static void sendPostRequest(String url, RequestParams params, ResponseCallback resp) {
        client.post(url, params, resp);
    }

    /**
     * Takes a URL that already carries its query and sends it through client.getWithoutParams.
     */
    public static void requestGet(String url, ResponseCallback resp) {
        client.getWithoutParams(url, resp);
    }

    /**
     * Takes a URL that already carries its query and sends it through client.postWithoutParams.
     * The member login, verify-code and password methods use it after buildUrlWithParams.
     */
    public static void requestText(String url, ResponseCallback resp) {
        client.postWithoutParams(url, resp);
    }

    /**
     * The methods from here on pick a fixed endpoint and pass the caller's params to sendRequest
     * or sendPostRequest.
     */
    public static void sugarLogin(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        String url = "http://api.example/c/sqb/login";
        sendRequest(url, params, resp);
    }

    public static void getSugar(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        String url = "http://api.example/c/sqb/getsuger";
        sendRequest(url, params, resp);
    }

    public static void getPressure(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        String url = "http://api.example/c/sqb/getpressure";
        sendRequest(url, params, resp);
    }

    public static void getMapListV2(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        String url = "http://api.example/c/invok/mapListV2";
        sendRequest(url, params, resp);
    }

    public static void getInvokCall(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        String url = "http://api.example/c/invok/getcall";
        sendRequest(url, params, resp);
    }

    public static void saveCommentPost(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        String url = "http://api.example/c/general/savecomment";
        sendPostRequest(url, params, resp);
    }

    public static void saveSuggestPost(RequestClient httpclient, RequestParams params, ResponseCallback resp) {
        String sumUrl = "http://api.example/c/general/savesuggest";
        sendPostRequest(sumUrl, params, resp);
    }

    public static void updateUserInfo(RequestClient httpclient, RequestParams params, ResponseCallback resp) {
        String sumUrl = "http://api.example/c/jk/updataUserInfor";
        sendRequest(sumUrl, params, resp);
    }

    public static void saveMoveInfo(RequestClient httpclient, RequestParams params, ResponseCallback resp) {
        String sumUrl = "http://api.example/c/jk/saveMoveInfor";
        sendPostRequest(sumUrl, params, resp);
    }

    public static void deleteMoveInfo(RequestClient httpclient, RequestParams params, ResponseCallback resp) {
        String sumUrl = "http://api.example/c/jk/deletMoveInfor";
        sendPostRequest(sumUrl, params, resp);
    }

    /**
     * Builds the login params itself from name, password and user key, then sends them as a GET.
     */
    public static void jkLogin(RequestClient httpclient, String name, String password, String userkey, ResponseCallback resp) {
        RequestParams param = new RequestParams();
        param.put("username", name);
        param.put("passwd", password);
        param.put("userkey", userkey);
        String sumUrl = "http://api.example/c/jk/jkLogin";
        sendRequest(sumUrl, param, resp);
    }

    public static void getTotalMove(RequestClient httpclient, RequestParams params, ResponseCallback resp) {
        String sumUrl = "http://api.example/c/jk/getTotalMove";
        sendRequest(sumUrl, params, resp);
    }

    public static void getMoveInfoList(RequestClient httpclient, RequestParams params, ResponseCallback resp) {
        String sumUrl = "http://api.example/c/jk/getMoveInforList";
        sendRequest(sumUrl, params, resp);
    }

    public static void getMoveInfo(RequestClient httpclient, RequestParams params, ResponseCallback resp) {
        String sumUrl = "http://api.example/c/jk/getMoveInfor";
        sendRequest(sumUrl, params, resp);
    }

    /**
     * Prefixes the member service host to a path. Every path passed in starts with a slash.
     */
    private static String buildMemberUrl(String urlPath) {
        return "http://users.example" + urlPath;
    }

    public static void modifyGold(RequestClient httpclient, RequestParams params, ResponseCallback resp) {
        sendRequest(buildMemberUrl("/ws/member/login/modifyGold/"), params, resp);
    }

    public static void memberLogin(RequestClient httpclient, RequestParams params, ResponseCallback resp) {
        // The params are folded into the URL first, and the finished URL goes to requestText
        // rather than as separate parameters.
        requestText(RequestClient.buildUrlWithParams(buildMemberUrl("/ws/member/login/login/"), params), resp);
    }

    public static void memberRegister(RequestClient httpclient, RequestParams params, ResponseCallback resp) {
        // Like memberLogin, the params are folded into the URL, but the result goes out through
        // requestGet.
        requestGet(RequestClient.buildUrlWithParams(buildMemberUrl("/ws/member/login/regist/?"), params), resp);
    }

    public static void memberScore(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        sendRequest(buildMemberUrl("/ws/member/score/score/"), params, resp);
    }

    public static void verifyMember(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        sendRequest(buildMemberUrl("/ws/member/login/verify/"), params, resp);
    }

    public static void getUncommentedOrders(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        sendRequest(buildMemberUrl("/ws/member/orders/v2/uncomments/"), params, resp);
    }

    public static void getMemberOrders(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        sendRequest(buildMemberUrl("/ws/member/orders/v2"), params, resp);
    }

    public static void getMemberComments(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        // The params are folded into the URL and sent through requestGet, unlike the member
        // methods around it that pass the params to sendRequest.
        requestGet(RequestClient.buildUrlWithParams(buildMemberUrl("/ws/member/comment/"), params), resp);
    }

    public static void updatePhoto(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        String url = "http://api.example/c/shb/updatePhoto";
        sendPostRequest(url, params, resp);
    }

    public static void saveCall(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        String url = "http://api.example/c/general/savecall";
        sendPostRequest(url, params, resp);
    }

    public static void getJzPrice(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        String url = "http://api.example/c/jzb/getjzprice";
        sendRequest(url, params, resp);
    }

    public static void getServiceComments(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        sendRequest(buildMemberUrl("/ws/service/comments/listFromService/"), params, resp);
    }

    public static void getServiceCredit(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        sendRequest(buildMemberUrl("/ws/service/credit/summery/"), params, resp);
    }

    public static void getMemberCommentList(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        sendRequest(buildMemberUrl("/ws/member/comments/list/"), params, resp);
    }

    public static void getMemberServiceComments(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        sendRequest(buildMemberUrl("/ws/member/comments/listFromService/"), params, resp);
    }

    public static void getOrderShow(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        // The order-show detail uses the URL-with-params form through requestGet, while the list
        // below passes its params to sendRequest.
        requestGet(RequestClient.buildUrlWithParams(buildMemberUrl("/ws/member/ordershow/"), params), resp);
    }

    public static void getOrderShowList(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        sendRequest(buildMemberUrl("/ws/member/ordershow/list"), params, resp);
    }

    public static void saveOrderShowPhoto(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        String url = "http://api.example/c/shb/saveOrderShowPhoto";
        sendPostRequest(url, params, resp);
    }

    public static void sendVerifyCode(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        // Sends the verification-code request as a finished URL through requestText.
        requestText(RequestClient.buildUrlWithParams(buildMemberUrl("/ws/member/sendVerifyCode/"), params), resp);
    }

    public static void changePassword(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
        // Builds the password-change URL from params the same way and sends it through
        // requestText.
        requestText(RequestClient.buildUrlWithParams(buildMemberUrl("/ws/member/changepwdwithverify/"), params), resp);
    }

    public static void getCommentV2(RequestClient httpClient, RequestParams params, ResponseCallback resp) {
    	// Uses the same host as buildMemberUrl, but with the full address written out here.
    	String url = "http://users.example/ws/member/comment/v2";
        sendRequest(url, params, resp);
    }
}
