/*
 * Holds a code, a message and a short store record for the goods page. The record has a name,
 * logo, type, status, the order count as an int and the follow count as text. Every field is read
 * and written through a plain getter and setter with no checks.
 */
package com.ixrovio.shop.bean;

/**
 * Response of the store shown on a goods page.
 */
public class ShopInfoBean {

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
     * A store. type 1 = platform, 2 = brand store; status 2 = paused.
     */
    public static class DataBean {

        private String name;
        private String logo;
        /**
         * The type is 0 until set, so an unset value matches neither 1 nor 2.
         */
        private int type;
        /**
         * The status is 0 until set. Only 2 is named, so any other value reads as not paused.
         */
        private int status;
        /**
         * The order count is an int and can be used in arithmetic directly.
         */
        private int orderNum;
        /**
         * The follow count is text while orderNum is an int, so parse it before any arithmetic.
         */
        private String collectionNum;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public String getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(String collectionNum) {
            this.collectionNum = collectionNum;
        }
    }
}
