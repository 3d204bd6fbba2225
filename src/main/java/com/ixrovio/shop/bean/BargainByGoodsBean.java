/*
 * Carries a response made of a status code, a message and a list of bargaining members, each with
 * an avatar, a nickname, a helper count and an amount cut. The outer accessors hand back the
 * stored list itself, and each member's values are plain fields with no checks.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the members bargaining for one goods item.
 */
public class BargainByGoodsBean {

    private int code;
    private String msg;
    /**
     * Null until set; the getter returns this same list object, so edits made through it change
     * what the bean holds.
     */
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
     * One bargaining member: avatar, nickname, how many helped and the amount cut.
     */
    public static class DataBean {

        private String avatar;
        private String nickName;
        private int bargainNum;
        /**
         * Kept as a String, so summing cuts means parsing each value first; the int bargainNum
         * beside it reads as 0 when never set.
         */
        private String bargainAmount;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getBargainNum() {
            return bargainNum;
        }

        public void setBargainNum(int bargainNum) {
            this.bargainNum = bargainNum;
        }

        public String getBargainAmount() {
            return bargainAmount;
        }

        public void setBargainAmount(String bargainAmount) {
            this.bargainAmount = bargainAmount;
        }
    }
}
