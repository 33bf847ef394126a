/*
 * Shows ChargeFragment under the title 我的账户 through FragmentHostActivity.
 */
package com.dalribex.template.ui.activity;

import com.dalribex.template.fragment.ChargeFragment;

public class EvAccountActivity extends FragmentHostActivity {
    public EvAccountActivity() {
        super(ChargeFragment.class, "我的账户");
    }
}
