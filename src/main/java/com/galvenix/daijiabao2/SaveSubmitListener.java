/*
 * Validates and submits the JZ_SaveComment form. It hides the keyboard, URL-encodes both fields as
 * UTF-8 and, when the network is available and neither is empty, starts a SaveCommentTask with the
 * driver id and chosen commentType.
 */
package com.galvenix.daijiabao2;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.galvenix.util.CommonUtils;

import java.net.URLEncoder;

class SaveSubmitListener
  implements OnClickListener
{
  SaveSubmitListener(JZ_SaveComment context)
  {
    this.activity = context;
  }

  public void onClick(View view)
  {
    CommonUtils.hideKeyboard(this.activity, this.activity);
    try
    {
      // secondEdit feeds commentExtra and firstEdit feeds commentContent. If encoding throws, both
      // keep their previous values.
      activity.commentExtra = URLEncoder.encode(activity.secondEdit.getText().toString(), "UTF-8");
      activity.commentContent = URLEncoder.encode(activity.firstEdit.getText().toString(), "UTF-8");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    if (!CommonUtils.isNetworkUnavailable(this.activity))
    {
      if ((activity.commentExtra.equals("")) || (activity.commentContent.equals("")))
      {
    	  Toast.makeText(this.activity, R.string.prompt_text, Toast.LENGTH_SHORT).show();
      }
      else
      {
        // only the first tap starts the upload, later taps are just counted
        if (activity.retryCount == 0)
          activity.new SaveCommentTask(activity.driverId, activity.commentContent, activity.commentType, activity.commentExtra).execute(new String[]{""});
        // Counts every valid tap. SaveHandler's what 31 resets the count to 0 after a failure,
        // allowing the next tap to submit again.
        activity.retryCount = (1 + activity.retryCount);
      }
    }
  }

  final JZ_SaveComment activity;
}
