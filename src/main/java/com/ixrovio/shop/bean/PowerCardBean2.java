/*
 * Holds the reply for one charge's cards as two lists, enableList and disableList, both of
 * PowerCardBean's card type. Every card here therefore carries the Serializable support and the
 * checkbox flag defined on that type.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the cards usable for one charge, split into usable and unusable.
 */
public class PowerCardBean2 {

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
     * Usable and unusable cards.
     */
    public static class DataBean {

        /**
         * The setters keep the references they are given, so setting a card's checkbox changes the
         * shared card object, not a copy, and any other list holding that card sees the change.
         */
        private List<PowerCardBean.DataBean.RecordsBean> enableList;
        private List<PowerCardBean.DataBean.RecordsBean> disableList;

        public List<PowerCardBean.DataBean.RecordsBean> getEnableList() {
            return enableList;
        }

        public void setEnableList(List<PowerCardBean.DataBean.RecordsBean> enableList) {
            this.enableList = enableList;
        }

        public List<PowerCardBean.DataBean.RecordsBean> getDisableList() {
            return disableList;
        }

        public void setDisableList(List<PowerCardBean.DataBean.RecordsBean> disableList) {
            this.disableList = disableList;
        }
    }
}
