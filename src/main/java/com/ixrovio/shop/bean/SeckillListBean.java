/*
 * Holds a paged flash-sale response: code and message, then a DataBean with the total count over
 * all pages and the current page of RecordsBean goods cards. Each card carries its name, a cover
 * image, three int codes, a price and counts, all stored as set with no checks or derived values.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of a page of flash-sale goods.
 */
public class SeckillListBean {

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
     * One page of flash-sale goods and the total count over all pages.
     */
    public static class DataBean {

        private int total;
        /**
         * Only the current page; total may exceed its size, for example total 25 read in pages of
         * 10 gives pages of 10, 10 and 5.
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
         * One flash-sale goods card.
         */
        public static class RecordsBean {

            /**
             * id is the card's only key.
             */
            private String id;
            private String goodsName;
            /**
             * the cover image URL
             */
            private String carouselUrlList;
            /**
             * storeType, returnPolicy and deliveryTimeType are int codes with no range check; any
             * absent one reads 0.
             */
            private int storeType;
            private int returnPolicy;
            private int deliveryTimeType;
            private int buyCount;
            /**
             * Stored as given and not derived here from buyCount and quantity, so it can disagree
             * with them; whether it is a fraction or a percent is not fixed by this class.
             */
            private double percentageClaimed;
            /**
             * An absent price reads 0.0, and sums of such doubles may carry binary rounding error.
             */
            private double price;
            /**
             * quantity and buyCount are independent ints; nothing here keeps buyCount at or below
             * quantity.
             */
            private int quantity;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getCarouselUrlList() {
                return carouselUrlList;
            }

            public void setCarouselUrlList(String carouselUrlList) {
                this.carouselUrlList = carouselUrlList;
            }

            public int getStoreType() {
                return storeType;
            }

            public void setStoreType(int storeType) {
                this.storeType = storeType;
            }

            public int getReturnPolicy() {
                return returnPolicy;
            }

            public void setReturnPolicy(int returnPolicy) {
                this.returnPolicy = returnPolicy;
            }

            public int getDeliveryTimeType() {
                return deliveryTimeType;
            }

            public void setDeliveryTimeType(int deliveryTimeType) {
                this.deliveryTimeType = deliveryTimeType;
            }

            public int getBuyCount() {
                return buyCount;
            }

            public void setBuyCount(int buyCount) {
                this.buyCount = buyCount;
            }

            public double getPercentageClaimed() {
                return percentageClaimed;
            }

            public void setPercentageClaimed(double percentageClaimed) {
                this.percentageClaimed = percentageClaimed;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }
        }
    }
}
