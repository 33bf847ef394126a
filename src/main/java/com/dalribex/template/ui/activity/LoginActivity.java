/*
 * Reads the mobile number and password, stops with a prompt if either is empty, and otherwise
 * posts both with a signed token through LoginModel, handing it this activity as callback and the
 * action id LOGIN. loadNetData takes the LoginBean reply: on success it stores the user's values
 * through UserData and closes the screen; on any other code it shows the server's message and
 * stays open.
 */
package com.dalribex.template.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dalribex.template.R;
import com.dalribex.template.base.BaseActivity;
import com.dalribex.template.bean.LoginBean;
import com.dalribex.template.model.LoginModel;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.MD5;

import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

/**
 * Login screen: signs in with the mobile number and password, stores the user's values and closes.
 */
public class LoginActivity extends BaseActivity implements InterfaceLoadData {
    /**
     * Action id handed to LoginModel; loadNetData never checks it, as this screen sends only this
     * one request.
     */
    private static final int LOGIN = 1;
    EditText etMobile, etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录");
        setContentView(R.layout.activity_login);
        bindView(null);
    }

    @Override
    public void bindView(View view) {
        etMobile = findViewById(R.id.et_login_mobile);
        etPassword = findViewById(R.id.et_login_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        String mobile = etMobile.getText().toString().trim();
        // The password is kept exactly as typed, spaces included; only the mobile number is
        // trimmed.
        String password = etPassword.getText().toString();
        // The mobile number is checked first, so with both fields empty only its prompt is shown.
        if (!isNotEmpty(mobile)) {
            toast("请输入手机号");
            return;
        }
        if (!isNotEmpty(password)) {
            toast("请输入密码");
            return;
        }
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("mobile", mobile);
        requestMap.put("password", password);
        // The token must be made after mobile and password are put, because MD5.getToken signs
        // only the params present at that moment; a param put after this line would be sent
        // unsigned.
        requestMap.put("token", MD5.getToken("/customer/login", requestMap));
        new LoginModel(this, requestMap, LOGIN);
    }

    @Override
    public void loadNetData(Object response, int action) {
        LoginBean bean = (LoginBean) response;
        // Only the code "10000" counts as success; the comparison is written this way round so a
        // null code falls to the else branch instead of throwing.
        if ("10000".equals(bean.getCode())) {
            UserData.saveLogin(bean.getData());
            finish();
        } else {
            toast(bean.getMessage());
        }
    }
}
