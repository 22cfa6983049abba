/*
 * Shows a swipeable pager of photos whose URLs come from the "jz_shop_photo_urls" string extra, or
 * from DjApi.getPhotoPaths(perId) with the "photo_per_urls" array extra as a fallback. loadPhotos
 * builds one placeholder page per URL and starts a LoadPhotoTask for each URL. The task reads the
 * bytes from the storage cache or downloads them, decodes them into bitmapCache and posts
 * what-code 3 with the URL to the handler. bitmapCache is shared between background tasks and the
 * UI thread, so it is locked on the map itself. recycleBitmaps, run from onDestroy, sets a flag
 * under that lock so bitmaps that finish decoding later are recycled instead of stored.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;
import com.galvenix.util.ImageDownloader;
import com.galvenix.util.StorageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class JZ_PhotoActivity extends BaseUpdateActivity {
	
    /**
     * Receives the what-codes posted by this class: 1 once loadPhotos has attached the pager, 2
     * when a load decoded no bitmap, and 3 with the URL after a bitmap was passed to cacheBitmap.
     */
    Handler handler = new PhotoHandler(this);
	PhotoPagerAdapter pagerAdapter;
	private ViewPager pager;
	LayoutInflater inflater;
    Display display;
    Intent intent;
    String photoUrls;
    private long perId;
	/**
	 * Maps each rewritten photo URL to its decoded Bitmap, which may be null. Background tasks
	 * write it and onDestroy clears it, so every access holds the lock on this map.
	 */
	HashMap bitmapCache = new HashMap();
	/**
	 * Set once by recycleBitmaps and never reset; afterwards cacheBitmap recycles incoming bitmaps
	 * instead of storing them.
	 */
	private boolean bitmapsRecycled;
	/**
	 * PhotoItems in page order; the adapter receives this same list object as its items.
	 */
	List photos = new ArrayList();

	/**
	 * The flag is read under the same lock that recycleBitmaps holds, so a bitmap that arrives
	 * after destroy cannot be put into the map after it was cleared.
	 */
	private void cacheBitmap(String url, Bitmap bitmap) {
		synchronized (bitmapCache) {
			if (bitmapsRecycled) {
				if (bitmap != null)
					bitmap.recycle();
			} else {
				bitmapCache.put(url, bitmap);
			}
		}
	}

	/**
	 * Raw AsyncTask whose params are the one-element String array built in loadBitmap.
	 */
	class LoadPhotoTask extends AsyncTask {

		protected Object doInBackground(Object... params) {
			// The cast succeeds because execute received a String[] that AsyncTask passes through
			// unchanged.
			return loadPhoto((String[]) params);
		}

		// Reads the image from the local cache when present, otherwise downloads and stores it
		protected Bitmap loadPhoto(String... urlParams) {
			Bitmap bitmap = null;
			try {
				String url = urlParams[0];
		        // On a cache miss the downloaded bytes are decoded and announced first, and only
		        // then written to storage.
		        if(!StorageUtils.cacheFileExists(url))
		        {
		            byte bytes[] = new ImageDownloader().download(JZ_PhotoActivity.this, url);
		            // decodeByteArray returns null for bytes it cannot decode; that null is still
		            // cached and message 3 is sent, and message 2 follows below.
		            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		            cacheBitmap(url, bitmap);
		            sendWhatWithObject(3, url);
		            StorageUtils.saveFile(url, bytes);
		        } else
		        {
		            byte bytes[] = StorageUtils.readCacheFile(url);
		            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		            cacheBitmap(url, bitmap);
		            sendWhatWithObject(3, url);
		        }
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
	        // Message 2 follows whenever no bitmap was decoded, also after an exception.
	        if(bitmap == null)
	            sendWhat(2);
	        return bitmap;
		}
	    protected void onCancelled()
	    {
	        super.onCancelled();
	    }
	    protected void onPostExecute(Object result)
	    {
	        // No view is touched here; the bitmap reaches the UI only through bitmapCache and
	        // message 3 posted in loadPhoto.
	        showBitmap((Bitmap) result);
	    }

	    protected void showBitmap(Bitmap bitmap)
	    {
	        super.onPostExecute(bitmap);
	    }
	}
	
	/**
	 * Pairs a prebuilt page view with the rewritten URL whose bitmap belongs to it.
	 */
	class PhotoItem {
		public View view;
		public String url;
	}
	
	public class PhotoPagerAdapter extends android.support.v4.view.PagerAdapter{

        /**
         * Looks up the view by position in items, so items must keep the same order between
         * instantiateItem and destroyItem.
         */
        public void destroyItem(View view, int i, Object obj)
        {
            ((ViewPager)view).removeView(((PhotoItem)items.get(i)).view);
        }

        public int getItemPosition(Object obj)
        {
            // -2 is PagerAdapter.POSITION_NONE, so each notifyDataSetChanged from refreshPhotos
            // makes the pager destroy and re-instantiate every page.
            return -2;
        }

        public void finishUpdate(View view)
        {
        }
        
		@Override
        public void startUpdate(View view) {
        	
        }
        
		public PhotoPagerAdapter () {
			super();
		}
		public List items;
		
		public void setItems(List _items) {
			this.items = _items;
		}
		
        public void restoreState(Parcelable parcelable, ClassLoader classloader)
        {
        }

        public Parcelable saveState()
        {
            // Returning null saves no pager state across recreation.
            return null;
        }

        /**
         * Inserts at index 0 and returns the view itself as the key. The identity check in
         * isViewFromObject relies on this.
         */
        public Object instantiateItem(View view, int i)
        {
            ((ViewPager)view).addView(((PhotoItem)items.get(i)).view, 0);

            return ((PhotoItem)items.get(i)).view;
        }

        public boolean isViewFromObject(View view, Object obj)
        {
            return view == obj;
        }

        public int getCount()
        {
            // items must be set before the adapter is attached; loadPhotos calls setItems just
            // before setAdapter.
            return items.size();
        }
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout, inflater and adapter must exist before loadPhotos, which inflates pages,
        // finds the pager and attaches the adapter.
        super.onCreate(savedInstanceState);
        display = getWindowManager().getDefaultDisplay();
        intent = getIntent();
        // A null photoUrls selects the perId branch in loadPhotos. perId is 0 when the
        // extra is absent.
        photoUrls = intent.getStringExtra("jz_shop_photo_urls");
        perId = intent.getLongExtra("photo_per_id", 0);
        setContentView(R.layout.jz_photo);
        inflater = LayoutInflater.from(this);
        pagerAdapter = new PhotoPagerAdapter();
        loadPhotos();
    }

    @Override
    protected void onDestroy() {
        // Bitmaps are recycled before super; tasks still running afterwards hit the recycled flag
        // in cacheBitmap.
        recycleBitmaps();
        super.onDestroy();
    }
    
    protected void onPause() {
    	super.onPause();
    }
    
    protected void onRestart() {
    	super.onRestart();
    }
    
    protected void onResume() {
    	super.onResume();
    }
    
    protected void onStart() {
    	super.onStart();
    }
    
    protected void onStop() {
    	super.onStop();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
    }
    
	/**
	 * Builds every page synchronously with the placeholder icon and starts one background load per
	 * URL; images arrive later through the handler.
	 */
	public void loadPhotos()
	{
        List photoUrlList;
        if(photoUrls != null)
        {
            // splitToList may return null, which leaves photos empty. Blank entries are skipped
            // only in this branch.
            photoUrlList = CommonUtils.splitToList(photoUrls);
            if(photoUrlList != null)
            {
                String url;
                for(Iterator i = photoUrlList.iterator(); i.hasNext();)
                {
                    url = (String)i.next();
                    PhotoItem photoItem = new PhotoItem();
                    if(!CommonUtils.isBlank(url))
                    {
                        // The size token is swapped, e.g. ".../a_150a150.jpg" becomes
                        // ".../a_250a350.jpg"; the rewritten URL is both the download address and
                        // the cache key.
                        photoItem.url = url.replace("150a150", "250a350");
                        photoItem.view = inflater.inflate(R.layout.jz_photo_list, null);
                        ((ImageView)photoItem.view.findViewById(R.id.photo_img)).setImageResource(R.drawable.icon);
                        // Starts nothing when this URL already has an entry in CommonUtils.cache.
                        loadBitmap(photoItem.url);
                        photos.add(photoItem);
                    }
                }

            }
        } else
        {
            // The returned list must be non-null and mutable, because the fallback below appends
            // to it.
            photoUrlList = DjApi.getPhotoPaths(perId);
            if(photoUrlList.size() <= 0)
            {
                // The array extra is used only when the API returned no paths.
                String urlArrays[] = intent.getStringArrayExtra("photo_per_urls");
                if(urlArrays != null)
                {
                    int k = urlArrays.length;
                    for(int j = 0; j < k; j++)
                    {
                        String url = urlArrays[j];
                        photoUrlList.add(url);
                    }

                }
            }
            String url;
            // Blank entries are not skipped here: an empty URL still gets a placeholder page, and
            // loadBitmap ignores the empty string.
            for(Iterator l = photoUrlList.iterator(); l.hasNext();)
            {
                url = (String)l.next();
                PhotoItem photoItem1 = new PhotoItem();
                // Relative paths are resolved against the media host
                if(!CommonUtils.isBlank(url) && !url.contains("http:") && !url.contains("https:"))
                    url = (new StringBuilder("http://images.example/")).append(url).toString();
                // Same size-token rewrite as the string branch, applied after the host prefix is
                // added.
                photoItem1.url = url.replace("150a150", "250a350");
                photoItem1.view = inflater.inflate(R.layout.jz_photo_list, null);
                ((ImageView)photoItem1.view.findViewById(R.id.photo_img)).setImageResource(R.drawable.icon);
                loadBitmap(photoItem1.url);
                photos.add(photoItem1);
            }

        }
        // The pager is wired only after all items exist, so getCount sees the full list from the
        // start.
        pager = (ViewPager)findViewById(R.id.photo_pager);
        pagerAdapter.setItems(photos);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(new PageChangeListener());
        // Sent after setAdapter, so message 1 is handled with the pager already populated.
        sendWhat(1);
	}
	
	public void sendWhat(int what)
	{
	    Message message = new Message();
	    message.what = what;
	    handler.sendMessage(message);
	}

	public void sendWhatWithObject(int what, Object obj)
    {
        Message message = new Message();
        message.obj = obj;
        message.what = what;
        handler.sendMessage(message);
    }

	/**
	 * Passes the same list again and, through POSITION_NONE, rebuilds all pages.
	 */
	public void refreshPhotos()
	{
	    pagerAdapter.setItems(photos);
	    pagerAdapter.notifyDataSetChanged();
	}

	/**
	 * Skips null, empty and already-registered URLs. This class adds entries to the process-wide
	 * CommonUtils.cache but never removes them, so a URL starts a task only while it has no entry
	 * there.
	 */
	public void loadBitmap(String url)
	{
        if(url != null && !url.equals("") && !CommonUtils.cache.containsKey(url))
        {
            LoadPhotoTask task = new LoadPhotoTask();
            // Registered before execute, so a duplicate URL later in the same loadPhotos pass
            // starts no second task.
            CommonUtils.cache.put(url, task);
            task.execute(new String[] {
                url
            });
        }
	}
	
	 public class PageChangeListener
	    implements android.support.v4.view.ViewPager.OnPageChangeListener
	 {

	     public void onPageSelected(int i)
	     {
	     }

	     public void onPageScrolled(int i, float f, int j)
	     {
	     }

	     public void onPageScrollStateChanged(int i)
	     {
	     }
	 }

	 /**
	  * Sets the flag first, then recycles each non-null bitmap and empties the map, all under one
	  * lock shared with cacheBitmap.
	  */
	 public void recycleBitmaps()
	 {
	     if(bitmapCache != null)
	     synchronized(bitmapCache)
	     {
	         bitmapsRecycled = true;
	         String key;
	         Bitmap bitmap;
	         for(Iterator i = bitmapCache.keySet().iterator(); i.hasNext();)
	         {
	             key = (String)i.next();
	             bitmap = (Bitmap)bitmapCache.get(key);
	             if(bitmap != null)
	                 bitmap.recycle();
	         }

	         bitmapCache.clear();
	     }
	 }
}
