/*
 * skipToOrderLineDetailActivity puts the order id into the intent; onCreate sets the usage-detail
 * title and reads the id back, which is null when the extra is absent.
 */
package com.dalribex.template.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalribex.template.base.BaseActivity;

public class OrderLineDetailActivity extends BaseActivity {
    private String orderId;

    public static void skipToOrderLineDetailActivity(Activity activity, String orderId) {
        activity.startActivity(new Intent(activity, OrderLineDetailActivity.class).putExtra("orderId", orderId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("用车详情");
        orderId = getIntent().getStringExtra("orderId");
    }
}
