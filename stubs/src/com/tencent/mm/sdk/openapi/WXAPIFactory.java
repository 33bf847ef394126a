// Stand-in for the old WeChat SDK's WXAPIFactory: the API hands over the pay result the intent carries, else "not paid".
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            // The real WeChat SDK returns false for intents not sent by WeChat, but this stub
            // always calls onResp with a type-5 reply and returns true.
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
                boolean carried = extras.containsKey(ERR_CODE);
                BaseResp resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return 5;
                    }
                };
                resp.errCode = carried ? extras.getInt(ERR_CODE) : -2;
                resp.errStr = carried ? extras.getString("_wxapi_baseresp_errstr") : "用户取消";
                resp.openId = extras.getString("_wxapi_baseresp_openId");
                resp.transaction = extras.getString("_wxapi_baseresp_transaction");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
