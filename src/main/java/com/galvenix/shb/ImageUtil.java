/*
 * Image helpers: one picks a BitmapFactory sample size from an image's decoded bounds and limits
 * on side length and pixel count, and one looks up a content URI's file path in the media store.
 */
package com.galvenix.shb;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

public final class ImageUtil {
	
	/**
	 * Options must already hold outWidth and outHeight. A raw factor of at most 8 is rounded up to
	 * a power of two, and a larger one to a multiple of 8: 5 becomes 8, 11 becomes 16.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {     
		int initialSize = computeSampleSize(options, minSideLength,maxNumOfPixels);     
		int roundedSize;     
		if (initialSize <= 8) {          
			roundedSize = 1;          
			while (roundedSize < initialSize) {               
				  roundedSize <<= 1;          
			}     
		} else {          
			roundedSize = (initialSize + 7) / 8 * 8;     
		}     
		return roundedSize; 
	}
	
	private static int computeSampleSize(BitmapFactory.Options options,int minSideLength, int maxNumOfPixels) {     
		int initialSize;     
		double w = options.outWidth;     
		double h = options.outHeight;     
		// Smallest factor keeping pixels under the cap: 4000x3000 with a 1,000,000 cap gives
		// ceil(sqrt(12)) = 4; -1 means no cap and gives 1.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels)); 
		// Largest factor that keeps both sides at least minSideLength; -1 means no side limit and
		// uses 150.
		int upperBound = (minSideLength == -1) ? 150 : (int) Math.min(Math.floor(w / minSideLength),Math.floor(h / minSideLength));  
		 
		// When the two limits conflict the pixel cap wins; otherwise a side limit, if given,
		// decides.
		if (upperBound < lowerBound) {          
			return lowerBound;    
		}     
		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {         
			initialSize = 1;     
		} else if (minSideLength == -1) {        
			initialSize = lowerBound;    
		} else { 
			initialSize = upperBound;     
		}     
		return initialSize;
		} 

	protected static String getRealPathFromUri(Uri contentUri,Activity mActivity) {
		String[] proj = { MediaStore.Images.Media.DATA };
		// managedQuery ties the cursor's lifecycle to the activity, so it is not closed here.
		Cursor cursor = mActivity.managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}
}
