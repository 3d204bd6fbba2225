/*
 * Holds one page of the charging-order list: a code and message around a DataBean, which pairs
 * that page's rows with a count over all pages. Rows are stored as given and nothing is computed.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of a page of the member's charging orders.
 */
public class MyChargingOrderBean {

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
     * One page of charging orders and the total count over all pages.
     */
    public static class DataBean {

        /**
         * total and records.size() differ whenever there is more than one page; for example, 20
         * rows loaded so far against a total of 25 leaves 5 to fetch. A total never set reads 0.
         */
        private int total;
        /**
         * records is null, not empty, when never set, and is returned as the same list object.
         */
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
         * One charging order row.
         */
        public static class RecordsBean {

            private String id;
            private String stationName;
            private String deviceName;
            /**
             * createTime is plain text, so rows compare only as strings unless the caller parses
             * it.
             */
            private String createTime;
            /**
             * orderStatus and orderStatusName are stored separately; nothing here keeps the text
             * in step with the code, and payStatus is a third independent int that reads 0 when
             * never set.
             */
            private int orderStatus;
            private String orderStatusName;
            private int payStatus;
            /**
             * actualAmount and delayPrice are separate doubles; nothing here adds one to the
             * other, so any sum of the two is left to the caller.
             */
            private double actualAmount;
            private double delayPrice;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStationName() {
                return stationName;
            }

            public void setStationName(String stationName) {
                this.stationName = stationName;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getOrderStatusName() {
                return orderStatusName;
            }

            public void setOrderStatusName(String orderStatusName) {
                this.orderStatusName = orderStatusName;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public void setPayStatus(int payStatus) {
                this.payStatus = payStatus;
            }

            public double getActualAmount() {
                return actualAmount;
            }

            public void setActualAmount(double actualAmount) {
                this.actualAmount = actualAmount;
            }

            public double getDelayPrice() {
                return delayPrice;
            }

            public void setDelayPrice(double delayPrice) {
                this.delayPrice = delayPrice;
            }
        }
    }
}
