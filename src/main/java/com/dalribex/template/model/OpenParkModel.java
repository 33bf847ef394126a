package com.dalribex.template.model;

import com.dalribex.template.bean.OpenParkBean;
import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Posts the request to /carRental/openPark. The reply is parsed into OpenParkBean and delivered to loadData under
 * the given action id.
 */
public class OpenParkModel extends AbstractStrPostModel {
    public OpenParkModel(InterfaceLoadData loadData, Object object, int action) {
        super(loadData, object, action);
    }

    @Override
    public String getApiUrl() {
        return "/carRental/openPark";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new ParkResponse();
    }

    private class ParkResponse extends AbstResponse {
        @Override
        public Object parserData(String jsonStr, Gson gson) {
            return getBean(jsonStr, gson, OpenParkBean.class);
        }
    }
}
