/*
 * Only sets its title; no content view, payment request or listener is added here.
 */
package com.dalribex.template.ui.activity;

import android.os.Bundle;

import com.dalribex.template.base.BaseActivity;

/**
 * Deposit payment screen.
 */
public class MemberPayActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("缴纳保证金");
    }
}
