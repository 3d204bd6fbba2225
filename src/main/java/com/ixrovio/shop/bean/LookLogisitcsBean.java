/*
 * Maps a logistics lookup, where code and msg wrap a DataBean with the carrier name, the tracking
 * number and the trace kept verbatim as unparsed text.
 */
package com.ixrovio.shop.bean;

/**
 * Response of an order's logistics: company, tracking number and the trace as JSON text.
 */
public class LookLogisitcsBean {

    private int code;
    private String msg;
    /**
     * Null until setData runs.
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
     * Logistics of one order. logisticsInfo is a JSON array of LogisticsBean.
     */
    public static class DataBean {

        private String logisticsCompany;
        private String logisticsNo;
        /**
         * One String, not a list, so it is parsed after the response is read; a null or malformed
         * value fails at that later step, not here.
         */
        private String logisticsInfo;

        public String getLogisticsCompany() {
            return logisticsCompany;
        }

        public void setLogisticsCompany(String logisticsCompany) {
            this.logisticsCompany = logisticsCompany;
        }

        public String getLogisticsNo() {
            return logisticsNo;
        }

        public void setLogisticsNo(String logisticsNo) {
            this.logisticsNo = logisticsNo;
        }

        public String getLogisticsInfo() {
            return logisticsInfo;
        }

        public void setLogisticsInfo(String logisticsInfo) {
            this.logisticsInfo = logisticsInfo;
        }
    }
}
