/*
 * skipToPreFeeActivity puts the car into the intent as a Serializable extra; onCreate sets the
 * title and casts it back, so the car is null if the screen is started without that extra.
 */
package com.dalribex.template.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalribex.template.base.BaseActivity;
import com.dalribex.template.bean.GetCanCarListBean;

/**
 * Fee estimate for the time-rental car it is handed.
 */
public class PreFeeActivity extends BaseActivity {
    /**
     * One key shared by the starter and onCreate, so the extra is written and read under the same
     * name.
     */
    private static final String CAR = "car";
    GetCanCarListBean.DataBean.ListBean car;

    public static void skipToPreFeeActivity(Activity activity, GetCanCarListBean.DataBean.ListBean car) {
        activity.startActivity(new Intent(activity, PreFeeActivity.class).putExtra(CAR, car));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("费用预估");
        car = (GetCanCarListBean.DataBean.ListBean) getIntent().getSerializableExtra(CAR);
    }
}
