/*
 * Holds one response with a page of bean records: a result code, a message and a data object with
 * the overall total and the records of the current page. Each record tells whether beans were
 * gained or spent, the bean type, the amount, an identity name, an order number and a time. All of
 * these are stored as given.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of a page of bean records.
 */
public class YouDouListBean {

    private int code;
    private String msg;
    /**
     * Null until set.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One page of records and the total count over all pages.
     */
    public static class DataBean {

        private int total;
        /**
         * Null until set, and it holds only the current page, so its size can be below total.
         */
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One bean record. type 2 = gained, others = spent; ubType "1" shows the identity; name is
         * filled from the bean type dictionary.
         */
        public static class RecordsBean {

            private String name;
            /**
             * Only 2 counts as gained. Any other value, including 0 from an unset field, counts as
             * spent.
             */
            private int type;
            /**
             * A String, so compare it with equals("1") rather than ==.
             */
            private String ubType;
            /**
             * The amount is kept as a String and needs parsing before any arithmetic.
             */
            private String ubNumber;
            /**
             * Meaningful for records whose ubType is "1".
             */
            private String identityName;
            private String orderNo;
            /**
             * Kept as a String and not parsed here.
             */
            private String createTime;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUbType() {
                return ubType;
            }

            public void setUbType(String ubType) {
                this.ubType = ubType;
            }

            public String getUbNumber() {
                return ubNumber;
            }

            public void setUbNumber(String ubNumber) {
                this.ubNumber = ubNumber;
            }

            public String getIdentityName() {
                return identityName;
            }

            public void setIdentityName(String identityName) {
                this.identityName = identityName;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
