/*
 * Carries the after-sale negotiation reply as a code, a message and a list of steps. Each step has
 * a status code, its display text, a time string and a JSON string that callers parse separately
 * into NegotiateRecordItemBean.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the negotiation records of an after-sale request.
 */
public class NegotiateRecordBean {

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
     * One negotiation step. flowDetails is JSON text of a NegotiateRecordItemBean.
     */
    public static class DataBean {

        /**
         * status is the numeric code and statusText its readable form; both are stored as given,
         * so nothing here keeps them in step with each other.
         */
        private int status;
        private String statusText;
        private String createTime;
        /**
         * Raw text, so an empty or malformed value fails only when a caller parses it, not when it
         * is set here.
         */
        private String flowDetails;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFlowDetails() {
            return flowDetails;
        }

        public void setFlowDetails(String flowDetails) {
            this.flowDetails = flowDetails;
        }
    }
}
