/*
 * Holds a code, a message and one group buy. The goods part reuses the data type of
 * ProductDetailsInfoBean. Beside it sit the joined members as picture URLs, the count of places
 * left, a millisecond countdown and the chosen SKU's small image. Each getter returns the stored
 * object itself, so the nested lists and beans are shared with any code that reads them.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of a group-buy order: its goods, the orders so far, the places left and the time left.
 */
public class ShareShopBean {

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
     * One group buy. number is the count of places left; remainingTime is in milliseconds.
     */
    public static class DataBean {

        /**
         * The field is typed as ProductDetailsInfoBean.DataBean, so what it carries follows that
         * class, and a change to that class changes this response too.
         */
        private ProductDetailsInfoBean.DataBean storeGoodsVo;
        /**
         * There is one entry per member already in, and each entry holds only a picture URL. The
         * list is null until set, so check it before counting.
         */
        private List<StoreSpellOrderBean> storeSpellOrder;
        /**
         * The count starts at 0, so an unset value reads the same as no places left.
         */
        private int number;
        /**
         * The value is in milliseconds; for example 90,000 is one minute and thirty seconds.
         */
        private long remainingTime;
        /**
         * Only the SKU's small image URL is carried here. This is null until set.
         */
        private UseSkuBean useSku;

        public ProductDetailsInfoBean.DataBean getStoreGoodsVo() {
            return storeGoodsVo;
        }

        public void setStoreGoodsVo(ProductDetailsInfoBean.DataBean storeGoodsVo) {
            this.storeGoodsVo = storeGoodsVo;
        }

        public List<StoreSpellOrderBean> getStoreSpellOrder() {
            return storeSpellOrder;
        }

        public void setStoreSpellOrder(List<StoreSpellOrderBean> storeSpellOrder) {
            this.storeSpellOrder = storeSpellOrder;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public long getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(long remainingTime) {
            this.remainingTime = remainingTime;
        }

        public UseSkuBean getUseSku() {
            return useSku;
        }

        public void setUseSku(UseSkuBean useSku) {
            this.useSku = useSku;
        }

        /**
         * One member who joined the group buy.
         */
        public static class StoreSpellOrderBean {

            private String pictureUrl;

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }
        }

        /**
         * The SKU the group buy is for.
         */
        public static class UseSkuBean {

            private String smallUrl;

            public String getSmallUrl() {
                return smallUrl;
            }

            public void setSmallUrl(String smallUrl) {
                this.smallUrl = smallUrl;
            }
        }
    }
}
