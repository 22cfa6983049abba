/*
 * Cancel button of SaveComment: closes the screen without sending the comment.
 */
package com.galvenix.daijia;

import android.view.View;

class SaveCommentCancelListener implements View.OnClickListener {

    final SaveComment activity;

    SaveCommentCancelListener(SaveComment comment) {
        activity = comment;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
