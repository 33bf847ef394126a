/*
 * Parses the deposit payment's order id and amount from data; both stay text, so the amount has to
 * be parsed before any arithmetic.
 */
package com.dalribex.template.bean;

import java.io.Serializable;

/**
 * Reply of /consumption/activeAccount: the deposit payment order to pay.
 */
public class OrderPayMentBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String orderId;
        private String money;

        public String getOrderId() {
            return orderId;
        }

        public String getMoney() {
            return money;
        }
    }
}
