/*
 * Updates JZ_PhotoActivity as photos finish downloading. What 2 shows a failure toast, and what 3
 * carries a photo's url in obj and fills the matching page. Unknown what values return early.
 */
package com.galvenix.daijiabao2;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galvenix.util.CommonUtils;

import java.util.List;

class PhotoHandler extends Handler
{
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    // What 1 refreshes the activity's photo pages. Case 3 sends what 1 once a photo is shown.
    case 1:
      activity.refreshPhotos();
      return;
    case 2:
      Toast.makeText(activity, R.string.photo_download_fial, Toast.LENGTH_LONG).show();
      return;
    // Case 3 has no body: it leaves the switch and falls into the url search below. Cases 1 and 2
    // return before reaching it.
    case 3:
    }
    // obj must be a non-null String, or equals throws. Pages are matched by url.
    String url = (String)message.obj;
    for (JZ_PhotoActivity.PhotoItem item : (List<JZ_PhotoActivity.PhotoItem>)this.activity.photos)
    {
      if (url.equals(item.url))
      {
        // The cached bitmap is scaled to the display's width and height. If the result is null,
        // the page keeps its spinner and the loop goes on to the next page with the same url.
        Bitmap bitmap = CommonUtils.scaleBitmap((Bitmap)activity.bitmapCache.get(item.url), activity.display.getWidth(), activity.display.getHeight());
        if (bitmap != null)
        {
          ((ImageView)item.view.findViewById(R.id.photo_img)).setImageBitmap(bitmap);
          ((ProgressBar)item.view.findViewById(R.id.photo_loading)).setVisibility(View.GONE);

          activity.sendWhat(1);
          // Stops at the first page that was filled, so later pages sharing this url stay
          // untouched.
          break;
        }
      }
    }
  }
	final JZ_PhotoActivity activity;
	PhotoHandler(JZ_PhotoActivity photoActivity)
	{
		this.activity = photoActivity;
	}
}
