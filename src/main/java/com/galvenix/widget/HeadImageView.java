package com.galvenix.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.ImageView;
import android.widget.ListView;

import com.galvenix.util.CommonUtils;

import java.util.Timer;

/**
 * ImageView that shows a default drawable at once and then the picture at a URL, fetched off
 * the UI thread and kept in a process-wide memory cache (keyed by URL and photo version). In
 * list rows the view is recycled, so a late picture is only shown if the view still asks for
 * that URL. A bound progress dialog / timeout timer is closed when the picture arrives; on a
 * failure the default stays and the timer runs out.
 */
public class HeadImageView extends ImageView {

	static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	/** Pictures are handed back to the views through the main thread. */
	static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private int defaultResId;
	/** Cache key of the picture this view currently waits for or shows. */
	String currentKey;
	private ProgressDialog loadingDialog;
	private Timer loadingTimer;

	public HeadImageView(Context context) {
		super(context);
	}

	public HeadImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeadImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDefaultImage(int resId) {
		this.defaultResId = resId;
	}

	/** Dialog and timer of a full-screen viewer, closed when the picture arrives. */
	public void setLoadingDialog(ProgressDialog dialog, Timer timer) {
		this.loadingDialog = dialog;
		this.loadingTimer = timer;
	}

	public void bindLoadingDialog(ProgressDialog dialog, Timer timer) {
		setLoadingDialog(dialog, timer);
	}

	public void bindProgress(ProgressDialog dialog, Timer timer) {
		setLoadingDialog(dialog, timer);
	}

	public void setImageUrl(String url) {
		loadImage(url, 0, null, null);
	}

	public void setImageUrl(String url, int position, ListView list) {
		loadImage(url, position, list, null);
	}

	public void loadImage(String url, int position, ListView list) {
		loadImage(url, position, list, null);
	}

	/**
	 * position / list: the list row showing this view (list null outside lists); a recycled row
	 * asks for another URL, so a late picture for the old one is dropped. photoVersion tells a
	 * new picture at the same URL apart (may be null).
	 */
	public void loadImage(String url, int position, ListView list, String photoVersion) {
		if (url == null || url.trim().length() == 0) {
			currentKey = null;
			showDefault();
			return;
		}
		String key = url + "#" + (photoVersion == null ? "" : photoVersion);
		currentKey = key;
		Bitmap cached = cache.get(key);
		if (cached != null) {
			showBitmap(key, cached);
			return;
		}
		showDefault();
		CommonUtils.threadPool.submit(new ImageLoadTask(this, url, key));
	}

	private void showDefault() {
		if (defaultResId != 0) {
			setImageResource(defaultResId);
		}
	}

	/** Main thread: shows a loaded picture if this view still wants it. */
	void showBitmap(String key, Bitmap bitmap) {
		if (!key.equals(currentKey)) {
			return;
		}
		setImageBitmap(bitmap);
		if (loadingTimer != null) {
			loadingTimer.cancel();
			loadingTimer = null;
		}
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			loadingDialog = null;
		}
	}
}
