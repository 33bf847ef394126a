package com.dalribex.template.fragment;

/**
 * All of the user's orders, whatever their status.
 */
public class AllOrderListFragment extends OrderListFragment {
    @Override
    public String getOrderType() {
        return "";
    }
}
