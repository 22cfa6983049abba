/*
 * Applies driver score statistics to DriverInfoActivity's views on the handler's thread. Message
 * 21 carries a ScoreStats, which is stored as the activity's commentList and then fills the
 * good-comment percentage, two comment counts, the service and consultation counts and three
 * rating bars. Message 22 shows a short no-new-data toast, and other codes are ignored.
 */
package com.galvenix.daijia;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.galvenix.model.ScoreStats;

class DriverInfoHandler extends Handler {

    final DriverInfoActivity activity;

    DriverInfoHandler(DriverInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 21:
                activity.commentList = (ScoreStats) msg.obj;
                // good comment
                if (activity.commentList.getScoreB() > 0) {
                    int goodComment = (int) ((((double) activity.commentList
                            .getScoreA()) / activity.commentList.getScoreB()) * 100);
                    activity.goodCommentView.setText(goodComment + "%");
                }

                // all comment
                int ans1 = activity.commentList.getScoreB();
                // Counts of zero or below display as (0), so a negative count never reaches the
                // label.
                if (ans1 > 0) {
                    activity.allCommentButton.setText("(" + ans1 + ")");
                } else {
                    activity.allCommentButton.setText("(0)");
                }

                // show comment
                int ans2 = activity.commentList.getCountC();
                if (ans2 > 0) {
                    activity.showCommentButton.setText("(" + ans2 + ")");
                } else {
                    activity.showCommentButton.setText("(0)");
                }

                // all order
                int ans3 = activity.commentList.getCountB();
                if (ans3 > 0) {
                    // Html.fromHtml renders the count bold and coloured between the two label
                    // words, and zero or negative counts render as 0.
                    String strHTML = "服务次数<font color='#f39800'><b>" + ans3
                            + "</b></font>次";
                    activity.serviceCountView.setText(Html.fromHtml(strHTML));
                } else {
                    String strHTML = "服务次数<font color='#f39800'><b>0</b></font>次";
                    activity.serviceCountView.setText(Html.fromHtml(strHTML));
                }

                // all Call
                int callsou = activity.commentList.getCountA();
                if (callsou > 0) {
                    String strHTML = "咨询次数<font color='#f39800'><b>" + callsou
                            + "</b></font>次";
                    activity.callCountView.setText(Html.fromHtml(strHTML));
                } else {
                    String strHTML = "咨询次数<font color='#f39800'><b>0</b></font>次";
                    activity.callCountView.setText(Html.fromHtml(strHTML));
                }

                // set ratingBar
                float ratingBar1 = activity.commentList.getAvgB();
                float ratingBar2 = activity.commentList.getAvgC();
                float ratingBar3 = activity.commentList.getAvgA();
                // The bars get avgB, avgC and avgA in that order, so bar 1 shows B and bar 3 shows
                // A.
                activity.ratingBar1.setRating(ratingBar1);
                activity.ratingBar2.setRating(ratingBar2);
                activity.ratingBar3.setRating(ratingBar3);
                break;
            case 22:
                android.widget.Toast.makeText(activity, "暂无最新数据", android.widget.Toast.LENGTH_SHORT).show();
                break;
            default:
                ;
        }
    }
};
