package com.dalribex.template.model;

import com.dalribex.template.bean.CreateNewOrderTwoBean;
import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Posts the request to /order/submitNewOrder. The reply is parsed into CreateNewOrderTwoBean and delivered to loadData under
 * the given action id.
 */
public class CreateNewOrderTwoModel extends AbstractStrPostModel {
    public CreateNewOrderTwoModel(InterfaceLoadData loadData, Object object, int action) {
        super(loadData, object, action);
    }

    @Override
    public String getApiUrl() {
        return "/order/submitNewOrder";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new OrderResponse();
    }

    private class OrderResponse extends AbstResponse {
        @Override
        public Object parserData(String jsonStr, Gson gson) {
            return getBean(jsonStr, gson, CreateNewOrderTwoBean.class);
        }
    }
}
