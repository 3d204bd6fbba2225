/*
 * Wraps a result code and message around the created order, whose only field is its id; getData()
 * is null until set, so reading the id needs a check first.
 */
package com.ixrovio.shop.bean;

/**
 * Response of a newly created charging order.
 */
public class ChargingItemOrderBean {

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
     * The created order.
     */
    public static class DataBean {

        /**
         * A text id, passed through unchanged.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
