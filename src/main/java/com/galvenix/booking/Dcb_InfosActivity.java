/*
 * About screen: shows "免费版本  V" followed by CommonUtils.dcRevision, and attaches click listeners
 * to the back button and to the website and blog text views.
 */
package com.galvenix.booking;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

/**
 * 关于
 */
public class Dcb_InfosActivity extends BaseActivity
{
    private Button tjButton;

    private EdjApp app;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dcb_infos);
        app = (EdjApp) getApplication();
        // The application object applies its title theme to this activity right after the layout
        // is set.
        app.applyTitleTheme(this);

        TextView verText = (TextView) this.findViewById(R.id.version);
        verText.setText("免费版本  V" + CommonUtils.dcRevision);
        TextView webText = (TextView) this.findViewById(R.id.dj_web);
        TextView blogText = (TextView) this.findViewById(R.id.dj_blog);
        tjButton = (Button) this.findViewById(R.id.butt_tj);
        tjButton.setOnClickListener(new InfosCloseClickListener(this));
        webText.setOnClickListener(new InfosWebClickListener(this));
        blogText.setOnClickListener(new InfosBlogClickListener(this));
    }
}
