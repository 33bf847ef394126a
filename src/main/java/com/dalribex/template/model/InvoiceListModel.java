/*
 * Defines the POST request for the invoice list. AbstractStrPostModel receives the listener,
 * parameters and action id from the constructor, getApiUrl names the relative endpoint, and
 * InvoiceResponse turns the reply into an InvoiceListBean.
 */
package com.dalribex.template.model;

import com.dalribex.template.bean.InvoiceListBean;
import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

public class InvoiceListModel extends AbstractStrPostModel {
    public InvoiceListModel(InterfaceLoadData loadData, Object object, int action) {
        super(loadData, object, action);
    }

    @Override
    public String getApiUrl() {
        return "/customerInvoice/invoiceList";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new InvoiceResponse();
    }
    private class InvoiceResponse extends AbstResponse {


        @Override
        public Object parserData(String jsonStr, Gson gson) {
            // Parsing goes through the inherited getBean, with the target class given explicitly.
            return getBean(jsonStr, gson, InvoiceListBean.class);
        }
    }
}
