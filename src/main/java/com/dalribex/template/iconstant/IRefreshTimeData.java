package com.dalribex.template.iconstant;

import com.dalribex.template.bean.GetCanCarListBean;

import java.util.List;

/** Hands the time-rental panel its cars and the index of the selected one. */
public interface IRefreshTimeData {
    void onTransData(List<GetCanCarListBean.DataBean.ListBean> listGoodsCar, String isPartRental, int currentSelectItemCar);
}
