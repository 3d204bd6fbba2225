/*
 * Lists one page of the member's exam and course orders with a total count. Each record implements
 * Serializable, but the page and reply wrappers do not. A single order can therefore be serialized
 * on its own, while the whole reply cannot.
 */
package com.ixrovio.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the member's exam and course orders.
 */
public class DrivingOrderBean {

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
     * A page of orders and the total number of orders.
     */
    public static class DataBean {

        /**
         * Counts orders over all pages, not just this page, and is 0 when unset.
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
         * One order: orderStatus 1 to 4, the paid amount and the validity.
         */
        public static class RecordsBean implements Serializable {

            private String orderNo;
            /**
             * Starts at 0 when unset, which is outside the 1 to 4 range in the class comment. Code
             * that switches on it meets 0 when the value is missing.
             */
            private int orderStatus;
            /**
             * examId, examName and examType describe the bought item. examType is a String here,
             * while type codes elsewhere in these beans are ints.
             */
            private String examId;
            private String examName;
            private String examType;
            private String cityName;
            /**
             * A string amount, unlike the double amounts in the course beans. It keeps the exact
             * text it was given and must be parsed before arithmetic.
             */
            private String payAmount;
            /**
             * Kept as a raw string; no parsing or time zone is applied here.
             */
            private String payTime;
            /**
             * Also a raw string, so comparing it with the current date needs parsing first. String
             * order only matches date order for fixed-width formats such as year-month-day.
             */
            private String expirationDate;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getExamId() {
                return examId;
            }

            public void setExamId(String examId) {
                this.examId = examId;
            }

            public String getExamName() {
                return examName;
            }

            public void setExamName(String examName) {
                this.examName = examName;
            }

            public String getExamType() {
                return examType;
            }

            public void setExamType(String examType) {
                this.examType = examType;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(String payAmount) {
                this.payAmount = payAmount;
            }

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public String getExpirationDate() {
                return expirationDate;
            }

            public void setExpirationDate(String expirationDate) {
                this.expirationDate = expirationDate;
            }
        }
    }
}
