/*
 * Shows a sync-settings screen whose only live control is a checkbox tied to the app-wide access
 * token held in app.mAccessToken. onCreate wires the views and hands each button and the checkbox
 * a listener built with this activity. onResume sets the checkbox from a() on the current token.
 * The inner AuthListener takes auth results: on success it replaces app.mAccessToken with a token
 * built from the returned bundle and, if a() accepts it, saves it through TokenStore, so the
 * checkbox picks it up on the next resume.
 */
package com.galvenix.pathhistory;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.a_2;

import java.text.SimpleDateFormat;
import java.util.Date;

// 同步设置
public class JK_SyncSetting extends BaseActivity {
    private String tag = JK_SyncSetting.class.getCanonicalName();

    private TextView titleView;//标题
    private Button leftButton;//关闭按钮
    private Button rightButton;

    /**
     * Package-private so the listener classes in this package can reach it; it is assigned in
     * onCreate, which Android always runs before onResume reads it.
     */
    CheckBox blogCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jk_sync_set);

        // onResume and AuthListener both read app, so it has to be set here before either can run.
        app = (EdjApp) getApplication();

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(this.getResources().getString(R.string.sync_set));

        leftButton = (Button) findViewById(R.id.butt_left);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(new SyncSettingCloseListener(this));

        rightButton = (Button) findViewById(R.id.butt_right);
        // The right button is hidden but still gets a listener, so making it visible later needs
        // no extra wiring.
        rightButton.setVisibility(View.GONE);
        rightButton.setOnClickListener(new SyncSettingNoOpListener(this));

        blogCheckBox = (CheckBox) findViewById(R.id.checkblog);
        blogCheckBox.setOnClickListener(new SyncSettingShareListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-read on every resume so the checkbox follows any change made to app.mAccessToken
        // while this screen was in the background.
        if(app.mAccessToken.a()){
            blogCheckBox.setChecked(true);
        } else{
            blogCheckBox.setChecked(false);
        }
    }

    /**
     * Receives the WeiboAuthListener callbacks. Success replaces the app-wide auth info; the other
     * three outcomes only show a long toast.
     */
    class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // Bundle.getString returns null for a missing key, so both values can reach the token
            // constructor as null.
            String token = values.getString("access_token");
            String expires_in = values.getString("expires_in");
            // The new token replaces the shared one before it is checked, so it stays in
            // app.mAccessToken even when a() rejects it and nothing is saved.
            app.mAccessToken = new a_2(token, expires_in);
            if (app.mAccessToken.a()) {
                // d() is passed to Date(long), so it is read as milliseconds since the epoch and
                // shown as local time.
                String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                        .format(new Date(app.mAccessToken.d()));

                // The token is masked as *** in the log; only its lifetime and the formatted time
                // are printed.
                System.out.println("认证成功: \r\n access_token: ***\r\n"
                        + "expires_in: " + expires_in + "\r\n有效期：" + date);
                try {
                    Class.forName("com.weibo.sdk.android.a.b");
                } catch (ClassNotFoundException e) {
                    System.out.println("com.weibo.sdk.android.api.WeiboAPI not found");
                }
                /**
                 * 保存 token
                 */
                TokenStore.saveToken(JK_SyncSetting.this,app.mAccessToken);
                // The token is saved before the toast, so it is stored even if the user leaves at
                // once.
                Toast.makeText(JK_SyncSetting.this, "认证成功", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(WeiboDialogError e) {
            // Errors, cancels and exceptions show a long toast and leave app.mAccessToken
            // untouched.
            Toast.makeText(getApplicationContext(),
                    "Auth error : " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(getApplicationContext(), "Auth cancel",
                    Toast.LENGTH_LONG).show();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Toast.makeText(getApplicationContext(),
                    "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }
}
