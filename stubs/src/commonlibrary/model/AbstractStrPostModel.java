// Stand-in for the maker's commonlibrary AbstractStrPostModel: posts at once via Volley, replies on the main thread.
package commonlibrary.model;

import android.app.Activity;
import android.app.ProgressDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.spi.library.utils.DeviceUtils;
import com.spi.library.utils.EncryptUtils;
import com.spi.library.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import commonlibrary.ApiRequest.AbstractApi;
import commonlibrary.application.BaseApplication;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.utils.ToastUtils;
import commonlibrary.volley.RequestManager;
import commonlibrary.volley.RequestMap;

public abstract class AbstractStrPostModel extends AbstractModel {
    private ProgressDialog dialog;

    public AbstractStrPostModel(final InterfaceLoadData loadData, Object object, final int action) {
        RequestMap requestMap = (RequestMap) object;
        final Map<String, String> form = new HashMap<String, String>();
        form.put("Param", requestMap.isAes() ? EncryptUtils.encryptByAES(GsonUtil.toJson(withCommonParams(requestMap))) : "");
        String url = getApiUrl().startsWith("http") ? getApiUrl() : AbstractApi.BASE_URL + getApiUrl();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                dismissDialog();
                loadData.loadNetData(getParserInterface().parserData(json, new Gson()), action);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                ToastUtils.getInstance().showToast(BaseApplication.getMyApplication(), "网络连接失败，请稍后重试");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return form;
            }
        };
        // Every post is sent once and never answered from Volley's cache.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        Activity activity = requestMap.getNetDialogActivity();
        if (activity != null && !activity.isFinishing()) {
            dialog = ProgressDialog.show(activity, null, "加载中...");
        }
        RequestManager.getInstance().getRequestQueue().add(request);
    }

    private static Map<String, String> withCommonParams(RequestMap requestMap) {
        Map<String, String> params = new HashMap<String, String>(requestMap.getUrlParams());
        BaseApplication app = BaseApplication.getMyApplication();
        params.put("imei", DeviceUtils.getPhoneIMEI(app));
        params.put("version", String.valueOf(DeviceUtils.getCurrentAppVersionCode(app)));
        params.put("platform", "1");
        params.put("ch", DeviceUtils.getChannel(app));
        params.put("app_id", "YOUR_APP_ID");
        params.put("client_id", "YOUR_CLIENT_ID");
        return params;
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
