/*
 * Fills the rating section of JZ_NewDriverInfoActivity from a ScoreStats delivered in message 21.
 * It stores the stats on the activity as queryParams, then writes a percentage, two bracketed
 * counts, two highlighted HTML counts and three ratings into the activity's views. Other message
 * codes are ignored.
 */
package com.galvenix.daijiabao2;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.galvenix.model.ScoreStats;

class DriverInfoStatsHandler extends Handler {
    final JZ_NewDriverInfoActivity activity;

    DriverInfoStatsHandler(JZ_NewDriverInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int i;
        // Only what 21 falls out of the switch to the code below; every other code returns at
        // once.
        switch (msg.what) {
            default:
                return;
            case 21:
        }
        // msg.obj must be a non-null ScoreStats, or the cast or the getters below fail.
        this.activity.queryParams = (ScoreStats) msg.obj;
        // Guards the division, so with scoreB at 0 the percentage label keeps its earlier text.
        // Example: scoreA 2 and scoreB 3 give 66.67, truncated by the int cast to 66%.
        if (this.activity.queryParams.getScoreB() > 0) {
            i = (int) ((double) this.activity.queryParams.getScoreA() / this.activity.queryParams.getScoreB() * 100.0D);
            this.activity.goodCommentNum.setText(new StringBuilder(String.valueOf(i)).append("%").toString());
        }
        // A zero or negative count is shown as (0).
        i = this.activity.queryParams.getScoreB();
        if (i > 0) {
            this.activity.allCommentNum.setText("(" + i + ")");
        } else {
            this.activity.allCommentNum.setText("(" + 0 + ")");
        }
        i = this.activity.queryParams.getCountC();
        if (i > 0) {
            this.activity.showCommentNum.setText("(" + i + ")");
        } else {
            this.activity.showCommentNum.setText("(" + 0 + ")");
        }
        // Html.fromHtml renders the count bold in #f39800 between the two fixed text pieces.
        i = this.activity.queryParams.getCountB();
        if (i > 0) {
            String serviceCountHtml = "服务次数"
                    + "<font color='#f39800'><b>" + i + "</b></font>"
                    + "次";
            this.activity.myServiceNum.setText(Html.fromHtml(serviceCountHtml));
        } else {
            this.activity.myServiceNum.setText(Html.fromHtml("服务次数"
                    + "<font color='#f39800'><b>" + 0 + "</b></font>"
                    + "次"));
        }
        i = this.activity.queryParams.getCountA();
        if (i > 0) {
            String callCountHtml = "咨询次数"
                    + "<font color='#f39800'><b>" + i + "</b></font>"
                    + "次";
            this.activity.myCallNum.setText(Html.fromHtml(callCountHtml));
        } else {
            this.activity.myCallNum.setText(Html.fromHtml("咨询次数"
                    + "<font color='#f39800'><b>" + 0 + "</b></font>"
                    + "次"));
        }
        // The three averages go straight to the rating bars without rounding or clamping.
        float serviceRating = this.activity.queryParams.getAvgB();
        float punctualRating = this.activity.queryParams.getAvgC();
        float attitudeRating = this.activity.queryParams.getAvgA();
        this.activity.serviceRatingBar.setRating(serviceRating);
        this.activity.punctualRatingBar.setRating(punctualRating);
        this.activity.attitudeRatingBar.setRating(attitudeRating);
    }
}
