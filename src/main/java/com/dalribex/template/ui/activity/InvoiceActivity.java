/*
 * Hosts InvoiceFragment under the title 我的发票. skipActivity starts it from any Context with a plain
 * intent that carries no extras.
 */
package com.dalribex.template.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.dalribex.template.fragment.InvoiceFragment;

public class InvoiceActivity extends FragmentHostActivity {
    public InvoiceActivity() {
        super(InvoiceFragment.class, "我的发票");
    }

    public static void skipActivity(Context context) {
        context.startActivity(new Intent(context, InvoiceActivity.class));
    }
}
