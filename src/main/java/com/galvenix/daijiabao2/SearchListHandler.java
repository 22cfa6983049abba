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
                // msg.obj must hold a non-null list of AreaInfo; the cast is unchecked.
                List<AreaInfo> areas = (ArrayList<AreaInfo>) msg.obj;
                // areaList is cleared even for an empty result, while displayNames then keeps its
                // old entries.
                host.areaList.clear();
                if (areas.size() > 0) {
                    // Locks the same monitor the experience picker holds while opening.
                    synchronized (host.displayNames) {
                        host.areaList.addAll(areas);
                        host.displayNames.clear();
                        for (int i = 0; i < host.areaList.size() - 1; i++) {
                            // Index 0 is shown as 不限 instead of its area name.
                            if (i == 0)
                                host.displayNames.add("不限");
                            else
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
