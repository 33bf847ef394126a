package com.dalribex.template.bean;

/**
 * Reply of /order/submitWeekOrder: the id of the new order (same shape as CreateNewOrderTwoBean).
 */
public class CreateNewOrderOneBean extends CreateNewOrderTwoBean {
}
