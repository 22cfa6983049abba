/*
 * Back button handler for SaveComment; a click finishes the comment screen without submitting.
 */
package com.galvenix.daijia;

import android.view.View;

class SaveCommentBackListener implements View.OnClickListener {

    final SaveComment activity;

    SaveCommentBackListener(SaveComment comment) {
        activity = comment;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
