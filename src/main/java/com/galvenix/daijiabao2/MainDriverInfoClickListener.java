/*
 * Opens JZ_DriverInfoActivity for one personnelList entry, sending the entry itself, its personnel
 * id, its position and the whole list.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

class MainDriverInfoClickListener implements View.OnClickListener {

    final JZ_MainActivity1.PersonnelAdapter listHolder;

    private final int position;

    MainDriverInfoClickListener(final JZ_MainActivity1.PersonnelAdapter listHolder, int position) {
        this.listHolder = listHolder;
        this.position = position;
    }

    public void onClick(View v) {
        Intent i = new Intent();
        // The entry is cast to Parcelable and position is read at click time. The list must
        // therefore still hold that index when the user taps, or get throws.
        i.putExtra("jzbPerson",
                (Parcelable) listHolder.mainActivity.personnelList
                        .get(position));
        i.putExtra("id", listHolder.mainActivity.personnelList.get(position)
                .getPersonnelId());
        i.putExtra("pos", position);
        i.putParcelableArrayListExtra("prsonlist",
                listHolder.mainActivity.personnelList);
        i.setClass(listHolder.mainActivity, JZ_DriverInfoActivity.class);
        listHolder.mainActivity.startActivity(i);
    }
}
