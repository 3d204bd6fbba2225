/*
 * Holds a code, a message and one page of followed stores. A page has the total over all pages and
 * this page's records. Each record is a store with its id, name, logo, type, order count and a
 * short list of goods, and each goods item has an id, a cover image and a price. Comparing total
 * with the count already loaded shows how many remain; for example, total 23 with 20 loaded leaves
 * 3 to fetch.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of a page of followed stores.
 */
public class ShopFollowBean {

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
     * One page of stores and the total count over all pages.
     */
    public static class DataBean {

        /**
         * This counts stores over every page, not the size of records. With 23 stores in pages of
         * 10, the third page has 3 records while total stays 23.
         */
        private int total;
        /**
         * This is null until set, and it is stored and returned without a copy.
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
         * One followed store with a few of its goods.
         */
        public static class RecordsBean {

            private String storeId;
            private String storeName;
            private String storeLogo;
            /**
             * The store type is an int code that is 0 until set.
             */
            private int storeType;
            /**
             * Here the order count is text, unlike the int orderNum in ShopDetailsBean and
             * ShopInfoBean, so parse it before comparing.
             */
            private String orderNum;
            /**
             * This is null until set, so check it before showing the goods row.
             */
            private List<StoreGoodsListBean> storeGoodsList;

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

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public List<StoreGoodsListBean> getStoreGoodsList() {
                return storeGoodsList;
            }

            public void setStoreGoodsList(List<StoreGoodsListBean> storeGoodsList) {
                this.storeGoodsList = storeGoodsList;
            }

            /**
             * One goods of the store.
             */
            public static class StoreGoodsListBean {

                private String id;
                /**
                 * the cover image URL
                 */
                private String carouselUrlList;
                /**
                 * The price is a double, so sums can pick up binary rounding; for example, 0.1 +
                 * 0.2 gives 0.30000000000000004. Round or format the value before showing it.
                 */
                private double price;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCarouselUrlList() {
                    return carouselUrlList;
                }

                public void setCarouselUrlList(String carouselUrlList) {
                    this.carouselUrlList = carouselUrlList;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }
            }
        }
    }
}
