package com.ixrovio.shop.bean;

/**
 * Response of the car model parameter query; data.params holds the parameter groups as a JSON text.
 */
public class ArgumentBean {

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
     * The parameter groups of one car model, still as JSON text.
     */
    public static class DataBean {

        /**
         * Held as JSON text rather than objects, so it needs a second parse into ArgumentItemBean
         * groups before anything can be shown.
         */
        private String params;

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }
    }
}
