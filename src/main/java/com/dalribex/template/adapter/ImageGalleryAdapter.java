/*
 * Backs a Gallery with a list that it holds by reference. A subclass only maps an item to an image
 * path, and getView turns each position into a Glide load into one ImageView. setList swaps the
 * whole list and asks the widget to redraw.
 */
package com.dalribex.template.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalribex.template.R;

import commonlibrary.ApiRequest.AbstractApi;

import java.util.List;

/** Base of the car galleries' adapters: one picture per item, at AbstractApi.IMAGE_URL + its path. */
public abstract class ImageGalleryAdapter<T> extends BaseAdapter {
    private final Context context;
    private List<T> list;

    protected ImageGalleryAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract String getImagePath(T item);

    protected void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the gallery shows nothing instead of failing; getItem
        // has no such guard and needs a non-null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; the cast holds because this adapter only ever
        // returns ImageViews.
        ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(context);
        imageView.setLayoutParams(new Gallery.LayoutParams(360, 240));
        Glide.with(context).load(AbstractApi.IMAGE_URL + getImagePath(getItem(position)))
                .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView);
        return imageView;
    }
}
