/*
 * Holds a pay-order response: a code, a message and a DataBean with the order identifiers, prices,
 * balances and reward counts used for payment. DataBean nests a MemberUbVoBean, whose ubList holds
 * UbListBean entries, each with a checkbox state, a number and a price. Every method only reads or
 * writes one field; nothing is computed or validated. The three nested classes are static, so each
 * can be built on its own, and unset fields read null, 0 or false.
 */
package com.ixrovio.shop.bean;

import java.util.List;

public class PayOrderBean {

    /**
     * As in MallOrderDetailsBean, code is an int that reads 0 when unset. msg is Object, so check
     * its runtime type before casting it to String. data stays null until setData is called.
     */
    private int code;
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
     * The explicit false on isMoreOrder matches the boolean default, so the initializer changes
     * nothing. Its accessors are isMoreOrder() and setMoreOrder(), which under JavaBeans naming
     * expose a property called moreOrder rather than isMoreOrder.
     */
    public static class DataBean {
        /**
         * isMoreOrder 多订单
         */
        private boolean isMoreOrder=false;
        private String orderId;
        private String orderNo;
        private int orderType;
        private String name;
        private String price;
        private String categoryId;
        /**
         * Amounts mix types: price and payAmount are String, balance, giftAmount and
         * orderGiftAmount are double, and rechargeAmount is int. Summing balance 10.5 with
         * giftAmount 2.0 works directly to give 12.5, but adding payAmount needs a parse first,
         * and rechargeAmount cannot hold a fraction.
         */
        private double balance;
        private double giftAmount;
        private int rechargeAmount;
        private double orderGiftAmount;
        private int awardUbCount;
        private int returnUbCount;
        private String memberId;
        private String payAmount;
        /**
         * cityCode is an int, so a code written with leading zeros, such as "0123", is held as
         * 123.
         */
        private int cityCode;
        private MemberUbVoBean memberUbVo;
        /**
         * isBalance is an int, unlike the boolean isMoreOrder, so it can carry values other than 0
         * and 1. It reads 0 when unset.
         */
        private int isBalance;
        /**
         * goodsOrderId and orderId are separate fields, and nothing here copies one into the
         * other.
         */
        private String goodsOrderId;
        private int ubCount;

        public int getUbCount() {
            return ubCount;
        }

        public void setUbCount(int ubCount) {
            this.ubCount = ubCount;
        }

        public String getGoodsOrderId() {
            return goodsOrderId;
        }

        public void setGoodsOrderId(String goodsOrderId) {
            this.goodsOrderId = goodsOrderId;
        }

        public boolean isMoreOrder() {
            return isMoreOrder;
        }

        public void setMoreOrder(boolean moreOrder) {
            isMoreOrder = moreOrder;
        }

        public int getIsBalance() {
            return isBalance;
        }

        public void setIsBalance(int isBalance) {
            this.isBalance = isBalance;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getGiftAmount() {
            return giftAmount;
        }

        public void setGiftAmount(double giftAmount) {
            this.giftAmount = giftAmount;
        }

        public int getRechargeAmount() {
            return rechargeAmount;
        }

        public void setRechargeAmount(int rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public double getOrderGiftAmount() {
            return orderGiftAmount;
        }

        public void setOrderGiftAmount(double orderGiftAmount) {
            this.orderGiftAmount = orderGiftAmount;
        }

        public int getAwardUbCount() {
            return awardUbCount;
        }

        public void setAwardUbCount(int awardUbCount) {
            this.awardUbCount = awardUbCount;
        }

        public int getReturnUbCount() {
            return returnUbCount;
        }

        public void setReturnUbCount(int returnUbCount) {
            this.returnUbCount = returnUbCount;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public int getCityCode() {
            return cityCode;
        }

        public void setCityCode(int cityCode) {
            this.cityCode = cityCode;
        }

        public MemberUbVoBean getMemberUbVo() {
            return memberUbVo;
        }

        public void setMemberUbVo(MemberUbVoBean memberUbVo) {
            this.memberUbVo = memberUbVo; 
        }

        /**
         * Groups the member's ub figures with the list of choices. totalUb, ubRate and maxUbCount
         * are independent ints, so nothing here caps a selection at maxUbCount or checks it
         * against totalUb.
         */
        public static class MemberUbVoBean {

            private int totalUb;
            private int ubRate;
            private int maxUbCount;
            private boolean isUseUb;
            private List<UbListBean> ubList;

            public int getTotalUb() {
                return totalUb;
            }

            public void setTotalUb(int totalUb) {
                this.totalUb = totalUb;
            }

            public int getUbRate() {
                return ubRate;
            }

            public void setUbRate(int ubRate) {
                this.ubRate = ubRate;
            }

            public int getMaxUbCount() {
                return maxUbCount;
            }

            public void setMaxUbCount(int maxUbCount) {
                this.maxUbCount = maxUbCount;
            }

            /**
             * The getter is named isIsUseUb for the boolean field isUseUb, so JavaBeans
             * introspection sees a property called isUseUb. Renaming the getter to isUseUb() would
             * change that property to useUb.
             */
            public boolean isIsUseUb() {
                return isUseUb;
            }

            public void setIsUseUb(boolean isUseUb) {
                this.isUseUb = isUseUb;
            }

            /**
             * Returns the stored list itself, so toggling an entry's checkbox through it changes
             * this bean. It is null until setUbList is called.
             */
            public List<UbListBean> getUbList() {
                return ubList;
            }

            public void setUbList(List<UbListBean> ubList) {
                this.ubList = ubList;
            }

            /**
             * One entry of ubList, in which checkbox starts false. number and price are stored as
             * given, and no method relates one to the other: with number 100 and price 1.0, the
             * bean keeps both values without checking them.
             */
            public static class UbListBean {

                private boolean checkbox;
                private int number;
                private double price;

                public boolean isCheckbox() {
                    return checkbox;
                }

                public void setCheckbox(boolean checkbox) {
                    this.checkbox = checkbox;
                }

                public int getNumber() {
                    return number;
                }

                public void setNumber(int number) {
                    this.number = number;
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
