package com.dalribex.template.model;

import com.dalribex.template.bean.WebsiteLetterBean;
import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Posts the request to /message/getMessageList. The reply is parsed into WebsiteLetterBean and delivered to loadData under
 * the given action id.
 */
public class WebsiteLetterModel extends AbstractStrPostModel {
    public WebsiteLetterModel(InterfaceLoadData loadData, Object object, int action) {
        super(loadData, object, action);
    }

    @Override
    public String getApiUrl() {
        return "/message/getMessageList";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new LetterResponse();
    }

    private class LetterResponse extends AbstResponse {
        @Override
        public Object parserData(String jsonStr, Gson gson) {
            return getBean(jsonStr, gson, WebsiteLetterBean.class);
        }
    }
}
