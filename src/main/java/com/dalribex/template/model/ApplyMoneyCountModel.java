package com.dalribex.template.model;

import com.dalribex.template.bean.ApplayMoneyCountBean;
import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Posts the request to /customerInvoice/invoiceSurplus. The reply is parsed into ApplayMoneyCountBean and delivered to loadData under
 * the given action id.
 */
public class ApplyMoneyCountModel extends AbstractStrPostModel {
    public ApplyMoneyCountModel(InterfaceLoadData loadData, Object object, int action) {
        super(loadData, object, action);
    }

    @Override
    public String getApiUrl() {
        return "/customerInvoice/invoiceSurplus";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new SurplusResponse();
    }

    private class SurplusResponse extends AbstResponse {
        @Override
        public Object parserData(String jsonStr, Gson gson) {
            return getBean(jsonStr, gson, ApplayMoneyCountBean.class);
        }
    }
}
