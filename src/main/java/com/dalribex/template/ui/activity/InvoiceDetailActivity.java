/*
 * Shows one invoice in a TextView built in code. The view has three lines: the amount after a ¥
 * sign, then getInname, then whether the invoice is still being applied for or already issued.
 */
package com.dalribex.template.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalribex.template.base.BaseActivity;
import com.dalribex.template.bean.InvoiceListBean;

public class InvoiceDetailActivity extends BaseActivity {
    private InvoiceListBean.DataEntity.ListEntity item;

    /**
     * The item travels as the serializable extra "item", and onCreate casts it back to the same
     * type.
     */
    public static void skipToActivity(Activity activity, InvoiceListBean.DataEntity.ListEntity item) {
        activity.startActivity(new Intent(activity, InvoiceDetailActivity.class).putExtra("item", item));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发票详情");
        item = (InvoiceListBean.DataEntity.ListEntity) getIntent().getSerializableExtra("item");
        TextView textView = new TextView(this);
        // isopen "0" shows 申请中; any other value, such as "1" or null, shows 已开具.
        textView.setText("¥" + item.getMoney() + "\n" + item.getInname() + "\n"
                + ("0".equals(item.getIsopen()) ? "申请中" : "已开具"));
        setContentView(textView);
    }
}
