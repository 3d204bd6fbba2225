/*
 * Holds the order preview reply as nested plain objects: the data part lists stores, each store
 * lists its goods lines, and each line carries its chosen SKU with its spec values. The order
 * totals and per-line freight are doubles, while each line's price is text meant to be parsed into
 * a BigDecimal, so money reaches callers in two forms. remark is the one value the user fills in;
 * it is set back on the line object so it stays with that line. Every member is a plain getter or
 * setter with no checks.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the order preview: goods per store, amounts and notices.
 */
public class PlaceOrderBean {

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
     * Order preview. Amounts are numbers because they are formatted as money.
     */
    public static class DataBean {

        /**
         * One entry per store; the goods lines sit one level deeper, so a total over all goods
         * needs two nested loops.
         */
        private List<MemberCarVoListBean> memberCarVoList;
        /**
         * orderAmount and discountAmount are doubles that read 0.0 when unset. Doubles are binary
         * approximations, so 0.1 + 0.2 gives 0.30000000000000004, and the values need rounding
         * when shown as money.
         */
        private double orderAmount;
        private double discountAmount;
        /**
         * unAvailable and categoryTips are notice text passed through unchanged; a null and an
         * empty string are different states, and nothing here treats them as one.
         */
        private String unAvailable;
        private String categoryTips;

        public List<MemberCarVoListBean> getMemberCarVoList() {
            return memberCarVoList;
        }

        public void setMemberCarVoList(List<MemberCarVoListBean> memberCarVoList) {
            this.memberCarVoList = memberCarVoList;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getUnAvailable() {
            return unAvailable;
        }

        public void setUnAvailable(String unAvailable) {
            this.unAvailable = unAvailable;
        }

        public String getCategoryTips() {
            return categoryTips;
        }

        public void setCategoryTips(String categoryTips) {
            this.categoryTips = categoryTips;
        }

        /**
         * The goods of one store.
         */
        public static class MemberCarVoListBean {

            private String storeName;
            private String storeLogo;
            /**
             * An int that reads 0 when unset; this class defines no meaning for any of its values.
             */
            private int storeType;
            private List<MemberStoreCartListBean> memberStoreCartList;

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

            public List<MemberStoreCartListBean> getMemberStoreCartList() {
                return memberStoreCartList;
            }

            public void setMemberStoreCartList(List<MemberStoreCartListBean> memberStoreCartList) {
                this.memberStoreCartList = memberStoreCartList;
            }

            /**
             * One goods line. price is text because it is parsed into a BigDecimal; remark is set
             * by the user.
             */
            public static class MemberStoreCartListBean {

                /**
                 * storeId is repeated on each line, so a line names its store without needing its
                 * enclosing MemberCarVoListBean.
                 */
                private String storeId;
                private String goodsId;
                /**
                 * goodsId and goodsSkuId are both text ids, compared with equals, not ==.
                 */
                private String goodsSkuId;
                private String goodsName;
                private String goodsImg;
                /**
                 * Quantity as an int. With BigDecimal, num 3 times a parsed price of "19.90" gives
                 * exactly 59.70, an exact result a double cannot promise.
                 */
                private int num;
                /**
                 * If it is parsed with new BigDecimal(String), a null value throws
                 * NullPointerException and non-numeric text throws NumberFormatException, so both
                 * cases must be handled before parsing.
                 */
                private String price;
                /**
                 * A double, unlike price. Combining it with a BigDecimal price means converting
                 * one side, for example with BigDecimal.valueOf(freight), which uses the double's
                 * shortest decimal text, so 0.1 becomes exactly 0.1.
                 */
                private double freight;
                /**
                 * The only value filled on the device; it starts null and holds whatever the user
                 * typed, with no length check here.
                 */
                private String remark;
                private UseGoodsSkuBean useGoodsSku;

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

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public double getFreight() {
                    return freight;
                }

                public void setFreight(double freight) {
                    this.freight = freight;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public UseGoodsSkuBean getUseGoodsSku() {
                    return useGoodsSku;
                }

                public void setUseGoodsSku(UseGoodsSkuBean useGoodsSku) {
                    this.useGoodsSku = useGoodsSku;
                }

                /**
                 * The chosen SKU.
                 */
                public static class UseGoodsSkuBean {

                    /**
                     * A second price, held as a double next to the line's text price; the two are
                     * stored separately and nothing here keeps them equal.
                     */
                    private double lookPrice;
                    /**
                     * Spec values in the order given; joining their value fields with a space
                     * would turn "Red" and "XL" into "Red XL".
                     */
                    private List<SimpleSpecsBean> simpleSpecs;

                    public double getLookPrice() {
                        return lookPrice;
                    }

                    public void setLookPrice(double lookPrice) {
                        this.lookPrice = lookPrice;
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
}
