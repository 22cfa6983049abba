/*
 * Click listener that exits the whole app through CommonUtils.exitApp, using the JK_New_Update
 * activity as context.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.util.CommonUtils;

class NetworkCheckClickListener implements View.OnClickListener {
  final JK_New_Update update;

  NetworkCheckClickListener(JK_New_Update update) {
    this.update = update;
  }

  @Override
  public void onClick(View v) {
    CommonUtils.exitApp(update);
  }

}
