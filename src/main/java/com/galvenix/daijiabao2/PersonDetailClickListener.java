/*
 * Opens the driver detail screen for the personnel entry at a fixed position. It passes that entry
 * as a Parcelable along with its personnel id, the position, a "true" sign flag and the full list.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.galvenix.data.JZBPersonnel;

class PersonDetailClickListener implements android.view.View.OnClickListener {
    private final int position;
    final JZ_MainLikeActivity1.PersonnelAdapter adapter;

    PersonDetailClickListener(JZ_MainLikeActivity1.PersonnelAdapter personneladapter, int i) {
        adapter = personneladapter;
        position = i;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        // The entry is read from the list when the click happens, so the position must still be
        // inside the list; each entry must also be Parcelable for the cast.
        intent.putExtra("jzbPerson", (Parcelable)adapter.mainLikeActivity.personnelList.get(position));
        intent.putExtra("id", ((JZBPersonnel)adapter.mainLikeActivity.personnelList.get(position)).getPersonnelId());
        intent.putExtra("pos", position);
        intent.putExtra("sign", "true");
        intent.putParcelableArrayListExtra("prsonlist", adapter.mainLikeActivity.personnelList);
        intent.setClass(adapter.mainLikeActivity, JZ_DriverInfoActivity.class);
        adapter.mainLikeActivity.startActivity(intent);
    }
}
