/*
 * Supplies an endless strip of two drawable images to an AdapterView, reusing a recycled item view
 * and choosing the image as position modulo the image count.
 */
package com.galvenix.shb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galvenix.daijiabao2.R;

public class GalleryAdapter extends BaseAdapter {
    Context context;
    int[] images = new int[]{R.drawable.ad1, R.drawable.ad3};

    public GalleryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reporting Integer.MAX_VALUE items means scrolling never reaches an end; positions wrap
        // onto the two images, e.g. position 5 gives 5 % 2 = 1, the second image.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Returns the wrapped image index, boxed, not the drawable resource id.
        return position % images.length;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gallery_item, null);
        }
        ImageView iv = (ImageView) convertView.findViewById(R.id.home_img);
        iv.setImageResource(images[position % images.length]);
        return convertView;
    }
}
