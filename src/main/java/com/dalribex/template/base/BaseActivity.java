package com.dalribex.template.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import commonlibrary.event.EventBus;

/**
 * Base of the screens: small helpers, and the EventBus registration for screens that have
 * onEvent* handlers (EventBus leaves the others out).
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void bindView(View view) {
    }

    public void bindView() {
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    public void gotoActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }
}
