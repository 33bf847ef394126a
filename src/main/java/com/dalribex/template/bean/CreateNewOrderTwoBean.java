package com.dalribex.template.bean;

import java.io.Serializable;

/**
 * Reply of /order/submitNewOrder: the id of the new order.
 */
public class CreateNewOrderTwoBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
