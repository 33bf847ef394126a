/*
 * Defines the POST request for the coupon list. The constructor hands the listener, request
 * parameters and action id to AbstractStrPostModel, getApiUrl supplies the relative path, and
 * getParserInterface supplies the parser for the reply.
 */
package com.dalribex.template.model;

import com.dalribex.template.bean.CouponListBean;
import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

public class CouponCountListModel extends AbstractStrPostModel {
    public CouponCountListModel(InterfaceLoadData loadData, Object object, int action) {
        super(loadData, object, action);
    }

    @Override
    public String getApiUrl() {
        return "/coupon/list";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse {


        @Override
        public Object parserData(String jsonStr, Gson gson) {
            // Maps the JSON reply onto a CouponListBean through the inherited getBean.
            return getBean(jsonStr, gson, CouponListBean.class);
        }
    }
}
