/*
 * Shows the app information screen: a version label built from CommonUtils.djRevision, plus click
 * listeners for the back button and for the web and blog text views, each listener given this
 * activity.
 */
package com.galvenix.daijia;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

/**
 * 软件信息
 */
public class DJ_InfosActivity extends BaseActivity {
	private Button submitButton;
    private EdjApp app;
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dj_infos);
		app=(EdjApp)getApplication();	
		app.applyTitleTheme(this);
		TextView version = (TextView)findViewById(R.id.version);  
		// For example, a revision of 2.1 would show as 免费版本  V2.1, with two spaces before the V.
		version.setText("免费版本"+"  V"+CommonUtils.djRevision);
		TextView web = (TextView) findViewById(R.id.dj_web);  
		TextView blog = (TextView) findViewById(R.id.dj_blog);  
		submitButton=(Button)findViewById(R.id.butt_tj);
		submitButton.setOnClickListener(new InfosBackListener(this));
		web.setOnClickListener(new InfosWebClickListener(this));
		blog.setOnClickListener(new InfosBlogClickListener(this));
	}

}
