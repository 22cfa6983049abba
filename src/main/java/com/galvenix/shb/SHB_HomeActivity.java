package com.galvenix.shb;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

/**
 * Portal home: an auto-rotating banner gallery and one tile per sub-application. As the first
 * screen of the portal it checks for a new version silently, once (BaseUpdateActivity.onResume).
 */
public class SHB_HomeActivity extends BaseUpdateActivity {

	/** Interval between two automatic banner flings, in ms. */
	static final long SWIPE_INTERVAL = 4000;

	public Gallery gallery;
	GalleryAdapter galleryAdapter;
	Handler swipeHandler = new SwipeHandler(this);
	private final Runnable swipeTask = new SwipeTimerTask(this);

	/** Tile ids, each opening its sub-application (see HomeTileClickListener). */
	static final int[] TILE_IDS = new int[] { R.id.home_view_djb, R.id.home_view_dwb,
			R.id.home_view_jzb, R.id.home_view_jkb, R.id.home_view_order,
			R.id.home_view_information, R.id.home_view_myinfo, R.id.home_view_more };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_home_main);
		CommonUtils.currentApp = 0;

		gallery = (Gallery) findViewById(R.id.home_gallery);
		galleryAdapter = new GalleryAdapter(this);
		gallery.setAdapter(galleryAdapter);
		gallery.setOnItemClickListener(new HomeItemClickListener(this));
		gallery.setOnItemSelectedListener(new HomeItemSelectedListener(this));

		HomeTileClickListener tileListener = new HomeTileClickListener(this);
		for (int id : TILE_IDS) {
			View tile = findViewById(id);
			if (tile != null) {
				tile.setOnClickListener(tileListener);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Back on the portal: the next exitApp asks before closing the client.
		CommonUtils.currentApp = 0;
		startSwipe();
	}

	@Override
	protected void onPause() {
		stopSwipe();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		stopSwipe();
		swipeHandler.removeMessages(0);
		super.onDestroy();
	}

	/** Posts what 0 to swipeHandler every SWIPE_INTERVAL ms (SwipeTimerTask). */
	void startSwipe() {
		stopSwipe();
		swipeHandler.postDelayed(swipeTask, SWIPE_INTERVAL);
	}

	void stopSwipe() {
		swipeHandler.removeCallbacks(swipeTask);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CommonUtils.exitApp(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
