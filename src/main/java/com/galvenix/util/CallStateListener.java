/*
 * Tracks one phone call through the call-state callbacks and, after it ends, looks up the matching
 * outgoing entry in the system call log to tell whether it was answered. With a RecordItem, going
 * off-hook stamps the store with the formatted start time and version. Going idle then stops
 * listening and posts CallLogQueryTask after 2 s; its queryCallLog sets the duration and submits
 * CallEndedReporter or MissedCallReporter to the shared thread pool. Without a store, idle posts
 * CheckCallLogTask after 3 s, and the Activity overload of queryCallLog turns a found entry into
 * analytics events or a saved call record. The callActive flag links the two callbacks.
 */
package com.galvenix.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.galvenix.app.EdjApp;
import com.galvenix.data.RecordItem;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>Class: CallStateListener</p>
 * Two uses: with a RecordItem (call-log upload, CallLogManager) or with an Activity and the call's
 * ids (CallRecorder). Each instance tracks at most one call. It starts listening when constructed,
 * and once a call ends it unregisters itself and checks the call log a few seconds later.
 */

public class CallStateListener extends PhoneStateListener{

	TelephonyManager telephonyManager;

	Context context;
	RecordItem store;
	/**
	 * Set on off-hook and cleared on idle, so only an idle that follows an off-hook triggers a
	 * lookup; an idle report with no call in progress does nothing.
	 */
	boolean callActive=false;
	/**
	 * Wall-clock milliseconds taken at off-hook in store mode; CallLogQueryTask uses it as the
	 * exclusive upper bound on the call-log DATE.
	 */
	long lastCallTime;         
	Activity activity;
	long callStartTime;
	String phoneNumber;
	String userId;
	String orderId;
	String serviceType;
	int callType;
	
	/**
	 * Registers for call-state changes at once, so the caller must not call startListening again;
	 * a non-null store selects the upload branches in onCallStateChanged.
	 */
	public CallStateListener(Context context,RecordItem store){
		this.context=context;
		this.store=store;
		telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE); 
		startListening();
	}
	
	/**
	 * @param activity     当前活动界面引用
	 * @param phoneNumber  电话号码
	 * @param serviceType  服务类型
	 */
	public CallStateListener(Activity activity, String phoneNumber, String userId, String orderId, String serviceType, int callType) {
		// Leaves context and store null, so every store check in onCallStateChanged takes the
		// Activity branch.
		this.activity = activity;
		this.phoneNumber = phoneNumber;
		this.userId = userId;
		this.orderId = orderId;
		this.serviceType = serviceType;
		this.callType = callType;
		telephonyManager = (TelephonyManager) this.activity.getSystemService(Context.TELEPHONY_SERVICE);
		registerListener();  //监听电话状态
	}
	
	/**
	 * 监听电话状态改变
	 * 我们手机的状态有三种：
	 *1- 电话等待接听 2- 电话接通 3-电话挂机
	 * 电话等待接听--->电话接通--->电话挂机 • 电话等待接听--->电话挂机
	 */
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		if(CommonUtils.debugMode){
			System.out.println("state:"+state);
		}
		
		switch(state){
		case TelephonyManager.CALL_STATE_IDLE:
			if(callActive){
				callActive = false;
				if(CommonUtils.debugMode){
					System.out.println("state:stop phone"+state);
				}
				
				// Activity mode unregisters entirely and schedules CheckCallLogTask; the break
				// skips the store-mode steps below. new Handler() binds to the current thread's
				// Looper, and the catch covers a thread without one.
				if(store==null){
					unregisterListener();
					try {
						new Handler().postDelayed(new CheckCallLogTask(this), 3000);//延迟3秒查询拨打记录
					} catch (Exception e) {
						Log.e("\u67e5\u8be2\u8bb0\u5f55Error", e.getMessage());
					}
					break;
				}
				// Listening stops before the query is posted, so later state changes cannot queue
				// a second lookup for the same store. The delay gives the ended call time to be
				// written to the log before it is queried.
				stopListening();      // stop listening
				try{
				      android.os.Handler handler=new Handler();
				      handler.postDelayed(new CallLogQueryTask(this), 2000);
			    }catch (Exception e) {
					Log.e("查询记录Error", e.getMessage());
				}
			
			}
			
			break;
			
		case TelephonyManager.CALL_STATE_RINGING:
			
			if(CommonUtils.debugMode){
				System.out.println("state:come call"+state);
			}
			
			
			break;
			
		case TelephonyManager.CALL_STATE_OFFHOOK:	
			
			callActive = true;
			
			// In Activity mode only the start time is recorded; the store fields below would be
			// null.
			if(store==null){
				callStartTime = System.currentTimeMillis();
				if (CommonUtils.debugMode) {
					System.out.println("state:calling" + state);
				}
				break;
			}
			
			// The code is the start time in the pattern yyyy-MM-dd HH:mm:ss with its single space
			// replaced by %20, while the version holds the raw milliseconds.
			lastCallTime=System.currentTimeMillis();
			Date date_now=new Date(lastCallTime);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			final String code= simpleDateFormat.format(date_now);
			store.setCode(code.replace(" ", "%20"));
			store.setVersion(lastCallTime);
			
			if(CommonUtils.debugMode){
				System.out.println("state:calling"+state);
			}
			
			
		     break;
			
		}
		
		
	}
	
	// Reads the latest outgoing call to the given number and reports its result
	final void queryCallLog(Context context, String str_callee, Date date_now){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		Uri uri = CallLog.Calls.CONTENT_URI;
		String[] projection = new String[] {
			CallLog.Calls.NUMBER,
			CallLog.Calls.DATE,
			CallLog.Calls.DURATION,
			CallLog.Calls.TYPE 
		};
		// Matches only outgoing calls to the given number that started strictly before date_now.
		// The DESC sort makes the first row the most recent such call.
		String selection = CallLog.Calls.NUMBER + "=? and " + CallLog.Calls.TYPE + "=? and " + CallLog.Calls.DATE + "<?";
		String[] selectionArgs = {str_callee, "" + CallLog.Calls.OUTGOING_TYPE, 
				String.valueOf(date_now.getTime())};
		String sortOrder = CallLog.Calls.DATE + " DESC";
		
		Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
		// When no row matches, neither reporter is submitted and the store is not uploaded.
		if(cursor.moveToFirst()){
			
			String number = cursor.getString(0);  
            String _date = cursor.getString(1);  
            int duration = cursor.getInt(2);  
            int _type = cursor.getInt(3); 
    
            System.out.println("number:   "+number+"duration:   "+duration+"date:  "+_date+ "type:   "+_type);
            
            
            
             // Answered means a positive duration in seconds and an exact match with
             // store.getPrefix(). For example, duration 35 stores 35 and submits
             // CallEndedReporter, while duration 0 stores 0 and submits MissedCallReporter.
             if((duration>0) && number.equals(store.getPrefix())) {	

                store.setCreatedAt(duration);
               CommonUtils.threadPool.submit(new CallEndedReporter(this));
                
               // The DATE column is read as a string and parsed back to epoch milliseconds for the
               // debug message.
               Date date = new Date(Long.decode(_date));
        	   String  mmString="你拨打的电话："+number+";"+"通话开始时间是："+simpleDateFormat.format(date)+";通话时长是："+duration;
        	   if(CommonUtils.debugMode){
       				System.out.println("duration:"+ duration+":"+mmString);
       				Toast.makeText(context, "接通"+mmString, Toast.LENGTH_LONG).show();
       			}
            }else{
            	store.setCreatedAt(0L);
            	CommonUtils.threadPool.submit(new MissedCallReporter(this));
            	if(CommonUtils.debugMode){
    			    System.out.println("duration:"+ duration+":"+"拨打的电话未接通");
    			    Toast.makeText(context, "拨打的电话未接通"+duration, Toast.LENGTH_LONG).show();
    			
    		      }
           }
		}
		cursor.close();
	}
	
	
	/**
	 * Makes the same listen call as registerListener; stopListening mirrors unregisterListener.
	 */
	public void startListening() {
		telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
	}
	
	public void stopListening() {
		telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
	}
	

	/**
	 * 查询拨打的电话记录
	 */
	final void queryCallLog(Activity activity, String phoneNumber, Date dateOutGoing) {
		String[] projection = new String[] { CallLog.Calls.NUMBER, Calls.DATE, Calls.DURATION,
				Calls.TYPE };
		// The literal "2" is the value of Calls.OUTGOING_TYPE, so this is the same query as the
		// other overload: the newest outgoing call to phoneNumber before dateOutGoing.
		String[] selectionArgs = new String[] { phoneNumber, "2", String.valueOf(dateOutGoing.getTime()) };
		final Cursor cursor = activity.getContentResolver().query(Calls.CONTENT_URI, // 主通话记录表
				projection, /* 投影参数 */
				"number=? and type=? and date<?",
				selectionArgs, /* 选择参数：号码、类型、日期 */
				"date DESC"); // 根据日期降序排序
		if (cursor.moveToFirst()) { //moveToFirst返回ture表示cursor游标指向第一个元素
			String number = cursor.getString(0);  //getString()获取具有指定列索引的值,电话号码
			String date = cursor.getString(1);//date
			int timeLength = cursor.getInt(2); //DURATION,注意这个取出来的是秒
			int type = cursor.getInt(3);  //电话拨打的类型
			System.out.println("number:   " + number + "duration:   " + timeLength + "date:  " + date + "type:   " + type);
			boolean flag = timeLength > 0;     //大于就是接了的
			// The comparison uses this.phoneNumber, the number given to the Activity constructor.
			if (flag && number.equals(this.phoneNumber)) {    //呼叫接通，接了一段时间
				EdjApp app = ((EdjApp) this.activity.getApplication());
				// currentApp decides what is recorded. 1 and other values send a tracking event,
				// while 6 saves a call record with the duration.
				if(CommonUtils.currentApp == 1){
					MobclickAgent.onEvent(activity, "call_id_edj_duration");
				}else{
					if(CommonUtils.currentApp == 6){
						CallRecorder.saveCallRecord(this.activity, userId,  orderId, false, timeLength, 1);
					}else{
						// serviceType must be non-null whenever currentApp is neither 1 nor 6, or
						// equals throws here and in the unanswered branch.
						if(serviceType.equals("5")){
							MobclickAgent.onEvent(activity, "call_id_jzb_shop");
						}else{
							MobclickAgent.onEvent(activity, "call_id_jzb");
						}
					}
					
				}
				
				Date date1 = new Date(Long.decode(date)); // 开始通话时间
				String show = "\u4f60\u62e8\u6253\u7684\u7535\u8bdd\uff1a" + number + ";\u901a\u8bdd\u5f00\u59cb\u65f6\u95f4\u662f\uff1a" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date1) + ";\u901a\u8bdd\u65f6\u957f\u662f\uff1a"
						+ timeLength;
				if (CommonUtils.debugMode) {
					System.out.println("duration:" + timeLength + ":" + show); // 测试查询的记录是否正确
					Toast.makeText(activity, "\u63a5\u901a"+show, Toast.LENGTH_LONG).show();
				}

			} else {    //没有接通电话
				// For currentApp 1, and for values other than 6, the same event is sent as in the
				// answered branch, so only currentApp 6 records a different outcome.
				if(CommonUtils.currentApp == 1){
					MobclickAgent.onEvent(activity, "call_id_edj_duration");
				}else {
					// For an unanswered call, currentApp 6 records nothing.
					if(CommonUtils.currentApp != 6){
						if(serviceType.equals("5")){
							MobclickAgent.onEvent(activity, "call_id_jzb_shop");
						}else{
							MobclickAgent.onEvent(activity, "call_id_jzb");
						}
						
					}
				}
				if (CommonUtils.debugMode) {
					System.out.println("duration:" + timeLength + ":\u62e8\u6253\u7684\u7535\u8bdd\u672a\u63a5\u901a");
					Toast.makeText(activity, "\u62e8\u6253\u7684\u7535\u8bdd\u672a\u63a5\u901a"+timeLength, Toast.LENGTH_LONG).show();
				}
			}
		}
		cursor.close();
	}

	/**
	 * 通过telephonyManager注册对电话状态的监听
	 */
	public void registerListener() {
		// Same registration as startListening; it is used by the Activity constructor.
		telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * 通过telephonyManager解注册对电话状态的监听
	 */
	public void unregisterListener() {
		telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
	}
}
