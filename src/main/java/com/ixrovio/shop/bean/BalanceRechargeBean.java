/*
 * Holds the recharge rules response: an envelope with code, msg and data, where data carries the
 * minimum and maximum amounts as doubles and the preset options as one unparsed JSON text.
 */
package com.ixrovio.shop.bean;

/**
 * Response of the recharge rules: the limits and the preset amounts.
 */
public class BalanceRechargeBean {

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
     * The recharge limits; optionList is a JSON array text of BalanceRechargeItemBean.
     */
    public static class DataBean {

        /**
         * The limits are doubles, which cannot hold a value such as 0.1 exactly, so comparisons
         * near a limit can be off by a tiny fraction.
         */
        private double maxMoney;
        private double minMoney;
        /**
         * The options stay a single string here and have to be parsed before they can be listed.
         */
        private String optionList;

        public double getMaxMoney() {
            return maxMoney;
        }

        public void setMaxMoney(double maxMoney) {
            this.maxMoney = maxMoney;
        }

        public double getMinMoney() {
            return minMoney;
        }

        public void setMinMoney(double minMoney) {
            this.minMoney = minMoney;
        }

        public String getOptionList() {
            return optionList;
        }

        public void setOptionList(String optionList) {
            this.optionList = optionList;
        }
    }
}
