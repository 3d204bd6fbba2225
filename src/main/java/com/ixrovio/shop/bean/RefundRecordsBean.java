/*
 * Holds a paged response of balance refunds: code and message, then a DataBean with the total
 * count over all pages and the current page's RecordsBean list, each record being one refund.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of a page of balance refund records.
 */
public class RefundRecordsBean {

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
     * One page of refund records and the total count over all pages.
     */
    public static class DataBean {

        /**
         * total spans all pages while records is only the page returned, and each defaults on its
         * own (0 and null) when absent.
         */
        private int total;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One refund. status is matched against the refund status dictionary.
         */
        public static class RecordsBean {

            /**
             * refundOrderNo is the only identifier a record carries.
             */
            private String refundOrderNo;
            /**
             * refundAmount is text, passed through as set; any sum or comparison needs parsing
             * first.
             */
            private String refundAmount;
            private String createTime;
            /**
             * An absent status reads 0, so a dictionary lookup receives 0 rather than failing;
             * whether 0 is a defined status is decided by that dictionary, not here.
             */
            private int status;

            public String getRefundOrderNo() {
                return refundOrderNo;
            }

            public void setRefundOrderNo(String refundOrderNo) {
                this.refundOrderNo = refundOrderNo;
            }

            public String getRefundAmount() {
                return refundAmount;
            }

            public void setRefundAmount(String refundAmount) {
                this.refundAmount = refundAmount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
