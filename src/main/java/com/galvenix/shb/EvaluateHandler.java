/*
 * Main-thread handler for the evaluation screen that switches on msg.what. Codes 1 and 2 end a
 * page load: 1 appends the list carried in msg.obj, and 2 instead tells the user there is no more
 * data. Both hide the footer and refresh the adapter. Codes 3 and 4 refresh an item from a tag
 * already held on the activity and then delete related entries through PrefsUtil.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import com.galvenix.util.PrefsUtil;

class EvaluateHandler extends Handler {
    final SHB_ToEvaluate evaluateActivity;

    EvaluateHandler(SHB_ToEvaluate parent0) {
        this.evaluateActivity = parent0;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // msg.obj must be a List or null. A null or empty list adds nothing, but the footer is
            // still hidden and the list redrawn.
            List list0 = (List) msg.obj;
            if ((list0 != null) && (list0.size() > 0)) {
                evaluateActivity.items.addAll(list0);
            }
            evaluateActivity.footerView.setVisibility(View.INVISIBLE);
            evaluateActivity.adapter.notifyDataSetChanged();
            break;
        case 2:
            evaluateActivity.footerView.setVisibility(View.INVISIBLE);
            evaluateActivity.adapter.notifyDataSetChanged();
            Toast.makeText(evaluateActivity, "无更多数据", Toast.LENGTH_SHORT).show();
            break;
        case 3:
            // Uses the orderTag field held on the activity, not the preference value read below,
            // so the removals that follow do not affect this refresh.
            evaluateActivity.refreshCommItem(evaluateActivity.orderTag);
            // clear the stored order tags once they have been applied
            String tag = PrefsUtil.getString("shb_order_tag", "shb_order_tag");
            // Each entry is removed only when its value is non-null and non-empty. The same two
            // arguments are passed to getString and to remove.
            if (! "".equals(tag) && tag != null) {
                PrefsUtil.remove("shb_order_tag", "shb_order_tag");
            }
            String shbOrderIs = PrefsUtil.getString("shb_order_tag", "shb_order_is");
            if (! "".equals(shbOrderIs) && shbOrderIs != null) {
                PrefsUtil.remove("shb_order_tag", "shb_order_is");
            }
            String shbOrderIndex = PrefsUtil.getString("shb_order_tag", "shb_order_index");
            if (! "".equals(shbOrderIndex) && shbOrderIndex != null) {
                PrefsUtil.remove("shb_order_tag", "shb_order_index");
            }
            String shbComm = PrefsUtil.getString("shb_order_tag", "comm");
            if (! "".equals(shbComm) && shbComm != null) {
                PrefsUtil.remove("shb_order_tag", "comm");
            }
            break;
        case 4:
            // Mirrors case 3 for the show list. It reads showOrderTag and clears entries filed
            // under "shb_show_order_tag".
            evaluateActivity.refreshShowItem(evaluateActivity.showOrderTag);
            // clear the stored show-order tags once they have been applied
            String tag2 = PrefsUtil.getString("shb_show_order_tag", "shb_show_order_tag");
            if (! "".equals(tag2) && tag2 != null) {
                PrefsUtil.remove("shb_show_order_tag", "shb_show_order_tag");
            }
            String shbShowOrderIs = PrefsUtil.getString("shb_show_order_tag", "shb_show_order_is");
            if (! "".equals(shbShowOrderIs) && shbShowOrderIs != null) {
                PrefsUtil.remove("shb_show_order_tag", "shb_show_order_is");
            }
            String shbShowOrderIndex = PrefsUtil.getString("shb_show_order_tag", "shb_show_order_index");
            if (! "".equals(shbShowOrderIndex) && shbShowOrderIndex != null) {
                PrefsUtil.remove("shb_show_order_tag", "shb_show_order_index");
            }
            // This last entry is read and removed under "shb_order_tag", not "shb_show_order_tag",
            // so case 4 clears the same "comm" entry that case 3 clears.
            String shbShowComm = PrefsUtil.getString("shb_order_tag", "comm");
            if (! "".equals(shbShowComm) && shbShowComm != null) {
                PrefsUtil.remove("shb_order_tag", "comm");
            }
            break;
            default:
                break;
        }
    }
}
