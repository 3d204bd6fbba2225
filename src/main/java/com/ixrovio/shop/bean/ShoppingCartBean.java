/*
 * Holds a code, a message and the cart as a list of stores, each store holding its own lines. Each
 * line names its goods and SKU, and has a price as text, a count, two int flags and an edit flag.
 * It also has the SKU's display price, stock and specs. Both boolean flags, checkBox on the store
 * and compile on the line, start false. Nothing here links a store's checkBox to the isUsed values
 * of its lines, so code that changes one has to update the other.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the member's cart, grouped by store.
 */
public class ShoppingCartBean {

    private int code;
    private String msg;
    /**
     * There is one entry per store. The list is stored and returned as the same instance, so
     * removing a store through getData changes this response.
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
     * The cart lines of one store. checkBox marks the whole store as chosen.
     */
    public static class DataBean {

        /**
         * The store id is repeated on each line as storeId, so a line can be matched to its store
         * without walking back up.
         */
        private String storeId;
        private String storeName;
        private String storeLogo;
        /**
         * The store type is an int code that is 0 until set.
         */
        private int storeType;
        /**
         * The flag is not worked out from the lines. For example, a store whose lines have isUsed
         * 2, 2 and 1 is not fully chosen, yet this flag keeps whatever value was last set.
         */
        private boolean checkBox;
        /**
         * This is null until set, and it is returned as the same list, so removing a line through
         * it changes this store.
         */
        private List<MemberStoreCartListBean> memberStoreCartList;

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

        public boolean isCheckBox() {
            return checkBox;
        }

        public void setCheckBox(boolean checkBox) {
            this.checkBox = checkBox;
        }

        public List<MemberStoreCartListBean> getMemberStoreCartList() {
            return memberStoreCartList;
        }

        public void setMemberStoreCartList(List<MemberStoreCartListBean> memberStoreCartList) {
            this.memberStoreCartList = memberStoreCartList;
        }

        /**
         * One cart line. isUsed 2 = chosen, 1 = not; isEffective 2 = no longer on sale; compile
         * marks the edit mode.
         */
        public static class MemberStoreCartListBean {

            /**
             * This is the cart line's own id, kept apart from goodsId and goodsSkuId.
             */
            private String id;
            private String storeId;
            private String goodsId;
            private String goodsSkuId;
            private String goodsName;
            private String goodsImg;
            private String brandName;
            /**
             * The price is text, so a line total needs parsing; for example, "19.90" as a
             * BigDecimal times a num of 3 gives 59.70.
             */
            private String price;
            /**
             * Nothing here keeps the count at or below useGoodsSku.quantity. For example, num 5
             * with quantity 3 is stored as given.
             */
            private int num;
            /**
             * The value is 0 until set, which is neither 1 nor 2.
             */
            private int isUsed;
            /**
             * The value is 0 until set. Only 2 is named as no longer on sale, so an unset line
             * reads as on sale.
             */
            private int isEffective;
            /**
             * The flag starts false and is kept apart from isUsed, so the edit mode and the chosen
             * state do not change each other.
             */
            private boolean compile;
            /**
             * This is null until set, so check it before reading stock, price or specs.
             */
            private UseGoodsSkuBean useGoodsSku;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getIsUsed() {
                return isUsed;
            }

            public void setIsUsed(int isUsed) {
                this.isUsed = isUsed;
            }

            public int getIsEffective() {
                return isEffective;
            }

            public void setIsEffective(int isEffective) {
                this.isEffective = isEffective;
            }

            public boolean isCompile() {
                return compile;
            }

            public void setCompile(boolean compile) {
                this.compile = compile;
            }

            public UseGoodsSkuBean getUseGoodsSku() {
                return useGoodsSku;
            }

            public void setUseGoodsSku(UseGoodsSkuBean useGoodsSku) {
                this.useGoodsSku = useGoodsSku;
            }

            /**
             * The SKU of the line with its stock.
             */
            public static class UseGoodsSkuBean {

                /**
                 * This is a second price as text beside the line's own price. The two are separate
                 * fields and are not kept equal.
                 */
                private String lookPrice;
                /**
                 * The stock is an int that is 0 until set.
                 */
                private int quantity;
                /**
                 * There is one entry per spec; for example, a colour and a size give two entries,
                 * each a key and a value.
                 */
                private List<SimpleSpecsBean> simpleSpecs;

                public String getLookPrice() {
                    return lookPrice;
                }

                public void setLookPrice(String lookPrice) {
                    this.lookPrice = lookPrice;
                }

                public int getQuantity() {
                    return quantity;
                }

                public void setQuantity(int quantity) {
                    this.quantity = quantity;
                }

                public List<SimpleSpecsBean> getSimpleSpecs() {
                    return simpleSpecs;
                }

                public void setSimpleSpecs(List<SimpleSpecsBean> simpleSpecs) {
                    this.simpleSpecs = simpleSpecs;
                }

                /**
                 * One spec of the SKU: its type key and value.
                 */
                public static class SimpleSpecsBean {

                    /**
                     * The key is the spec type, such as colour, and value holds the option, such
                     * as red.
                     */
                    private String key;
                    private String value;

                    public String getKey() {
                        return key;
                    }

                    public void setKey(String key) {
                        this.key = key;
                    }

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
