/*
 * Submits a comment from SaveComment once the nickname and content are filled and the network is
 * available. SaveComment.rating serves as a click counter, so only the first accepted click calls
 * submitComment.
 */
package com.galvenix.daijia;

import android.view.View;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

class CommentSubmitClickListener implements View.OnClickListener {
    final SaveComment activity;

    CommentSubmitClickListener(SaveComment comment) {
        activity = comment;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.contentText = activity.contentEdit.getText().toString();
            activity.nicknameText = activity.nameEdit.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With the network unavailable the click does nothing, not even a prompt. An empty
        // nickname or content shows R.string.prompt_text and does not advance the counter.
        if (!CommonUtils.isNetworkUnavailable(activity)) {
            if (!activity.nicknameText.equals("") && !activity.contentText.equals("")) {
                if (activity.rating == 0) {
                    activity.submitComment(activity.driverId, activity.nicknameText, activity.type, activity.contentText);
                }
                activity.rating++;
            } else {
                Toast.makeText(activity, R.string.prompt_text, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
