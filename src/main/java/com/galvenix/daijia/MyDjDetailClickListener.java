package com.galvenix.daijia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.data.EdjDriver;

/**
 * Opens DriverInfoActivity for one EdjDriver row.
 */
class MyDjDetailClickListener implements View.OnClickListener {

    final MyDjActivity.DjListAdapter owner;
    private final EdjDriver driver;

    MyDjDetailClickListener(MyDjActivity.DjListAdapter djListAdapter, EdjDriver driver1) {
        owner = djListAdapter;
        driver = driver1;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, DriverInfoActivity.class);
        Bundle bundle = new Bundle();
        // Uses the key "driverlist", as DriverDetailClickListener does.
        bundle.putSerializable("driverlist", driver);
        intent.putExtras(bundle);
        owner.activity.startActivity(intent);
    }
}
