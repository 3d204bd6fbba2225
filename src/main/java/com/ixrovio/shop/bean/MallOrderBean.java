/*
 * Maps one page of orders: code and msg wrap a DataBean with a total and a list of RecordsBean
 * rows. Each row is flat and carries one goods line, its money, several independent status codes,
 * group-buy fields, logistics and store fields, so mall and crowdfunding orders share one type.
 * Statuses and flags are ints that read 0 when unset, money is double, and the two deadlines are
 * longs. The classes hold data only, with no checks or derived values.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of a page of mall or crowdfunding orders.
 */
public class MallOrderBean {

    private int code;
    private String msg;
    /**
     * Null until setData runs, so check it before reading total or records.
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
     * One page of orders and the total count over all pages.
     */
    public static class DataBean {

        /**
         * Counts orders across all pages, so it can exceed the number of records in this page.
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
         * One order row. Status codes are ints, money is a number, and the pay deadlines are epoch
         * millisecond values.
         */
        public static class RecordsBean {

            /**
             * orderId and orderNo are separate values; neither is derived from the other here.
             */
            private String orderId;
            private String orderNo;
            /**
             * Kept beside orderId; this class does not relate the two.
             */
            private String masterId;
            private String goodsId;
            private String goodsName;
            private String goodsImg;
            /**
             * A list rather than one string, so several values arrive separately; null until set.
             */
            private List<String> skuValue;
            /**
             * This class derives no total from goodsNum and goodsPrice; amount and payAmount are
             * stored as sent.
             */
            private int goodsNum;
            private double goodsPrice;
            private double amount;
            private double payAmount;
            /**
             * Kept apart from amount and payAmount; whether either includes freight is not fixed
             * here.
             */
            private double freightPrice;
            /**
             * 1 = unpaid, 2 = group buy open, 3 and up as the server sends.
             */
            private int orderStatus;
            /**
             * afterSalesStatus and refundStatus are separate ints beside orderStatus, so one order
             * carries three status values that can change independently.
             */
            private int afterSalesStatus;
            private int refundStatus;
            /**
             * An int flag, not a boolean, so it is compared with a number; unset reads 0.
             */
            private int isSpell;
            /**
             * Null until set; it belongs with isSpell and spellExpireTime.
             */
            private String spellId;
            /**
             * 1 = delivery, 2 = pick-up code.
             */
            private int logisticsType;
            private String logisticsCompany;
            /**
             * One String, not a list, so a row carries a single step of text.
             */
            private String lastLogisticsInfo;
            /**
             * A long because millisecond epoch values pass the int limit of 2,147,483,647 about 25
             * days after the epoch, so an int would overflow; unset reads 0.
             */
            private long lastPayTime;
            /**
             * On the same long millisecond scale as lastPayTime, so the two compare directly.
             */
            private long spellExpireTime;
            /**
             * The int status and its text label arrive as a pair, and this class does not keep
             * them in sync, so changing one leaves the other as it was.
             */
            private int crowdFundingOrderStatus;
            private String crowdFundingOrderStatusLabel;
            /**
             * Store fields repeat on every row, so one page can mix orders from several stores;
             * storeType below is an int that reads 0 when unset.
             */
            private String storeId;
            private String storeName;
            private String storeLogo;
            private int storeType;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getMasterId() {
                return masterId;
            }

            public void setMasterId(String masterId) {
                this.masterId = masterId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public List<String> getSkuValue() {
                return skuValue;
            }

            public void setSkuValue(List<String> skuValue) {
                this.skuValue = skuValue;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(int goodsNum) {
                this.goodsNum = goodsNum;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(double goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public double getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(double payAmount) {
                this.payAmount = payAmount;
            }

            public double getFreightPrice() {
                return freightPrice;
            }

            public void setFreightPrice(double freightPrice) {
                this.freightPrice = freightPrice;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public int getAfterSalesStatus() {
                return afterSalesStatus;
            }

            public void setAfterSalesStatus(int afterSalesStatus) {
                this.afterSalesStatus = afterSalesStatus;
            }

            public int getRefundStatus() {
                return refundStatus;
            }

            public void setRefundStatus(int refundStatus) {
                this.refundStatus = refundStatus;
            }

            public int getIsSpell() {
                return isSpell;
            }

            public void setIsSpell(int isSpell) {
                this.isSpell = isSpell;
            }

            public String getSpellId() {
                return spellId;
            }

            public void setSpellId(String spellId) {
                this.spellId = spellId;
            }

            public int getLogisticsType() {
                return logisticsType;
            }

            public void setLogisticsType(int logisticsType) {
                this.logisticsType = logisticsType;
            }

            public String getLogisticsCompany() {
                return logisticsCompany;
            }

            public void setLogisticsCompany(String logisticsCompany) {
                this.logisticsCompany = logisticsCompany;
            }

            public String getLastLogisticsInfo() {
                return lastLogisticsInfo;
            }

            public void setLastLogisticsInfo(String lastLogisticsInfo) {
                this.lastLogisticsInfo = lastLogisticsInfo;
            }

            public long getLastPayTime() {
                return lastPayTime;
            }

            public void setLastPayTime(long lastPayTime) {
                this.lastPayTime = lastPayTime;
            }

            public long getSpellExpireTime() {
                return spellExpireTime;
            }

            public void setSpellExpireTime(long spellExpireTime) {
                this.spellExpireTime = spellExpireTime;
            }

            public int getCrowdFundingOrderStatus() {
                return crowdFundingOrderStatus;
            }

            public void setCrowdFundingOrderStatus(int crowdFundingOrderStatus) {
                this.crowdFundingOrderStatus = crowdFundingOrderStatus;
            }

            public String getCrowdFundingOrderStatusLabel() {
                return crowdFundingOrderStatusLabel;
            }

            public void setCrowdFundingOrderStatusLabel(String crowdFundingOrderStatusLabel) {
                this.crowdFundingOrderStatusLabel = crowdFundingOrderStatusLabel;
            }

            public String getStoreId() {
                return storeId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getStoreLogo() {
                return storeLogo;
            }

            public void setStoreLogo(String storeLogo) {
                this.storeLogo = storeLogo;
            }

            public int getStoreType() {
                return storeType;
            }

            public void setStoreType(int storeType) {
                this.storeType = storeType;
            }
        }
    }
}
