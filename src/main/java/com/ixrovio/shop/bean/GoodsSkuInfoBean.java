/*
 * Holds one order line, made of store, goods, SKU, quantity and an optional remark, as a mutable
 * bean that a caller fills through a constructor and may change through setters.
 */
package com.ixrovio.shop.bean;

import java.io.Serializable;

/**
 * One SKU and quantity of an order, built by the app and sent as JSON in goodsSkuDtoList.
 */
public class GoodsSkuInfoBean implements Serializable {

    /**
     * The three ids are stored unchanged, null included, by both constructors and the setters.
     */
    private String storeId;
    private String goodsId;
    private String goodsSkuId;
    /**
     * Any int is accepted; both constructors and setNum store it with no range check.
     */
    private int num;
    private String remark;

    /**
     * Leaves remark null; use the five-argument form or setRemark when a note is needed.
     */
    public GoodsSkuInfoBean(String storeId, String goodsId, String goodsSkuId, int num) {
        this.storeId = storeId;
        this.goodsId = goodsId;
        this.goodsSkuId = goodsSkuId;
        this.num = num;
    }

    public GoodsSkuInfoBean(String storeId, String goodsId, String goodsSkuId, int num, String remark) {
        this.storeId = storeId;
        this.goodsId = goodsId;
        this.goodsSkuId = goodsSkuId;
        this.num = num;
        this.remark = remark;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
