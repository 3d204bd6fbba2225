/*
 * Holds the commission reply: a code and message around a DataBean of three amounts stored as
 * text.
 */
package com.ixrovio.shop.bean;

/**
 * Response of the member's commission account.
 */
public class MyCommissionBean {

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
     * Commission amounts in yuan, kept as the text that is shown and passed on.
     */
    public static class DataBean {

        /**
         * Because the amounts are strings, comparing them needs parsing first: Double.parseDouble
         * turns "12.50" into 12.5, but throws NumberFormatException on blank text and
         * NullPointerException on null, which is what a never-set field holds.
         */
        private String totalWithdrawn;
        private String withdrawableAmount;
        /**
         * The three amounts are independent; nothing here checks that withdrawable plus pending
         * matches any other figure.
         */
        private String pendingAmount;

        public String getTotalWithdrawn() {
            return totalWithdrawn;
        }

        public void setTotalWithdrawn(String totalWithdrawn) {
            this.totalWithdrawn = totalWithdrawn;
        }

        public String getWithdrawableAmount() {
            return withdrawableAmount;
        }

        public void setWithdrawableAmount(String withdrawableAmount) {
            this.withdrawableAmount = withdrawableAmount;
        }

        public String getPendingAmount() {
            return pendingAmount;
        }

        public void setPendingAmount(String pendingAmount) {
            this.pendingAmount = pendingAmount;
        }
    }
}
