package com.dalribex.template.model;

import com.dalribex.template.bean.LoginBean;
import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Posts the request to /customer/login. The reply is parsed into LoginBean and delivered to loadData under
 * the given action id.
 */
public class LoginModel extends AbstractStrPostModel {
    public LoginModel(InterfaceLoadData loadData, Object object, int action) {
        super(loadData, object, action);
    }

    @Override
    public String getApiUrl() {
        return "/customer/login";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new LoginResponse();
    }

    private class LoginResponse extends AbstResponse {
        @Override
        public Object parserData(String jsonStr, Gson gson) {
            return getBean(jsonStr, gson, LoginBean.class);
        }
    }
}
