package com.dalribex.template.bean;

import java.io.Serializable;

/**
 * Reply of /customerInvoice/invoiceSurplus: the amount that may still be invoiced.
 */
public class ApplayMoneyCountBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String surplus;

        public String getSurplus() {
            return surplus;
        }
    }
}
