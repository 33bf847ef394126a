package com.dalribex.template.model;

import com.dalribex.template.bean.StatusBean;
import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Posts the request to /coupon/exchange. The reply is parsed into StatusBean and delivered to loadData under
 * the given action id.
 */
public class ExchangeCouponModel extends AbstractStrPostModel {
    public ExchangeCouponModel(InterfaceLoadData loadData, Object object, int action) {
        super(loadData, object, action);
    }

    @Override
    public String getApiUrl() {
        return "/coupon/exchange";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new ExchangeResponse();
    }

    private class ExchangeResponse extends AbstResponse {
        @Override
        public Object parserData(String jsonStr, Gson gson) {
            return getBean(jsonStr, gson, StatusBean.class);
        }
    }
}
