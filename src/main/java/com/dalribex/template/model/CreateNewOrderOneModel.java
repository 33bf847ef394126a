package com.dalribex.template.model;

import com.dalribex.template.bean.CreateNewOrderOneBean;
import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Posts the request to /order/submitWeekOrder. The reply is parsed into CreateNewOrderOneBean and delivered to loadData under
 * the given action id.
 */
public class CreateNewOrderOneModel extends AbstractStrPostModel {
    public CreateNewOrderOneModel(InterfaceLoadData loadData, Object object, int action) {
        super(loadData, object, action);
    }

    @Override
    public String getApiUrl() {
        return "/order/submitWeekOrder";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new OrderResponse();
    }

    private class OrderResponse extends AbstResponse {
        @Override
        public Object parserData(String jsonStr, Gson gson) {
            return getBean(jsonStr, gson, CreateNewOrderOneBean.class);
        }
    }
}
