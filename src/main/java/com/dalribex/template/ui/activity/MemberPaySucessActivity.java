/*
 * Started after a paid member payment; it only sets its title and adds no content or actions.
 */
package com.dalribex.template.ui.activity;

import android.os.Bundle;

import com.dalribex.template.base.BaseActivity;

/**
 * 会员支付成功.
 */
public class MemberPaySucessActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("会员支付成功");
    }
}
