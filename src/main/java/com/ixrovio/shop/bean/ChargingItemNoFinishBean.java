/*
 * Wraps a result code and message around an optional unfinished order that holds its id and two
 * status ints.
 */
package com.ixrovio.shop.bean;

/**
 * Response of the member's unfinished charging order, if any.
 */
public class ChargingItemNoFinishBean {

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

    /**
     * Null until setData runs, so calling getId() on it needs a null check first.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The unfinished order with its order and pay status.
     */
    public static class DataBean {

        /**
         * The order id is text, passed through unchanged.
         */
        private String id;
        /**
         * Both statuses are raw ints with no codes defined in this class; each defaults to 0 when
         * unset.
         */
        private int orderStatus;
        private int payStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }
    }
}
