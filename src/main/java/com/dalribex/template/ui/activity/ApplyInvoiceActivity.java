/*
 * Screen for requesting an invoice. On creation it binds the input fields, attaches text watchers
 * to three of them, and asks the server how much may still be invoiced; loadNetData stores that
 * amount in money and shows it as a hint. Pressing the confirm button runs applayVoice, which
 * validates the fields through isCanApply, checks the amount against money, then posts the
 * request. The two replies are told apart by action id: the layout id marks the amount query and
 * the button id marks the submission.
 */
package com.dalribex.template.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalribex.template.R;
import com.dalribex.template.base.BaseActivity;
import com.dalribex.template.bean.ApplayMoneyCountBean;
import com.dalribex.template.bean.StatusBean;
import com.dalribex.template.model.ApplyInvoiceModel;
import com.dalribex.template.model.ApplyMoneyCountModel;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.CommonUtil;
import com.dalribex.template.utils.MD5;
import com.dalribex.template.widget.MaterialRippleLayout;
import com.spi.library.view.ClearableEditText;

import commonlibrary.response.InterfaceLoadData;
import commonlibrary.utils.MyTextwatcherUtil;
import commonlibrary.volley.RequestMap;

public class ApplyInvoiceActivity extends BaseActivity implements InterfaceLoadData {
    ClearableEditText etInvoiceMoney;
    ClearableEditText etInvoiceName;
    ClearableEditText etFindpwdInputpwd;
    ClearableEditText etEmailAdress;
    ClearableEditText etZipcode;
    ClearableEditText etContactMan;
    ClearableEditText etMobile;
    MaterialRippleLayout rippleFindpwdConfrim;
    /**
     * 用来接收用户输入的金额
     */
    private String appMoney;
    /**
     * 用户输入的公司名字
     */
    private String applyCou;
    /**
     * 用户出入的联系人
     */
    private String applyMan;
    /**
     * 用户输入的邮寄地址
     */
    private String applyAdress;
    /**
     * 用户输入的邮政编码
     */
    private String applyZipCode;
    /**
     * 用户输入的电话
     */
    private String applyMobile;
    /** 用来保存用户的可开金额*/
    private String money="0";

    /**
     * Called from onCreate with null, and looks each view up on the activity itself. It must run
     * before onCreate adds the text watchers, because they dereference these fields.
     */
    @Override
    public void bindView(View view) {
        etInvoiceMoney = findViewById(R.id.et_invoice_money);
        etInvoiceName = findViewById(R.id.et_invoice_name);
        etFindpwdInputpwd = findViewById(R.id.et_findpwd_inputpwd);
        etEmailAdress = findViewById(R.id.et_email_adress);
        etZipcode = findViewById(R.id.et_zipcode);
        etContactMan = findViewById(R.id.et_contact_man);
        etMobile = findViewById(R.id.et_mobile);
        rippleFindpwdConfrim = findViewById(R.id.ripple_findpwd_confrim);
        rippleFindpwdConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applayVoice();
            }
        });

    }

    /**
     * 用户申请发票
     */
    public void applayVoice() {
        // isCanApply also copies the field texts into appMoney and the other members read below,
        // so it has to run first.
        if (isCanApply()) {
            //判断发票金额是否小于可开金额
            double aMoney=0;
            double canMoney=0;
            // Both strings are parsed here, so non-numeric input or a null money throws and lands
            // in the catch. The amount must be non-zero and not above money: with money 120.5, an
            // input of 200 is rejected and 50 passes. Until the surplus reply arrives, money stays
            // "0", so a positive amount such as 5 is rejected.
            try{
                aMoney=Double.valueOf(appMoney);
                canMoney=Double.valueOf(money);
                if ((aMoney>canMoney)||(aMoney==0)){
                    toast("请输入正确的金额");
                    return;
                }
            }catch (Exception e){
                toast("请输入正确的金额");
                e.printStackTrace();
                return;
            }
            //执行开票方法
            String userID = UserData.getStrUserID();
            RequestMap requestMap = new RequestMap();
            requestMap.setShowNetDialog(this);
            requestMap.put("customerId", userID);
            requestMap.put("address", applyAdress);
            requestMap.put("contacts", applyMan);
            requestMap.put("inname", applyCou);
            requestMap.put("mobile", applyMobile);
            requestMap.put("money", appMoney);
            requestMap.put("postalCode", applyZipCode);
            // The token is computed from the endpoint path and the parameters already in the map,
            // so it has to be put last. A parameter added after this line would not be in the map
            // when getToken reads it.
            String token = MD5.getToken("/customerInvoice/invoiceAdd", requestMap);
            requestMap.put("token", token);
            // The button id serves as the action id, which loadNetData matches in order to read
            // the reply as a StatusBean.
            new ApplyInvoiceModel(ApplyInvoiceActivity.this, requestMap, R.id.ripple_findpwd_confrim);
        }
    }

    /**
     * 判断输入的字段是不是符合申请发条件
     */
    private boolean isCanApply() {
        // Checks run in the order amount, company, contact, address, postcode, phone, and only the
        // first failure is toasted before false is returned. The postcode and phone are also
        // format-checked by CommonUtil. Emptiness is tested on the raw text, so whitespace-only
        // input counts as filled.
        appMoney = etInvoiceMoney.getText().toString();
        applyCou = etInvoiceName.getText().toString();
        applyMan = etContactMan.getText().toString();
        applyAdress = etEmailAdress.getText().toString();
        applyZipCode = etZipcode.getText().toString();
        applyMobile = etMobile.getText().toString();
        if (!TextUtils.isEmpty(appMoney)) {
            if (!TextUtils.isEmpty(applyCou)) {
                if (!TextUtils.isEmpty(applyMan)) {
                    if (!TextUtils.isEmpty(applyAdress)) {
                        if (!TextUtils.isEmpty(applyZipCode)) {
                            boolean postCode = CommonUtil.isValidPostCode(applyZipCode);
                            if (postCode) {
                                if (!TextUtils.isEmpty(applyMobile)) {
                                    boolean mobiNumber = CommonUtil.isValidMobiNumber(applyMobile);
                                    if (mobiNumber) {
                                        return true;
                                    } else {
                                        toast("请输入正确的电话");
                                    }
                                } else {
                                    toast("请输入联系人电话");
                                }
                            } else {
                                toast("请输入正确的邮编");
                            }
                        } else {
                            toast("请输入邮编");
                        }
                    } else {
                        toast("请输入快递地址");
                    }
                } else {
                    toast("请输入联系人");
                }
            } else {
                toast("请输入开票公司");
            }
        } else {
            toast("请输入发票金额");
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_invoice);
        bindView(null);
        etInvoiceName.addTextChangedListener(new MyTextwatcherUtil(this, etInvoiceName, null, 50, null));
        etEmailAdress.addTextChangedListener(new MyTextwatcherUtil(this, etEmailAdress, null, 100, null));
        etContactMan.addTextChangedListener(new MyTextwatcherUtil(this, etContactMan, null, 10, null));
        //用户查询可开金额
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        String strUserID = UserData.getStrUserID();
        requestMap.put("customerId", strUserID);
        String token = MD5.getToken("/customerInvoice/invoiceSurplus", requestMap);
        requestMap.put("token", token);
        // Only the customer id and token are sent. The layout id is reused as the action id, so
        // loadNetData can tell this reply apart from the submission.
        new ApplyMoneyCountModel(ApplyInvoiceActivity.this, requestMap, R.layout.activity_apply_invoice);
    }

    @Override
    public void loadNetData(Object response, int action) {
        // When the submission code is not "10000", nothing is shown and the screen stays open. On
        // success this activity finishes and then opens InvoiceActivity.
        if (action == R.id.ripple_findpwd_confrim) {
            StatusBean bean = (StatusBean) response;
            if (bean.getCode().equals("10000")) {
                toast("申请成功");
                ApplyInvoiceActivity.this.finish();
                InvoiceActivity.skipActivity(this);
            }
        } else if (action == R.layout.activity_apply_invoice) {
            ApplayMoneyCountBean applayMoneyCountBean = (ApplayMoneyCountBean) response;
            // money and the hint change only when the code is "10000" and data is present;
            // otherwise money keeps its previous value.
            if (applayMoneyCountBean.getCode().equals("10000") && applayMoneyCountBean.getData() != null) {
                money = applayMoneyCountBean.getData().getSurplus();
                etInvoiceMoney.setHint("开票金额（可开金额¥"+money+")");
            }

        }
    }
}
