/*
 * Returns one rental store's profile inside the common code, message and data wrapper. The store
 * entry carries display text, contact details and map coordinates. Its status and opening fields
 * are coded integers and strings that the reader must interpret together.
 */
package com.ixrovio.shop.bean;

/**
 * Response of one car rental store's details.
 */
public class CorporationDetailsBean {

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
     * One store: status 1 open, 2 paused, 3 closed; openTimeType 1 is all day, else openDay lists weekday numbers.
     */
    public static class DataBean {

        private String name;
        private String address;
        private String imgUrl;
        /**
         * Starts at 0 when never set, which lies outside the 1 to 3 range the class comment names.
         */
        private int status;
        private int openTimeType;
        /**
         * Only meaningful when openTimeType is not 1. It is stored as one string, so splitting it
         * into weekday numbers is up to the reader.
         */
        private String openDay;
        /**
         * Free text; nothing here checks it against openDay or openTimeType.
         */
        private String openTime;
        private String phoneNumber;
        private String mapAddress;
        /**
         * Both coordinates default to 0.0 when never set. That is a real point on the map rather
         * than an empty value, so these fields alone cannot show that a location is missing.
         */
        private double latitude;
        private double longitude;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getOpenTimeType() {
            return openTimeType;
        }

        public void setOpenTimeType(int openTimeType) {
            this.openTimeType = openTimeType;
        }

        public String getOpenDay() {
            return openDay;
        }

        public void setOpenDay(String openDay) {
            this.openDay = openDay;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getMapAddress() {
            return mapAddress;
        }

        public void setMapAddress(String mapAddress) {
            this.mapAddress = mapAddress;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
