/*
 * Hosts AllOrderListFragment under the orders title, both passed to FragmentHostActivity's
 * constructor.
 */
package com.dalribex.template.ui.activity;

import com.dalribex.template.fragment.AllOrderListFragment;

public class OrderListActivity extends FragmentHostActivity {
    public OrderListActivity() {
        super(AllOrderListFragment.class, "我的订单");
    }
}
