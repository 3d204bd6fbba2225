/*
 * Holds a rebate-totals response as plain mutable fields: a status code, a message and one nested
 * DataBean with the totals, each read and written only through its getter and setter pair.
 */
package com.ixrovio.shop.bean;

/**
 * Response of the member's rebate totals.
 */
public class RebateBean {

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
     * Rebate totals: order count (text, parsed when large) and amount.
     */
    public static class DataBean {

        private String totalOrder;
        /**
         * A missing totalAmount reads as 0.0, the double default, whereas a missing totalOrder
         * stays null.
         */
        private double totalAmount;

        public String getTotalOrder() {
            return totalOrder;
        }

        public void setTotalOrder(String totalOrder) {
            this.totalOrder = totalOrder;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
