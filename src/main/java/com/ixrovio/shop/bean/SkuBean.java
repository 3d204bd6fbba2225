/*
 * Holds one spec group by name together with its options. Each option carries the SKU data copied
 * onto it: its display text, ids, prices as text, stock, a count limit, a small image and a
 * selectSku text. It also has two flags, one for chosen and one for enabled. Nothing links the
 * options of one group, so keeping a single option chosen is left to the code that sets checkBox.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * One spec group of a goods (for example colour) with its options, built by the app for the spec
 * dialogs.
 */
public class SkuBean {

    private String name;
    /**
     * The list is stored and returned as the same instance, so marking an option through
     * getSkuItem changes this group.
     */
    private List<SkuItemBean> skuItem;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SkuItemBean> getSkuItem() {
        return skuItem;
    }

    public void setSkuItem(List<SkuItemBean> skuItem) {
        this.skuItem = skuItem;
    }

    /**
     * One option of a spec group with the SKU data copied onto it. Prices are text because they are
     * parsed into BigDecimal.
     */
    public static class SkuItemBean {

        /**
         * This is the option's own text within the group, apart from name, which belongs to the
         * group.
         */
        private String keyName;
        private String id;
        private String goodsId;
        private String storeId;
        /**
         * Both prices are text. new BigDecimal("12.50") parses exactly, while an empty string
         * throws NumberFormatException and null throws NullPointerException.
         */
        private String price;
        private String promotionPrice;
        /**
         * The stock is an int that is 0 until set.
         */
        private int quantity;
        /**
         * This is a second count beside quantity. The two are stored independently and nothing
         * checks one against the other.
         */
        private int quotaNum;
        private String smallUrl;
        /**
         * This is free text, and nothing here checks its form.
         */
        private String selectSku;
        /**
         * Both flags start false, so a new option is neither chosen nor enabled until it is set.
         */
        private boolean checkBox;
        private boolean enable;

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(String promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getQuotaNum() {
            return quotaNum;
        }

        public void setQuotaNum(int quotaNum) {
            this.quotaNum = quotaNum;
        }

        public String getSmallUrl() {
            return smallUrl;
        }

        public void setSmallUrl(String smallUrl) {
            this.smallUrl = smallUrl;
        }

        public String getSelectSku() {
            return selectSku;
        }

        public void setSelectSku(String selectSku) {
            this.selectSku = selectSku;
        }

        public boolean isCheckBox() {
            return checkBox;
        }

        public void setCheckBox(boolean checkBox) {
            this.checkBox = checkBox;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }
}
