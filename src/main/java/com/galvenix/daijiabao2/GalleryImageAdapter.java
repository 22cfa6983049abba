/*
 * Supplies gallery views for a list of image keys, taking each bitmap from the shared
 * JZ_GalleryActivity.imageCache. Even positions show the image at 250 by 350, and odd positions
 * give a hidden placeholder 10 wide. Every view gets the background resource that the constructor
 * reads from the Gallery1 style.
 */
package com.galvenix.daijiabao2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.List;

public class GalleryImageAdapter extends BaseAdapter {

    public final static BaseAdapter emptyAdapter = null;

    private Context context;

    private List images;

    int backgroundResId;

    public GalleryImageAdapter(List images, Context context) {
        super();
        this.images = images;
        this.context = context;

        TypedArray styles = context
                .obtainStyledAttributes(R.styleable.Gallery1);
        // Index 0 of the Gallery1 styled attributes gives the background, with 0 as the fallback
        // when it is unset. The array is recycled at once because only this id is kept.
        backgroundResId = styles.getResourceId(0, 0);
        styles.recycle();
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public Object getItem(int position) {
        return this.images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {

        ImageView imageView = new ImageView(context);

        // With four entries, for example, positions 0 and 2 show images and positions 1 and 3 are
        // GONE spacers.
        if (i % 2 == 0) {
            imageView.setImageBitmap((Bitmap) JZ_GalleryActivity.imageCache.get(images
                    .get(i)));

            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            imageView.setLayoutParams(new Gallery.LayoutParams(250, 350));

        } else {
            imageView.setVisibility(View.GONE);

            imageView.setLayoutParams(new Gallery.LayoutParams(10, 350));
        }

        // Set the background resource for the images.
        imageView.setBackgroundResource(backgroundResId);
        return imageView;
    }
}
