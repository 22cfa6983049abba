/*
 * Shows the photos of one gallery id in a Gallery strip above an ImageSwitcher. onCreate shows a
 * loading dialog and calls loadImages. loadImages fetches photo maps from DjApi.getPhotoMaps on
 * the calling thread, builds imageUrls as pairs of an image URL and a thumbnail URL, and attaches
 * a GalleryImageAdapter. LoadImageTask gets one bitmap from the file cache or the network and
 * stores it in the static imageCache. Progress and failures go to loadHandler as numbered
 * messages, and both handlers' queues are emptied in onDestroy.
 */
package com.galvenix.daijiabao2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvenix.util.ImageDownloader;
import com.galvenix.util.StorageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代价宝画廊
 * 
 */
public class JZ_GalleryActivity extends Activity implements
		AdapterView.OnItemClickListener {
	/**
	 * Static and synchronized because LoadImageTask writes to it from a background thread; keys
	 * are image URLs plus one fixed key for the placeholder bitmap.
	 */
	public static Map imageCache = Collections.synchronizedMap(new HashMap());
	/**
	 * Static, so it keeps the adapter from the most recent loadImages call across instances.
	 */
	public static GalleryImageAdapter galleryAdapter;
	ImageSwitcher imageSwitcher;
	Gallery gallery;
	ProgressDialog loadingDialog;
	Map itemMap = new HashMap();
	List pendingPaths = new ArrayList();
	int currentIndex = 0;
	List imageUrls = new ArrayList();
	List thumbnailUrls = new ArrayList();
	List fullSizeUrls = new ArrayList();
	private long galleryId;
	/**
	 * mainHandler gets the delayed message posted in onResume; loadHandler gets the loading and
	 * progress messages.
	 */
	Handler mainHandler = new GalleryDialogHandler(this);
	Handler loadHandler = new GalleryMessageHandler(this);
	private ImageButton beforeButton;
	private ImageButton nextButton;
	private TextView starInfoView;
	private RelativeLayout topLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jz_gallery_1);
		imageSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
		imageSwitcher.setFactory(new ImageViewFactory(this));
		gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setSelection(0);
		StorageUtils.createAppDir(this);
		// The gallery id defaults to 0 when the intent has no "id" extra.
		galleryId = getIntent().getLongExtra("id", 0);
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
		}
		beforeButton = (ImageButton) findViewById(R.id.before);
		nextButton = (ImageButton) findViewById(R.id.next);
		starInfoView = (TextView) findViewById(R.id.starinfo);
		topLayout = (RelativeLayout) findViewById(R.id.top);

		starInfoView.setOnClickListener(new GalleryInfosClickListener(this));
		topLayout.setOnClickListener(new GalleryEmptyClickListener(this));
		beforeButton.setOnClickListener(new GalleryPrevClickListener(this));
		nextButton.setOnClickListener(new GalleryNextClickListener(this));

		loadingDialog.setMessage(getResources().getString(
				R.string.down_image_loading));
		loadingDialog.show();
		loadImages();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume queues another message due 10 seconds later; queued ones are removed only in
		// onDestroy.
		mainHandler.sendEmptyMessageDelayed(8, 10000);
	}

	@Override
	protected void onDestroy() {
		// A null token removes every queued message and callback, so no delayed message runs after
		// the activity is destroyed.
		mainHandler.removeCallbacksAndMessages(null);
		loadHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void loadImages() {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.jz_icon);
		// The placeholder is decoded from the app icon and cached before any download starts.
		imageCache.put("background_non_load", bitmap);
		// Called directly on the thread running onCreate.
		List imageItems = com.galvenix.util.DjApi.getPhotoMaps(galleryId);
		// With zero or one item the dialog is cancelled here; otherwise it stays showing.
		if (imageItems.size() <= 1) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.cancel();
			}
		}

		for (int i = 0; i < imageItems.size(); i++) {

			Map item = (Map) imageItems.get(i);

			String imageUrl = (String) item.get("path");
			String thumbnailUrl = null;
			// Relative paths get the host prefix, and thumbnailUrl replaces "150a150" with
			// "250a350". Paths that already contain "http:" or "https:" stay as they are and keep a null
			// thumbnailUrl.
			if (!"null".equals(imageUrl) && !imageUrl.equals("")) {
				if (!imageUrl.contains("http:") && !imageUrl.contains("https:")) {
					imageUrl = "http://media.example/" + imageUrl;
					thumbnailUrl = imageUrl.replace("150a150", "250a350");
				}
			}
			// Only the second item, index 1, is checked against the file cache; if it is missing,
			// message 3 is sent.
			if (i == 1) {
				if (!StorageUtils.cacheFileExists(imageUrl)) {

					Message msg = new Message();
					msg.what = 3;
					loadHandler.sendMessage(msg);
				}
			}

			// Each accepted item adds two entries, URL then thumbnail, so three items give six
			// entries; an absolute URL adds the URL and null, and an empty path adds "" and null.
			if (!"null".equals(imageUrl)) {
				imageUrls.add(imageUrl);
				imageUrls.add(thumbnailUrl);
			}
		}

		// Each adapter wraps the whole imageUrls list. One is built when at least one entry is
		// non-null and lacks "250a350"; otherwise galleryAdapter keeps its earlier static value.
		for (int i = 0; i < imageUrls.size(); i++) {
			String url = (String) imageUrls.get(i);
			if (url != null && !url.contains("250a350")) {
				galleryAdapter = new GalleryImageAdapter(imageUrls, this);
			}
		}

		gallery.setAdapter(galleryAdapter);

		Message msg = new Message();
		// Message 4 fires after 2 seconds and is withdrawn at once when no URL was collected.
		loadHandler.sendEmptyMessageDelayed(4, 2000);
		if (imageUrls.size() == 0) {
			loadHandler.removeMessages(4);
		}

		gallery.setOnItemClickListener(this);
		gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Log.i("GOLF", "第" + position + "个被点击了");
	}

	public void back(View view) {
		finish();
	}

	final void startLoadThread() {
		// Runs on a plain thread that is not tied to the activity lifecycle.
		Runnable loader = new GalleryPreloadRunnable(this);
		new Thread(loader).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Finishes at once, and the key event still goes on to the base class.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	class ImageViewFactory implements ViewSwitcher.ViewFactory {
		private Context context;

		public ImageViewFactory(Context context) {
			this.context = context;
		}

		@Override
		public View makeView() {
			ImageView imageView = new ImageView(context);
			// FIT_CENTER scales each image to fit the switcher and keeps its aspect ratio.
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
			return imageView;
		}
	}

	class LoadImageTask extends AsyncTask<String, Object, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {
			return loadBitmap(params);
		}

		// 该方法接受的参数是子线程返回的结果
		@Override
		protected void onPostExecute(Bitmap result) {
			onBitmapLoaded(result);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		protected void onBitmapLoaded(Bitmap b) {
			// AsyncTask's own onPostExecute has an empty body, so the bitmap is reachable only
			// through imageCache.
			super.onPostExecute(b);
		}

		/**
		 * Downloads the image and writes it to the file cache when it is not already cached;
		 * otherwise it decodes the cached bytes. Message 2 is sent when no bitmap was decoded,
		 * whether the decode gave null or an exception was thrown, and message 0 is sent in
		 * every case.
		 */
		protected Bitmap loadBitmap(String... url) {
			Bitmap bitmap = null;
			try {
				// Only the first argument is used.
				String imgurl = url[0];
				// The file cache is keyed by the full URL string, so the same image under a
				// different URL is fetched again.
				if (!StorageUtils.cacheFileExists(imgurl)) {
					ImageDownloader imageDownloader = new ImageDownloader();
					byte[] response = imageDownloader.download(
							JZ_GalleryActivity.this, imgurl);

					// A null download result throws a NullPointerException here; the catch below
					// leaves bitmap null, and message 2 is sent.
					bitmap = BitmapFactory.decodeByteArray(response, 0,
							response.length);
					// A decode that returns null still stores a null entry under this URL, and the
					// raw bytes are still saved to the file cache.
					imageCache.put(imgurl, bitmap);
					StorageUtils.saveFile(imgurl, response);
				} else {
					byte[] response = StorageUtils.readCacheFile(imgurl);
					bitmap = BitmapFactory.decodeByteArray(response, 0,
							response.length);
					imageCache.put(imgurl, bitmap);
				}
			} catch (Exception e) {
				Log.e("GOLF", "load image failed", e);
			}

			if (bitmap == null) {
				Message msg = new Message();
				msg.what = 2;
				loadHandler.sendMessage(msg);
			}

			Message message = new Message();
			message.what = 0;
			loadHandler.sendMessage(message);

			return bitmap;
		}

	}

}
