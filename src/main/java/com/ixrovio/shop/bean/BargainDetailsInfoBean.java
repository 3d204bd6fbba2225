/*
 * Wraps one bargain's details in the usual code, message and data envelope. The data is split into
 * the bargained goods, the SKU in use, the overall price and progress, and a list of helper
 * records. The nested types are plain holders filled through setters and read through getters, and
 * none of them check or convert values. Prices throughout are Strings, while progress, status and
 * expiry are numeric, so comparing a price with the progress needs parsing first.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of one bargain's details.
 */
public class BargainDetailsInfoBean {

    private int code;
    private String msg;
    /**
     * Null until set, so calling getData().getGoodsInfo() on an unset bean throws
     * NullPointerException.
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
     * One bargain: the goods, the chosen SKU, the progress in percent, the time left in ms and who helped.
     */
    public static class DataBean {

        private GoodsInfoBean goodsInfo;
        private UseSkuBean useSku;
        /**
         * Text, not a number; a value such as "99.00" must be parsed before any arithmetic.
         */
        private String goodsPrice;
        /**
         * A double holding a percentage, so 50.0 reads as half; it defaults to 0.0 if never set.
         */
        private double bargainPercent;
        /**
         * An int with no named constants here; an absent value reads as 0.
         */
        private int status;
        /**
         * A long, because a millisecond span held in an int would top out at 2,147,483,647 ms,
         * about 24.8 days.
         */
        private long expiredTime;
        /**
         * Null until set; the getter returns the stored list itself rather than a copy.
         */
        private List<StoreBargainRecordsBean> storeBargainRecords;

        public GoodsInfoBean getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(GoodsInfoBean goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public UseSkuBean getUseSku() {
            return useSku;
        }

        public void setUseSku(UseSkuBean useSku) {
            this.useSku = useSku;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public double getBargainPercent() {
            return bargainPercent;
        }

        public void setBargainPercent(double bargainPercent) {
            this.bargainPercent = bargainPercent;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getExpiredTime() {
            return expiredTime;
        }

        public void setExpiredTime(long expiredTime) {
            this.expiredTime = expiredTime;
        }

        public List<StoreBargainRecordsBean> getStoreBargainRecords() {
            return storeBargainRecords;
        }

        public void setStoreBargainRecords(List<StoreBargainRecordsBean> storeBargainRecords) {
            this.storeBargainRecords = storeBargainRecords;
        }

        /**
         * The bargained goods: storeType 1 is platform-run, 2 brand-run; deliveryTimeType 1 is same day.
         */
        public static class GoodsInfoBean {

            private String goodsName;
            /**
             * One String despite the list-style name; the bean does no splitting of it into
             * separate URLs.
             */
            private String carouselUrlList;
            /**
             * The class comment names only 1 and 2; any other int passes through unchecked.
             */
            private int storeType;
            /**
             * Like the other int codes in this class, returnPolicy, brandCount and logisticsType
             * read as 0 when never set.
             */
            private int returnPolicy;
            /**
             * An int code rather than a time; the class comment gives a meaning only for 1, and no
             * other value has one here.
             */
            private int deliveryTimeType;
            private int brandCount;
            private int logisticsType;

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

            public int getBrandCount() {
                return brandCount;
            }

            public void setBrandCount(int brandCount) {
                this.brandCount = brandCount;
            }

            public int getLogisticsType() {
                return logisticsType;
            }

            public void setLogisticsType(int logisticsType) {
                this.logisticsType = logisticsType;
            }
        }

        /**
         * The SKU being bargained for, with its prices.
         */
        public static class UseSkuBean {

            /**
             * The SKU holds its own goodsId and storeId as well, so this object alone names the
             * goods and store it belongs to.
             */
            private String id;
            private String goodsId;
            private String storeId;
            /**
             * minBargainAmount, lookPrice and price are three separate String amounts, and the
             * bean enforces no ordering between them.
             */
            private String minBargainAmount;
            private String lookPrice;
            private String price;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getStoreId() {
                return storeId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public String getMinBargainAmount() {
                return minBargainAmount;
            }

            public void setMinBargainAmount(String minBargainAmount) {
                this.minBargainAmount = minBargainAmount;
            }

            public String getLookPrice() {
                return lookPrice;
            }

            public void setLookPrice(String lookPrice) {
                this.lookPrice = lookPrice;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        /**
         * One helper's cut of the price.
         */
        public static class StoreBargainRecordsBean {

            private String avatar;
            private String nickName;
            /**
             * Creation time as a String, so sorting records by time depends on its text format.
             */
            private String createTime;
            /**
             * The amount this helper cut, as text; adding up the amounts of all records needs each
             * one parsed first.
             */
            private String bargainAmount;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getBargainAmount() {
                return bargainAmount;
            }

            public void setBargainAmount(String bargainAmount) {
                this.bargainAmount = bargainAmount;
            }
        }
    }
}
