/*
 * Opens DriverInfoActivity for a driver from MyDjActivity's list. The row holds an EdjDriver, so
 * onClick copies it field by field into a new DriverInfo before passing it on. The copy is made on
 * each click, so it reflects the EdjDriver's values at that moment.
 */
package com.galvenix.daijia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.data.EdjDriver;
import com.galvenix.model.DriverInfo;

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
        // Uses the key "driverlist", as DriverDetailClickListener does; DriverInfoActivity reads a
        // DriverInfo there, so the call-list row is copied into one.
        DriverInfo info = new DriverInfo();
        // Fifteen fields are copied. If DriverInfo has fields beyond these, they keep whatever its
        // no-argument constructor sets.
        info.setId(driver.getId());
        info.setCity(driver.getCity());
        info.setDriverName(driver.getDriverName());
        info.setWorkStatus(driver.getWorkStatus());
        info.setMobile(driver.getMobile());
        info.setCoopId(driver.getCoopId());
        info.setIdCard(driver.getIdCard());
        info.setLicense(driver.getLicense());
        info.setLongitude(driver.getLongitude());
        info.setLatitude(driver.getLatitude());
        info.setDriveYears(driver.getDriveYears());
        info.setSmallPhoto(driver.getSmallPhoto());
        info.setPhotoVersion(driver.getPhotoVersion());
        info.setOrigin(driver.getOrigin());
        info.setCreateTime(driver.getCreateTime());
        // putSerializable accepts the copy because DriverInfo is Serializable, which
        // DriverDetailClickListener also relies on.
        bundle.putSerializable("driverlist", info);
        intent.putExtras(bundle);
        owner.activity.startActivity(intent);
    }
}
