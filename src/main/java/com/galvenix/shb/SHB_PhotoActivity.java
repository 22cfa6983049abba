/*
 * Shows the photos of an order in a Gallery, built from a URL string in the launching intent that
 * CommonUtils.buildImageUrls turns into a list. loadPhotos fills two parallel lists with the same
 * URLs, binds the adapter to photos and the static bitmapCache, and posts message 11 to the
 * handler. BitmapLoadTask fetches one image from the disk cache or by download, stores the decoded
 * bitmap in bitmapCache under its URL, and posts message 10 to the handler.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.ImageDownloader;
import com.galvenix.util.StorageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单照片浏览页面
 */
public class SHB_PhotoActivity extends BaseActivity {
	private Gallery gallery;
	
	String photoUrls;

	public PhotoGalleryAdapter adapter;
	/**
	 * Static, so entries outlive any one instance of this page; keys are image URLs plus
	 * background_non_load for the default icon.
	 */
	public static HashMap bitmapCache = new HashMap();
	int position = 0;

	List photos = new ArrayList();
	List photoCopies = new ArrayList();
	Handler handler=new PhotoHandler(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.shb_show_order_photo);
		StorageUtils.createAppDir(this);
		this.loadPhotos();

	}

	public void loadPhotos() {
		/* 加载的图片默认显示 */
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.jz_icon);
		bitmapCache.put("background_non_load", bitmap);
		this.gallery = ((Gallery) findViewById(R.id.galleryima));

		// Both lists are emptied first, so a second call does not append the URLs twice.
		if ((this.photos != null) && (this.photos.size() > 0)) {
			this.photos.clear();
		}
		if ((this.photoCopies != null) && (this.photoCopies.size() > 0)) {
			this.photoCopies.clear();
		}
		List uncache = new ArrayList();
		if ((uncache != null) && (uncache.size() > 0)) {
			uncache.clear();
		}
		Intent intent = this.getIntent();
		if (intent != null) {
			photoUrls = intent.getStringExtra("shb_opder_photo_urls");
		}
		List urls = CommonUtils.buildImageUrls(photoUrls);
		this.photos.addAll(urls);
		this.photoCopies.addAll(urls);

		
		this.adapter = new PhotoGalleryAdapter(this.photos, this,
				bitmapCache);
		this.gallery.setAdapter(this.adapter);
		// An empty URL list hides the gallery entirely.
		if ((this.photos != null) && (this.photos.size() == 0)) {
			this.gallery.setVisibility(View.GONE);
		} else {
			this.gallery.setVisibility(View.VISIBLE);
		}

		this.gallery.setOnItemSelectedListener(new PhotoItemSelectedListener(this));

		// Queued to the handler rather than handled in place, so its handling runs after this
		// method returns.
		Message msg = new Message();
		msg.what = 11;
		this.handler.sendMessage(msg);
	
	}

	final void preloadPhotos() {
		PhotoPreloadTask task = new PhotoPreloadTask(this);
		new Thread(task).start();
	}

	

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}

		// Super's result is returned, so the back key is not marked consumed here.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (CommonUtils.debugMode) {
			System.out.println("DriverInfoActivity onDestroy");
		}
		super.onDestroy();
	}

	class BitmapLoadTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object[] params) {

			return loadBitmap((String) params[0]);
		}

		@Override
		protected void onCancelled() {
			
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(Object result) {

			onBitmapLoaded((Bitmap) result);
		}

		protected void onBitmapLoaded(Bitmap jsonBody) {

			super.onPostExecute(jsonBody);
		}

		protected Bitmap loadBitmap(String... params) {
			byte[] data=null;
			Bitmap bitmap = null;
			try {
				String url=params[0];
				// A URL already in the disk cache is read from disk; otherwise it is downloaded,
				// decoded, kept in memory and then written to disk for the next time.
				if(!StorageUtils.cacheFileExists(url))
				{
					ImageDownloader downloader = new ImageDownloader();
					data = downloader.download(SHB_PhotoActivity.this,url);
					
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					bitmapCache.put(url, bitmap);
					System.out.println("++++++++++++"+url);
					StorageUtils.saveFile(url, data);
				}
				else
				{
					byte[] bytes=StorageUtils.readCacheFile(url);
					bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					 bitmapCache.put(url, bitmap);
				}

				
				Message msg = new Message();
				msg.what = 10;
				handler.sendMessage(msg);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}
	}
}
