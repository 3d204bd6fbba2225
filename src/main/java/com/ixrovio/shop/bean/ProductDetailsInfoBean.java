/*
 * Models one goods' detail page as a single tree: an outer code and message around a DataBean.
 * DataBean holds the listing fields, the quota and sale flags, the cheapest SKU, the attribute
 * rows, the spec groups, the full SKU list and an optional crowdfunding block. Prices in the SKU
 * classes are text, while the bargain and crowdfunding amounts are doubles, so code that mixes
 * them must convert one side. The accessors only store or return their fields. Lists come back as
 * the same object that is held, so a change made through a getter shows in the bean.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of one goods' details.
 */
public class ProductDetailsInfoBean {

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
     * Goods details. type 2 has a promotion price; status 1 = on sale; quotaType 1 = stock limit, 2
     * = fixed limit, 3 = limit per SKU; isSeckill 1 = group buy; isRebate 2 = rebate goods;
     * logisticsType 2 = virtual goods.
     */
    public static class DataBean {

        /**
         * The store id appears here, in MinSkuBean and in each StoreGoodsSkuListBean; nothing in
         * these classes keeps the three equal.
         */
        private String storeId;
        private String goodsName;
        private String brandName;
        /**
         * Unset ints read 0, so a missing type or status equals none of the coded values listed
         * above.
         */
        private int type;
        private int status;
        /**
         * HTML
         */
        private String intro;
        /**
         * Null when absent, which is not the same as empty; code that loops over the carousel must
         * check for null first.
         */
        private List<String> carouselUrlList;
        /**
         * Only the value 2 is given a meaning above. Other values, including an unset 0, are not
         * told apart by this class.
         */
        private int logisticsType;
        /**
         * index into Constants.deliveryTime below 5; 5 and above means a presale.
         */
        private int deliveryTimeType;
        /**
         * presaleTime and groundingTime are plain text in whatever format the response used, so
         * ordering or comparing them needs parsing first.
         */
        private String presaleTime;
        private int returnPolicy;
        private String groundingTime;
        /**
         * buyCount and shareCount are ints, while pieceNum, splicingCount and bargainCount are
         * text, so only the first two can be compared or summed without parsing.
         */
        private int buyCount;
        private int shareCount;
        private String pieceNum;
        private String splicingCount;
        private String bargainCount;
        /**
         * totalBargainAmount and maxCommitAmount are doubles, while MinSkuBean.minBargainAmount is
         * text, so comparing them needs a conversion. A double cannot hold 0.1 exactly, so compare
         * with a tolerance or through BigDecimal.
         */
        private double totalBargainAmount;
        /**
         * maxCommitAmount sits beside totalBargainAmount with no rule here that one bounds the
         * other.
         */
        private double maxCommitAmount;
        /**
         * A limit exists at two levels: quotaNum here and quotaNum on each StoreGoodsSkuListBean.
         * These classes do not choose which one applies for a given quotaType.
         */
        private int quotaType;
        /**
         * A quotaNum of 0 may only mean that no value was sent, since unset ints read 0. It is not
         * checked against quotaType here.
         */
        private int quotaNum;
        /**
         * isSeckill and isRebate use different flag values, 1 and 2 as listed above, so one helper
         * cannot test both against the same number.
         */
        private int isSeckill;
        private int isRebate;
        /**
         * minSku has a different class from the list entries. It has lookPrice and
         * minBargainAmount but no quantity or quota, so it cannot stand in for a list entry.
         */
        private MinSkuBean minSku;
        /**
         * Key and value rows are kept as given; duplicate keys stay, since a list does not enforce
         * unique keys.
         */
        private List<AttributeListBean> attributeList;
        private List<GoodsSpecsListBean> goodsSpecsList;
        private List<StoreGoodsSkuListBean> storeGoodsSkuList;
        /**
         * Stays null for goods without a crowdfunding block, so crowdfunding getters must be
         * reached through a null check.
         */
        private CrowdFundingBean crowdFunding;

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

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public List<String> getCarouselUrlList() {
            return carouselUrlList;
        }

        public void setCarouselUrlList(List<String> carouselUrlList) {
            this.carouselUrlList = carouselUrlList;
        }

        public int getLogisticsType() {
            return logisticsType;
        }

        public void setLogisticsType(int logisticsType) {
            this.logisticsType = logisticsType;
        }

        public int getDeliveryTimeType() {
            return deliveryTimeType;
        }

        public void setDeliveryTimeType(int deliveryTimeType) {
            this.deliveryTimeType = deliveryTimeType;
        }

        public String getPresaleTime() {
            return presaleTime;
        }

        public void setPresaleTime(String presaleTime) {
            this.presaleTime = presaleTime;
        }

        public int getReturnPolicy() {
            return returnPolicy;
        }

        public void setReturnPolicy(int returnPolicy) {
            this.returnPolicy = returnPolicy;
        }

        public String getGroundingTime() {
            return groundingTime;
        }

        public void setGroundingTime(String groundingTime) {
            this.groundingTime = groundingTime;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public String getPieceNum() {
            return pieceNum;
        }

        public void setPieceNum(String pieceNum) {
            this.pieceNum = pieceNum;
        }

        public String getSplicingCount() {
            return splicingCount;
        }

        public void setSplicingCount(String splicingCount) {
            this.splicingCount = splicingCount;
        }

        public String getBargainCount() {
            return bargainCount;
        }

        public void setBargainCount(String bargainCount) {
            this.bargainCount = bargainCount;
        }

        public double getTotalBargainAmount() {
            return totalBargainAmount;
        }

        public void setTotalBargainAmount(double totalBargainAmount) {
            this.totalBargainAmount = totalBargainAmount;
        }

        public double getMaxCommitAmount() {
            return maxCommitAmount;
        }

        public void setMaxCommitAmount(double maxCommitAmount) {
            this.maxCommitAmount = maxCommitAmount;
        }

        public int getQuotaType() {
            return quotaType;
        }

        public void setQuotaType(int quotaType) {
            this.quotaType = quotaType;
        }

        public int getQuotaNum() {
            return quotaNum;
        }

        public void setQuotaNum(int quotaNum) {
            this.quotaNum = quotaNum;
        }

        public int getIsSeckill() {
            return isSeckill;
        }

        public void setIsSeckill(int isSeckill) {
            this.isSeckill = isSeckill;
        }

        public int getIsRebate() {
            return isRebate;
        }

        public void setIsRebate(int isRebate) {
            this.isRebate = isRebate;
        }

        public MinSkuBean getMinSku() {
            return minSku;
        }

        public void setMinSku(MinSkuBean minSku) {
            this.minSku = minSku;
        }

        public List<AttributeListBean> getAttributeList() {
            return attributeList;
        }

        public void setAttributeList(List<AttributeListBean> attributeList) {
            this.attributeList = attributeList;
        }

        public List<GoodsSpecsListBean> getGoodsSpecsList() {
            return goodsSpecsList;
        }

        public void setGoodsSpecsList(List<GoodsSpecsListBean> goodsSpecsList) {
            this.goodsSpecsList = goodsSpecsList;
        }

        /**
         * Null when unset, so a loop over the SKUs must check for null; an empty list and a
         * missing one are different cases.
         */
        public List<StoreGoodsSkuListBean> getStoreGoodsSkuList() {
            return storeGoodsSkuList;
        }

        public void setStoreGoodsSkuList(List<StoreGoodsSkuListBean> storeGoodsSkuList) {
            this.storeGoodsSkuList = storeGoodsSkuList;
        }

        public CrowdFundingBean getCrowdFunding() {
            return crowdFunding;
        }

        public void setCrowdFunding(CrowdFundingBean crowdFunding) {
            this.crowdFunding = crowdFunding;
        }

        /**
         * The cheapest SKU. Prices are text as sent.
         */
        public static class MinSkuBean {

            /**
             * id, goodsId and storeId are text ids, so compare them with equals, since == checks
             * object identity.
             */
            private String id;
            private String goodsId;
            private String storeId;
            /**
             * A single image link for this SKU, kept apart from the goods-level carouselUrlList.
             */
            private String smallUrl;
            /**
             * price, promotionPrice and lookPrice are separate texts with no rule here tying them
             * together, and any of them is null if absent.
             */
            private String price;
            private String promotionPrice;
            private String lookPrice;
            private String minBargainAmount;
            /**
             * Uses SimpleSpecsBean, with key and value, while StoreGoodsSkuListBean uses
             * SimpleSpecsBeanX, with the value only; the two spec classes are not interchangeable.
             */
            private List<SimpleSpecsBean> simpleSpecs;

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

            public String getSmallUrl() {
                return smallUrl;
            }

            public void setSmallUrl(String smallUrl) {
                this.smallUrl = smallUrl;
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

            public String getLookPrice() {
                return lookPrice;
            }

            public void setLookPrice(String lookPrice) {
                this.lookPrice = lookPrice;
            }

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
             * One spec of the SKU: its type key and value.
             */
            public static class SimpleSpecsBean {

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

        /**
         * One attribute row of the goods.
         */
        public static class AttributeListBean {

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

        /**
         * One spec group: its type key, the values and the display name set by the app.
         */
        public static class GoodsSpecsListBean {

            private String key;
            /**
             * Starts null and holds whatever the app's own code sets, so reading it before that
             * code runs gives null.
             */
            private String keyName;
            /**
             * Values come in the order given; nothing here removes duplicates or sorts them.
             */
            private List<String> valueList;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getKeyName() {
                return keyName;
            }

            public void setKeyName(String keyName) {
                this.keyName = keyName;
            }

            public List<String> getValueList() {
                return valueList;
            }

            public void setValueList(List<String> valueList) {
                this.valueList = valueList;
            }
        }

        /**
         * One SKU with stock and limits. Prices are text because they are parsed into BigDecimal;
         * assemblySku is set by the app.
         */
        public static class StoreGoodsSkuListBean {

            /**
             * The list is not keyed by id, so finding a SKU by id means scanning storeGoodsSkuList
             * and comparing with equals.
             */
            private String id;
            private String goodsId;
            private String storeId;
            private String smallUrl;
            /**
             * Held as text, so a value such as "19.90" keeps its exact digits; as a double, 19.9
             * is only the nearest binary fraction.
             */
            private String price;
            /**
             * Null when the response omits it. new BigDecimal with a null argument throws, so any
             * parse must check first.
             */
            private String promotionPrice;
            /**
             * An unset int reads 0, so a missing quantity or quotaNum cannot be told apart from a
             * 0 that was sent.
             */
            private int quantity;
            private int quotaNum;
            /**
             * Starts null and holds only what the app sets; nothing here builds it from
             * simpleSpecs.
             */
            private String assemblySku;
            private List<SimpleSpecsBeanX> simpleSpecs;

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

            public String getSmallUrl() {
                return smallUrl;
            }

            public void setSmallUrl(String smallUrl) {
                this.smallUrl = smallUrl;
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

            public String getAssemblySku() {
                return assemblySku;
            }

            public void setAssemblySku(String assemblySku) {
                this.assemblySku = assemblySku;
            }

            public List<SimpleSpecsBeanX> getSimpleSpecs() {
                return simpleSpecs;
            }

            public void setSimpleSpecs(List<SimpleSpecsBeanX> simpleSpecs) {
                this.simpleSpecs = simpleSpecs;
            }

            /**
             * One spec value of the SKU.
             */
            public static class SimpleSpecsBeanX {

                /**
                 * Carries no key, so the spec type of each value is not stored on the SKU itself.
                 */
                private String value;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

        /**
         * The crowdfunding of the goods.
         */
        public static class CrowdFundingBean {

            /**
             * skuId is text like the SKU ids, so match it against StoreGoodsSkuListBean.getId with
             * equals, not ==.
             */
            private String skuId;
            /**
             * These amounts are doubles, unlike the SKU price texts, so a crowdfunding price shown
             * beside a SKU price must be converted before the two are compared.
             */
            private double crowdFundingPrice;
            private double crowdFundingAmount;
            /**
             * The supporter count is text, not an int, so counting or sorting by it needs parsing.
             */
            private String crowdFundingSupportNum;
            /**
             * Held as sent and not derived here from crowdFundingAmount, so whether it is a
             * fraction or a percent depends only on the response.
             */
            private double percentageClaimed;
            /**
             * Start and end times are text; checking whether funding is open means parsing both
             * and comparing them with the current time.
             */
            private String crowdFundingStartTime;
            private String crowdFundingEndTime;
            /**
             * One text per entry in the order given, and null if absent.
             */
            private List<String> crowdDescription;

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public double getCrowdFundingPrice() {
                return crowdFundingPrice;
            }

            public void setCrowdFundingPrice(double crowdFundingPrice) {
                this.crowdFundingPrice = crowdFundingPrice;
            }

            public double getCrowdFundingAmount() {
                return crowdFundingAmount;
            }

            public void setCrowdFundingAmount(double crowdFundingAmount) {
                this.crowdFundingAmount = crowdFundingAmount;
            }

            public String getCrowdFundingSupportNum() {
                return crowdFundingSupportNum;
            }

            public void setCrowdFundingSupportNum(String crowdFundingSupportNum) {
                this.crowdFundingSupportNum = crowdFundingSupportNum;
            }

            public double getPercentageClaimed() {
                return percentageClaimed;
            }

            public void setPercentageClaimed(double percentageClaimed) {
                this.percentageClaimed = percentageClaimed;
            }

            public String getCrowdFundingStartTime() {
                return crowdFundingStartTime;
            }

            public void setCrowdFundingStartTime(String crowdFundingStartTime) {
                this.crowdFundingStartTime = crowdFundingStartTime;
            }

            public String getCrowdFundingEndTime() {
                return crowdFundingEndTime;
            }

            public void setCrowdFundingEndTime(String crowdFundingEndTime) {
                this.crowdFundingEndTime = crowdFundingEndTime;
            }

            public List<String> getCrowdDescription() {
                return crowdDescription;
            }

            public void setCrowdDescription(List<String> crowdDescription) {
                this.crowdDescription = crowdDescription;
            }
        }
    }
}
