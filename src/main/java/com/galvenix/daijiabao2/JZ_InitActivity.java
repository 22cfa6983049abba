/*
 * Shows the home menu of service buttons and sends each tap on to the next screen. onCreate gives
 * every service button one HomeButtonListener, while butt_tj and butt_refresh get their own
 * listener classes. A tap stores the chosen service label in the shared EdjApp, and for four
 * services also a numeric code, before openMainTab, openShop or the online-order branch starts the
 * next activity. onResume runs each time the screen shows: it resets two screening results and the
 * label to 小时工, and starts a background init task when the district list exists but is empty.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.util.CommonUtils;

/**
 * Home screen of service buttons. Each button stores its label in EdjApp.serviceName, then starts
 * the next screen and finishes this one, so Back from there does not return here.
 */
public class JZ_InitActivity extends BaseActivity {

    private SharedPreferences preferences = null;
    private SharedPreferences.Editor editor;

    private EdjApp edjApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //加载app
        edjApp = (EdjApp) getApplication();

        setContentView(R.layout.jz_activty_home_main);

        // The editor is taken once here and reused by openMainTab and openShop, so both rely on
        // onCreate having run first.
        preferences = getSharedPreferences("com.galvenix.jzb.preferences", MODE_PRIVATE);
        editor = preferences.edit();
        ((TextView) findViewById(R.id.titletext)).setText(R.string.shb_main_jzb);

        ((Button) findViewById(R.id.butt_tj)).setOnClickListener(new InitRateClickListener(JZ_InitActivity.this));
        ((Button) findViewById(R.id.butt_refresh)).setOnClickListener(new InitMoreClickListener(JZ_InitActivity.this));

        // All service buttons share one listener class, and onClick tells them apart by view id,
        // so a new button needs both a registration here and a matching branch in onClick.
        findViewById(R.id.home_btn_ktwx).setOnClickListener(new HomeButtonListener());
        findViewById(R.id.home_btn_yyqx).setOnClickListener(new HomeButtonListener());
        findViewById(R.id.home_btn_guandao).setOnClickListener(new HomeButtonListener());

        findViewById(R.id.home_btn_xiaoshigong).setOnClickListener(new JZ_InitActivity.HomeButtonListener());//小时工

        findViewById(R.id.home_btn_baojie).setOnClickListener(new JZ_InitActivity.HomeButtonListener());   //保洁

        findViewById(R.id.home_btn_baomu).setOnClickListener(new JZ_InitActivity.HomeButtonListener());    //保姆

        findViewById(R.id.home_btn_yuesao).setOnClickListener(new JZ_InitActivity.HomeButtonListener());   //月嫂

        findViewById(R.id.home_btn_yuer).setOnClickListener(new JZ_InitActivity.HomeButtonListener());    //育儿

        findViewById(R.id.home_btn_onlineorder).setOnClickListener(new HomeButtonListener());//在线下单


    }

    /**
     * jz
     * 跳转到jz的首页
     */
    public void openMainTab() {
        // Records Init_Code as 1 and writes it with commit, which is synchronous, so the flag is
        // stored before the next screen starts.
        editor.putInt("Init_Code", 1);
        editor.commit();
        Intent intent = new Intent(JZ_InitActivity.this, JZ_NewMainTab.class);
        // The bundle carries no extras; the chosen service reaches the next screen through the
        // EdjApp fields that the listener set before this call.
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * jz
     * 跳转到jz的服务人员首页(即商城)
     */
    public void openShop() {
        // Writes the same Init_Code as openMainTab; the two methods differ only in the activity
        // they start.
        editor.putInt("Init_Code", 1);
        editor.commit();
        Intent intent = new Intent(JZ_InitActivity.this, JZ_ShopActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    //实际业务
    private class HomeButtonListener implements View.OnClickListener {

        /**
         * The label set here is the serviceName that the personnel list later sends as a request
         * parameter. Only the first four branches set serviceCode; the shop branches keep whatever
         * value was there before.
         */
        public void onClick(View v) {

            if (v.getId() == R.id.home_btn_xiaoshigong) {//点击小时工
                EdjApp.getInstance().serviceName = "小时工";
                app.serviceCode = 1;
                openMainTab();

            } else if (v.getId() == R.id.home_btn_ktwx) {//空调维修
                EdjApp.getInstance().serviceName = "空调维修/清洗";
                app.serviceCode = 4;
                openMainTab();

            } else if (v.getId() == R.id.home_btn_yyqx) {//油烟机维修
                EdjApp.getInstance().serviceName = "油烟机维修/清洗";
                app.serviceCode = 2;
                openMainTab();

            } else if (v.getId() == R.id.home_btn_guandao) {//管道疏通
                EdjApp.getInstance().serviceName = "管道疏通";
                app.serviceCode = 6;
                openMainTab();

            } else if (v.getId() == R.id.home_btn_baojie) {//保洁
                EdjApp.getInstance().serviceName = "保洁";
                openShop();

            } else if (v.getId() == R.id.home_btn_baomu) {//保姆
                EdjApp.getInstance().serviceName = "保姆";
                openShop();

            } else if (v.getId() == R.id.home_btn_yuesao) {//月嫂
                EdjApp.getInstance().serviceName = "月嫂";
                openShop();

            } else if (v.getId() == R.id.home_btn_yuer) {//育儿
                EdjApp.getInstance().serviceName = "育儿嫂";
                openShop();

            } else if (v.getId() == R.id.home_btn_onlineorder) {//在线下单
                // This branch sets the 小时工 label but, unlike openMainTab and openShop, writes no
                // Init_Code and leaves serviceCode unchanged.
                EdjApp.getInstance().serviceName = "小时工";
                Intent intent = new Intent(JZ_InitActivity.this, JZ_ServiceApply.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
                finish();

            }
        }
    }

    @Override
    protected void onStart() {

        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key code, so no key reaches the default handling; Back calls
        // CommonUtils.exitApp instead of the usual back action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //退出应用程序

            CommonUtils.exitApp(this);
        }
        return true;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        EdjApp app = (EdjApp) getApplication();

        // Each resume resets both screening results to -1 through the editor that EdjApp provides.
        EdjApp.getInstance().getPrefsEditor().putInt("m_screening_result", -1);
        EdjApp.getInstance().getPrefsEditor().putInt("s_screening_result", -1);
        EdjApp.getInstance().getPrefsEditor().commit();
        // The label goes back to 小时工 on every resume, and a button tap then overwrites it before
        // navigating, so the online-order path leaves with this same value.
        app.serviceName = "小时工";

        // The init task runs only when districtAreas exists and is empty; a null list or a list
        // with entries skips it.
        if (app.districtAreas != null && app.districtAreas.size() == 0) {
            // The task runs on the looper of a new HandlerThread, off the main thread, and quits it.
            HandlerThread handlerThread = new HandlerThread("myHandlerThread");
            handlerThread.start();
            Handler handler = new Handler(handlerThread.getLooper());
            handler.post(new InitTaskRunnable(JZ_InitActivity.this));
        }

        super.onResume();
    }
}
