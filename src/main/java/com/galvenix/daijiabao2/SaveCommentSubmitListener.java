/*
 * Validates and submits the JZ_NewSaveComment form. Both text fields are URL-encoded as UTF-8 into
 * the activity's extra and content fields. Then, if the network is available and neither field is
 * empty, a SubmitTask is started.
 */
package com.galvenix.daijiabao2;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.galvenix.util.CommonUtils;

import java.net.URLEncoder;

class SaveCommentSubmitListener
  implements OnClickListener
{
  SaveCommentSubmitListener(JZ_NewSaveComment context)
  {
    this.activity = context;
  }

  public void onClick(View view)
  {
    try
    {
      // Encoding turns "a b" into "a+b", and an empty field stays "". If encoding throws, extra
      // and content keep whatever they held before.
      activity.extra = URLEncoder.encode(activity.extraEdit.getText().toString(), "UTF-8");
      activity.content = URLEncoder.encode(activity.contentEdit.getText().toString(), "UTF-8");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // With no network, nothing is sent and no counter changes.
    if (!CommonUtils.isNetworkUnavailable(this.activity))
    {
      if ((activity.extra.equals("")) || (activity.content.equals("")))
      {
        Toast.makeText(this.activity, R.string.prompt_text, Toast.LENGTH_SHORT).show();
      }
      else
      {
        // only the first tap starts the upload, later taps are just counted
        if (activity.retryCount == 0)
          activity.new SubmitTask(activity.driverId, activity.content, activity.commentType, activity.extra).execute("");
        // The counter grows on every valid tap, so three taps leave retryCount at 3 with one
        // upload started.
        activity.retryCount = (1 + activity.retryCount);
      }
    }
  }

  final JZ_NewSaveComment activity;
}
