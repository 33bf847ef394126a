package com.dalribex.template.model;

import com.dalribex.template.bean.GetCanCarListBean;
import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Posts the request to /carRental/getCanCarList. The reply is parsed into GetCanCarListBean and delivered to loadData under
 * the given action id.
 */
public class GetCanCarListModel extends AbstractStrPostModel {
    public GetCanCarListModel(InterfaceLoadData loadData, Object object, int action) {
        super(loadData, object, action);
    }

    @Override
    public String getApiUrl() {
        return "/carRental/getCanCarList";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new CarResponse();
    }

    private class CarResponse extends AbstResponse {
        @Override
        public Object parserData(String jsonStr, Gson gson) {
            return getBean(jsonStr, gson, GetCanCarListBean.class);
        }
    }
}
