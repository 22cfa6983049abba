/*
 * Click handler on the service apply screen that opens JZ_InitActivity and then finishes the apply
 * activity, so back does not return to it.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;

class InitNavigateListener
implements View.OnClickListener
{
  final JZ_ServiceApply activity;

  InitNavigateListener(JZ_ServiceApply apply)
  {
    activity = apply;
  }

  @Override
  public void onClick(View view)
  {

	//调用初始页面
	Intent intent =new Intent();
	intent.setClass(activity, JZ_InitActivity.class);
	activity.startActivity(intent);
	activity.finish();
  }
}
