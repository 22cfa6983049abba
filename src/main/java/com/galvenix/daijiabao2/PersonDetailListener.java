package com.galvenix.daijiabao2;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.galvenix.app.EdjApp;

/**
 * Click listener opening the detail page for a single search result.
 */
class PersonDetailListener implements View.OnClickListener {

    /** Outer adapter instance for activity access. */
    final JZ_Search_MainActivity.DriverListAdapter host;
    /** Adapter position of the row whose details to show. */
    private final int position;

    /**
     * @param host     outer adapter
     * @param position adapter position of the row
     */
    PersonDetailListener(JZ_Search_MainActivity.DriverListAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EdjApp.getInstance().detailPageIndex = host.activity.pageIndex;
        Intent intent = new Intent();
        // The Parcelable cast picks the Parcelable overload of putExtra. The list element must
        // implement Parcelable or the cast throws.
        intent.putExtra("jzbPerson", (Parcelable) host.activity.personnelList.get(position));
        intent.putExtra("id", host.activity.personnelList.get(position).getPersonnelId());
        intent.putExtra("pos", position);
        intent.putExtra("gotoPage1", 1);
        // The key prsonlist is spelled as the receiving activity expects. Renaming it here alone
        // breaks the hand-off.
        intent.putParcelableArrayListExtra("prsonlist", host.activity.personnelList);
        intent.setClass(host.activity, JZ_DriverInfoActivity.class);
        host.activity.startActivity(intent);
    }
}
