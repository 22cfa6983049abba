package com.galvenix.shb;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

/**
 * About the portal client: version and the web, blog, phone and e-mail links.
 */
public class SHB_InfosActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_infos);

		TextView version = (TextView) findViewById(R.id.shversion);
		version.setText("免费版本" + "  V" + CommonUtils.shRevision);
		Button backButton = (Button) findViewById(R.id.butt_tj);
		backButton.setOnClickListener(new InfosFinishListener(this));

		InfosLinkClickListener linkListener = new InfosLinkClickListener(this);
		int[] links = new int[] { R.id.shweb, R.id.shblog, R.id.shcall, R.id.shemail };
		for (int id : links) {
			View link = findViewById(id);
			if (link != null) {
				link.setOnClickListener(linkListener);
			}
		}
	}
}
