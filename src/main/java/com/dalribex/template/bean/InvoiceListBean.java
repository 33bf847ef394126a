/*
 * Parses one invoice page into data.list, with the page number and page size as ints, while each
 * invoice's money, name and state stay text.
 */
package com.dalribex.template.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /customerInvoice/invoiceList: one page of the customer's invoices.
 */
public class InvoiceListBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * An int, so it is 0 if never set, where the string page numbers of the other beans would
         * be null.
         */
        private int pageNumber;
        private int pageSize;
        private List<ListEntity> list;

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity implements Serializable {
            private String money;
            private String inname;
            /** "0" applied for, else issued. */
            private String isopen;

            public String getMoney() {
                return money;
            }

            public String getInname() {
                return inname;
            }

            /**
             * Compare with "0" using equals; null counts as issued under the rule on the field.
             */
            public String getIsopen() {
                return isopen;
            }
        }
    }
}
