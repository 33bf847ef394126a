package com.dalribex.template.model;

import com.dalribex.template.bean.EvrentalMoneyBean;
import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Posts the request to /customer/morePayRecords. The reply is parsed into EvrentalMoneyBean and delivered to loadData under
 * the given action id.
 */
public class YiWeiMoneyModel extends AbstractStrPostModel {
    public YiWeiMoneyModel(InterfaceLoadData loadData, Object object, int action) {
        super(loadData, object, action);
    }

    @Override
    public String getApiUrl() {
        return "/customer/morePayRecords";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MoneyResponse();
    }

    private class MoneyResponse extends AbstResponse {
        @Override
        public Object parserData(String jsonStr, Gson gson) {
            return getBean(jsonStr, gson, EvrentalMoneyBean.class);
        }
    }
}
