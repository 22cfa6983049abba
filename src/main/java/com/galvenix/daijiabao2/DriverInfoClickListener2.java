/*
 * Opens the driver detail screen for the row at a fixed position, sending along the whole
 * personnel list so that screen can page through it.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;

class DriverInfoClickListener2
    implements android.view.View.OnClickListener {
    private final int position;
    final JZ_MainLikeActivity1.PersonnelAdapter adapter;

    /**
     * The position is fixed when the listener is created for a row, not read from the view at
     * click time.
     */
    DriverInfoClickListener2(JZ_MainLikeActivity1.PersonnelAdapter personneladapter, int i) {
        adapter = personneladapter;
        position = i;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("pos", position);
        intent.putExtra("sign", "true");
        // gotoPage is fixed at 1 for every row.
        intent.putExtra("gotoPage", 1);

        intent.putParcelableArrayListExtra("prsonlist", adapter.mainLikeActivity.personnelList);
        intent.setClass(adapter.mainLikeActivity, JZ_DriverInfoActivity.class);
        adapter.mainLikeActivity.startActivity(intent);
    }
}
