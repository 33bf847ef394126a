/*
 * Parses one page of site letters into data.list, each with a title, content and creation time as
 * text; no page number comes back with it.
 */
package com.dalribex.template.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /message/getMessageList: one page of the customer's site letters.
 */
public class WebsiteLetterBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity implements Serializable {
            private String title;
            private String content;
            /**
             * Text whose format this class does not state; the pay-record and order beans mark
             * theirs as milliseconds, and this one does not.
             */
            private String createDate;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
