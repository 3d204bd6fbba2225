/*
 * Models one page of balance history as nested response objects: the outer envelope carries code
 * and msg, data carries the page total and its records, and each record describes one change.
 * Every field is a plain value set through its setter, with no checks or conversions, so ranges
 * and meanings are whatever the server sends.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * One page of the member's balance changes.
 */
public class BalanceDetailsBean {

    private int code;
    private String msg;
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
     * A page of balance records and the total number of records.
     */
    public static class DataBean {

        private int total;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * The list is returned as stored, so it is null when the response carried no records and
         * must be checked before iterating.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One balance change: type 1 is outgoing, balanceType tells its reason (1 to 5, else an activity gift).
         */
        public static class RecordsBean {

            /**
             * The amount is kept as text, so it keeps the server's formatting, and any arithmetic
             * on it needs parsing first.
             */
            private String balance;
            private int balanceType;
            /**
             * The time stays the text that was sent; it is never parsed into a date here.
             */
            private String createTime;
            private String orderNo;
            /**
             * Only 1 marks an outgoing change; any other value, including 0 when the field was
             * never set, is not outgoing.
             */
            private int type;

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public int getBalanceType() {
                return balanceType;
            }

            public void setBalanceType(int balanceType) {
                this.balanceType = balanceType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
