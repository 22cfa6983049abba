/*
 * Opens the comment list screen for the driver shown by the host activity, handing it the driver
 * id and the host's current query parameters.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.shb.SHB_AllCommentActivity;

class CommentListClickListener implements android.view.View.OnClickListener {
    final JZ_NewDriverInfoActivity host;

    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Concatenating with "" turns whatever getId returns into a String, so the receiving
        // screen always reads "userid" as text.
        bundle.putString("userid", (new StringBuilder()).append("").append(host.driverInfo.getId()).toString());
        // The query parameters travel as a Serializable, so their type must be serializable for
        // the extra to be written.
        bundle.putSerializable("serComment", host.queryParams);
        intent.putExtras(bundle);
        intent.setClass(host, SHB_AllCommentActivity.class);
        host.startActivity(intent);
    }

    CommentListClickListener(JZ_NewDriverInfoActivity jz_newdriverinfoactivity) {
        host = jz_newdriverinfoactivity;
    }
}
