/*
 * Holds one response listing the logistics companies a return can be sent with: a result code, a
 * message and a list of code and name pairs.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the logistics companies a return can be sent with.
 */
public class TrackingNumberBean {

    private int code;
    private String msg;
    /**
     * Null until set, so a caller should check it before iterating.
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
     * One logistics company.
     */
    public static class DataBean {

        /**
         * Code and name are separate Strings, and nothing here ties one to the other or checks
         * that either is present.
         */
        private String companyCode;
        private String companyName;

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
    }
}
