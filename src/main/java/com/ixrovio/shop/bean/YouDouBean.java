/*
 * Holds one response of the member's bean account: a result code, a message and a data object with
 * the total, award and return counts and the rate of beans per yuan.
 */
package com.ixrovio.shop.bean;

/**
 * Response of the member's bean account.
 */
public class YouDouBean {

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
     * Bean counts and the rate of beans per yuan.
     */
    public static class DataBean {

        private double totalUb;
        /**
         * Nothing here checks that the award and return counts add up to totalUb.
         */
        private double awardUb;
        private double returnUb;
        /**
         * To turn beans into yuan, divide by this rate: 500 beans at a rate of 100 give 5.0 yuan.
         * A rate of 0 gives Infinity or NaN in double division rather than an exception.
         */
        private double ubRate;

        public double getTotalUb() {
            return totalUb;
        }

        public void setTotalUb(double totalUb) {
            this.totalUb = totalUb;
        }

        public double getAwardUb() {
            return awardUb;
        }

        public void setAwardUb(double awardUb) {
            this.awardUb = awardUb;
        }

        public double getReturnUb() {
            return returnUb;
        }

        public void setReturnUb(double returnUb) {
            this.returnUb = returnUb;
        }

        public double getUbRate() {
            return ubRate;
        }

        public void setUbRate(double ubRate) {
            this.ubRate = ubRate;
        }
    }
}
