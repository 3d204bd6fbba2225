/*
 * Holds a code, a message and one store's details. These are its name, logo and description,
 * licence image URLs packed into one string, order and follow counts, and whether the member
 * follows it. They also include three service type codes, an open state, and a pause window with
 * its reason. Both packed strings are stored as given, and nothing here splits or checks them.
 */
package com.ixrovio.shop.bean;

/**
 * Response of a store's details.
 */
public class ShopDetailsBean {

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
     * A store. The *Type values index the service texts; status 1 = open, 2 = paused, 3 = closed.
     */
    public static class DataBean {

        private String name;
        private String logo;
        private String storeDesc;
        /**
         * comma-separated URLs
         */
        private String licenseImgUrl;
        /**
         * The order count is an int while collectionNum is a String, so the two counts are read in
         * different ways.
         */
        private int orderNum;
        /**
         * The follow count is text, so it must be parsed before any arithmetic. A non-numeric
         * value would fail the parse.
         */
        private String collectionNum;
        /**
         * This is an int flag that is 0 until set.
         */
        private int isCollection;
        /**
         * The three *Type fields are each 0 until set, and each holds a code, not a text.
         */
        private int returnPolicyType;
        private int freeFreightType;
        private int dispatchTimeType;
        /**
         * The status is 0 until set, which matches none of 1, 2 or 3.
         */
        private int status;
        /**
         * "start,end"
         */
        private String pauseTime;
        /**
         * This is null when no reason is sent. It goes with status 2 or 3 and the pause window.
         */
        private String reason;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getStoreDesc() {
            return storeDesc;
        }

        public void setStoreDesc(String storeDesc) {
            this.storeDesc = storeDesc;
        }

        /**
         * Splitting on commas gives one URL per part, so "a.jpg,b.jpg" gives two. An empty string
         * still gives one empty part under String.split, so check for empty before loading images.
         */
        public String getLicenseImgUrl() {
            return licenseImgUrl;
        }

        public void setLicenseImgUrl(String licenseImgUrl) {
            this.licenseImgUrl = licenseImgUrl;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public String getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(String collectionNum) {
            this.collectionNum = collectionNum;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public int getReturnPolicyType() {
            return returnPolicyType;
        }

        public void setReturnPolicyType(int returnPolicyType) {
            this.returnPolicyType = returnPolicyType;
        }

        public int getFreeFreightType() {
            return freeFreightType;
        }

        public void setFreeFreightType(int freeFreightType) {
            this.freeFreightType = freeFreightType;
        }

        public int getDispatchTimeType() {
            return dispatchTimeType;
        }

        public void setDispatchTimeType(int dispatchTimeType) {
            this.dispatchTimeType = dispatchTimeType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Splitting on the comma puts the start at index 0 and the end at index 1. A value without
         * a comma gives only one part, so index 1 would not exist.
         */
        public String getPauseTime() {
            return pauseTime;
        }

        public void setPauseTime(String pauseTime) {
            this.pauseTime = pauseTime;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
