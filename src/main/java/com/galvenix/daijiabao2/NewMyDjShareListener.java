/*
 * On click, hands the activity and its app object to CommonUtils.openInviteOrLogin, which decides
 * whether invite or login is shown.
 */
package com.galvenix.daijiabao2;

import android.view.View;
import android.view.View.OnClickListener;

import com.galvenix.util.CommonUtils;

class NewMyDjShareListener implements OnClickListener
{
  NewMyDjShareListener(JZ_NewMyDjActivity context)
  {
    this.activity = context;
  }

  public void onClick(View view)
  {
    CommonUtils.openInviteOrLogin(this.activity, this.activity.app);
  }

  final JZ_NewMyDjActivity activity;
}
