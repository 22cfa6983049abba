/*
 * Handles message 1 by replacing the host's areaList with the loaded areas and rebuilding
 * displayNames for the pickers. Other message codes are ignored.
 */
package com.galvenix.daijiabao2;

import android.os.Handler;
import android.os.Message;

import com.galvenix.data.AreaInfo;

import java.util.ArrayList;
import java.util.List;

/** Handler filling the area list and its display names from a loaded result. */
class SearchListHandler extends Handler {

    final JZ_SelectSeachActivity host;

    SearchListHandler(JZ_SelectSeachActivity host) { this.host = host; }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // msg.obj must be a non-null ArrayList of AreaInfo; anything else fails at the
                // cast or at size().
                List<AreaInfo> areas = (ArrayList<AreaInfo>) msg.obj;
                // The clear happens outside the lock and even for an empty result. An empty result
                // then leaves displayNames as it was while areaList is empty.
                host.areaList.clear();
                if (areas.size() > 0) {
                    // The same lock OpenExperiencePickerClick holds while showing displayNames, so
                    // the picker never sees the list mid-rebuild.
                    synchronized (host.displayNames) {
                        host.areaList.addAll(areas);
                        host.displayNames.clear();
                        // 不限 comes first, so picker index i stands for areaList.get(i - 1).
                        host.displayNames.add("不限");
                        for (int i = 0; i < host.areaList.size(); i++) {
                            host.displayNames.add(host.areaList.get(i).getAreaName());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
