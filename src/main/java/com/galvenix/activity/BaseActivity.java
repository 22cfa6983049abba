/*
 * Base for the app's plain screens: each instance is pushed to EdjApp in onCreate and popped in
 * onDestroy, shows toasts when connectivity is lost or a "sports_message" broadcast arrives, and
 * keeps a Recorder service started and bound while visible. The receiver is registered in onStart
 * and onResume and removed in onStop and onDestroy, and the null checks in both helpers make
 * repeat calls harmless. The service connection is built once in the constructor and reused for
 * every bind and unbind.
 */
package com.galvenix.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Toast;

import com.galvenix.app.EdjApp;
import com.galvenix.app.UnRegisterManager;
import com.galvenix.daijiabao2.R;
import com.galvenix.sports.service.Recorder;
import com.galvenix.util.CallLogManager;
import com.galvenix.util.DebugLog;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {
   public EdjApp app;
   public Activity context;
   /**
    * Non-null exactly while registered; both helpers test it, so a second register or unregister
    * does nothing.
    */
   private BaseActivity.NetworkEventReceiver netCheckReceiver;
   public Intent recordServerIntent;
   protected Recorder.RecorderBinder serviceBinder = null;
   private ServiceConnection serviceConnection;
   public UnRegisterManager unRegisterManager;
   /**
    * Created by the field initializer, so it already exists when onCreate hands it to
    * UnRegisterManager.
    */
   Handler mhandler = new BaseActivityHandler(this);
   
   public BaseActivity() {
      // One connection object per activity, so onStop unbinds the same instance that onStart
      // bound.
      this.serviceConnection = new BaseServiceConnection(this);
   }
   
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
   }
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Paired with popActivity in onDestroy.
      EdjApp.pushActivity(this);
      this.unRegisterManager = new UnRegisterManager(this, this.mhandler);
      super.onCreate(savedInstanceState);
      // This must be requested before any content is set, so subclasses set their layout after
      // calling super.onCreate.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.app = (EdjApp)this.getApplication();
      this.context = this;
   }

   @Override
   protected void onDestroy() {
      EdjApp.popActivity(this);
      this.unregisterCheckReceiver();
      super.onDestroy();
   }
   
   @Override
   protected void onPause() {
      super.onPause();
      MobclickAgent.onPause(this);
   }
   
   @Override
   protected void onRestart() {
      super.onRestart();
   }
   
   @Override
   protected void onResume() {
      this.registerNetCheckReceiver();
      super.onResume();
      MobclickAgent.onResume(this);
   }
   
   @Override
   protected void onStart() {
      this.registerNetCheckReceiver();
      // startService before bindService keeps the Recorder running after onStop unbinds; a binding
      // made with BIND_AUTO_CREATE alone would tie the service's life to the binding.
      this.recordServerIntent = new Intent(this.getApplicationContext(), Recorder.class);
      this.startService(this.recordServerIntent);
      this.bindService(this.recordServerIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
      super.onStart();
   }

   @Override
   protected void onStop() {
      this.unregisterCheckReceiver();
      // recordServerIntent is first set in onStart, so this guard skips unbinding only when
      // onStart has never run.
      if(this.recordServerIntent != null) {
         this.unbindService(this.serviceConnection);
      }

      super.onStop();
   }

   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
   }
   
   public void registerNetCheckReceiver() {
      if(this.netCheckReceiver == null) {
         this.netCheckReceiver = new BaseActivity.NetworkEventReceiver();
         IntentFilter filter = new IntentFilter();
         filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
         filter.addAction("sports_message");
         this.registerReceiver(this.netCheckReceiver, filter);
      }

   }

   public void unregisterCheckReceiver() {
      if(this.netCheckReceiver != null) {
         // Nulling after unregistering lets the next onStart create and register a fresh receiver.
         this.unregisterReceiver(this.netCheckReceiver);
         this.netCheckReceiver = null;
      }

   }
   
   class NetworkEventReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context receiverContext, Intent intent) {
         // Both actions arrive through one receiver, and the action string picks the branch.
         if(intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            DebugLog.log("CONNECTIVITY_CHANGE_ACTION--------------------------");
            ConnectivityManager connectivityManager = (ConnectivityManager)receiverContext.getSystemService("connectivity");
            if(connectivityManager != null) {
               // No active network means the device is offline, so the user is warned; otherwise
               // the return of connectivity calls CallLogManager.initialize().
               if(connectivityManager.getActiveNetworkInfo() == null) {
                  Toast.makeText(BaseActivity.this, R.string.net_err, Toast.LENGTH_SHORT).show();
               } else {
                  CallLogManager.initialize();
               }
            }
         } else if(intent.getAction().equals("sports_message")) {
            // The text is read from the "sports_mag" extra and shown as it is.
            String message = intent.getStringExtra("sports_mag");
            Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
         }

      }
   }
}
