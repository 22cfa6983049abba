/*
 * Shows the details of one entry from a CorpInfo list passed in the launching intent and lets the
 * user step to the previous or next entry without leaving the screen. onCreate reads the list and
 * start index, inflates a header into an otherwise empty list view, builds the photo gallery,
 * fills the header through bindShopInfo and posts message 2 to messageHandler. shopList, position
 * and shopData are shared state: NavClickListener moves position, then bindShopInfo and
 * refreshGallery re-read shopData from it. Decoded bitmaps live in the static bitmapCache, which
 * is handed to the gallery adapter, filled by BitmapLoadTask and emptied by recycleBitmaps on
 * destroy.
 */
package com.galvenix.daijiabao2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.data.CorpInfo;
import com.galvenix.shb.PhotoGalleryAdapter;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.ImageDownloader;
import com.galvenix.util.StorageUtils;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;

/**
 * 单位详细信息
 */
public class JZ_ShopInfoActivity extends BaseUpdateActivity implements AdapterView.OnItemClickListener{
	final String className = this.getClass().getName();
	/**
	 * Replaced in onCreate by the list from the intent extra; from then on every lookup indexes it
	 * with position.
	 */
	List shopList = new ArrayList();        
	int index = 0;
	/**
	 * Zero-based index of the shown entry in shopList, kept between 0 and size - 1 by
	 * NavClickListener and shown one-based in num1Text.
	 */
	int position;
	List galleryUrls = new ArrayList();
	List galleryUrlsBackup = new ArrayList();
	boolean resumed = true;	
	boolean finished = false;
        int lastIndex = 0;
        int maxLines = 5;
        private int lineCount = 0;
        /**
         * Is 1 only around the first bindShopInfo call in onCreate, so that call leaves lastIndex
         * alone; every later call runs with 0 and resets lastIndex to 0.
         */
        private int loadMode = 0;
        private RelativeLayout driverTop;
        /**
         * Holds the most recently created instance; onDestroy compares against it before emptying
         * the shared cache.
         */
        public static Activity currentActivity;
        
        private ImageView phoneButton;
        private TextView orderNumText;
        private TextView addressText;
        private TextView serviceItemText;
        private Button beforeButton;
        private Button nextButton;
        private TextView num1Text;
        TextView num2Text;
        private LinearLayout mainTabGroup;
        private HeadImageView headImage;
        private TextView nameText;

	/**
	 * Static, so it is shared by all instances and outlives each one. Keys are image URLs stored
	 * by BitmapLoadTask plus the fixed key background_non_load for the jz_icon placeholder; every
	 * value is cast to Bitmap and recycled by recycleBitmaps.
	 */
	public static HashMap bitmapCache = new HashMap();
        
    /**
     * Receives what 11 after the gallery is built or rebuilt, and what 10 after BitmapLoadTask
     * caches an image.
     */
    Handler handler = new ShopInfoHandler(this);
	/**
	 * Receives what 2 from sendInitMessage, 20120 from sendRefreshMessage and 11020 after each
	 * previous/next step.
	 */
	private Handler messageHandler = new ShopInfoDataHandler(this);
	private ProgressDialog progressDialog;
	boolean expanded;
	Gallery gallery;
	private ListView listView;
	
	TextView serviceAreaText;
	
	ShopAdapter adapter;
	ImageView starMore;
	Button addButton;
        CorpInfo shopData;
        ImageView commentButton;
	
	private ImageView star1;//星级
	private ImageView star2;
        private TextView servicesText;//服务政策信息
        private TextView introduceText;
        private TextView priceText;
        
        View header;
    private Timer refreshTimer;
    
    String imageUrl;
    
    public PhotoGalleryAdapter galleryAdapter;
    
    
	/**
	 * The list and start index must come from the intent before initGallery and bindShopInfo,
	 * because both call shopList.get(position), and the header views must be found before
	 * bindShopInfo writes to them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
              
		// Must come before setContentView; Android rejects window features requested after the
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.jz_shop_info);
                currentActivity = this;
                
                Intent intent = getIntent();
                
                
                // Falls back to 0, the first entry, when the extra is absent.
                position = intent.getIntExtra("jz_shop_info_data_id", 0);
                
                shopList = (ArrayList<CorpInfo>) intent.getSerializableExtra("jz_shop_info_data");
                
                
		

		// The header is added before setAdapter, which older Android versions require; ShopAdapter
		// reports zero rows, so the header is all the list shows.
		header = LayoutInflater.from(this).inflate(R.layout.jz_shop_info_list_head, null);
		listView = (ListView) findViewById(R.id.list_comm);
		adapter = new ShopAdapter(this);
		listView.addHeaderView(header);
		listView.setAdapter(adapter);
		driverTop = (RelativeLayout)findViewById(R.id.drivertop);
		
		nameText = (TextView) header.findViewById(R.id.textView1);
		headImage = (HeadImageView) header.findViewById(R.id.imageView1);
		star1 = (ImageView) header.findViewById(R.id.imgstar);
		star2 = (ImageView) header.findViewById(R.id.imgstar1);
		starMore = (ImageView) header.findViewById(R.id.imgstar_more);
		serviceAreaText = (TextView) findViewById(R.id.serviceArea);
		servicesText = (TextView) findViewById(R.id.services);
		phoneButton = (ImageView) header.findViewById(R.id.jz_shop_phone);
		
		
		commentButton = (ImageView) header.findViewById(R.id.textcomm);
		
                mainTabGroup = (LinearLayout) findViewById(R.id.main_tab_group);
                
		StorageUtils.createAppDir(this);
		
		addButton = (Button) findViewById(R.id.butt_tj);

		
		
		initGallery();
		
		if( progressDialog == null ) {
		    progressDialog = new ProgressDialog(this);
                }
                
                introduceText = (TextView) findViewById(R.id.introduce);
                priceText = (TextView) findViewById(R.id.shopprice);
                
                // The first bind runs with loadMode 1 and everything after it with 0; see the
                // loadMode field.
                loadMode = 1;
                bindShopInfo();
		loadMode = 0;
                sendInitMessage();
                
                beforeButton = (Button) findViewById(R.id.before);
                // Only the backgrounds mark the ends here. With 3 entries and position 2, before
                // gets jz_before and next gets jz_next11.
                if(position == 0){
                    beforeButton.setBackgroundResource(R.drawable.jz_before11);
                }else{
                    beforeButton.setBackgroundResource(R.drawable.jz_before);
                }
                
                nextButton = (Button) findViewById(R.id.next);
                if(shopList != null){
                    if(position == shopList.size()-1){
                        nextButton.setBackgroundResource(R.drawable.jz_next11);
                    }else{
                        nextButton.setBackgroundResource(R.drawable.jz_next);
                    }
                }
                
                
                
                beforeButton.setOnClickListener(new NavClickListener());
                nextButton.setOnClickListener(new NavClickListener());
                
                num1Text = (TextView) findViewById(R.id.num1);
                // Shown one-based: position 0 displays "1".
                num1Text.setText((position+1)+"");
                num2Text = (TextView) findViewById(R.id.num2);
                num2Text.setText(shopList.size()+"");
		
		addButton.setOnClickListener(new ShopInfoBackListener(this));

		
		
	}
	
        /**
         * Line counts are only known once the text is laid out, so they are read here and not in
         * bindShopInfo. Four or fewer laid-out lines hide the expand button; five or more cut the
         * text to 4 lines and leave the button as bindShopInfo set it. It runs on every focus
         * change, losing focus included.
         */
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
               super.onWindowFocusChanged(hasFocus);

               lineCount = serviceAreaText.getLineCount();
               
               if (lineCount<=4) {
                   commentButton.setVisibility(View.GONE);               
               } else {
                   serviceAreaText.setMaxLines(4);               
               }

        }
        
        /**
         * Rather than refreshing in place, this starts a new instance whose extras are the old
         * intent's merged with the new one's, the new values winning for keys found in both, and
         * then finishes this one.
         */
        @Override
        protected void onNewIntent(Intent intent) {
                Intent intent2 = new Intent(JZ_ShopInfoActivity.this, JZ_ShopInfoActivity.class);
                intent2.putExtras(getIntent());
                intent2.putExtras(intent);
                startActivity(intent2);
                finish();
                super.onNewIntent(intent2);
        }
	
	
	/**
	 * No view here registers the activity as its item listener; gallery taps go to
	 * PhotoClickListener.
	 */
	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
	}
	
	
	/**
	 * 加载Gallery数据
	 */
        private void initGallery(){
            // The placeholder is decoded again on each call and stored under the same fixed key,
            // replacing the earlier entry in the map.
            Bitmap temp = BitmapFactory.decodeResource(getResources(), R.drawable.jz_icon);
            bitmapCache.put("background_non_load",temp);
            
            // shopData is only assigned for a non-empty list, and position must lie inside it.
            if (shopList!=null && shopList.size()>0) {
                shopData = (CorpInfo) shopList.get(position);
            }
		gallery = (Gallery) findViewById(R.id.galleryima);
		if( galleryUrls != null && galleryUrls.size() > 0 ) {
		    galleryUrls.clear();
                }
                
               if( galleryUrlsBackup != null && galleryUrlsBackup.size() > 0 ) {
		    galleryUrlsBackup.clear();
                }
		
		List urlList = new ArrayList();
		if( urlList.size() > 0 ) 
		    urlList.clear();
		    
		// The photo string is split on commas: "a.jpg,b.jpg" gives two URLs, "a.jpg,,b.jpg" gives
		// three with an empty middle one, and String.split drops trailing empty entries, so
		// "a.jpg," gives one.
		if (shopData.getPhotoPaths() != null && !CommonUtils.isBlank(shopData.getPhotoPaths())) {
                    String[] str = shopData.getPhotoPaths().split(",");
                    if (str!=null && str.length>0) {
                        for (String s : str) {
                            urlList.add(s);
                        }
                    }
                }
		
		
		
		// galleryUrls and galleryUrlsBackup always receive the same entries. refreshGallery
		// refills these same list objects rather than creating new ones.
		galleryUrls.addAll(urlList);
		galleryUrlsBackup.addAll(urlList);
		galleryAdapter = new PhotoGalleryAdapter(galleryUrls,this,bitmapCache);
		
		gallery.setAdapter(galleryAdapter);
		// getCount comes from galleryAdapter; a count of 5 selects item 2, the middle, and a count
		// of 0 selects 0.
		gallery.setSelection(gallery.getCount() / 2);
		// With no photo URLs the whole gallery is hidden rather than shown empty.
		if(galleryUrls != null && galleryUrls.size() == 0){
		    gallery.setVisibility(View.GONE);
		}else
		    gallery.setVisibility(View.VISIBLE);
		
		gallery.setOnItemClickListener(new PhotoClickListener(this));
		gallery.setOnItemSelectedListener(new GalleryPageListener(this));
		
		Message msg = new Message();
		msg.what = 11;
		handler.sendMessage(msg);
        }
	
	
	/**
	 * Rebuilds the gallery for the current position on the existing Gallery and adapter, so the
	 * listeners set in initGallery stay in place. Unlike initGallery it reads
	 * shopList.get(position) directly, so shopList must be non-null and position in range.
	 */
	public void refreshGallery() {
		galleryUrls.clear();
		Bitmap temp = BitmapFactory.decodeResource(getResources(), R.drawable.jz_icon);
                bitmapCache.put("background_non_load",temp);
                shopData = (CorpInfo) shopList.get(position);
                if( galleryUrls != null && galleryUrls.size() > 0 ) {
		    galleryUrls.clear();
                }
                
               if( galleryUrlsBackup != null && galleryUrlsBackup.size() > 0 ) {
		    galleryUrlsBackup.clear();
                }
		
		List urlList = new ArrayList();
		if( urlList.size() > 0 ) 
		    urlList.clear();
		    
		if (((CorpInfo) shopList.get(position)).getPhotoPaths() != null && !CommonUtils.isBlank(((CorpInfo) shopList.get(position)).getPhotoPaths())) {
                    String[] str = ((CorpInfo) shopList.get(position)).getPhotoPaths().split(",");
                    if (str!=null && str.length>0) {
                        for (String s : str) {
                            urlList.add(s);
                        }
                    }
                }
		
		galleryUrls.addAll(urlList);
		galleryUrlsBackup.addAll(urlList);
		if(galleryUrls != null && galleryUrls.size() == 0){
		    gallery.setVisibility(View.GONE);
		}else
		    gallery.setVisibility(View.VISIBLE);
		
		gallery.setSelection(gallery.getCount() / 2);
		// Tells the existing adapter that galleryUrls has new contents so the Gallery rebuilds its
		// items.
		galleryAdapter.notifyDataSetChanged();
		Message msg = new Message();
		msg.what = 11;
		handler.sendMessage(msg);
		
	}
	
	
	/**
	 * Each call starts a new plain thread running PreloadImageRunnable; no reference is kept, so
	 * it can't be stopped from here.
	 */
	final void startLoadThread() {
		PreloadImageRunnable task = new PreloadImageRunnable(this);
		Thread t = new Thread(task);
		t.start();
	}
	
	
	
	/**
	 * Safe to call repeatedly: the dialog is only cancelled while it is showing, and refreshTimer
	 * is set to null even when cancel throws, so a second call skips it.
	 */
	public void cancelLoading() {
		if( progressDialog != null && progressDialog.isShowing() ) {
                    progressDialog.cancel();
		}
		
		if( refreshTimer != null ) {
		    try {
		    refreshTimer.cancel();
		    } catch(Exception e) {}
			refreshTimer = null;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the event is still passed on to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Fills the header and the detail texts from shopList.get(position); NavClickListener calls it
	 * after each step, so every text is set on both branches to overwrite the previous entry.
	 */
	public void bindShopInfo() {
                shopData = (CorpInfo) shopList.get(position);
		if( getIntent() != null ) {
			
			    imageUrl = shopData.getLogoUrl();
			    if(loadMode == 0){
				lastIndex = 0;
			    }
			
			if( CommonUtils.isBlank(shopData.getType()) ) {
			
			}
					nameText.setText(shopData.getCorpName());
                    
                     shopData.getCity();
                    
                    orderNumText = (TextView) findViewById(R.id.jz_shop_order_num_text);
                    
                    serviceItemText = (TextView) findViewById(R.id.dj_shop_service_item_text);
                    // Comma-separated items are shown with bars: "wash,wax,polish" becomes "wash |
                    // wax | polish"; a value without commas is shown as is, and a blank one clears
                    // the text.
                    String sStr =  shopData.getServiceItem();
                    if( !CommonUtils.isBlank(sStr) ) {
                        if(!sStr.contains(","))
                            serviceItemText.setText(sStr);
                        else{
                            sStr = sStr.replace(",", " | ");
                            serviceItemText.setText(sStr);
                        }
				
                    } else {
                            serviceItemText.setText("");

                    }
                    
                    addressText = (TextView) findViewById(R.id.dj_shop_adress_text);
                    addressText.setText(shopData.getCorpAddress());
			
                      String hotelDescription = shopData.getCorpDesc();
					
					serviceAreaText = (TextView) findViewById(R.id.serviceArea);
                    
                    // A non-blank description is shown with a leading space; a blank one is
                    // replaced by fixed placeholder text.
                    if( !CommonUtils.isBlank(hotelDescription) ) {
					    serviceAreaText.setText(" " + hotelDescription);
					} else {
					    serviceAreaText.setText("暂无介绍内容 ");
					}
					
                    commentButton = (ImageView) header.findViewById(R.id.textcomm);
                    
                    // Estimates the description's line count as its full pixel width plus 20,
                    // divided by the screen width and truncated. With a 480 px screen, 1500 px of
                    // text gives 1520 / 480 = 3.17, so 3 lines: button hidden, max 7 lines. 2000
                    // px gives 4.2, so 4: button shown, max 4 lines. A null description measures
                    // as empty and gives 0.
                    int screenWidth = getWindowManager().getDefaultDisplay().getWidth();

                    Paint textPaint = serviceAreaText.getPaint();
                    float w = textPaint.measureText(hotelDescription != null ? hotelDescription : "") + 20.0F;
                    
                    float lSize = w/screenWidth;
                    int mLines = (int) lSize;
                    if(mLines <= 3){
                        commentButton.setVisibility(View.GONE);
                        serviceAreaText.setMaxLines(mLines+4);
                    }else{
                        commentButton.setVisibility(View.VISIBLE);               
                        serviceAreaText.setMaxLines(4);
                    }
                    
                    // The listener gets the unrounded ratio, not the truncated line count.
                    commentButton.setOnClickListener(new ExpandToggleListener(this,lSize));
                    
                    // A blank service policy is replaced by a fixed prompt telling the user to
                    // phone.
                    if (shopData!=null && CommonUtils.isBlank(shopData.getServicePolicy())){
                        servicesText.setText("请拨打电话咨询");
                    }else{
                        servicesText.setText(shopData.getServicePolicy());
                    }
					
				// 相对路径时补上图片服务器地址
				String logoUrl = imageUrl;
				// Relative logo paths get a fixed server prefix, so "/logo/1.png" becomes that
				// host plus "/logo/1.png"; values containing "http:" or "https:" are used
				// unchanged, and a null or blank URL is passed to loadImage as is.
				if (imageUrl !=null && !CommonUtils.isBlank(imageUrl)) {
                                    if(!imageUrl.contains("http:") && !imageUrl.contains("https:")){
                                        logoUrl = "http://media.example" + imageUrl;
                                    }
				} 
                    
                   headImage.setDefaultImage(R.drawable.jz_icon);
                    
				headImage.loadImage(logoUrl, 0, null);

				
				phoneButton.setOnClickListener(new ShareClickListener(this));
			
		}
	}
	
	public void sendRefreshMessage() {
		// obtainMessage takes a pooled Message tied to messageHandler instead of allocating one.
		Message msg = messageHandler.obtainMessage();
		msg.what = 20120;
		messageHandler.sendMessage(msg);
	}
	
	public void sendInitMessage() {
		Message msg = messageHandler.obtainMessage();
		msg.what = 2;
		messageHandler.sendMessage(msg);
	}
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so this screen offers no menu items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}
	
	@Override
	protected void onRestart() {
		if (CommonUtils.debugMode)
			System.out.println("DriverInfoActivity onrestart");
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		if (CommonUtils.debugMode)
			System.out.println("DriverInfoActivity onResume");
		resumed = true;
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		if (CommonUtils.debugMode)
			System.out.println("DriverInfoActivity onPause");
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		if (CommonUtils.debugMode)
			System.out.println("DriverInfoActivity onStop");
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		if (CommonUtils.debugMode)
			System.out.println("DriverInfoActivity onDestroy");
		// bitmapCache is static and shared, so only the most recently created instance empties it.
		if (currentActivity == this) {
		    currentActivity = null;
		    recycleBitmaps();
		}
	    super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (CommonUtils.debugMode)
			System.out.println("DriverInfoActivity onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}
    
	/**
	 * Fetches one image by its URL key, reading it from the StorageUtils cache file when one
	 * exists and otherwise downloading it and saving the bytes under the same key. Either way the
	 * decoded bitmap goes into bitmapCache and message 10 is posted. The bitmap itself is passed
	 * only to AsyncTask's default onPostExecute; the cache entry and the message are what the task
	 * leaves behind.
	 */
	class BitmapLoadTask extends AsyncTask<String, Integer, Bitmap> {
		@Override    
	    protected Bitmap doInBackground(String... params) {
	        Bitmap tobeforeredmap = decodeImage(params);
	        return tobeforeredmap;
	    }
	 

	    @Override    
	    protected void onPostExecute(Bitmap tobeforeredmap) {
	        showBitmap(tobeforeredmap);
	    }

		@Override
    		protected void onCancelled() {
        		super.onCancelled();
    		}

	    protected void showBitmap(Bitmap tobeforeredmap) {
			super.onPostExecute(tobeforeredmap);
	    }
	    
	    protected Bitmap decodeImage(String... params) {
	    	Bitmap tobeforeredmap = null;
		    try {
				
				String imgId = params[0];
				if( StorageUtils.cacheFileExists(imgId) == false ) {
					ImageDownloader ad = new ImageDownloader();
					// Download and decoding run on the background thread of doInBackground; any
					// exception there is printed, the result stays null and message 10 is not
					// sent.
					byte[] image = ad.download(JZ_ShopInfoActivity.this, imgId);
				    tobeforeredmap = BitmapFactory.decodeByteArray(image, 0, image.length);
				
				    // The bitmap is cached in memory before the bytes are written to disk, so it
				    // is in the map even if saving throws.
				    bitmapCache.put(imgId, tobeforeredmap);
					StorageUtils.saveFile(imgId, image);
				
				} else {
					byte[] buffer = StorageUtils.readCacheFile(imgId);
					tobeforeredmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
					bitmapCache.put(imgId, tobeforeredmap);
				}
			
				Message msg = new Message();
				msg.what = 10;
				handler.sendMessage(msg);
			    }catch( Exception e ) {
				    e.printStackTrace();
			}
			return tobeforeredmap;
	    }
	    
	    
	 
	}

    
  
	/**
	 * Every value must be a Bitmap, since each is cast and recycled; the map is then cleared so no
	 * later lookup returns a recycled bitmap.
	 */
	public void recycleBitmaps() {
		if( bitmapCache != null ) {
		    Set keys = bitmapCache.keySet();
		    for( Iterator it = keys.iterator(); it.hasNext(); ) {
		       String key = (String) it.next();
				Bitmap bm = (Bitmap) bitmapCache.get(key);
				bm.recycle();
		    }
		    bitmapCache.clear();
		}
	}
    
    
    /**
     * Reports zero rows, so getView is never called and the list shows only its header.
     */
    public class ShopAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    public ShopAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return 0;
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	return convertView;
    }
}
    
    
    
    
    /**
     * This moves position by one within [0, shopList.size() - 1]. At either end the click changes
     * nothing, because the position checks guard the move even when the clickable flags lag
     * behind. Order matters: position changes first, then bindShopInfo refreshes shopData and the
     * texts, then refreshGallery rebuilds the gallery for the same position.
     */
    private class NavClickListener implements View.OnClickListener{

        /**
         * For example, with 3 entries at position 1, "next" moves to 2, which equals size - 1, so
         * next is disabled and shows jz_next11 while before is re-enabled.
         */
        @Override
        public void onClick(View v) {
            
            if(v.getId() == R.id.before){
                
                if(position != 0){
                    position--;
                    if(position == 0){
                        beforeButton.setClickable(false);
                        beforeButton.setBackgroundResource(R.drawable.jz_before11);
                        nextButton.setClickable(true);
                        nextButton.setBackgroundResource(R.drawable.jz_next);
                    }else{
                        nextButton.setClickable(true);
                        nextButton.setBackgroundResource(R.drawable.jz_next);
                    }
                    num1Text.setText((position+1)+"");
                }
                
            }else if(v.getId() == R.id.next){
                
                if(position != shopList.size()-1){
                    position++;
                    if(position == shopList.size()-1){
                        nextButton.setClickable(false);
                        nextButton.setBackgroundResource(R.drawable.jz_next11);
                        beforeButton.setClickable(true);
                        beforeButton.setBackgroundResource(R.drawable.jz_before);
                    }else{
                        beforeButton.setClickable(true);
                        beforeButton.setBackgroundResource(R.drawable.jz_before);
                    }
                    num1Text.setText((position+1)+"");
                }
            }else{
                // Clicks from any other view return here and skip the rebind below.
                return;
            }
            
            // Redraws the header, rebinds the texts and gallery for the new position, then posts
            // what 11020 to messageHandler.
            header.invalidate(); 
            bindShopInfo();//重新刷新显示数据
            refreshGallery();
            
            Message msg = messageHandler.obtainMessage();
            msg.what = 11020;
            messageHandler.sendMessage(msg);
        }
        
    }

}
