/*
 * Holds the reply for a shared goods code: a code and message wrap a data part whose single
 * goodsInfo carries the name, a display type, the carousel image URLs and the cheapest SKU. The
 * nested comment explains how type chooses between that SKU's price and promotionPrice. Everything
 * else is plain storage with no checks.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of a shared goods link: the goods behind the share code.
 */
public class OpenShopDetailsBean {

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
     * The shared goods.
     */
    public static class DataBean {

        private GoodsInfoBean goodsInfo;

        public GoodsInfoBean getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(GoodsInfoBean goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        /**
         * Goods shown in the share popup. type 1 shows the plain price, others the promotion price.
         */
        public static class GoodsInfoBean {

            private String goodsName;
            /**
             * An int, so an unset type reads 0; that falls in the not-1 case and selects the
             * promotion price.
             */
            private int type;
            /**
             * Image URLs in the order given; a null or empty list leaves the carousel with nothing
             * to show, and nothing here guards against either case.
             */
            private List<String> carouselUrlList;
            private MinSkuBean minSku;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public List<String> getCarouselUrlList() {
                return carouselUrlList;
            }

            public void setCarouselUrlList(List<String> carouselUrlList) {
                this.carouselUrlList = carouselUrlList;
            }

            public MinSkuBean getMinSku() {
                return minSku;
            }

            public void setMinSku(MinSkuBean minSku) {
                this.minSku = minSku;
            }

            /**
             * The cheapest SKU of the goods.
             */
            public static class MinSkuBean {

                /**
                 * Id of the goods this SKU belongs to, held as text.
                 */
                private String goodsId;
                /**
                 * Prices are text, kept exactly as received, so they need parsing before any
                 * comparison or arithmetic.
                 */
                private String price;
                private String promotionPrice;

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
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
            }
        }
    }
}
