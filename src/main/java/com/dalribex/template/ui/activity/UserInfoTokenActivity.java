/*
 * Only sets its title; no content view, input or request is added here.
 */
package com.dalribex.template.ui.activity;

import android.os.Bundle;

import com.dalribex.template.base.BaseActivity;

/**
 * Identity certification screen.
 */
public class UserInfoTokenActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("身份认证");
    }
}
