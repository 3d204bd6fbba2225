/*
 * Holds a result code, a message and a list of brands. Each brand keeps its id, name and logo
 * together with a tick flag that is flipped through setCheckbox.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the car brands offered by rental stores.
 */
public class CarStoreBrandBean {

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

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this bean; it
     * is null until setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One brand and whether it is ticked in the brand filter.
     */
    public static class DataBean {

        private String brandId;
        private String brandName;
        private String brandLogo;
        /**
         * Starts false, so every brand is unticked until setCheckbox(true) is called for it.
         */
        private boolean checkbox;

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }

        public boolean isCheckbox() {
            return checkbox;
        }

        public void setCheckbox(boolean checkbox) {
            this.checkbox = checkbox;
        }
    }
}
