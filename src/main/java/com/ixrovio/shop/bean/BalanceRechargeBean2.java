/*
 * Holds the recharge activities as a response envelope whose data is a list of activities rather
 * than a single object. Each activity carries its id, the amounts as text, a description and two
 * purchase counters.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the recharge activities on offer.
 */
public class BalanceRechargeBean2 {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One recharge activity: the amount paid, the gift, and how often it may be bought.
     */
    public static class DataBean {

        private String id;
        /**
         * Both money fields are strings, so they must be parsed before any sum: joining "100" and
         * "20" as text gives "10020", not 120.
         */
        private String rechargeMoney;
        private String giftMoney;
        private String activityDesc;
        /**
         * Nothing here compares hasJoinNum with joinNum; with joinNum 3 and hasJoinNum 1, the
         * caller has to work out the difference of 2 itself.
         */
        private int joinNum;
        private int hasJoinNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRechargeMoney() {
            return rechargeMoney;
        }

        public void setRechargeMoney(String rechargeMoney) {
            this.rechargeMoney = rechargeMoney;
        }

        public String getGiftMoney() {
            return giftMoney;
        }

        public void setGiftMoney(String giftMoney) {
            this.giftMoney = giftMoney;
        }

        public String getActivityDesc() {
            return activityDesc;
        }

        public void setActivityDesc(String activityDesc) {
            this.activityDesc = activityDesc;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
        }

        public int getHasJoinNum() {
            return hasJoinNum;
        }

        public void setHasJoinNum(int hasJoinNum) {
            this.hasJoinNum = hasJoinNum;
        }
    }
}
