/*
 * Only sets its title; no content view, listener or request is added here, so everything else
 * comes from BaseActivity.
 */
package com.dalribex.template.ui.activity;

import android.os.Bundle;

import com.dalribex.template.base.BaseActivity;

/**
 * Deposit management screen.
 */
public class MemberManagementActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("保证金管理");
    }
}
