package com.galvenix.shb;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;

/**
 * Gallery of photo URLs: each cell shows the bitmap cached under its URL, or the
 * "background_non_load" placeholder until it has loaded.
 */
public class PhotoGalleryAdapter extends BaseAdapter {
	private final List urls;
	private final Context context;
	private final HashMap cache;

	public PhotoGalleryAdapter(List urls, Context context, HashMap cache) {
		this.urls = urls;
		this.context = context;
		this.cache = cache;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView instanceof ImageView) {
			imageView = (ImageView) convertView;
		} else {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		}
		Bitmap bitmap = (Bitmap) cache.get(urls.get(position));
		if (bitmap == null) {
			bitmap = (Bitmap) cache.get("background_non_load");
		}
		imageView.setImageBitmap(bitmap);
		return imageView;
	}
}
