package com.galvenix.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.CallLog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.galvenix.data.RecordItem;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>Class: CallStateListener</p>
 */

public class CallStateListener extends PhoneStateListener{

	TelephonyManager telephonyManager;

	Context context;
	RecordItem store;
	/**
	 * Lets IDLE trigger a query only after an OFFHOOK, so an IDLE reported when listening starts
	 * is ignored.
	 */
	boolean callActive=false;
	long lastCallTime;         
	
	public CallStateListener(Context context,RecordItem store){
		this.context=context;
		this.store=store;
		telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE); 
		startListening();
	}
	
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
				
				// Listening is one-shot: startListening must be called again to track the next
				// call.
				stopListening();      // stop listening
				try{
				      android.os.Handler handler=new Handler();
				      // The 2000 ms delay gives the call log time to record the finished call.
				      // Handler() needs the current thread to have a Looper.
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
			
			lastCallTime=System.currentTimeMillis();
			Date date_now=new Date(lastCallTime);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			final String code= simpleDateFormat.format(date_now);
			// Spaces are encoded for use in a URL, giving the form yyyy-MM-dd%20HH:mm:ss.
			store.setCode(code.replace(" ", "%20"));
			// Off-hook epoch millis, which CallLogQueryTask also reads back as lastCallTime.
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
		String selection = CallLog.Calls.NUMBER + "=? and " + CallLog.Calls.TYPE + "=? and " + CallLog.Calls.DATE + "<?";
		String[] selectionArgs = {str_callee, "" + CallLog.Calls.OUTGOING_TYPE, 
				simpleDateFormat.format(date_now)};
		String sortOrder = CallLog.Calls.DATE + " DESC";
		
		Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
		if(cursor.moveToFirst()){
			
			String number = cursor.getString(0);  
            String _date = cursor.getString(1);  
            int duration = cursor.getInt(2);  
            int _type = cursor.getInt(3); 
    
            System.out.println("number:   "+number+"duration:   "+duration+"date:  "+_date+ "type:   "+_type);
            
            
            
             // A call counts as connected only if it lasted over zero seconds and went to the
             // stored prefix; anything else is reported with duration 0.
             if((duration>0) && number.equals(store.getPrefix())) {	

                store.setDuration(duration);
               CommonUtils.threadPool.submit(new CallEndedReporter(this));
                
               // DATE holds epoch millis as text.
               Date date = new Date(Long.decode(_date));
        	   String  mmString="你拨打的电话："+number+";"+"通话开始时间是："+simpleDateFormat.format(date)+";通话时长是："+duration;
        	   if(CommonUtils.debugMode){
       				System.out.println("duration:"+ duration+":"+mmString);
       				Toast.makeText(context, "接通"+mmString, Toast.LENGTH_LONG).show();
       			}
            }else{
            	store.setDuration(0L);
            	CommonUtils.threadPool.submit(new MissedCallReporter(this));
            	if(CommonUtils.debugMode){
    			    System.out.println("duration:"+ duration+":"+"拨打的电话未接通");
    			    Toast.makeText(context, "拨打的电话未接通"+duration, Toast.LENGTH_LONG).show();
    			
    		      }
           }
		}
	}
	
	
	public void startListening() {
		telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
	}
	
	public void stopListening() {
		telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
	}
	
}
