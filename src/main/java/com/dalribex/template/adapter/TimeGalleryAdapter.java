package com.dalribex.template.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalribex.template.bean.GetCanCarListBean;

import java.util.List;

/** The time-rental cars' pictures. */
public class TimeGalleryAdapter extends ImageGalleryAdapter {
    private final Context context;
    private List<GetCanCarListBean.DataBean.ListBean> list;

    public TimeGalleryAdapter(Context context, List<GetCanCarListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setAdatperData(List<GetCanCarListBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return imageView(context, convertView, list.get(position).getImgUrl());
    }
}
