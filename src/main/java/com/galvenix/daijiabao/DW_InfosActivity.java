/*
 * Shows the info tab: a version label built from CommonUtils.dwRevision and three buttons, each
 * wired to its own listener object that is given this activity.
 */
package com.galvenix.daijiabao;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

public class DW_InfosActivity extends BaseActivity {
    private Button buttonTj;
    private Button buttonChangeUser;
    DW_DaiJiaBaoMainTab mainTab;
    private Button buttonMorePhone;
    private EdjApp app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dw_infos);
        app = (EdjApp) getApplication();
        // The parent is cast to the main tab, so this screen assumes it is hosted inside
        // DW_DaiJiaBaoMainTab.
        mainTab = (DW_DaiJiaBaoMainTab) getParent();
        TextView tx = (TextView) findViewById(R.id.dw_version);
        this.buttonMorePhone = (Button)this.findViewById(R.id.more_phone);
        String versionName = CommonUtils.dwRevision;
        tx.setText("软件版本:  " + versionName);
        buttonTj = (Button) findViewById(R.id.butt_tj);
        buttonChangeUser = (Button) findViewById(R.id.change_user);
        buttonTj.setOnClickListener(new InfosClickListener(this));
        buttonChangeUser.setOnClickListener(new UnRegisterClickListener(this));
        buttonMorePhone.setOnClickListener(new MorePhoneClickListener(this));

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }



}
