/*
 * Maps a sign-in response, where code and msg wrap a DataBean holding the access and refresh
 * tokens and a nested User_infoBean with the member id, and only DataBean and User_infoBean are
 * Serializable, so the outer LoginBean cannot itself be written to a Serializable stream.
 */
package com.ixrovio.shop.bean;

import java.io.Serializable;

/**
 * Response of a sign-in: tokens and the signed-in member.
 */
public class LoginBean {

    private int code;
    private String msg;
    /**
     * Null until setData runs.
     */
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
     * Tokens and member of a sign-in. Serializable because it is passed to the phone-binding
     * screen.
     */
    public static class DataBean implements Serializable {

        private String accessToken;
        /**
         * The field and accessor names keep the underscore as spelled; renaming the accessors
         * changes the bean property name.
         */
        private String refresh_token;
        /**
         * Must stay Serializable along with DataBean; a non-serializable field type here would
         * make serializing DataBean throw NotSerializableException.
         */
        private User_infoBean user_info;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public User_infoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(User_infoBean user_info) {
            this.user_info = user_info;
        }

        /**
         * The signed-in member.
         */
        public static class User_infoBean implements Serializable {

            private String memberId;

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }
        }
    }
}
