package com.dalribex.template.model;

import com.dalribex.template.bean.StatusBean;
import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Posts the request to /customerInvoice/invoiceAdd. The reply is parsed into StatusBean and delivered to loadData under
 * the given action id.
 */
public class ApplyInvoiceModel extends AbstractStrPostModel {
    public ApplyInvoiceModel(InterfaceLoadData loadData, Object object, int action) {
        super(loadData, object, action);
    }

    @Override
    public String getApiUrl() {
        return "/customerInvoice/invoiceAdd";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new ApplyResponse();
    }

    private class ApplyResponse extends AbstResponse {
        @Override
        public Object parserData(String jsonStr, Gson gson) {
            return getBean(jsonStr, gson, StatusBean.class);
        }
    }
}
