/*
 * skipToActivity starts this screen with an order id and a flag as extras, which onCreate reads
 * back before building a single tappable text view as the whole content. A tap asks
 * CouponCountListModel for page one of the signed-in user's coupons, with this activity as
 * callback and action 0. loadNetData puts the CouponListBean into a bundle and shows
 * CouponListDialogFragment, handing it the same text view; each reply opens a new dialog.
 */
package com.dalribex.template.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalribex.template.base.BaseActivity;
import com.dalribex.template.bean.CouponListBean;
import com.dalribex.template.fragment.CouponListDialogFragment;
import com.dalribex.template.model.CouponCountListModel;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.MD5;

import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

/**
 * Holds the order it is handed; its coupon row opens the coupon picker over the user's coupons.
 */
public class OrderDetailActivity extends BaseActivity implements InterfaceLoadData {
    private String orderId;
    /**
     * False when the extra is missing from the intent.
     */
    private boolean flag;
    private TextView tvCoupon;

    public static void skipToActivity(Activity activity, String orderId, boolean flag) {
        activity.startActivity(new Intent(activity, OrderDetailActivity.class)
                .putExtra("orderId", orderId).putExtra("flag", flag));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单详情");
        orderId = getIntent().getStringExtra("orderId");
        flag = getIntent().getBooleanExtra("flag", false);
        tvCoupon = new TextView(this);
        tvCoupon.setHint("选择优惠券");
        tvCoupon.setPadding(40, 40, 40, 40);
        tvCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestMap requestMap = new RequestMap();
                requestMap.setShowNetDialog(OrderDetailActivity.this);
                requestMap.put("customerId", UserData.getStrUserID());
                // The token is made before pageNumber and pageSize are put, so it signs only
                // customerId; the two paging params travel unsigned.
                requestMap.put("token", MD5.getToken("/coupon/list", requestMap));
                requestMap.put("pageNumber", "1");
                // Page size is the coupon count stored at login, so a single page of that size can
                // cover every coupon counted then.
                requestMap.put("pageSize", UserData.getCouponsize());
                new CouponCountListModel(OrderDetailActivity.this, requestMap, 0);
            }
        });
        setContentView(tvCoupon);
    }

    @Override
    public void loadNetData(Object response, int action) {
        // The action id is not checked, as the coupon request with action 0 is the only one this
        // screen sends.
        Bundle bundle = new Bundle();
        bundle.putSerializable("couponlistbean", (CouponListBean) response);
        CouponListDialogFragment dialog = new CouponListDialogFragment();
        dialog.setArguments(bundle);
        // The dialog is handed the coupon row itself rather than a copy of its text.
        dialog.setTextView(tvCoupon);
        dialog.show(getSupportFragmentManager(), "coupon");
    }
}
