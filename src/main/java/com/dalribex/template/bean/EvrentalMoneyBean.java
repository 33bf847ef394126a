/*
 * Parses one page of pay records into data.pageNub and data.list; every record field is text,
 * including the amount and the millisecond timestamp.
 */
package com.dalribex.template.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /customer/morePayRecords: one page of the customer's pay records.
 */
public class EvrentalMoneyBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String pageNub;
        private List<ListEntity> list;

        public String getPageNub() {
            return pageNub;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity implements Serializable {
            private String amount;
            /** Milliseconds since the epoch. */
            private String createDate;
            private String payMode;
            /** "1" recharge, else spending. */
            private String type;

            /**
             * Text, not a number, so it must be parsed before any arithmetic.
             */
            public String getAmount() {
                return amount;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getPayMode() {
                return payMode;
            }

            /**
             * Compare with "1" using equals; any other value, null included, counts as spending
             * under the rule on the field.
             */
            public String getType() {
                return type;
            }
        }
    }
}
