/*
 * Fills the gallery with the cars of GetCanCarListBean, taking each car's imgUrl as the path that
 * ImageGalleryAdapter appends to its base URL.
 */
package com.dalribex.template.adapter;

import android.content.Context;

import com.dalribex.template.bean.GetCanCarListBean;

import java.util.List;

/** The time-rental cars' pictures. */
public class TimeGalleryAdapter extends ImageGalleryAdapter<GetCanCarListBean.DataBean.ListBean> {

    public TimeGalleryAdapter(Context context, List<GetCanCarListBean.DataBean.ListBean> list) {
        super(context, list);
    }

    public void setAdatperData(List<GetCanCarListBean.DataBean.ListBean> list) {
        // Goes through setList, so the gallery is redrawn with the new cars.
        setList(list);
    }

    @Override
    protected String getImagePath(GetCanCarListBean.DataBean.ListBean car) {
        return car.getImgUrl();
    }
}
