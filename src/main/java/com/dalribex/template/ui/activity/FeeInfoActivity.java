/*
 * Screen that only sets its title, 收费标准. skipToFeeInFoActivity starts it from any activity with a
 * plain intent that carries no extras.
 */
package com.dalribex.template.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalribex.template.base.BaseActivity;

/**
 * Fee rules of week rental.
 */
public class FeeInfoActivity extends BaseActivity {
    public static void skipToFeeInFoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FeeInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收费标准");
    }
}
