/*
 * Holds a paged response of rental cars: code and message, then a DataBean with the total count
 * over all pages and the current page of RecordsBean cards. Each card is flat: brand, series and
 * model names, a minimum price, a power type and spec texts. Only the getters and setters touch
 * the fields, so any splitting of imgUrl or lookup by powerType happens in the caller.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of a page of rental cars.
 */
public class RentCarBean {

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
     * One page of cars and the total count over all pages.
     */
    public static class DataBean {

        private int total;
        /**
         * Null when the source omitted it, so callers iterate only after a null check; total still
         * defaults to 0 in that case.
         */
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One rental car card. imgUrl holds comma-separated URLs; powerType indexes the energy type
         * names.
         */
        public static class RecordsBean {

            private String id;
            /**
             * type is an int code with no check; when unset it reads 0.
             */
            private int type;
            /**
             * Kept as one string; a caller splitting on commas gets two entries for a,b and a
             * single entry holding the whole string for a value without commas.
             */
            private String imgUrl;
            private String brandName;
            private String serialName;
            private String modelName;
            /**
             * An absent minPrice reads 0.0, which cannot be told apart from a real price of 0.
             */
            private double minPrice;
            /**
             * Used as an index into the energy type names, so it must lie between 0 and that
             * table's length minus 1; an absent powerType reads 0 and so selects the first name.
             */
            private int powerType;
            /**
             * askNumber and storeNum are text, not counts, so they need parsing before any
             * comparison.
             */
            private String askNumber;
            private String storeNum;
            /**
             * fuel, endurance, chargingTime and gearBox are display texts stored as given; any of
             * them may be null when the source left it out.
             */
            private String fuel;
            private String endurance;
            private String chargingTime;
            private String gearBox;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getSerialName() {
                return serialName;
            }

            public void setSerialName(String serialName) {
                this.serialName = serialName;
            }

            public String getModelName() {
                return modelName;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public double getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(double minPrice) {
                this.minPrice = minPrice;
            }

            public int getPowerType() {
                return powerType;
            }

            public void setPowerType(int powerType) {
                this.powerType = powerType;
            }

            public String getAskNumber() {
                return askNumber;
            }

            public void setAskNumber(String askNumber) {
                this.askNumber = askNumber;
            }

            public String getStoreNum() {
                return storeNum;
            }

            public void setStoreNum(String storeNum) {
                this.storeNum = storeNum;
            }

            public String getFuel() {
                return fuel;
            }

            public void setFuel(String fuel) {
                this.fuel = fuel;
            }

            public String getEndurance() {
                return endurance;
            }

            public void setEndurance(String endurance) {
                this.endurance = endurance;
            }

            public String getChargingTime() {
                return chargingTime;
            }

            public void setChargingTime(String chargingTime) {
                this.chargingTime = chargingTime;
            }

            public String getGearBox() {
                return gearBox;
            }

            public void setGearBox(String gearBox) {
                this.gearBox = gearBox;
            }
        }
    }
}
