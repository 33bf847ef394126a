/*
 * Shows CouponListFragment under the title 我的优惠券 through FragmentHostActivity.
 */
package com.dalribex.template.ui.activity;

import com.dalribex.template.fragment.CouponListFragment;

public class CouponActivity extends FragmentHostActivity {
    public CouponActivity() {
        super(CouponListFragment.class, "我的优惠券");
    }
}
