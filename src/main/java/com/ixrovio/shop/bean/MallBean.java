/*
 * Maps one page of a goods listing: code and msg wrap a DataBean with the page's records and a
 * total over all pages. Each RecordsBean is a flat card holding goods, store, price, delivery,
 * return and crowdfunding fields side by side, so one type serves plain, crowdfunding and bargain
 * goods. Fields a record lacks read null or 0. Type codes and counts are mostly ints and money is
 * double, while some counts and all times are kept as Strings, and no class holds logic.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of a page of goods (mall, search, shop, crowdfunding and bargain lists).
 */
public class MallBean {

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
     * One page of goods and the total count over all pages.
     */
    public static class DataBean {

        /**
         * Counts items over all pages, so a page's records list may hold fewer, e.g. total 45 with
         * a first page of 20 records.
         */
        private int total;
        /**
         * Null until set; an empty list and a null one need separate checks.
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
         * One goods card. Prices and amounts are numbers because they are compared and scaled;
         * types and counts used in conditions are ints.
         */
        public static class RecordsBean {

            private String id;
            private String goodsName;
            /**
             * 3 = crowdfunding, 4 = bargain, other values open the plain product page.
             */
            private int goodsType;
            /**
             * the cover image URL
             */
            private String carouselUrlList;
            /**
             * Store fields repeat on every card, so cards from different stores can share one page
             * without a separate store lookup.
             */
            private String storeId;
            private String storeName;
            private String storeLogo;
            /**
             * 1 = platform, 2 = brand store, 3 = other.
             */
            private int storeType;
            /**
             * Three separate doubles that read 0.0 when unset, so a missing price cannot be told
             * apart from a real price of 0.
             */
            private double price;
            private double lookPrice;
            private double minPrice;
            /**
             * An int, while brandCount below is a String, so only buyCount can be compared or
             * summed without parsing.
             */
            private int buyCount;
            private String brandCount;
            /**
             * index into Constants.deliveryTime below 5; 5 and above means a presale.
             */
            private int deliveryTimeType;
            /**
             * Text as sent; nothing here checks it against deliveryTimeType, so a card may carry
             * null here.
             */
            private String presaleTime;
            /**
             * An int code whose values are not defined in this class.
             */
            private int returnPolicy;
            /**
             * A double so it can be scaled directly; whether it is a fraction or a percent is not
             * fixed here.
             */
            private double percentageClaimed;
            /**
             * A String, while crowdFundingAmount is a double, so the supporter count needs parsing
             * before arithmetic, and non-numeric text fails there.
             */
            private String crowdFundingSupportNum;
            private double crowdFundingAmount;
            /**
             * Start and end times are Strings with no format set here; comparing them to a clock
             * needs parsing first.
             */
            private String crowdFundingStartTime;
            private String crowdFundingEndTime;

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

            public int getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public String getCarouselUrlList() {
                return carouselUrlList;
            }

            public void setCarouselUrlList(String carouselUrlList) {
                this.carouselUrlList = carouselUrlList;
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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getLookPrice() {
                return lookPrice;
            }

            public void setLookPrice(double lookPrice) {
                this.lookPrice = lookPrice;
            }

            public double getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(double minPrice) {
                this.minPrice = minPrice;
            }

            public int getBuyCount() {
                return buyCount;
            }

            public void setBuyCount(int buyCount) {
                this.buyCount = buyCount;
            }

            public String getBrandCount() {
                return brandCount;
            }

            public void setBrandCount(String brandCount) {
                this.brandCount = brandCount;
            }

            public int getDeliveryTimeType() {
                return deliveryTimeType;
            }

            public void setDeliveryTimeType(int deliveryTimeType) {
                this.deliveryTimeType = deliveryTimeType;
            }

            public String getPresaleTime() {
                return presaleTime;
            }

            public void setPresaleTime(String presaleTime) {
                this.presaleTime = presaleTime;
            }

            public int getReturnPolicy() {
                return returnPolicy;
            }

            public void setReturnPolicy(int returnPolicy) {
                this.returnPolicy = returnPolicy;
            }

            public double getPercentageClaimed() {
                return percentageClaimed;
            }

            public void setPercentageClaimed(double percentageClaimed) {
                this.percentageClaimed = percentageClaimed;
            }

            public String getCrowdFundingSupportNum() {
                return crowdFundingSupportNum;
            }

            public void setCrowdFundingSupportNum(String crowdFundingSupportNum) {
                this.crowdFundingSupportNum = crowdFundingSupportNum;
            }

            public double getCrowdFundingAmount() {
                return crowdFundingAmount;
            }

            public void setCrowdFundingAmount(double crowdFundingAmount) {
                this.crowdFundingAmount = crowdFundingAmount;
            }

            public String getCrowdFundingStartTime() {
                return crowdFundingStartTime;
            }

            public void setCrowdFundingStartTime(String crowdFundingStartTime) {
                this.crowdFundingStartTime = crowdFundingStartTime;
            }

            public String getCrowdFundingEndTime() {
                return crowdFundingEndTime;
            }

            public void setCrowdFundingEndTime(String crowdFundingEndTime) {
                this.crowdFundingEndTime = crowdFundingEndTime;
            }
        }
    }
}
