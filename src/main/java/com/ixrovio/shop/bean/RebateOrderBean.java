/*
 * Holds a paged response of rebate orders or commission records: code and message at the top, then
 * a DataBean carrying the total count and the current page's RecordsBean list. Each class is a
 * flat set of private fields with matching getters and setters, so reading a value means walking
 * from the response to data, then records, then one record, and any link on that path may be null
 * when the source lacked it.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of a page of rebate orders or commission records.
 */
public class RebateOrderBean {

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
     * One page of records and the total count over all pages.
     */
    public static class DataBean {

        /**
         * total counts records over all pages while records holds only the current page, so the
         * two can be compared to decide whether more pages remain; for example, total 45 read in
         * pages of 20 gives pages of 20, 20 and 5.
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
         * One rebate order or commission record. amount is a number because its sign is tested.
         */
        public static class RecordsBean {

            private String orderNo;
            /**
             * orderStatus, status and type are three independent int codes; any one absent from
             * the source reads as 0, so 0 cannot be told apart from a missing value.
             */
            private int orderStatus;
            private int status;
            private int type;
            private String createTime;
            private String takeDeliveryTime;
            private String goodsName;
            private String goodsImageUrl;
            /**
             * goodsNum, goodsPrice and payAmount stay text, unlike amount, and must be parsed
             * before any arithmetic.
             */
            private String goodsNum;
            private String goodsPrice;
            private String payAmount;
            /**
             * Its sign can be tested directly, for example amount < 0 holds for -5.5; an absent
             * amount reads 0.0, which is neither positive nor negative.
             */
            private double amount;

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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getTakeDeliveryTime() {
                return takeDeliveryTime;
            }

            public void setTakeDeliveryTime(String takeDeliveryTime) {
                this.takeDeliveryTime = takeDeliveryTime;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsImageUrl() {
                return goodsImageUrl;
            }

            public void setGoodsImageUrl(String goodsImageUrl) {
                this.goodsImageUrl = goodsImageUrl;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(String goodsNum) {
                this.goodsNum = goodsNum;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(String payAmount) {
                this.payAmount = payAmount;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }
        }
    }
}
