/*
 * Holds a code, a message and the list of delivery addresses. Each address carries its id, contact
 * name and mobile, region code and text, detail line, two int flags and an order id. Only the
 * inner address type is Serializable and the outer response is not. A single address can therefore
 * go through Java serialization, but the whole response cannot.
 */
package com.ixrovio.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the member's delivery addresses.
 */
public class ShopAddressListBean {

    private int code;
    private String msg;
    /**
     * The list is stored and returned as the same instance, so removing an address through getData
     * changes this response.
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
     * One delivery address. Serializable because it is passed back from the address list. isDefault
     * 2 = default; isSupport 2 = the goods cannot be delivered there. orderId is set when the
     * address of an order is changed.
     */
    public static class DataBean implements Serializable {

        /**
         * DataBean declares no serialVersionUID, so the JVM computes one from the class shape.
         * Adding, removing or renaming a field changes it, and copies serialized before the change
         * no longer read back.
         */
        private String id;
        private String name;
        private String mobile;
        private String regionCode;
        private String regionAddress;
        private String detailsAddress;
        /**
         * The value is 0 until set. Only 2 is named as default, so an unset address reads as not
         * default.
         */
        private int isDefault;
        /**
         * The value is 0 until set. Only 2 is named as not deliverable, so an unset value does not
         * mark the address as blocked.
         */
        private int isSupport;
        /**
         * This field is part of the serialized form, so it travels with the address whenever the
         * address is passed on. It is null until set.
         */
        private String orderId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getRegionAddress() {
            return regionAddress;
        }

        public void setRegionAddress(String regionAddress) {
            this.regionAddress = regionAddress;
        }

        public String getDetailsAddress() {
            return detailsAddress;
        }

        public void setDetailsAddress(String detailsAddress) {
            this.detailsAddress = detailsAddress;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public int getIsSupport() {
            return isSupport;
        }

        public void setIsSupport(int isSupport) {
            this.isSupport = isSupport;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
