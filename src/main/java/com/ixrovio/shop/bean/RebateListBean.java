/*
 * Holds the response listing rebate goods: code, message and a list of DataBean entries, one per
 * goods. No field is checked or converted here; every value, each price included, is stored
 * exactly as set and returned unchanged by its getter.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the goods that pay a rebate when shared.
 */
public class RebateListBean {

    private int code;
    private String msg;
    /**
     * Null until set, unlike code, which defaults to 0; an empty list and an unset list are
     * different states for any caller that iterates it.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One rebate goods with its prices and the commission, all shown as text.
     */
    public static class DataBean {

        /**
         * id, goodsId and storeId are three separate text keys; nothing here ties one to another
         * or checks that any is present.
         */
        private String id;
        private String goodsId;
        private String storeId;
        private String goodsName;
        private String goodsImg;
        /**
         * price, lookPrice and commissionAmount are kept as strings, so a caller that needs
         * arithmetic on them must parse each one and deal with a null or non-numeric value itself.
         */
        private String price;
        private String lookPrice;
        private String commissionAmount;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLookPrice() {
            return lookPrice;
        }

        public void setLookPrice(String lookPrice) {
            this.lookPrice = lookPrice;
        }

        public String getCommissionAmount() {
            return commissionAmount;
        }

        public void setCommissionAmount(String commissionAmount) {
            this.commissionAmount = commissionAmount;
        }
    }
}
