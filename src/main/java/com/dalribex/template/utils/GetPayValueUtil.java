/*
 * Fetches the platform's deposit setting with a POST request. On a matching response code it
 * records that the setting was fetched and asks the user to pay in a two-button dialog. Three
 * entry points build the same request and differ only in the dialog: getPayValue and
 * getPayValueFrag use showMemberDialog with different messages, while getPayValueMain uses
 * showMemberMainDialog, which also wires the right button. They share one lazily created instance,
 * the static hasGetPay flag, EvrentalUrlHelper.DEFAULT_PAY and the mContext field. Each call
 * overwrites mContext, and the response callback reads it later.
 */
package com.dalribex.template.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalribex.template.MyApplication;
import com.dalribex.template.R;
import com.dalribex.template.bean.GetPayValueBean;
import com.dalribex.template.helper.EvrentalUrlHelper;
import com.dalribex.template.ui.activity.MemberManagementActivity;
import com.dalribex.template.ui.activity.MemberPayActivity;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.widget.CommonOrderDialog;
import com.google.gson.Gson;
import com.spi.library.utils.DeviceUtils;
import com.spi.library.utils.EncryptUtils;
import com.spi.library.utils.GsonUtil;

import commonlibrary.application.BaseApplication;
import commonlibrary.utils.ToastUtils;
import com.android.volley.AuthFailureError;
import commonlibrary.volley.RequestManager;
import commonlibrary.volley.RequestMap;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 功能：获取平台定义保证金额度的工具类
 *
 */
public class GetPayValueUtil {
	/**
	 * Created by getInstance on first use and reused afterwards, so every caller shares the same
	 * mContext.
	 */
	public static GetPayValueUtil payValueUtil = null;
	/**
	 * Set to true by any of the three requests when the response code matches. Nothing shown here
	 * resets it.
	 */
	public static boolean hasGetPay = false;

	public static GetPayValueUtil getInstance() {
		if (payValueUtil == null) {
			payValueUtil = new GetPayValueUtil();
		}
		return payValueUtil;
	}

	/**
	 * Read inside the asynchronous callbacks. If another call replaces it before a response
	 * arrives, the dialog uses the newer context.
	 */
	Context mContext;

	public void getPayValue(Context context) {
		mContext = context;
		RequestQueue mQueue = RequestManager.getInstance().getRequestQueue();
		// The body is built when the queue sends the request, through getParams below, not at this
		// point.
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				"http://api.example/customer/getDeposit",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						Log.i("ODBReader", s);
						Gson gson = new Gson();
						GetPayValueBean bean;
						try {
							bean = gson.fromJson(s,
									GetPayValueBean.class);
							// Only a matching code leads on; any other code ends with no toast and
							// no dialog. The amount shown comes from
							// UserData.getVersionInfoMsg("deposit"), not from the parsed bean.
							if (bean.getCode().equals("10000")) {
								EvrentalUrlHelper.DEFAULT_PAY = UserData.getVersionInfoMsg("deposit");
								hasGetPay = true;
								showMemberDialog("您还没缴纳" + mContext.getResources().getString(R.string.app_name)+"保证金，只需要缴纳￥" + EvrentalUrlHelper.DEFAULT_PAY + "元保证金就可以使用我们的服务啦！");
							}
						} catch (Exception e) {
							// Reached when parsing or the dialog throws. For example, an empty
							// body makes Gson return null and getCode then throws. The user sees
							// the same toast as for a network error.
							ToastUtils.getInstance().showToast(
									MyApplication.getMyApplication(),
									"获取保证金金额失败");
						}
					}

				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				ToastUtils.getInstance().showToast(
						MyApplication.getMyApplication(),
						"获取保证金金额失败");
			}

		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				RequestMap requestMap = new RequestMap();
				requestMap = getRequestMap(requestMap);
				// The server receives one form field, Param, holding all parameters encrypted
				// together instead of as separate fields.
				params.put("Param", GetPayValueUtil.this.getStringParams(requestMap));
				return params;
			}
		};
		mQueue.add(stringRequest);

	}

	/**
	 * Only the left button gets an action here, opening MemberPayActivity; no right-button
	 * listener is set.
	 */
	private void showMemberDialog(String str) {
		//弹出确认取消对话框
		final CommonOrderDialog commonDialog = new CommonOrderDialog(mContext);
		commonDialog.setCommonOrderIconVisible(false, true,
				R.drawable.icon_user_token_tips);
		commonDialog.setRightTitleColor(mContext.getResources().getColor(R.color.main_color));
		commonDialog.setLeftTitleColor(mContext.getResources().getColor(R.color.main_color));
		commonDialog.setLeftTitle("交保证金");
		commonDialog.setRihtTitle("我再想想");

		commonDialog.setLeftClick(new CommonOrderDialog.LeftBtnClick() {

			@Override
			public void leftClick() {
				gotoActivity(mContext, MemberPayActivity.class);
			}
		});
		commonDialog.setContent(str);
		commonDialog.show();

	}
	public void gotoActivity(Context context, Class clz){
		Intent intent = new Intent(context, clz);
		// CLEAR_TOP finishes the activities above an existing instance of the target in the task,
		// instead of stacking another copy on top of them.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	protected String getStringParams(RequestMap mPostBody)
			throws AuthFailureError {
		String encryptParams = "";
		VolleyLog.setTag("url");
		// The map passed in from getParams already holds these keys, so the same keys are put
		// again with freshly read device values.
		mPostBody = getRequestMap(mPostBody);
		// When the map is not marked for AES, the method returns an empty string, so Param is sent
		// empty.
		if (mPostBody.isAes()) {
			encryptParams = EncryptUtils.encryptByAES(GsonUtil
					.toJson(mPostBody.getUrlParams()));
		}
		return encryptParams;
	}

	public RequestMap getRequestMap(RequestMap mPostBody) {
		// Every request carries device and app identity: IMEI, the version code as a string,
		// platform fixed to "1", the channel, and the app and client ids.
		mPostBody.put("imei",
				DeviceUtils.getPhoneIMEI(BaseApplication.getMyApplication()));
		mPostBody.put(
				"version",
				DeviceUtils.getCurrentAppVersionCode(BaseApplication
						.getMyApplication()) + "");
		mPostBody.put("platform", "1");
		mPostBody.put("ch",
				DeviceUtils.getChannel(BaseApplication.getMyApplication()));
		mPostBody.put("app_id", "YOUR_APP_ID");
		mPostBody.put("client_id", "YOUR_CLIENT_ID");
		return mPostBody;
	}


	public void getPayValueMain(Context context) {
		mContext = context;
		RequestQueue mQueue = RequestManager.getInstance().getRequestQueue();
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				"http://api.example/customer/getDeposit",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						Log.i("ODBReader", s);
						Gson gson = new Gson();
						GetPayValueBean bean;
						try {
							bean = gson.fromJson(s,
									GetPayValueBean.class);
							if (bean.getCode().equals("10000")) {
								EvrentalUrlHelper.DEFAULT_PAY = UserData.getVersionInfoMsg("deposit");
								hasGetPay = true;
								// Same handling as getPayValue, except that the dialog shown has
								// both buttons wired.
								showMemberMainDialog("您还没缴纳" + mContext.getResources().getString(R.string.app_name)+"保证金，只需要缴纳￥" + EvrentalUrlHelper.DEFAULT_PAY + "元保证金就可以使用我们的服务啦！");
							}
						} catch (Exception e) {
							ToastUtils.getInstance().showToast(
									MyApplication.getMyApplication(),
									"获取保证金金额失败");
						}
					}

				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				ToastUtils.getInstance().showToast(
						MyApplication.getMyApplication(),
						"获取保证金金额失败");
			}

		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				RequestMap requestMap = new RequestMap();
				requestMap = getRequestMap(requestMap);
				params.put("Param", GetPayValueUtil.this.getStringParams(requestMap));
				return params;
			}
		};
		mQueue.add(stringRequest);

	}
	public void getPayValueFrag(Context context) {
		mContext = context;
		RequestQueue mQueue = RequestManager.getInstance().getRequestQueue();
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				"http://api.example/customer/getDeposit",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						Log.i("ODBReader", s);
						Gson gson = new Gson();
						GetPayValueBean bean;
						try {
							bean = gson.fromJson(s,
									GetPayValueBean.class);
							if (bean.getCode().equals("10000")) {
								EvrentalUrlHelper.DEFAULT_PAY = UserData.getVersionInfoMsg("deposit");
								hasGetPay = true;
								// Same success path as getPayValue, but with a different message
								// text that breaks onto a second line before the amount.
								showMemberDialog(" 您的信征认证通过啦！只需要缴纳\n" + "\u00A5 " + EvrentalUrlHelper.DEFAULT_PAY + "保证金就可以使用我们的服务啦！");
							}
						} catch (Exception e) {
							ToastUtils.getInstance().showToast(
									MyApplication.getMyApplication(),
									"获取保证金金额失败");
						}
					}

				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				ToastUtils.getInstance().showToast(
						MyApplication.getMyApplication(),
						"获取保证金金额失败");
			}

		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				RequestMap requestMap = new RequestMap();
				requestMap = getRequestMap(requestMap);
				params.put("Param", GetPayValueUtil.this.getStringParams(requestMap));
				return params;
			}
		};
		mQueue.add(stringRequest);

	}
	private void showMemberMainDialog(String str) {
		//弹出确认取消对话框
		final CommonOrderDialog commonDialog = new CommonOrderDialog(mContext);
		commonDialog.setCommonOrderIconVisible(false, true,
				R.drawable.icon_user_token_tips);
		commonDialog.setRightTitleColor(mContext.getResources().getColor(R.color.main_color));
		commonDialog.setLeftTitleColor(mContext.getResources().getColor(R.color.main_color));
		commonDialog.setLeftTitle("交保证金");
		commonDialog.setRihtTitle("我再想想");

		commonDialog.setLeftClick(new CommonOrderDialog.LeftBtnClick() {

			@Override
			public void leftClick() {
				gotoActivity(mContext, MemberPayActivity.class);
			}
		});
		// Unlike showMemberDialog, the right button also navigates, to MemberManagementActivity,
		// so both buttons open another screen.
		commonDialog.setRightClick(new CommonOrderDialog.RightBtnClick() {
			@Override
			public void rightClick() {
				gotoActivity(mContext, MemberManagementActivity.class);

			}
		});
		commonDialog.setContent(str);
		commonDialog.show();
	}
}
