/*
 * Screen titled 支付成功 for a paid rental order. skipToSuccessPayActivity starts it with the order id
 * under the extra key "orderId", and onCreate reads that back into orderId.
 */
package com.dalribex.template.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalribex.template.base.BaseActivity;

/**
 * 租车支付成功: holds the paid order's id.
 */
public class EvrentalPaySucceedActivity extends BaseActivity {
    String orderId;

    public static void skipToSuccessPayActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, EvrentalPaySucceedActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("支付成功");
        // Null when the screen is started without the "orderId" extra.
        orderId = getIntent().getStringExtra("orderId");
    }
}
