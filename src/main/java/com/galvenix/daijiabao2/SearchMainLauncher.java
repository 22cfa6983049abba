/*
 * Opens JZ_MainSearch from the search screen with an explicit intent that carries no extras.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class SearchMainLauncher implements OnClickListener
{
  SearchMainLauncher(JZ_SearchActivity context)
  {
    this.activity = context;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent(this.activity, JZ_MainSearch.class);
    this.activity.startActivity(intent);
  }

  final JZ_SearchActivity activity;
}
