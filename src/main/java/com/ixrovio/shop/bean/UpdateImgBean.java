package com.ixrovio.shop.bean;

/**
 * Response of an image upload. position is set by the app to keep the order of several uploads.
 */
public class UpdateImgBean {

    private int code;
    private String msg;
    private DataBean data;
    /**
     * This is not part of the response, so it starts at 0. An upload whose position was never set
     * looks like the first one.
     */
    private int position;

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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The uploaded image.
     */
    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
