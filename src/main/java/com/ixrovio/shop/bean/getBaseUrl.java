/*
 * Carries one server response as a plain bean: a numeric code, a message and a nested DataBean
 * holding one image string. Values come and go unchanged through getters and setters.
 */
package com.ixrovio.shop.bean;

/**
 * Response of the activity's share code image.
 */
public class getBaseUrl {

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
     * The code image as Base64 text.
     */
    public static class DataBean {

        /**
         * Kept exactly as set; nothing in this class decodes or checks the Base64 text.
         */
        private String imageBase64;

        public String getImageBase64() {
            return imageBase64;
        }

        public void setImageBase64(String imageBase64) {
            this.imageBase64 = imageBase64;
        }
    }
}
