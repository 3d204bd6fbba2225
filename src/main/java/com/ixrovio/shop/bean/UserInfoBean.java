/*
 * Holds one response with the signed-in member's profile: a result code, a message and the profile
 * itself. The profile extends LitePalSupport, so the same object that arrives from the server can
 * be saved to and read from the local LitePal database. Its fields are plain values with getters
 * and setters.
 */
package com.ixrovio.shop.bean;

import org.litepal.crud.LitePalSupport;

/**
 * Response of the signed-in member's profile.
 */
public class UserInfoBean {

    private int code;
    private String msg;
    /**
     * Null until set, so check it before reading or saving the profile.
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
     * The member's profile, also kept as a LitePal row and as Constants.mUserInfo. isAuth 2 = real
     * name verified; gender "1" = female.
     */
    public static class DataBean extends LitePalSupport {

        /**
         * LitePal maps these fields to table columns, so adding, renaming or removing one changes
         * the stored table.
         */
        private String userId;
        private String name;
        private String nickName;
        private String avatar;
        private String mobile;
        /**
         * A String, so compare it with equals("1") rather than ==. No values other than "1" are
         * defined in this class.
         */
        private String gender;
        /**
         * Stored as a plain String with no format check.
         */
        private String idCard;
        /**
         * An unset profile reads 0 here, which does not count as verified.
         */
        private int isAuth;
        private String address;
        /**
         * City code and name are independent Strings, and nothing keeps them in step.
         */
        private String cityCode;
        private String cityName;
        private String unionId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getUnionId() {
            return unionId;
        }

        public void setUnionId(String unionId) {
            this.unionId = unionId;
        }
    }
}
