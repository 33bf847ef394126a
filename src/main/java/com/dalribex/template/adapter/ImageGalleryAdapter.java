package com.dalribex.template.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalribex.template.R;

import commonlibrary.ApiRequest.AbstractApi;

/** Base of the car galleries' adapters: one picture per item. */
public abstract class ImageGalleryAdapter extends BaseAdapter {

    /** A gallery cell (convertView when given) showing the picture at AbstractApi.IMAGE_URL + path. */
    protected static View imageView(Context context, View convertView, String path) {
        ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(context);
        imageView.setLayoutParams(new Gallery.LayoutParams(360, 240));
        Glide.with(context).load(AbstractApi.IMAGE_URL + path)
                .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView);
        return imageView;
    }
}
