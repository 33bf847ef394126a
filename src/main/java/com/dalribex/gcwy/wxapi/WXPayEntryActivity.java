/*
 * Receives WeChat payment results and sends the user to the matching outcome screen. onCreate
 * inflates the layout, binds the views, loads the result strings and hands the launch intent to
 * the WeChat API, which calls back into onResp; onNewIntent does the same when an existing
 * instance is reused. onResp reads the static isCharge, isMember and orderID fields of
 * MyApplication and clears both flags once a pay response has been handled.
 */
package com.dalribex.gcwy.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalribex.gcwy.R;
import com.dalribex.template.MyApplication;
import com.dalribex.template.base.BaseActivity;
import com.dalribex.template.ui.activity.EvrentalPaySucceedActivity;
import com.dalribex.template.ui.activity.MemberPaySucessActivity;
import com.spi.library.IConfig;
import com.spi.library.utils.LogUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private IWXAPI api;

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	@Override
	public void bindView(View rootView) {
		ivIconSucceed = findViewById(R.id.iv_icon_succeed);
		tvOrderRechargeSucceed = findViewById(R.id.tv_order_recharge_succeed);
	}

	ImageView ivIconSucceed;
	TextView tvOrderRechargeSucceed;
	private String paySuccess;
	private String payError;
	private String rechargeError;
	private String rechargeSuccess;
	private String orderid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpayentry);
		// Must run after setContentView because bindView looks its views up in the inflated
		// layout; rootView is not used, so null is passed.
		bindView(null);

		payError = getResources().getString(R.string.pay_error);
		paySuccess = getResources().getString(R.string.pay_success);
		rechargeError = getResources().getString(R.string.recharge_error);
		rechargeSuccess = getResources().getString(R.string.recharge_success);


		api = WXAPIFactory.createWXAPI(this, IConfig.WXData.WX_APP_ID);

		// handleIntent parses the intent and, when it carries a WeChat message, calls onReq or
		// onResp on this activity.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			orderid = bundle.getString("orderid");
		}
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent rather than the launch one.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtils.e(TAG, "onPayFinish, errCode = " + resp.errCode + ":" + resp.openId + ":" + resp.transaction + ":" + resp.errStr);

		// 5: WeChat pay response
		if (resp.getType() == 5) {
			// errCode 0 means success; every other code takes the failure branch and shows 失败.
			if (resp.errCode == 0) {
				if (MyApplication.isCharge) {
					tvOrderRechargeSucceed.setText(rechargeSuccess);
				} else {
					// Non-recharge payments close this screen and open a success screen: the
					// member screen when isMember is set, otherwise the rental success screen for
					// MyApplication.orderID.
					finish();
					if (MyApplication.isMember) {
						gotoActivity(MemberPaySucessActivity.class);
					} else {
						EvrentalPaySucceedActivity.skipToSuccessPayActivity(this, MyApplication.orderID);
					}
				}
			} else {
				tvOrderRechargeSucceed.setText("失败");
			}
			// Both flags are cleared after every pay response, success or failure, so the next
			// payment starts from the defaults.
			MyApplication.isCharge = false;
			MyApplication.isMember = false;
		}
	}
}
