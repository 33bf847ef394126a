package com.dalribex.template.iconstant;

import com.dalribex.template.bean.OpenParkBean;

/** Hands a week-rental tab its park and the host that listens for its scroll view. */
public interface IRefreshWeekData {
    void onTransWeekData(OpenParkBean.DataBean localItem, ICallBackScrollView iCallBackScrollView);
}
