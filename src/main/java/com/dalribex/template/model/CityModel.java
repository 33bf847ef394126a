package com.dalribex.template.model;

import com.dalribex.template.bean.CityBean;
import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Posts the request to /city/getAllCity. The reply is parsed into CityBean and delivered to loadData under
 * the given action id.
 */
public class CityModel extends AbstractStrPostModel {
    public CityModel(InterfaceLoadData loadData, Object object, int action) {
        super(loadData, object, action);
    }

    @Override
    public String getApiUrl() {
        return "/city/getAllCity";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new CityResponse();
    }

    private class CityResponse extends AbstResponse {
        @Override
        public Object parserData(String jsonStr, Gson gson) {
            return getBean(jsonStr, gson, CityBean.class);
        }
    }
}
