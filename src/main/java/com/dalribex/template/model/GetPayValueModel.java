/*
 * Defines the POST request for the deposit amount. The constructor passes the listener, parameters
 * and action id to AbstractStrPostModel, and the two overrides supply the endpoint and the reply
 * parser.
 */
package com.dalribex.template.model;

import com.dalribex.template.bean.GetPayValueBean;
import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

public class GetPayValueModel extends AbstractStrPostModel {
    public GetPayValueModel(InterfaceLoadData loadData, Object object, int action) {
        super(loadData, object, action);
    }

    @Override
    public String getApiUrl() {
        // This is a full URL, unlike the relative paths returned by the other models here.
        return "http://fs.example/customer/getDeposit";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }
    private class MyResponse extends AbstResponse {


        @Override
        public Object parserData(String jsonStr, Gson gson) {
            return getBean(jsonStr, gson, GetPayValueBean.class);
        }
    }
}
