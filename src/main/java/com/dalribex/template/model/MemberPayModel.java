/*
 * Defines the POST request to the account activation endpoint. The constructor forwards the
 * listener, parameters and action id to AbstractStrPostModel, and PayResponse parses the reply.
 */
package com.dalribex.template.model;

import com.dalribex.template.bean.OrderPayMentBean;
import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

public class MemberPayModel extends AbstractStrPostModel {
    public MemberPayModel(InterfaceLoadData loadData, Object object, int action) {
        super(loadData, object, action);
    }

    @Override
    public String getApiUrl() {
        return "/consumption/activeAccount";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new PayResponse();
    }
    private class PayResponse extends AbstResponse {

        @Override
        public Object parserData(String jsonStr, Gson gson) {
            // Parses the reply into an OrderPayMentBean through the inherited getBean, rather than
            // into a bean named after this endpoint.
            return getBean(jsonStr, gson, OrderPayMentBean.class);
        }
    }
}
