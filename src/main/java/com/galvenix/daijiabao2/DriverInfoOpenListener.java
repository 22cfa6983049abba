package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;

import com.galvenix.app.EdjApp;

/**
 * Click listener opening the driver detail page for a row of the list.
 */
class DriverInfoOpenListener implements View.OnClickListener {

    /** Outer adapter instance exposing the parent activity. */
    final JZ_Search_MainActivity.DriverListAdapter host;
    /** Adapter position of the row whose details to show. */
    private final int position;

    /**
     * @param host     outer adapter
     * @param position adapter position of the row
     */
    DriverInfoOpenListener(JZ_Search_MainActivity.DriverListAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The list's page index is stored app-wide before the detail page starts.
        EdjApp.getInstance().detailPageIndex = host.activity.pageIndex;
        Intent intent = new Intent();
        intent.putExtra("pos", position);
        intent.putExtra("gotoPage", 1);
        // Unlike PersonDetailListener, no single-person extra is sent; the whole list travels with
        // the position. Extra keys such as prsonlist must keep this exact spelling to match the
        // reader.
        intent.putParcelableArrayListExtra("prsonlist", host.activity.personnelList);
        intent.putExtra("sign", "true");
        intent.putExtra("gotoPage1", 1);
        // 详细界面
        intent.setClass(host.activity, JZ_DriverInfoActivity.class);
        host.activity.startActivity(intent);
    }
}
