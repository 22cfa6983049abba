/*
 * Opens JZ_DriverInfoActivity at one position of the main activity's personnelList, after
 * recording the current page index app-wide.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;

import com.galvenix.app.EdjApp;

class MainDetailClickListener implements View.OnClickListener {

    final JZ_MainActivity1.PersonnelAdapter listHolder;

    private final int position;

    MainDetailClickListener(final JZ_MainActivity1.PersonnelAdapter listHolder, int position) {
        this.listHolder = listHolder;
        this.position = position;
    }

    public void onClick(View v) {
        // The app-wide detailPageIndex is set to pageIndex before the detail screen starts.
        EdjApp.getInstance().detailPageIndex = listHolder.mainActivity.pageIndex;

        Intent i = new Intent();
        // Unlike MainDriverInfoClickListener, this sends no jzbPerson or id extra, only pos,
        // gotoPage 1 and the full list. The entry is therefore identified only by pos within
        // prsonlist.
        i.putExtra("pos", position);
        i.putExtra("gotoPage", 1);
        i.putParcelableArrayListExtra("prsonlist",
                listHolder.mainActivity.personnelList);
        i.setClass(listHolder.mainActivity, JZ_DriverInfoActivity.class);
        listHolder.mainActivity.startActivity(i);
    }
}
