/*
 * Parses one coupon page into data.pageNumber and data.list, keeping every field as a string,
 * numbers and flags alike. The only setter is setMoney, so money is the one value that can change
 * after parsing.
 */
package com.dalribex.template.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /coupon/list: one page of the customer's coupons.
 */
public class CouponListBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * A string here, unlike InvoiceListBean, where the page number is an int.
         */
        private String pageNumber;
        private List<ListEntity> list;

        public String getPageNumber() {
            return pageNumber;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity implements Serializable {
            private String id;
            private String money;
            /** "0" time rental, else airport. */
            private String type;
            /** "0" still valid, else expired. */
            private String expires;
            /** Milliseconds since the epoch. */
            private String endDate;
            private String remark;

            public String getId() {
                return id;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getType() {
                return type;
            }

            public String getExpires() {
                return expires;
            }

            /**
             * Returns the raw millisecond text; a caller has to turn it into a long, for example
             * with Long.parseLong, before building a date from it.
             */
            public String getEndDate() {
                return endDate;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
