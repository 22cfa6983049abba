/*
 * Map-screen counterpart of the plain base activity, built on the Baidu MapActivity: it registers
 * the instance with EdjApp for its lifetime, starts LocationHelper on creation, and warns by toast
 * when connectivity drops while the screen is visible. Only CONNECTIVITY_CHANGE is listened for.
 * The receiver lives from onStart to onStop, and the null check makes the extra registration from
 * onResume a no-op.
 */
package com.galvenix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.baidu.mapapi.MapActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.app.UnRegisterManager;
import com.galvenix.daijiabao2.R;
import com.galvenix.location.LocationHelper;
import com.galvenix.util.CallLogManager;
import com.umeng.analytics.MobclickAgent;

public class BaseMapActivity extends MapActivity {
   public EdjApp app;
   /**
    * Built by the field initializer, so it exists before onCreate passes it to UnRegisterManager.
    */
   Handler handler = new MapHandler(this);
   
   private BaseMapActivity.MapNetCheckReceiver netCheckReceiver;
   public UnRegisterManager unRegisterManager;
   
   @Override
   protected boolean isRouteDisplayed() {
      return false;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      this.unRegisterManager = new UnRegisterManager(this, this.handler);
      EdjApp.pushActivity(this);
      super.onCreate(savedInstanceState);
      this.app = (EdjApp)this.getApplication();
      // Needs app, so it runs only after getApplication() has been cast above.
      LocationHelper.getInstance(this.app).start();
   }
   
   @Override
   protected void onDestroy() {
      // Paired with pushActivity in onCreate.
      EdjApp.popActivity(this);
      this.unregisterNetCheckReceiver();
      super.onDestroy();
   }

   @Override
   public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
   }
   
   @Override
   protected void onPause() {
      super.onPause();
      MobclickAgent.onPause(this);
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
      super.onStart();
   }
   
   @Override
   protected void onStop() {
      this.unregisterNetCheckReceiver();
      super.onStop();
   }
   
   public void registerNetCheckReceiver() {
      if(this.netCheckReceiver == null) {
         this.netCheckReceiver = new BaseMapActivity.MapNetCheckReceiver();
         IntentFilter filter = new IntentFilter();
         filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
         this.registerReceiver(this.netCheckReceiver, filter);
      }

   }

   public void unregisterNetCheckReceiver() {
      if(this.netCheckReceiver != null) {
         this.unregisterReceiver(this.netCheckReceiver);
         // Cleared so that a later onStart registers a new receiver instead of being skipped.
         this.netCheckReceiver = null;
      }

   }
   
   class MapNetCheckReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context receiverContext, Intent intent) {
         if(intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            ConnectivityManager connectivityManager = (ConnectivityManager)receiverContext.getSystemService("connectivity");
            if(connectivityManager != null) {
               // Offline shows the network error toast; otherwise CallLogManager is reinitialized
               // when connectivity returns.
               if(connectivityManager.getActiveNetworkInfo() == null) {
                  Toast.makeText(BaseMapActivity.this, R.string.net_err, Toast.LENGTH_SHORT).show();
               } else {
                  CallLogManager.initialize();
               }
            }
         }

      }
   }
}
