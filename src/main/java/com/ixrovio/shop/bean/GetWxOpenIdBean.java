/*
 * Carries the result of exchanging a WeChat sign-in code in the app's code, msg and data envelope,
 * where data holds an access token and an openid.
 */
package com.ixrovio.shop.bean;

/**
 * Response of the WeChat sign-in code exchange.
 */
public class GetWxOpenIdBean {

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
     * The WeChat access token and the user's openid.
     */
    public static class DataBean {

        /**
         * The underscore in the field name carries into getAccess_token and setAccess_token, and
         * the token is kept as plain text in memory for as long as this object lives.
         */
        private String access_token;
        /**
         * Null until set; it uses the same field name, openid, as the user info class.
         */
        private String openid;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }
    }
}
