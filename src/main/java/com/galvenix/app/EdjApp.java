/*
 * Holds process-wide state in a single Application object reachable through the static instance.
 * onCreate loads environment properties, publishes instance, installs a crash handler, opens
 * preferences and starts LocationHelper with a LocationCallback, then loads the stored token and
 * sets up the Weibo and ShareSDK clients. Activities share route, history, favourite and nearby
 * lists through setters that replace the stored list. They also register on a static stack so they
 * can be finished all together or by class name. serviceBinder is filled and cleared by
 * AppServiceConnection through conn.
 */
package com.galvenix.app;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.galvenix.cache.CacheManager;
import com.galvenix.data.DrivingCharges;
import com.galvenix.data.PersonnelInfo;
import com.galvenix.data.ResumeInfo;
import com.galvenix.data.UserAccount;
import com.galvenix.data.UserDetail;
import com.galvenix.pathhistory.TokenStore;
import com.galvenix.daijiabao2.R;
import com.galvenix.location.LocationHelper;
import com.galvenix.model.CompanyAccount;
import com.galvenix.net.http.RequestClient;
import com.galvenix.service.SHBService;
import com.galvenix.sports.service.Recorder;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.CrashHandler;
import com.galvenix.util.WeakNonNullMap;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.a_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class EdjApp extends Application {
	/**
	 * Set in onCreate and null until the framework has created the Application, so static callers
	 * must not run before that.
	 */
	public static EdjApp instance;
	public static int screenWidth;
	public static int screenHeight;
	public List routePoints = new ArrayList();
	public List stepPoints = new ArrayList();
	public SharedPreferences prefs = null;
	public SharedPreferences.Editor prefsEditor;
	public static String preferencesName = "galvenix.djb";
	public String cityName;
	public String cityCode;
	public String sessionToken;
	public ArrayList routeList;
	public ArrayList historyList;
	public ArrayList favoriteList;
	public long startTime;
	public long endTime;
	public long lastTime;
	public long lastSyncTime;
	public long totalTime;
	public int tep;
	public int targetTep;
	public ResumeInfo ri;
	public int exitState;
	public int printState;
	public String sex;
	public String phoneNumber;
	public int mapType;
	public int tsTypeInt = 0;
	public String tempCity = "";
	public String spotTime;
	public String nickname;
	public String headimgurl;
	public String userPhone;
	public long minLongitude = 3990560l;
	public long maxLongitude = 11640760l;

	public boolean locationOpen = true;
	public static String charset = "utf-8";
	public int profileLatitude;
	public Weibo mWeibo;
	public a_2 mAccessToken;
	public String url;
	public String networkType;
	public PersonnelInfo personnelInfo = new PersonnelInfo();
	public Intent psIntent;
	/**
	 * Activities registered through pushActivity; null until the first push.
	 */
	public static Stack acList;

	public String tempAddress = "";
	public DrivingCharges userInfo;

	public String serviceName = "小时工";
	public int appBegin = 1;
	public boolean isBegin = false;
	public boolean isPause = false;
	public boolean sportStart = false;

	public long endDistance, calorie, daySportsTime, syncTime;

	public UserDetail userDetail = new UserDetail();
	public UserAccount userAccount = new UserAccount();

	public boolean mSyncHalt = false;

	public int daijia;
	public int cityIndex;
	public int unreadCount;
	public int sportStatus = 1;

	public String city = "北京";

	public boolean dayNight = false;

	public long beginTime = 0;

	public ArrayList pointList = new ArrayList();

	public int curPos = -1;

	public long totalTime1 = 0;
	public long totalLength = 0;
	public ArrayList markList = new ArrayList();

	public ArrayList markOverlays = new ArrayList();

	public String defCity;// 默认城市

	public CacheManager mTsCache = new CacheManager();

	public ServiceConnection conn = new AppServiceConnection(this);

	/**
	 * Written only by the conn callbacks: it stays null until a bind made with conn connects and
	 * returns to null when the service disconnects, so callers must check it before use.
	 */
	public Recorder.RecorderBinder serviceBinder = null;

	/** Current position, latitude / longitude x 1e5 (WGS84); 0 until located. */
	public static int currentLatitude;
	public static int currentLongitude;
	/** Position in map coordinates x 1e5. */
	public int mapLatitude;
	public int mapLongitude;
	/** Searched area centre x 1e5. */
	public int searchLatitude;
	public int searchLongitude;
	/** Profile longitude x 1e5 (latitude is profileLatitude). */
	public int profileLongitude;

	/** Device id, sent as "userkey"; device model, OS version and client version (initDeviceInfo). */
	public String deviceId;
	/** This app is the customer client: CallRecorder dials the given number, not the service line. */
	public boolean isClient = true;
	public String deviceModel;
	public String osVersion;
	public String clientVersion;

	/** Update check done once; update dialog answered. */
	public boolean updateChecked;
	public boolean updateAnswered;

	/** Sport recording state: -1 idle, 0 started, 1 fix, 2 paused, 3 resumed, 4/5 stopped. */
	public int recordState = -1;
	public long startTimestamp;
	public long lastUpdateTime;
	public long totalDistance;
	public long totalDuration;
	/** Pause lengths of the current session. */
	public ArrayList<Date> markers = new ArrayList<Date>();
	/** Fixes of the current session. */
	public ArrayList<Location> waypoints = new ArrayList<Location>();
	public String costTimeText;

	/** 0 member, 1 guest. */
	public int appMode = 0;
	/** Health member name and id. */
	public String memberName;
	public String memberId;
	/** Blood/sugar member logged in; which readings: 1 sugar, 2 pressure. */
	public boolean sqbLoggedIn;
	public int readingType;

	/** Service code: 1 小时工, 2 油烟, 4 空调, 6 管道. */
	public int serviceCode;
	/** List page of the opened worker detail. */
	public int detailPageIndex;
	/** First-level district areas of the default city. */
	public ArrayList districtAreas = new ArrayList();
	public String shopListUrl = "http://api.example//c/jzbministry/getnewstoresv2";

	public long pauseTime, elapsedTime, distanceMeters, calorieAmount;

	/** The logged-in portal member. */
	public CompanyAccount portalMember;

	public void onCreate() {
		CommonUtils.loadEnvProperties(this);
		// Assigned before the rest of setup so any getInstance call made while that setup runs
		// returns this object rather than null.
		instance = this;
		installCrashHandler();
		// prefsEditor is one shared Editor, so edits made through getPrefsEditor by different
		// callers stay pending together until one of them commits or applies.
		prefs = this.getSharedPreferences("com.galvenix.jzb.preferences", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		defCity = prefs.getString("defValue.city", "");
		helper = new WeakNonNullMap();
		requestClient = new RequestClient();

		// The listener is attached before start so state changes reported once location starts
		// reach LocationCallback.
		LocationHelper.getInstance(this).init();
		LocationHelper.getInstance(this).setListener(new LocationCallback(this));
		LocationHelper.getInstance(this).start();
		LocationHelper.getInstance(this).gpsEnabled = true;

		mAccessToken = TokenStore.loadToken(this);

		mWeibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://www.sina.com");

		ShareSDK.initSDK(this);

		super.onCreate();
	}

	public WeakNonNullMap getHelper() {
		return helper;
	}

	/**
	 * Created in onCreate; getHelper returns null before that.
	 */
	public WeakNonNullMap helper;

	/** City of the last location fix. */
	public String locatedCity;

	public String lastCity;

	public String tCity;
	public String selAddress;
	public String district;
	public String address;

	/**
	 * A single RequestClient built in onCreate and shared by the whole app.
	 */
	public RequestClient requestClient;

	public static EdjApp getInstance() {

		return instance;
	}

	/**
	 * Android calls onTerminate only in emulated processes, not on production devices, so this
	 * shutdown of location updates and of the Recorder service does not run there.
	 */
	public void onTerminate() {
		// 程序终止的时候执行
		LocationHelper.getInstance(this).stop();
		psIntent = new Intent(this.getApplicationContext(), Recorder.class);
		stopService(psIntent);
		super.onTerminate();
	}

	/**
	 * Clears the old list only when a different one is passed, so passing the current list keeps
	 * its points; a null argument empties the current list and leaves it stored.
	 */
	public void setRoutePoints(List routePoints) {
		if (this.routePoints != null && this.routePoints != routePoints) {
			this.routePoints.clear();
		}
		if (routePoints != null) {
			this.routePoints = routePoints;
		}
	}

	/**
	 * First empties the current list; a null argument leaves that emptied list stored, otherwise
	 * the given list replaces it.
	 */
	public void setStepPoints(List stepPoints) {
		if (this.stepPoints != null) {
			this.stepPoints.clear();
		}
		if (stepPoints != null) {
			this.stepPoints = stepPoints;
		}
	}

	public List getRoutePoints() {
		return this.routePoints;
	}

	public List getStepPoints() {
		return this.stepPoints;
	}

	/**
	 * routeList is non-null after any call: the first call with null stores a new empty list, and
	 * later null arguments leave the current list and its contents untouched, unlike
	 * setRoutePoints.
	 */
	public void setRouteList(ArrayList routeList) {
		if (this.routeList == null) {
			this.routeList = new ArrayList();
			this.routeList.clear();
		}

		if (routeList != null) {
			this.routeList = routeList;
		}

	}

	public ArrayList getRouteList() {
		return this.routeList;
	}

	/**
	 * Same null handling as setRouteList: non-null after the first call, and null arguments keep
	 * the current list.
	 */
	public void setHistoryList(ArrayList historyList) {
		if (this.historyList == null) {
			this.historyList = new ArrayList();
			this.historyList.clear();
		}

		if (historyList != null) {
			this.historyList = historyList;
		}
	}

	public ArrayList getHistoryList() {
		return this.historyList;
	}

	public void setFavoriteList(ArrayList favoriteList) {
		if (this.favoriteList == null) {
			this.favoriteList = new ArrayList();
			this.favoriteList.clear();
		}

		if (favoriteList != null) {
			this.favoriteList = favoriteList;
		}
	}

	public ArrayList getFavoriteList() {
		return this.favoriteList;
	}

	public ArrayList nearbyList;

	/**
	 * setCachedNearbyList writes this same field, so the cached and live nearby lists are one list
	 * and whichever setter runs last wins.
	 */
	public void setNearbyList(ArrayList al) {
		if (nearbyList == null) {
			nearbyList = new ArrayList();
			nearbyList.clear();
		}
		if (al != null) {
			nearbyList = al;
		}
	}

	public ArrayList getNearbyList() {

		return this.nearbyList;
	}

	/**
	 * Needs a view with id titletext in the activity's current layout, otherwise tv1 is null; the
	 * text is black when CommonUtils.isDaijia returns true and white otherwise.
	 */
	public void applyTitleTheme(Activity a) {
		TextView tv1 = ((TextView) a.findViewById(R.id.titletext));
		if (CommonUtils.isDaijia(a)) {
			tv1.setTextColor(Color.BLACK);
		} else {
			tv1.setTextColor(Color.WHITE);
		}
	}

	public void setCachedNearbyList(ArrayList al) {
		if (nearbyList == null) {
			nearbyList = new ArrayList();
			nearbyList.clear();
		}
		if (al != null) {
			nearbyList = al;
		}
	}

	public ArrayList getCachedNearbyList() {

		return this.nearbyList;
	}

	public SharedPreferences getPrefs() {
		return prefs;
	}

	public SharedPreferences.Editor getPrefsEditor() {
		return prefsEditor;
	}

	/**
	 * The stack is created on the first push; pushing the same activity twice stores it twice.
	 */
	public static void pushActivity(Activity ac) {
		if (acList == null) {
			acList = new Stack();
		}
		acList.add(ac);
	}

	/**
	 * Stack.remove(Object) drops only the first matching entry, so an activity pushed twice needs
	 * two pops to leave the stack.
	 */
	public static void popActivity(Activity ac) {
		if (acList != null) {
			if (acList.contains(ac)) {
				acList.remove(ac);
			}
		}
	}

	/**
	 * Finishes each stacked activity in push order, then empties the stack so no finished activity
	 * stays referenced.
	 */
	public static void finishAllActivities() {
		if (acList != null) {
			for (Iterator iterator = acList.iterator(); iterator.hasNext();) {
				Activity ac = (Activity) iterator.next();
				ac.finish();
			}
			acList.clear();
		}
	}
 
	/**
	 * Matches on the fully qualified class name, e.g. "com.galvenix.app.Foo", or on the simple name
	 * ("Foo") that the tab listeners pass. Finished entries stay in acList until popActivity
	 * removes them.
	 */
	public static void finishActivitiesByName(String className) {
		if (acList != null) {
			for (Iterator iterator = acList.iterator(); iterator.hasNext();) {
				Activity ac = (Activity) iterator.next();
				ComponentName componentName = ac.getComponentName();
				String activityPath = componentName.getClassName();
				// For a component class com.galvenix.app.MainActivity, className "MainActivity"
				// matches through the endsWith test, while "ainActivity" fails because the
				// preceding dot is required.
				if (activityPath.equals(className) || activityPath.endsWith("." + className)) {
					ac.finish();
				}
			}
		}
	}

	public void stopServices() {
		// Stopping a service that is not running has no effect, so this can be called whether or
		// not either service was started.
		stopService(new Intent(getInstance().getApplicationContext(), Recorder.class));
		stopService(new Intent(this, SHBService.class));
	}

	private void installCrashHandler() {
		// Replaces the default uncaught-exception handler, so any crash on a thread without its
		// own handler reaches CrashHandler.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
	}
}
