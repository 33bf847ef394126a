/*
 * Parses one page of the customer's orders into data.list. Every order field is text, status and
 * dates included, so callers compare the status with equals and parse the dates themselves.
 */
package com.dalribex.template.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /order/getOrderList: one page of the customer's orders.
 */
public class OrderBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * No page number comes with this page, unlike the coupon and pay-record beans.
         */
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity implements Serializable {
            private String id;
            /** "0", "10", ... "50" as OrderListFragment reads them. */
            private String orderstatus;
            private String imgurl;
            private String plateNumber;
            private String modelname;
            /** Milliseconds since the epoch. */
            private String createdate;
            /**
             * Text whose format this class does not state, unlike createdate.
             */
            private String returnvehicledate;

            public String getId() {
                return id;
            }

            /**
             * Compare as strings, not numbers: "10" and "010" differ here even though both parse
             * to 10.
             */
            public String getOrderstatus() {
                return orderstatus;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getPlateNumber() {
                return plateNumber;
            }

            public String getModelname() {
                return modelname;
            }

            public String getCreatedate() {
                return createdate;
            }

            public String getReturnvehicledate() {
                return returnvehicledate;
            }
        }
    }
}
