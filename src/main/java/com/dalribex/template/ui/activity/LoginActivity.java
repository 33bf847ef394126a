package com.dalribex.template.ui.activity;

import android.os.Bundle;

import com.dalribex.template.base.BaseActivity;

/**
 * Login screen.
 */
public class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录");
    }
}
