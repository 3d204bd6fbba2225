/*
 * Holds a cart price result as a numeric code, a message and one nested DataBean. Values are
 * filled and read only through plain getters and setters, with no checks and no derived values.
 * Most amounts in DataBean are typed Object and only orderAmount is a String, so each reader must
 * cast or convert the value itself.
 */
package com.ixrovio.shop.bean;

import java.util.List;

public class SelectCartPriceBean {

    /**
     * Stays 0 until setCode is called, so a bean whose code was never set reads the same as one
     * set to 0.
     */
    private int code;
    /**
     * Typed Object, so any value can be stored here; check its runtime type before treating it as
     * text.
     */
    private Object msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field starts null and changes only through its setter. Nothing here adds goodsAmount
     * and freightAmount or subtracts discountAmount to get orderAmount; whatever orderAmount was
     * set to is returned as is.
     */
    public static class DataBean {

        private Object discountAmount;
        private Object freightAmount;
        private Object goodsAmount;
        private Object memberAddress;
        private Object memberPayVo;
        private Object mobile;
        private String orderAmount;
        /**
         * The wildcard type means elements come out only as Object and nothing but null can be
         * added through this reference. The getter hands back the stored list itself, so changes
         * made through it show up in this bean.
         */
        private List<?> expireGoodsList;
        private List<?> memberCarVoList;

        public Object getMemberAddress() {
            return memberAddress;
        }

        public void setMemberAddress(Object memberAddress) {
            this.memberAddress = memberAddress;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public Object getMemberPayVo() {
            return memberPayVo;
        }

        public void setMemberPayVo(Object memberPayVo) {
            this.memberPayVo = memberPayVo;
        }

        public Object getGoodsAmount() {
            return goodsAmount;
        }

        public void setGoodsAmount(Object goodsAmount) {
            this.goodsAmount = goodsAmount;
        }

        public Object getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(Object discountAmount) {
            this.discountAmount = discountAmount;
        }

        public Object getFreightAmount() {
            return freightAmount;
        }

        public void setFreightAmount(Object freightAmount) {
            this.freightAmount = freightAmount;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public List<?> getMemberCarVoList() {
            return memberCarVoList;
        }

        public void setMemberCarVoList(List<?> memberCarVoList) {
            this.memberCarVoList = memberCarVoList;
        }

        public List<?> getExpireGoodsList() {
            return expireGoodsList;
        }

        public void setExpireGoodsList(List<?> expireGoodsList) {
            this.expireGoodsList = expireGoodsList;
        }
    }
}
