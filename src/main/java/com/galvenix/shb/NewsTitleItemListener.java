/*
 * Click listener for one news-title row that opens SHB_NewsActivity, passing the newsList entry at
 * the stored position as the serializable extra shb_news_data.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class NewsTitleItemListener implements View.OnClickListener {

    final SHB_NewsTitleActivity.NewsAdapter owner;

    private final int position;

    NewsTitleItemListener(SHB_NewsTitleActivity.NewsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(owner.activity, SHB_NewsActivity.class);
        // The position is fixed when the listener is built, so newsList must still hold that index
        // at click time.
        intent.putExtra("shb_news_data", (Serializable) owner.activity.newsList.get(position));
        owner.activity.startActivity(intent);
    }
}
