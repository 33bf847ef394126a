package com.dalribex.template.bean;

/**
 * Reply of /customer/getDeposit: code "10000" while the deposit is unpaid.
 */
public class GetPayValueBean extends BaseBean {
}
