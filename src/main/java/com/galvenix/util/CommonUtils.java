/*
 * Static helpers used across the app's screens: network state detection, device identity lookup,
 * rough distance and travel-time estimates, string, date, regex and JSON parsing, input validation
 * patterns, dialogs, toasts and navigation. Much of it runs through public static state.
 * loadEnvProperties fills the revision and version fields from an asset file. initDeviceInfo then
 * copies jzVersion, the device ID and the phone number into the EdjApp instance, and
 * fetchWorkerList reads deviceId and defCity back from that instance to build its request, so
 * these must run in that order. Connectivity checks use either the active network's availability
 * flag or getNetworkType, which also records its last result in a shared field.
 */
package com.galvenix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.wxapi.TestShare;

import com.galvenix.app.EdjApp;
import com.galvenix.app.UnRegisterManager;
import com.galvenix.data.JZBPersonnel;
import com.galvenix.daijiabao.DW_DaiJiaBaoMainTab;
import com.galvenix.daijia.DaiJiaBaoMainTab;
import com.galvenix.pathhistory.JKBMainTab;
import com.galvenix.daijiabao2.JZ_DaiJiaBaoMainTab;
import com.galvenix.daijiabao2.R;
import com.galvenix.shb.SHB_HomeActivity;
import com.galvenix.shb.SHB_LoginActivity;
import com.galvenix.widget.UserSelectDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonUtils {
	/**
	 * Revision strings read from env.properties by loadEnvProperties; each stays null until that
	 * call succeeds, and missing keys become empty strings.
	 */
	public static String jzRevision, jkRevision, dwRevision, shRevision, djRevision, ycRevision, dcRevision, sqRevision;
	/**
	 * Version strings and channelId are derived in loadEnvProperties; initDeviceInfo copies
	 * jzVersion, so it only has a value once loadEnvProperties has run.
	 */
	public static String jzVersion, jkVersion, dwVersion, shVersion, djVersion, ycVersion, dcVersion, sqVersion,
			channelId;
	/** The sub-app running: 0 portal, 1 daijia, 2 jz, 3 jk, 4 dw, 5 ycb, 6 dcb, 8 sqb. */
	public static int currentApp = 0;// 1:退出到首页
	/**
	 * When true, fetchWorkerList prints its request URL and stripTagAttributes prints the captured
	 * attribute text to standard output.
	 */
	public static boolean debugMode = false;
	public static boolean enabled = true;
	private static Context appContext = null;
	public static boolean pending = false;
	public static HashMap cache = new HashMap();
	/**
	 * A cached pool creates threads on demand and reuses idle ones, so the number of threads is
	 * not capped.
	 */
	public static ExecutorService threadPool = Executors.newCachedThreadPool();
	static double pi = 3.14159265359;
	static double twoPi = 6.28318530712;
	static double degToRad = 0.01745329252;
	// 地球半径（米）
	static double earthRadius = 6.3706935E06;

	/** 日志输出 **/
	public static class Logger {
		/** 输出Information级别日志信息 **/
		public static void info(String msg) {
			// All three levels write under the same tag, so one logcat tag filter shows every
			// message from this helper.
			android.util.Log.i("demo sports", msg);
		}

		/** 输出Error级别日志信息 **/
		public static void error(String msg) {
			android.util.Log.e("demo sports", msg);
		}

		/** 输出Warning级别日志信息 **/
		public static void warn(String msg) {
			android.util.Log.w("demo sports", msg);
		}
	}

	/**
	 * @param mLong
	 *            经度E
	 * @param mLati
	 *            纬度N
	 * @param endLong
	 *            目标经度E
	 * @param endLati
	 *            目标纬度N
	 * @return 距离为Km
	 */
	public static String formatDistance(long mLong, long mLati, long endLong,
			long endLati) {
		String distance = "0";
		DecimalFormat df = new DecimalFormat("0.0");
		long disLong = Math.abs((mLong - endLong));
		long disLati = Math.abs((mLati - endLati));
		// The coordinate differences are combined with the Pythagorean formula and divided by
		// 1000, treating the inputs as planar values; e.g. differences 3000 and 4000 give
		// sqrt(25,000,000) = 5000, then 5.0 and "5".
		double dis = Math.sqrt(disLong * disLong + disLati * disLati) / 1000;
		// Under 1 the value keeps one decimal through "0.0", e.g. 0.46 becomes "0.5" and 0.96
		// becomes "1.0"; from 1 upward it is rounded to a whole number, e.g. 2.5 gives "3".
		// Callers therefore only see whole numbers at or above 1, or one-decimal values below it.
		if (dis < 1) {
			dis = Double.parseDouble(df.format(dis));
			distance = String.valueOf(dis);
		} else {
			distance = String.valueOf(Math.round(dis));
		}
		return distance;
	}

	/**
	 * 如果距离小于1公里5分钟 1--->3公里 公里数*10 4--->7公里 30+(公里数-3)*5 7公里以上 50+(公里数-7)*2
	 * 
	 * @param mLong
	 *            经度E
	 * @param mLati
	 *            纬度N
	 * @param endLong
	 *            目标经度E
	 * @param endLati
	 *            目标纬度N
	 * @return 所用时间为分钟
	 */
	public static String estimateMinutes(long mLong, long mLati, long endLong,
			long endLati) {
		String time = "0分钟";
		double dis = Double.parseDouble(formatDistance(mLong, mLati, endLong,
				endLati));
		// dis comes from formatDistance, so from 1.0 upward it is a whole number; no value
		// strictly between 3 and 4 reaches these branches, and the final else is reached by no
		// value formatDistance produces.
		if (dis < 1.0) {
			time = "5分钟";
		} else if (dis >= 1.0 && dis <= 3.0) {
			// From 1 to 3 km the estimate is ten minutes per km, e.g. 2 km gives "20分钟".
			time = String.valueOf((int) (dis * 10)) + "分钟";
		} else if (dis >= 4.0 && dis <= 7.0) {
			// From 4 to 7 km it is 30 plus 5 per km beyond 3, e.g. 5 km gives 30 + 10 = "40分钟".
			time = String.valueOf((int) (30 + (dis - 3) * 5)) + "分钟";
		} else if (dis > 7.0) {
			// Beyond 7 km the raw value is 50 plus 2 per km beyond 7, e.g. 9 km gives 54.0 and 10
			// km gives 56.0.
			double temptime = (50 + (dis - 7) * 2);
			String temptimeBuffer = String.valueOf(temptime);
			// String.valueOf gives text such as "56.0", so the character three from the end is the
			// units digit of the minutes; this relies on the value printing as plain digits with a
			// single trailing decimal.
			String templast2Str = temptimeBuffer.substring(temptimeBuffer
					.length() - 3, temptimeBuffer.length() - 2);
			double temptimeLast2 = Double.parseDouble(templast2Str);
			// A units digit of 1 to 4 rounds down to the ten and adds 5, e.g. 54 becomes 50 + 5 =
			// "55分钟". Any other digit rounds to the nearest ten, e.g. 56 becomes "60分钟" and 60
			// stays "60分钟".
			if (temptimeLast2 == 1.0 || temptimeLast2 == 2.0
					|| temptimeLast2 == 3.0 || temptimeLast2 == 4.0) {
				time = String.valueOf((int) ((Math.round(temptime / 10) * 10) + 5))
						+ "分钟";
			} else {
				time = String.valueOf((int) (Math.round(temptime / 10) * 10))
						+ "分钟";
			}
		} else {
			time = "5分钟";
		}
		return time;
	}

	/**
	 * 与estimateMinutes规则相同，结果减半（小于1公里时仍为5分钟）
	 * 
	 * @param mLong
	 *            经度E
	 * @param mLati
	 *            纬度N
	 * @param endLong
	 *            目标经度E
	 * @param endLati
	 *            目标纬度N
	 * @return 所用时间为分钟
	 */
	public static String estimateHalfMinutes(long mLong, long mLati,
			long endLong, long endLati) {
		String time = "0分钟";
		double dis = Double.parseDouble(formatDistance(mLong, mLati, endLong,
				endLati));
		if (dis < 1.0) {
			time = "5分钟";
		} else if (dis >= 1.0 && dis <= 3.0) {
			// Each branch halves the full estimate with integer division, which drops a leftover
			// half minute, e.g. 3 km gives 30 / 2 = "15分钟" and 5 km gives 40 / 2 = "20分钟".
			time = String.valueOf((int) (dis * 10) / 2) + "分钟";
		} else if (dis >= 4.0 && dis <= 7.0) {
			time = String.valueOf((int) (30 + (dis - 3) * 5) / 2) + "分钟";
		} else if (dis > 7.0) {
			double temptime = (50 + (dis - 7) * 2);
			String temptimeBuffer = String.valueOf(temptime);
			String templast2Str = temptimeBuffer.substring(temptimeBuffer
					.length() - 3, temptimeBuffer.length() - 2);
			double temptimeLast2 = Double.parseDouble(templast2Str);
			if (temptimeLast2 == 1.0 || temptimeLast2 == 2.0
					|| temptimeLast2 == 3.0 || temptimeLast2 == 4.0) {
				// For example 9 km gives 54, then 55, then 55 / 2 = "27分钟"; 10 km gives 60 / 2 =
				// "30分钟".
				time = String.valueOf((int) ((Math.round(temptime / 10) * 10) + 5)
						/ 2) + "分钟";
			} else {
				time = String.valueOf((int) (Math.round(temptime / 10) * 10) / 2)
						+ "分钟";
			}
		} else {
			time = "5分钟";
		}
		return time;
	}

	/**
	 * 去掉中文城市名的省、市、县、人
	 * 
	 * @param city
	 *            原始城市名
	 * @return 去掉省、市、县、人后的城市名
	 */
	public static String normalizeCity(String city) {
		// Null or empty input falls back to "北京". Other input has every 省, 市, 县 and 人 removed
		// wherever it appears, not only at the end, e.g. "广东省广州市" becomes "广东广州".
		if (city == null || city.equals("")) {
			return "北京";
		}
		city = city.replaceAll("[省市县人]", "");
		return city;
	}

	/**
	 * 将所有的head转成body
	 * 
	 * @param str
	 *            原始字符串
	 * @return 替换后的字符串
	 */
	public static String replaceHeadWithBody(String str) {
		// The pattern has no regex metacharacters, so every literal "head" is replaced, including
		// inside longer words such as "header"; a null argument throws NullPointerException.
		str = str.replaceAll("head", "body");
		return str;
	}

	/**
	 * 发送一条短信
	 * 
	 * @param phoneNumber
	 *            接收人
	 * @param message
	 *            内容
	 */
	public static void sendSms(Activity cxt, String message, String phoneNumber) {
		// The smsto: URI carries the recipient and the "sms_body" extra pre-fills the text; a
		// messaging app opens for the user rather than sending directly, and startActivity throws
		// ActivityNotFoundException when no app handles the intent.
		Uri uri = Uri.parse("smsto:".concat(phoneNumber));
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		it.putExtra("sms_body", message);
		cxt.startActivity(it);
	}

	/**
	 * A nonzero currentApp means exit to home. The home screen starts first, then every main tab
	 * still alive is finished. The state is reset to 0 so the next call shows the confirm dialog
	 * again.
	 */
	public static void exitApp(final Activity activity) {
		if (CommonUtils.currentApp != 0) {
			// 执行类型Finish
			activity.startActivity(new Intent(activity, SHB_HomeActivity.class));
			// Each static tab instance is checked for null and isFinishing, so finish is called
			// only on a tab that exists and is not already closing.
			if (JZ_DaiJiaBaoMainTab.instance != null
					&& !JZ_DaiJiaBaoMainTab.instance.isFinishing()) {
				JZ_DaiJiaBaoMainTab.instance.finish();
			}
			if (DaiJiaBaoMainTab.instance != null && !DaiJiaBaoMainTab.instance.isFinishing()) {
				DaiJiaBaoMainTab.instance.finish();
			}
			if (JKBMainTab.instance != null && !JKBMainTab.instance.isFinishing()) {
				JKBMainTab.instance.finish();
			}
			if (DW_DaiJiaBaoMainTab.instance != null
					&& !DW_DaiJiaBaoMainTab.instance.isFinishing()) {
				DW_DaiJiaBaoMainTab.instance.finish();
			}
			currentApp = 0;
			EdjApp.finishActivitiesByName(activity.getClass().getName());
			activity.finish();
		} else {
			// 弹出确认关闭对话框
			AlertDialog.Builder builderExit = null;
			String message = "";
			// The dialog text embeds the app_name string, read through the EdjApp instance's
			// resources rather than the activity's.
			message = "您确认关闭"
					+ EdjApp.getInstance().getResources().getString(
							R.string.app_name) + "客户端吗？";
			builderExit = new AlertDialog.Builder(activity).setIcon(
					R.drawable.ic_launcher).setTitle("关闭程序").setMessage(message)
					.setNegativeButton("取消", new IgnoreClickListener()).setPositiveButton(
							"确定", new ExitConfirmListener(activity));
			builderExit.show();
		}
	}

	/**
	 * @Title: openInviteOrLogin
	 * @Description: 判断登录用户否登录，若登录则弹出第三方分享对话框，未登录则跳往登录界面
	 * @param activity
	 * @param app
	 * @return void
	 */
	public static void openInviteOrLogin(Activity activity, EdjApp app) {
		// The user counts as logged in when shb_user_id in the "shb_user_data" store is non-blank;
		// isBlank also treats whitespace and the text "null" as absent.
		String userId = PrefsUtil.getString("shb_user_data", "shb_user_id");
		if (isBlank(userId)) {
			showShortToast("请登录再推荐朋友", activity);
			Intent intent = new Intent(activity, SHB_LoginActivity.class);
			intent.putExtra("com.activity.akip.action", 1);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, TestShare.class);
			activity.startActivity(intent);
		}
	}

	public static boolean isNetworkUnavailable(Activity activity) {
		// Plain negation of isNetworkAvailable, which looks only at the active network's
		// isAvailable flag.
		return !isNetworkAvailable(activity);
	}

	/**
	 * No-Activity check used where only a tip text is chosen: true when no network is available.
	 */
	public static boolean isNecessaryRequiredFinished() {
		// This goes through isNetworkConnected and getNetworkType, so each call also refreshes the
		// shared networkType field.
		return !isNetworkConnected(EdjApp.getInstance());
	}

	/**
	 * Opens the system share chooser with the given text.
	 */
	public static void share(Activity activity, String content) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, content);
		// createChooser shows the app picker on every call instead of reusing a remembered default
		// app.
		activity.startActivity(Intent.createChooser(intent, "分享"));
	}

	/**
	 * Starts the target activity (no request code), with the extras when given; finishes the
	 * current one when finish is true.
	 */
	public static void navigateWithoutCode(Activity activity, Class target, Bundle extras, boolean finish) {
		Intent intent = new Intent(activity, target);
		if (extras != null) {
			intent.putExtras(extras);
		}
		activity.startActivity(intent);
		if (finish) {
			activity.finish();
		}
	}
	
	/**
	 * 获得是否有可用网络的状态
	 * 
	 * @param activity
	 * @return
	 */
	public static boolean isNetworkAvailable(Activity activity) {
		// Only isAvailable is tested, which reports whether connectivity is possible rather than
		// established; no active network gives false.
		ConnectivityManager cm = (ConnectivityManager) activity
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = cm.getActiveNetworkInfo();
		if (networkinfo != null) {
			return networkinfo.isAvailable();
		}
		return false;
	}

	public static String getNetworkTypeName(Context context) {
		// Gives the active network's type name, such as "WIFI", or null when no network is active.
		String networkTypeName = null;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = cm.getActiveNetworkInfo();
		if (networkinfo != null) {
			networkTypeName = networkinfo.getTypeName();
		}
		return networkTypeName;
	}

	// 0:无网络,1:wifi连接,2:有代理的连接,3:其他连接
	private volatile static int networkType = 0;

	public static boolean isNetworkConnected(Context context) {
		// Connected means any result other than 0 from getNetworkType: WiFi, proxied or other.
		boolean result = CommonUtils.getNetworkType(context) == 0 ? false
				: true;
		return result;
	}

	/**
	 * Recomputes the type on every call instead of reading the cached value. Being synchronized,
	 * concurrent callers write networkType one at a time, and the volatile field then holds the
	 * latest result for readers on any thread.
	 */
	public synchronized static int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = cm.getActiveNetworkInfo();
		if (networkinfo == null || !networkinfo.isAvailable()) {
			networkType = 0;
		} else if ("WIFI".equals(networkinfo.getTypeName())) {
			networkType = 1;
		} else {
			// A non-WiFi network counts as proxied (2) when android.net.Proxy reports a default
			// proxy host, otherwise as other (3).
			String proxyHost = android.net.Proxy.getDefaultHost();
			networkType = proxyHost != null ? 2 : 3;
		}
		return networkType;
	}

	/**
	 * 返回第一个有效值，两者都无效时返回默认值
	 * 
	 * @param param
	 * @param cachedefaultCity
	 * @return String
	 */
	public static String firstValid(String param,String cachedefaultCity) {
		// Any value containing "null" anywhere is cleared first, so "nullable" is treated as
		// empty, just like "null".
		if (param !=null && param.contains("null")) {
			param = "";
		}
		if (cachedefaultCity != null && cachedefaultCity.contains("null")) {
			cachedefaultCity = "";
		}
		// An empty first value falls back to the second, and when both are empty the fixed "55501"
		// is returned. For example (null, "abc") gives "abc", while (" ", "abc") gives " " because
		// whitespace is not cleared.
		if (param == null || param.equals("") || param.equals("null")) {
			if (cachedefaultCity == null || cachedefaultCity.equals("")
					|| cachedefaultCity.equals("null")) {
				param = "55501";
			} else {
				param = cachedefaultCity;
			}
		}
		return param;
	}

	/**
	 * 获取设备唯一方式userKey
	 * 
	 * @param c
	 * @return
	 */
	private static String getUserKey(Context c) {
		// The user-key and telephone helpers share the private "user_info" preferences file; an
		// absent key reads as "".
		SharedPreferences prefs = c.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		String userKey = prefs.getString("userKey", "");
		return userKey;
	}

	private static void saveUserKey(String userkey, Context c) {
		SharedPreferences.Editor editor = c.getSharedPreferences("user_info",
				Context.MODE_PRIVATE).edit();
		editor.putString("userKey", userkey);
		// commit writes synchronously, and its boolean result is ignored.
		editor.commit();
	}

	/**
	 * 获取保存的电话号码
	 * 
	 * @param c
	 * @return
	 */
	private static String getTelephone(Context c) {
		SharedPreferences prefs = c.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		String userKey = prefs.getString("telephone", "");
		return userKey;
	}

	private static void saveTelephone(String telephone, Context c) {
		SharedPreferences.Editor editor = c.getSharedPreferences("user_info",
				Context.MODE_PRIVATE).edit();
		editor.putString("telephone", telephone);
		editor.commit();
	}

	/**
	 * 获取本地WiFi地址
	 * 
	 * @param c
	 * @return String 本地WiFi的MAC
	 */
	private static String getMacAddress2(Context c) {
		WifiManager wifi = (WifiManager) c
				.getSystemService(Context.WIFI_SERVICE);
		android.net.wifi.WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	/**
	 * @Description: 获取本机电话号
	 * @param ctx
	 * @return String
	 */
	public static String getPhoneNumber(Context ctx) {
		// Lookup order is the saved "telephone" preference, then the SIM line number, then the
		// device ID. The first non-empty SIM or device value is saved, so later calls return it
		// from preferences; the result is null when all three are empty.
		String phoneNumber = getTelephone(ctx);
		if (phoneNumber == null || "".equals(phoneNumber)) {
			TelephonyManager phone = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			// find out phoneNumber
			phoneNumber = phone.getLine1Number();
			if (phoneNumber == null || "".equals(phoneNumber)) {
				// A device ID found here is also stored under "telephone", so later calls return
				// it as the phone number.
				phoneNumber = phone.getDeviceId();
				if (phoneNumber == null || "".equals(phoneNumber)) {
					phoneNumber = null;
				} else {
					saveTelephone(phoneNumber, ctx);
				}
			} else {
				saveTelephone(phoneNumber, ctx);
			}
		}
		return phoneNumber;
	}

	public static boolean isPositive(long l) {
		return l > 0;
	}

	/** Same as isBlank. */
	public static boolean isEmpty(String str) {
		return isBlank(str);
	}

	public static boolean isBlank(String str) {
		return str == null || str.trim().equals("") || str.trim().equals("null") ? true
				: false;
	}

	/**
	 * Fallback chain: SIM line number, device ID, WiFi MAC, the saved userKey, and finally a
	 * generated value. Only the generated value is persisted, so the earlier sources are read
	 * again on each call.
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceUserName = phone.getLine1Number();
		if (deviceUserName == null || "".equals(deviceUserName)) {
			deviceUserName = phone.getDeviceId();
			if (deviceUserName == null || "".equals(deviceUserName)) {
				deviceUserName = getMacAddress2(context);
				if (deviceUserName == null || "".equals(deviceUserName)) {
					deviceUserName = getUserKey(context);
					if (deviceUserName == null || "".equals(deviceUserName)) {
						// The generated key is the current epoch milliseconds followed by a random
						// number below 1,000,000 with no zero padding, e.g. time 1000 and random
						// 42 give "100042", so its length varies.
						deviceUserName = "" + new Date().getTime()
								+ (int) (Math.random() * 1000000);
						saveUserKey(deviceUserName, context);
					}
				}
			}
		}
		return deviceUserName;
	}

	public static void hideKeyboard(Context cxt, Activity act) {
		// The input service comes from cxt while the focused view comes from act; with no focused
		// view nothing happens, and any exception is only printed.
		InputMethodManager imm = (InputMethodManager) cxt
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		try {
			if (act.getCurrentFocus() != null)
				imm.hideSoftInputFromWindow(act.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static List splitToList(String param) {
		// Splits on commas, trims each piece and removes all inner spaces, e.g. "a, b c,,d" gives
		// ["a", "bc", "", "d"]. String.split drops trailing empty pieces, so "a,," gives ["a"].
		// Null, blank or "null" input returns an empty list.
		List list = new ArrayList();
		if (param == null || isBlank(param)) {
			return list;
		}
		String[] buffer = param.split(",");
		if (buffer != null && buffer.length > 0) {
			for (String p : buffer) {
				p = p.trim();
				p = p.replaceAll(" ", "");
				list.add(p);
			}
		}
		return list;
	}

	public static List buildImageUrls(String param) {
		List list = new ArrayList();
		if (param == null || isBlank(param)) {
			return list;
		}
		String[] buffer = param.split(",");
		if (buffer != null && buffer.length > 0) {
			for (String p : buffer) {
				p = p.trim();
				p = p.replaceAll(" ", "");
				// Splitting works as in splitToList, with each piece prefixed by a fixed media
				// base address; an empty middle piece still yields the bare base address.
				list.add("http://media.service.example/" + p);
			}
		}
		return list;
	}

	public static ArrayList fetchWorkerList(final Activity appHost,
			final int pageNumber, final int pageSize, boolean isNearby,
			String servicetype, int currentLatitude, int currentLongitude) {
		// Returns an empty list when offline or when the response is null or empty; a parse
		// failure keeps only the items read before it.
		ArrayList datas = new ArrayList();

		if (!isNetworkUnavailable(appHost)) {
			// The userkey parameter is sent from deviceId, which initDeviceInfo fills with the
			// device ID. servicetype is fixed at 0, and the argument goes out as serviceItem.
			String url = "http://dj.service.example/c/jzbministry/mapList?lat="
					+ currentLatitude + "&lon=" + currentLongitude
					+ "&servicetype=0&userkey="
					+ EdjApp.getInstance().deviceId + "&city="
					+ EdjApp.getInstance().defCity + "&serviceItem="
					+ servicetype + "&cilentversion="
					+ appHost.getText(R.string.revision) + "&clienttype="
					+ "0" + "&currentpage=" + pageNumber + "&pagenum="
					+ pageSize;
			if (CommonUtils.debugMode)
				System.out.println("url getWorkerData:" + url);
			// Blocks the calling thread until the GET returns its response string.
			String response = HttpUtils.httpGet(url, "hhh", "utf-8");
			// 连接网络取得JSON对象
			JSONArray resArray = null;
			if (response != null) {
				try {
					if (response.length() > 0) {
						// A response that is not a JSON array throws inside the try, and an
						// exception on any element stops the loop, keeping the personnel parsed so
						// far.
						resArray = new JSONArray(response);
						int size = resArray.length();
						for (int i = 0; i < size; i++) {
							JZBPersonnel personnel = JZBPersonnel
									.fromJson(resArray.getJSONObject(i));
							datas.add(personnel);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return datas;
	}

	/**
	 * 显示网络异常的提示信息，并提供设置网络按钮
	 * 
	 * @param activity
	 * @return
	 */
	public static boolean showNetworkErrorDialog(final Activity activity) {
		// Returns true when the dialog was shown, so callers can stop their own work; false means
		// the network is available and nothing is displayed.
		if (!CommonUtils.isNetworkAvailable(activity)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("网络异常");
			builder.setMessage("网络不可用 请检查网络状态");
			builder.setPositiveButton("网络设置", new WifiSettingsClickListener(activity));
			builder.setNegativeButton("取消", new NoOpClickListener());
			builder.show();
			return true;
		}
		return false;
	}

	/**
	 * 网络不可用时,提示开启网络定位
	 * 
	 * @param activity
	 * @return
	 */
	public static boolean showLocationDisabledDialog(final Activity activity) {
		// The condition is network availability, not whether location services are on, so nothing
		// is shown whenever a network is available.
		if (!CommonUtils.isNetworkAvailable(activity)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提示");
			builder.setMessage("暂时无法定位你的位置，请开启网络定位");
			builder.setPositiveButton("进入设置", new WifiSettingsDialogListener(activity));
			builder.setNegativeButton("暂不开启", new CancelClickListener());
			builder.show();
			return true;
		}
		return false;
	}

	/**
	 * 淡入效果
	 * 
	 * @param view
	 */
	public static void fadeAndNavigate(View view, ImageView img,
			Activity activity, Class newActivity) {
		AlphaAnimation animation;
		// Fades from 30% to full opacity in 5 ms, which is nearly instant; img's background is
		// cleared before the animation starts.
		animation = new AlphaAnimation(0.3f, 1.0f);
		animation.setDuration(5);
		if (img != null) {
			img.setBackgroundDrawable(null);
		}
		view.startAnimation(animation);
		// The listener is attached right after startAnimation; the animation only begins on a
		// later frame, so the listener is in place before any callback fires.
		animation.setAnimationListener(new SwitchActivityAnimationListener(activity, newActivity));
	}

	/**
	 * @param nume
	 *            被除数
	 * @param deno
	 *            除数
	 * @return int型百分比
	 */
	public static int percentOf(String nume, String deno) {
		// The empty check comes before the null check; "".equals(null) is false, so null falls
		// through to the next check. Non-numeric text makes parseInt throw NumberFormatException.
		if (("".equals(nume)) || ("".equals(deno))) {
			return 0;
		}

		if ((nume == null) || (deno == null)) {
			return 0;
		}
		int numeInt = Integer.parseInt(nume);
		int denoInt = Integer.parseInt(deno);
		// A zero numerator or denominator returns 0. Otherwise the percentage is rounded half up,
		// e.g. "1","3" gives 33 and "2","3" gives 67.
		if (numeInt == 0 || denoInt == 0) {
			return 0;
		}
		return (int) Math.round((numeInt * 100.0) / (denoInt * 1.0));
	}

	public static int divideRounded(String nume, String deno) {
		if (("".equals(nume)) || ("".equals(deno))) {
			return 0;
		}

		if ((nume == null) || (deno == null)) {
			return 0;
		}
		int numeInt = Integer.parseInt(nume);
		int denoInt = Integer.parseInt(deno);
		if (numeInt == 0 || denoInt == 0) {
			return 0;
		}
		// The guards are the same as in percentOf, and the quotient is rounded half up, e.g.
		// "7","2" gives 4 and "5","3" gives 2.
		return (int) Math.round(numeInt / (denoInt * 1.0));
	}

	public static Date now() {
		return new Date();
	}

	public static String formatHourMinute(Date d) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		// Calendar.HOUR is the 12-hour field (0–11) and neither part is zero-padded, so 14:05
		// gives "2:5".
		return cal.get(Calendar.HOUR) + ":" + cal.get(Calendar.MINUTE);
	}

	public static String extractDate(String dateStr) {
		// Parsing uses the device's default time zone, and any failure returns "". The output is
		// not zero-padded, so month 3 day 7 ends in "-3-7"; MONTH is zero-based, hence the +1.
		SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date t = null;
		try {
			t = dfs.parse(dateStr);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(t);
		return cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1)
				+ "-" + cal.get(Calendar.DAY_OF_MONTH);
	}

	public static String extractMonth(String dateStr) {
		SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date t = null;
		try {
			t = dfs.parse(dateStr);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(t);
		// Month as 1–12, with the same parse rules and failure result as extractDate.
		return cal.get(Calendar.MONTH) + 1 + "";
	}

	public static String extractDay(String dateStr) {
		SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = null;
		try {
			d = dfs.parse(dateStr);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		return cal.get(Calendar.DAY_OF_MONTH) + "";
	}

	/**
	 * units must be exactly "YEAR", "MONTH", "DAY" or "HOUR"; any other value leaves the date
	 * unchanged. Only the day of month (1–31) of the shifted date is returned, e.g. adding 1 DAY
	 * to the 31st of a 31-day month gives 1.
	 */
	public static int getDayOffset(Date fromDate, String units, int d) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(fromDate);
		if (units.equals("YEAR")) {
			cal.add(Calendar.YEAR, d);
		}
		if (units.equals("MONTH")) {
			cal.add(Calendar.MONTH, d);
		}
		if (units.equals("DAY")) {
			cal.add(Calendar.DAY_OF_MONTH, d);
		}
		if (units.equals("HOUR")) {
			cal.add(Calendar.HOUR_OF_DAY, d);
		}
		Date d2 = cal.getTime();
		return d2.getDate();
	}

	// / <summary>
	// / 获取等比例缩放后bitmap
	// / </summary>
	// / <param name="src">原始图片</param>
	// / <param name="dw">限定宽度</param>
	// / <param name="dh">限定高度</param>
	public static Bitmap scaleBitmap(Bitmap src, int dw, int dh) {
		int sw = src.getWidth();
		int sh = src.getHeight();
		float swr = (float) sw / (float) dw;
		float shr = (float) sh / (float) dh;
		// Dividing by the larger ratio makes the result fit inside dw×dh and keep its aspect
		// ratio, e.g. 800×600 into 400×400 gives ratios 2.0 and 1.5, scale 2.0 and a 400×300
		// result. A source smaller than the box is enlarged.
		float scale = swr > shr ? swr : shr;

		Matrix mx = new Matrix();
		mx.postScale(1.0f / scale, 1.0f / scale);

		// Passing filter true smooths the scaled pixels; the source bitmap is left as it is.
		Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src
				.getHeight(), mx, true);

		return bitmap;
	}

	public static UserSelectDialog createDialog(Activity activity,
			UnRegisterManager idm, int restSeconds) {
		// The dialog is created with a new empty list.
		ArrayList datas = new ArrayList();
		UserSelectDialog createDialog = new UserSelectDialog(activity, idm,
				R.style.MyDialog, restSeconds, datas);
		return createDialog;
	}

	public static String optNonEmptyString(JSONObject o, String key) {
		// Blank values, including the text "null", become ""; optString is called twice on the
		// same key.
		return (!isBlank(o.optString(key)) ? o.optString(key) : "");
	}

	public static int optIntValue(JSONObject o, String key) {
		// A non-blank but non-numeric value gives 0, which is optInt's own fallback.
		return (!isBlank(o.optString(key)) ? o.optInt(key) : 0);
	}

	/**
	 * 从JSON对象中，提取代表长整数类型的属性值
	 * 
	 * @param o
	 *            从JSON对象中，提取属性值的对象
	 */
	public static Long optLongValue(JSONObject o, String key) {
		return (!isBlank(o.optString(key)) ? o.optLong(key) : 0L);
	}

	public static boolean isDaijia(Context c) {
		// The flag is on when the is_daijia string resource is non-empty, so it is decided by
		// resources rather than at runtime.
		String xx = c.getResources().getString(R.string.is_daijia);
		Boolean daijia = false;
		if (xx != null && !xx.equals("")) {
			daijia = true;
		}
		return daijia;

	}

	public static boolean isJiazhen(Context c) {
		// Same check as isDaijia, on the is_jiazhen resource.
		String xx = c.getResources().getString(R.string.is_jiazhen);
		Boolean daijia = false;
		if (xx != null && !xx.equals("")) {
			daijia = true;
		}
		return daijia;

	}

	/*
	 * 将字符串中的全角字符转为半角字符
	 */
	public static String toHalfWidth(String src) {
		char[] c = src.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) { // 空格 unicode是32，而全角是12288
				c[i] = (char) 32;
			} else if (c[i] > 65280 && c[i] < 65375) { // 全角字符 unicode 65281 -
														// 65374
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	public static String extractAttribute(String content, String markType,
			String attribute) {
		// The value is captured lazily up to an optional quote followed by whitespace, so the
		// attribute must be followed by whitespace to match. markType and attribute are inserted
		// as raw regex text. With no match the whole content is returned, not an empty string.
		String regEx = "<" + markType + "[^<>]*?\\s" + attribute
				+ "=['\"]?(.*?)['\"]?\\s.*?>";

		Pattern pa = Pattern.compile(regEx); // 编译正则表达式
		Matcher ma = pa.matcher(content); // 指定要匹配的字符串
		if (ma.find()) {
			return ma.group(1);
		}
		return content;
	}

	public static String stripTagAttributes(String content, String markType) {
		// Only the first opening tag of markType that has attributes is handled; group 1 takes
		// everything after the tag name up to '>'.
		String regEx = "<\\s*" + markType + "\\s+([^>]*)\\s*>";

		Pattern pa = Pattern.compile(regEx); // 编译正则表达式
		Matcher ma = pa.matcher(content); // 指定要匹配的字符串
		if (ma.find()) {
			String tempstr = ma.group(1);
			if (CommonUtils.debugMode)
				System.out.println("tempstr////////////////:" + tempstr);
			// The captured attribute text is removed literally. Removing it leaves "<a >", which
			// the next line strips along with "</a>".
			content = content.replaceAll(Pattern.quote(tempstr), "");
			content = content.replaceAll("<a >", "");
			content = content.replaceAll("</a>", "");
		}
		return content;
	}

	public static String stripHtml(String content) {
		// 去掉<>之间的东西
		String regEx = "<[^>]+>";
		Pattern p = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(content);
		content = m.replaceAll("");
		return content;
	}

	public static void loadEnvProperties(Context context) {
		try {
			Properties prop = new Properties();
			// An IOException, such as a missing asset, is only printed and leaves every field as
			// it was; the stream is closed in finally even when load fails.
			InputStream in = context.getAssets().open("env.properties");
			try {
				prop.load(in);
			} finally {
				in.close();
			}
			jzRevision = prop.getProperty("jz_revision", "");
			jkRevision = prop.getProperty("jk_revision", "");
			dwRevision = prop.getProperty("dw_revision", "");
			shRevision = prop.getProperty("sh_revision", "");
			djRevision = prop.getProperty("dj_revision", "");
			ycRevision = prop.getProperty("yc_revision", "");
			dcRevision = prop.getProperty("dc_revision", "");
			sqRevision = prop.getProperty("sq_revision", "");
			channelId = prop.getProperty("channelid", "");
			// The literal placeholder "@App_id@" means no channel was substituted, so "00" is used
			// instead.
			if (channelId.equals("@App_id@")) {
				channelId = "00";
			}	
			// Each version is the revision, then "." and a two-digit code equal to that app's
			// currentApp number, then channelId, e.g. jz_revision "3.1" with channel "12" gives
			// "3.1.0212".
			shVersion = shRevision + ".00" + channelId;
			djVersion = djRevision + ".01" + channelId;
			jzVersion = jzRevision + ".02" + channelId;
			jkVersion = jkRevision + ".03" + channelId;
			dwVersion = dwRevision + ".04" + channelId;
			ycVersion = ycRevision + ".05" + channelId;
			dcVersion = dcRevision + ".06" + channelId;
			sqVersion = sqRevision + ".08" + channelId;
			DebugLog.log(channelId + "=" + jzVersion + ":" + jkVersion + ":"
					+ dwVersion + ":" + shVersion + ":" + djVersion);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void initDeviceInfo(Context c) {
		// loadEnvProperties must run first, because clientVersion copies jzVersion; the network
		// type name is null when no network is active.
		EdjApp.getInstance().networkType = CommonUtils.getNetworkTypeName(c);
		EdjApp.getInstance().clientVersion = jzVersion;
		EdjApp.getInstance().osVersion = Build.VERSION.RELEASE;
		EdjApp.getInstance().deviceModel = Build.MODEL;
		// The device ID stored here is the userkey that fetchWorkerList sends.
		String deviceId = CommonUtils.getDeviceId(c);
		EdjApp.getInstance().deviceId = deviceId;
		String caller = CommonUtils.getPhoneNumber(c);
		EdjApp.getInstance().phoneNumber = caller;
	}

	public static boolean hasLocationProvider(Context c) {
		LocationManager gps = (LocationManager) c
				.getSystemService(Context.LOCATION_SERVICE);
		List<String> accessibleProviders = gps.getAllProviders();
		// True when any provider exists, whether or not it is enabled.
		if ((accessibleProviders != null) && (accessibleProviders.size() > 0))
			return true;
		return false;
	}

	public static boolean isGpsAllowed(Activity pa) {
		String locationAllowed = android.provider.Settings.Secure.getString(pa
				.getContentResolver(),
				android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		if (locationAllowed.contains("gps"))
			return true;
		return false;
	}

	/**
	 * 验证手机格式
	 */
	public static boolean isPhoneNumber(String telephone) {
		// Eleven digits: 13 with any third digit, 15 with any digit but 4 (the comma in the class
		// never matches a digit), or 18 with 0 or 5–9, then eight more digits.
		String telRegex = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
		return Pattern.compile(telRegex).matcher(telephone).matches();
	}

	/**
	 * 验证email格式
	 */
	public static boolean isEmail(String email) {
		String reg = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		return Pattern.compile(reg).matcher(email).matches();
	}

	/**
	 * 验证账户名
	 */
	public static boolean isValidAccount(String account) {
		String reg = "^[a-zA-Z0-9]{6,18}$";
		return Pattern.compile(reg).matcher(account).matches();
	}

	/**
	 * 验证CheckCode格式
	 */
	public static boolean isSixDigitCode(String checkCode) {
		String reg = "^[0-9]{6}$";
		return Pattern.compile(reg).matcher(checkCode).matches();
	}

	/**
	 * 验证密码
	 */
	public static boolean isValidPassword(String password) {
		String reg = "^[a-zA-Z0-9]{6,20}$";
		return Pattern.compile(reg).matcher(password).matches();
	}

	public static boolean isNumeric(String str) {
		// Accepts an optional sign followed by digits with an optional fraction, or a fraction
		// such as ".5". The second alternative is wholly optional, so "", "+" and "-" also match.
		return str.matches("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)$");
	}

	public static String buildCachePath(long id, String rootPath) {
		// Adding 1,000,000 pads small non-negative ids to at least seven digits, and the path uses
		// the last three digit pairs in reverse order, e.g. id 1234 gives "1001234" and rootPath +
		// "34/12/00". rootPath is joined without a separator, and a null root becomes "null".
		String longSign = 1000000 + id + "";
		StringBuffer s = new StringBuffer(String.valueOf(rootPath));
		return s.append(longSign.substring(longSign.length() - 2, longSign
				.length())).append(File.separator).append(
				longSign.substring(longSign.length() - 4, longSign.length() - 2))
				.append(File.separator).append(
						longSign.subSequence(longSign.length() - 6, longSign
								.length() - 4)).toString();
	}

	public static String getServiceLabel(String serviceItem, int serviceType) {
		String serviceTypeLabel = "";

		if ((serviceItem != null) && (!isBlank(serviceItem))) {
			// Matching is by substring. For type 2, "2,3" gives both labels, "2" gives cleaning,
			// and anything else, such as "3", gives repair. Types other than 1, 2, 4 and 6 give
			// "".
			if (serviceType == 2) {
				serviceTypeLabel = (serviceItem.indexOf("2,3") != -1) ? "油烟机清洗/维修"
						: (serviceItem.indexOf("2") != -1) ? "油烟机清洗"
								: "油烟机维修";
			} else if (serviceType == 4) {
				serviceTypeLabel = (serviceItem.indexOf("4,5") != -1) ? "空调清洗/维修"
						: (serviceItem.indexOf("4") != -1) ? "空调清洗" : "空调维修";
			} else if (serviceType == 1) {
				serviceTypeLabel = "小时工";
			} else if (serviceType == 6) {
				serviceTypeLabel = "管道疏通";
			}
		}

		return serviceTypeLabel;
	}

	public static String getServiceName(String serviceItemDeal) {
		String serviceName = "";
		if ((serviceItemDeal == null) || (isBlank(serviceItemDeal)))
			return serviceName;
		else {
			// Only exact "1", "2", "3" or "6" match; anything else, including "2,3", gives "".
			if (serviceItemDeal.equals("2"))
				return "油烟机清洗";
			if (serviceItemDeal.equals("3"))
				return "空调清洗";
			if (serviceItemDeal.equals("1"))
				return "小时工";
			if (serviceItemDeal.equals("6"))
				return "管道疏通";
		}
		return serviceName;
	}
	
	public static int getServiceCode(String serviceItemDeal) {
		// Blank or unrecognised input falls back to 1.
		int serviceCode = 1;
		if ((serviceItemDeal == null) || (isBlank(serviceItemDeal)))
			return serviceCode;
		else {
			if (serviceItemDeal.equals("2"))
				return 2;
			if (serviceItemDeal.equals("3"))
				return 3;
			if (serviceItemDeal.equals("1"))
				return 1;
			if (serviceItemDeal.equals("6"))
				return 6;
		}
		return serviceCode;
	}

	public static String joinServiceLabels(String serviceItem, int serviceType) {
		StringBuffer serviceTypeLabel = new StringBuffer();

		if ((serviceItem != null) && (!isBlank(serviceItem))) {
			// Each matched group appends a label ending in "/", and the final slash is cut off,
			// e.g. "1,4" gives "小时工/空调清洗". Matching is by substring, so "12" matches both 1 and 2.
			// Input must match at least one label, since with an empty buffer substring(0, -1)
			// throws StringIndexOutOfBoundsException.
			serviceTypeLabel.append((serviceItem.indexOf("1") != -1) ? "小时工/" : "");
			serviceTypeLabel
					.append((serviceItem.indexOf("2,3") != -1) ? "油烟机清洗/维修/"
							: (serviceItem.indexOf("2") != -1) ? "油烟机清洗/"
									: (serviceItem.indexOf("3") != -1) ? "油烟机维修/"
											: "");
			serviceTypeLabel
					.append((serviceItem.indexOf("4,5") != -1) ? "空调清洗/维修/"
							: (serviceItem.indexOf("4") != -1) ? "空调清洗/"
									: (serviceItem.indexOf("5") != -1) ? "空调维修/"
											: "");
			serviceTypeLabel.append((serviceItem.indexOf("6") != -1) ? "管道疏通/"
					: "");
		}

		return serviceTypeLabel.toString().substring(0,
				serviceTypeLabel.length() - 1);
	}

	public static boolean isGpsEnabled(Context ctx) {
		LocationManager locationManager = (LocationManager) ctx
				.getSystemService(Context.LOCATION_SERVICE);
		// 判断GPS模块是否开启
		return locationManager
				.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
	}

	public static void showShortToast(String text, Context c) {
		Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(String text, Context c) {
		Toast.makeText(c, text, Toast.LENGTH_LONG).show();
	}

	public static void showLogoutDialog(final Activity act) {
		new AlertDialog.Builder(act).setIcon(R.drawable.icon).setTitle("注销")
				.setMessage("您确认退出登录吗？").setNegativeButton("取消", new CancelClickListener())
				.setPositiveButton("确定", new LogoutConfirmListener(act)).show();
	}

	public static double distanceMeters(Location org, Location dst) {
		// A null destination gives 0; distanceBetween writes the ellipsoidal distance in meters
		// into result[0].
		if (dst == null)
			return 0;
		float[] result = new float[1];
		Location.distanceBetween(org.getLatitude(), org.getLongitude(), dst
				.getLatitude(), dst.getLongitude(), result);
		return result[0]; // 此处，float型转double型可能出现误差
	}
}
