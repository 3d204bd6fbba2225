/*
 * Models one page of bargain orders as a code, message and data envelope, where data pairs a total
 * count with the records on that page. Each record names its order, goods and store by String ids
 * and carries a status, the goods shown in the row and the SKU with its spec values. The classes
 * only store what their setters receive, and nothing here derives a page count from total.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * One page of the member's bargain orders.
 */
public class BargainOrderBean {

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
     * A page of bargain records and the total number of records.
     */
    public static class DataBean {

        /**
         * Counts every record, not just this page's, so total may be 25 while records holds only
         * 10.
         */
        private int total;
        /**
         * Null until set; the getter hands back this very list, so appending to it changes the
         * bean's page.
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
         * One bargain order: status 1 bargaining, 2 timed out, 3 ordered.
         */
        public static class RecordsBean {

            /**
             * The record's own id, separate from orderId and goodId; all ids here are Strings, so
             * "007" and "7" differ.
             */
            private String id;
            private String goodId;
            private String orderId;
            /**
             * storeId, storeName and storeImg are held on each record, so two records of one store
             * each repeat them.
             */
            private String storeId;
            private String storeName;
            private String storeImg;
            /**
             * Price as a String, left unparsed by the bean.
             */
            private String goodsPrice;
            /**
             * The class comment allows 1, 2 or 3; an unset value reads as 0, which none of those
             * covers.
             */
            private int status;
            /**
             * goodsInfo and useSku are null until set, so a row built without them throws on
             * getGoodsInfo().getGoodsName().
             */
            private GoodsInfoBean goodsInfo;
            private UseSkuBean useSku;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodId() {
                return goodId;
            }

            public void setGoodId(String goodId) {
                this.goodId = goodId;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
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

            public String getStoreImg() {
                return storeImg;
            }

            public void setStoreImg(String storeImg) {
                this.storeImg = storeImg;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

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

            /**
             * The goods shown in the row.
             */
            public static class GoodsInfoBean {

                private String goodsName;
                /**
                 * Like the carouselUrlList in the details bean, a single String that this bean
                 * never splits.
                 */
                private String carouselUrlList;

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
            }

            /**
             * The SKU bargained for: its lowest price and its spec values.
             */
            public static class UseSkuBean {

                /**
                 * Text like goodsPrice; parse both before comparing them.
                 */
                private String minBargainAmount;
                /**
                 * Null until set; entries keep list order, and each holds only a value String with
                 * no spec name beside it.
                 */
                private List<SimpleSpecsBean> simpleSpecs;

                public String getMinBargainAmount() {
                    return minBargainAmount;
                }

                public void setMinBargainAmount(String minBargainAmount) {
                    this.minBargainAmount = minBargainAmount;
                }

                public List<SimpleSpecsBean> getSimpleSpecs() {
                    return simpleSpecs;
                }

                public void setSimpleSpecs(List<SimpleSpecsBean> simpleSpecs) {
                    this.simpleSpecs = simpleSpecs;
                }

                /**
                 * One spec value of the SKU.
                 */
                public static class SimpleSpecsBean {

                    private String value;

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }
        }
    }
}
