/*
 * Places a phone call and records it with a server, keeping a local copy until the server
 * acknowledges it. makeCall dials, then saveCallRecord builds the request URL. It stores the URL
 * in the "call_info" preferences under driver id plus createtime, adds that key to the
 * comma-separated "group" text and runs SaveTask in the background. SaveTask's outcome goes to
 * CallMessageHandler, which drops the stored copy on success. retryPendingUploads later resends
 * the first key still in the group through RetryTask, which deletes it once the server answers "1"
 * or "2".
 */
package com.galvenix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galvenix.app.EdjApp;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CallRecorder {
	/**
	 * Holds only the most recent listener made by startCallTask; each call replaces the previous
	 * one.
	 */
	private static CallStateListener pendingTask = null;
	/**
	 * The no-argument Handler binds to the Looper of the thread that first initializes this class,
	 * so CallMessageHandler runs there and not on the AsyncTask threads.
	 */
	static Handler messageHandler = new CallMessageHandler();
	/**
	 * Shared by every saveCallRecord call and rebuilt from scratch on each one.
	 */
	static StringBuffer requestUrl;

	/**
	 * Dials through ACTION_CALL and then records the call. A client with a usable phone dials that
	 * number. A null, empty or "null"-containing number, or a non-client app, dials the fixed
	 * number instead. Any exception, for example from startActivity, skips both the save and
	 * startCallTask.
	 */
	public static void makeCall(Activity context, String phone,
			String directorId, String coopid, boolean hasBeenDiaoDu) {
		String phoneNum = "";

		try {
			EdjApp app = (EdjApp) context.getApplication();
			if (app.isClient) {// 客户端
				if (phone == null || phone.equals("") || phone.contains("null")) {
					phoneNum = "5550100";
					Intent in3 = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel://" + phoneNum));
					context.startActivity(in3);
				} else {
					phoneNum = phone;
					Intent in3 = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel://" + phoneNum));
					context.startActivity(in3);
				}

			} else {

				phoneNum = "5550100";
				Intent in3 = new Intent(Intent.ACTION_CALL, Uri.parse("tel://"
						+ phoneNum));
				context.startActivity(in3);

			}

			// isResay 0 makes saveCallRecord stamp a fresh createtime; the first 0 is sent as the
			// time parameter.
			saveCallRecord(context, directorId, coopid, hasBeenDiaoDu,
					0,0);
			startCallTask(context, phone, directorId, coopid, "0");
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Builds the save-call URL, keeps a copy for retries and starts SaveTask. With isResay 0 the
	 * current time becomes createtime and is stored under directorId + "oldecreatetime". Any other
	 * value reuses that stored time and appends distime, the seconds elapsed since it. Argument a
	 * is sent as the time parameter.
	 */
	public static void saveCallRecord(Activity activity, String directorId,
			String coopid, boolean hasBeenDiaoDu, int a, int isResay) {
		EdjApp app = (EdjApp) activity.getApplication();
		String phone = EdjApp.getInstance().phoneNumber;
		// A missing phone number is sent as the fallback "1234".
		phone = (phone == null) ? "1234" : phone;

		long distime = 0;

		String createtime = "";
		SharedPreferences sPreferences = EdjApp.getInstance()
				.getSharedPreferences("call_info", Context.MODE_PRIVATE);

		SimpleDateFormat formatter = null;
		Date date = new Date();
		// Second precision; the stored createtime and the parser in retryPendingUploads both rely
		// on this exact pattern.
		formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (isResay == 0) {

			createtime = formatter.format(date);

			SharedPreferences.Editor _edit = sPreferences.edit();
			_edit.putString(directorId + "oldecreatetime", createtime);
			_edit.commit();
		} else {
			// Empty if no fresh call was stored for this driver; parse then throws, the catch
			// ignores it and distime stays 0.
			createtime = sPreferences.getString(directorId + "oldecreatetime",
					"");
			try {
				String time = formatter.format(date);
				Date oldTime = formatter.parse(createtime);
				Date newTime = formatter.parse(time);
				long oldLong = oldTime.getTime();
				long newLong = newTime.getTime();
				// Both times are reformatted to whole seconds first, so a createtime of 10:00:00
				// and a current time of 10:02:30 give 150000 ms and distime 150.
				distime = (newLong - oldLong);
				distime = distime / 1000;
			} catch (Exception ex) {

			}
		}
		String url = "";
		requestUrl = new StringBuffer();
		// Parameter order matters: createtime is appended last, so its value follows the final '='
		// that retryPendingUploads reads back.
		requestUrl.append("https://").append("dj.calls.example")
				.append("/c/dcb/savecall?servicetype=")
				.append(11)
				.append("&driverid=").append(directorId).append("&userkey=")
				.append(EdjApp.getInstance().deviceId)
				.append("&telephone=").append(phone).append("&lat=");
		url = requestUrl
				.append(EdjApp.getInstance().currentLatitude).append("&lon=")
				.append(EdjApp.getInstance().currentLongitude)
				.append("&coopid=").append(coopid).append("&time=").append(a)
				.append("&createtime=").append(createtime).toString();

		if (isResay != 0) {
			if (CommonUtils.debugMode) {
				System.out.println("//////////spacingTime:" + distime);
			}
			url = url.concat("&distime=" + distime);

		}

		// createtime holds a space between date and time; it becomes %20 here and is decoded again
		// in retryPendingUploads.
		url = url.replace(" ", "%20");

		// the stored copy is kept without the elapsed time, the request carries it
		String storedUrl = url;
		// Only isResay 1 strips the suffix; other non-zero values store the URL with distime.
		// Cutting from the last "&distime=" leaves the URL ending in the createtime value again.
		if (isResay == 1 && url.contains("distime=")) {

			int h = url.lastIndexOf("&distime=");

			String suff = url.substring(h, url.length());
			storedUrl = url.replace(suff, "");
		}

		if (CommonUtils.debugMode) {
			System.out.println("saveService-url2:" + url);
		}

		// Group entry and stored URL share the key directorId + createtime and are committed
		// before the request starts, so they exist even if the request never completes.
		addToGroup(directorId, activity.getApplicationContext(), createtime);
		storeRecord(directorId, storedUrl, activity.getApplicationContext(),
				createtime);

		// The result is reported through messageHandler, not through onPostExecute.
		new SaveTask(url, directorId, createtime).execute("");

	}

	/**
	 * Sends one save request off the main thread and maps the server code to a message: "1" to
	 * what 2, "2" to what 3, anything else, null included, to what 1.
	 */
	private static class SaveTask extends AsyncTask<String, Integer, String> {
		String url;
		String driverid;
		String createtime;

		public SaveTask(String urll, String driverid, String createtime) {
			this.url = urll;
			this.driverid = driverid;
			this.createtime = createtime;
		}

		@Override
		protected String doInBackground(String... params) {

			String strResult = CallRecorder.parseResponseCode(this.url);

			if (strResult == "1" || "1".equals(strResult)) {
				if (CommonUtils.debugMode) {
					System.out.println(".......成功");
				}

				// obtainMessage takes a pooled Message already targeted at messageHandler; the
				// driver id goes in the Bundle and createtime in obj.
				Message msg = messageHandler.obtainMessage();
				Bundle bd = new Bundle();
				bd.putString("driverid", driverid);
				msg.what = 2;
				msg.obj = createtime;
				msg.setData(bd);
				messageHandler.sendMessage(msg);

			} else if (strResult == "2" || "2".equals(strResult)) {

				if (CommonUtils.debugMode) {
					System.out.println(".......已存在");
				}
				Message msg = messageHandler.obtainMessage();
				msg.what = 3;
				Bundle bd = new Bundle();
				bd.putString("driverid", driverid);
				msg.setData(bd);
				msg.obj = createtime;
				messageHandler.sendMessage(msg);

			} else {
				if (CommonUtils.debugMode) {
					System.out.println(".......失败");
				}
				Message msg = messageHandler.obtainMessage();
				msg.what = 1;
				Bundle bd = new Bundle();
				bd.putString("driverid", driverid);
				msg.setData(bd);
				msg.obj = createtime;
				messageHandler.sendMessage(msg);

			}

			return null;
		};

	}

	/**
	 * Creates a CallStateListener from the call details, timenum and a trailing 0, and keeps it in
	 * pendingTask.
	 */
	public static void startCallTask(Activity context, String phone,
			String directorId, String coopid, String timenum) {
		pendingTask = new CallStateListener(context, phone, directorId, coopid, timenum, 0);

	}

	/**
	 * GETs the URL and returns the "code" field of the JSON reply as text. A null reply, or one of
	 * 3 characters or fewer such as "{}", returns null without parsing. Malformed JSON or a
	 * missing "code" key prints the exception and returns null.
	 */
	public static String parseResponseCode(String recordurl) {
		String jsonStr = HttpUtils.httpGet(recordurl, "hhh", "utf-8");

		if (jsonStr != null && jsonStr.length() > 3) {

			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				String rtnVal = jsonObject.getString("code");
				return rtnVal;
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return null;
	}


	/**
	 * Resends at most one stored record per call, and only while the network is available.
	 */
	public static void retryPendingUploads(Activity context) {
		if (!CommonUtils.isNetworkAvailable(context)) {
			return;
		}
		SharedPreferences sPreferences = context.getApplicationContext()
				.getSharedPreferences("call_info", Context.MODE_PRIVATE);
		String str_group = sPreferences.getString("group", "");

		if (CommonUtils.debugMode) {
			System.out.println("saveotherService_group:" + str_group);
		}

		if (str_group == null || "".equals(str_group)) {
			return;
		} else {
			// The group text always starts with a comma, so ",k1,k2" splits into ["", "k1", "k2"].
			// Index 1 is the oldest key, and l > 1 means at least one entry exists.
			String[] strs_str_group = str_group.split(",");
			if (CommonUtils.debugMode) {
				System.out.println("group+" + str_group + "......"
						+ strs_str_group);
			}
			if (CommonUtils.debugMode) {
				System.out.println("l.." + strs_str_group.length);
			}
			int l = strs_str_group.length;
			try {
				if (l > 1) {
					// This is the whole driver-id-plus-createtime key, not a bare id, so it names
					// the stored URL directly.
					String check_userid = strs_str_group[1];
					if (CommonUtils.debugMode) {
						System.out.println("查询上传未保存信息，司机id..."
								+ check_userid);
					}
					if (CommonUtils.debugMode) {
						System.out.println("当前用户id" + check_userid);
					}

					String storedUrl = getStoredUrl(check_userid,
							context.getApplicationContext());

					// A group entry with no stored URL is simply dropped from the group.
					if (storedUrl == null || "".equals(storedUrl)) {
						removeFromGroup(check_userid,
								context.getApplicationContext(), "");
					} else {
						Date date = new Date();
						SimpleDateFormat formatter = null;
						formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String str_ShuaXinTime = formatter.format(date);

						// The stored URL ends with createtime=..., so the text after the last '='
						// is the createtime with %20 in place of its space.
						int j = storedUrl.lastIndexOf("=");
						String timePart = storedUrl.substring(j + 1, storedUrl.length());
						String createTime = timePart.replace("%20", " ");
						Date oldTime = formatter.parse(createTime);
						Date newTime = formatter.parse(str_ShuaXinTime);
						long oldLong = oldTime.getTime();
						long newLong = newTime.getTime();
						// Elapsed seconds since the original call, worked out as in
						// saveCallRecord.
						long distime = (newLong - oldLong);
						distime = distime / 1000;
						if (CommonUtils.debugMode) {
							System.out.println("//////////spacingTime:"
									+ distime);
						}
						storedUrl = storedUrl.concat("&distime=" + distime);
						if (storedUrl.startsWith("http://")) {
							storedUrl = "https://" + storedUrl.substring("http://".length());
						}

						// RetryTask gets the full key as its driverid and an empty createtime, so
						// its removals target exactly this key.
						new RetryTask(storedUrl, check_userid, "")
								.execute("");

					}
					if (CommonUtils.debugMode) {
						System.out.println(" 2上传上次成功  " + storedUrl + ":"
								+ check_userid);
					}

				}
			} catch (Exception ex) {
			}

		}
	}

	/**
	 * Looks the URL up by the full key and returns "" when nothing is stored.
	 */
	private static String getStoredUrl(String driverid, Context context) {
		SharedPreferences sPreferences = context.getSharedPreferences(
				"call_info", Context.MODE_PRIVATE);
		return sPreferences.getString(driverid, "");
	}

	/**
	 * Deletes the entry under driverid + createtime; callers passing an empty createtime must pass
	 * the full key as driverid.
	 */
	static void removeStoredRecord(String driverid, Context context,
			String createtime) {
		SharedPreferences sPreferences = context.getSharedPreferences(
				"call_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor _edit = sPreferences.edit();
		_edit.remove(driverid + createtime);
		_edit.commit();
	}

	/**
	 * Overwrites any value already stored under the same key; commit writes synchronously.
	 */
	private static void storeRecord(String driverid, String url,
			Context context, String createtime) {
		SharedPreferences sPreferences = context.getSharedPreferences(
				"call_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor _edit = sPreferences.edit();
		_edit.putString(driverid + createtime, url);
		_edit.commit();
	}

	/**
	 * Appends "," + driverid + createtime to the group text. The trailing comma makes the test
	 * match whole entries: with group ",ab", key "a" looks for ",a," in ",ab," and is appended.
	 */
	private static void addToGroup(String driverid, Context context,
			String createtime) {
		SharedPreferences sPreferences = context.getSharedPreferences(
				"call_info", Context.MODE_PRIVATE);
		String _gorup = sPreferences.getString("group", "");

		// Skipped only when the same driverid+createtime entry is already in the group.
		if ((_gorup + ",").indexOf("," + driverid + createtime + ",") < 0) {
			_gorup = _gorup + "," + driverid + createtime;
			SharedPreferences.Editor __edit = sPreferences.edit();
			__edit.putString("group", _gorup);
			__edit.commit();
		}
	}

	/**
	 * Deletes every occurrence of "," + driverid + createtime from the group text and writes it
	 * back even when nothing changed.
	 */
	static void removeFromGroup(String driverid, Context context,
			String createtime) {
		SharedPreferences sPreferences = context.getSharedPreferences(
				"call_info", Context.MODE_PRIVATE);
		String _gorup = sPreferences.getString("group", "");
		_gorup = _gorup.replace("," + driverid + createtime, "");

		SharedPreferences.Editor __edit = sPreferences.edit();
		__edit.putString("group", _gorup);
		__edit.commit();
	}

	/**
	 * Resends one stored URL. On code "1" or "2" it deletes the stored copy and its group entry;
	 * otherwise it keeps them for the next retryPendingUploads.
	 */
	static class RetryTask extends AsyncTask<String, Integer, String> {
		String url;
		String driverid;
		String createtime;

		public RetryTask(String urll, String driverid, String createtime) {
			this.url = urll;
			this.driverid = driverid;
			this.createtime = createtime;
		}

		@Override
		protected String doInBackground(String... params) {
			SharedPreferences sPreferences = EdjApp.getInstance()
					.getApplicationContext().getSharedPreferences("call_info",
							Context.MODE_PRIVATE);

			String result = parseResponseCode(this.url);
			if (CommonUtils.debugMode) {
				System.out.println("saveotherService-url:" + result);
			}
			if (result != null
					&& (result.equals("2") || result == "1" || "1".equals(result))) {
				if (CommonUtils.debugMode) {
					System.out.println(" 上传上次成功  " + this.driverid);
				}
				// d1 and d2 are the stored URL before and after the deletion, used only for debug
				// output.
				String d1 = sPreferences.getString(driverid, "");
				removeStoredRecord(this.driverid, EdjApp.getInstance(), "");
				removeFromGroup(this.driverid, EdjApp.getInstance(), "");

				String d2 = sPreferences.getString(driverid, "");
				if (CommonUtils.debugMode) {
					System.out.println(" 2上传上次成功  " + d1 + ":" + d2);
				}

			}
			return null;

		}

	}

}
