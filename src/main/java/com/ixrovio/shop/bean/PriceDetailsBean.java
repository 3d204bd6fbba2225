/*
 * Holds a station's price schedule: the response wraps a list of periods, and each period has its
 * time text, a flag for the one in force and its prices. A reader walks data and picks the period
 * whose isIsCurrentTime returns true. Nothing here keeps that flag on exactly one period, so zero
 * or several periods can come back flagged. The accessors only store or return their fields.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of a station's price periods.
 */
public class PriceDetailsBean {

    private int code;
    private String msg;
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
     * One price period. isCurrentTime marks the period now in force.
     */
    public static class DataBean {

        private String time;
        /**
         * The boolean getter adds the JavaBeans is prefix to a field already named isCurrentTime,
         * which gives isIsCurrentTime.
         */
        private boolean isCurrentTime;
        private List<PriceListBean> priceList;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isIsCurrentTime() {
            return isCurrentTime;
        }

        public void setIsCurrentTime(boolean isCurrentTime) {
            this.isCurrentTime = isCurrentTime;
        }

        public List<PriceListBean> getPriceList() {
            return priceList;
        }

        public void setPriceList(List<PriceListBean> priceList) {
            this.priceList = priceList;
        }

        /**
         * One price of the period in yuan per kWh: electricity, service and total.
         */
        public static class PriceListBean {

            private String name;
            private double price;
            private double serverPrice;
            /**
             * totalPrice is stored as sent and is not computed here from price and serverPrice, so
             * the three can disagree. As doubles, sums can show binary rounding; for example, 0.1
             * + 0.2 gives 0.30000000000000004.
             */
            private double totalPrice;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getServerPrice() {
                return serverPrice;
            }

            public void setServerPrice(double serverPrice) {
                this.serverPrice = serverPrice;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }
        }
    }
}
