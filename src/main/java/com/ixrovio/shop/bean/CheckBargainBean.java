/*
 * Holds the result of the pre-join check for a cash bargain in three layers: a code and message at
 * the top, a reason object, and inside that the list of identities involved. Readers reach the
 * list by calling getData twice, once per layer. Each layer may be null, so every step needs a
 * null check before it is read. The classes only store and return what the setters give them; no
 * field is computed.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the check before joining a cash bargain; data is null when the member may join.
 */
public class CheckBargainBean {

    /**
     * An int field starts at 0, so a reply that never sets code reads the same as one that sends
     * 0.
     */
    private int code;
    private String msg;
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Why the member may not join: type 2 or 3 lists the identities, others come with msg.
     */
    public static class DataBeanX {

        private int type;
        /**
         * Starts at 0 when never set, so a missing value and a sent 0 look the same.
         */
        private int isLimitIdentity;
        private List<DataBean> data;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIsLimitIdentity() {
            return isLimitIdentity;
        }

        public void setIsLimitIdentity(int isLimitIdentity) {
            this.isLimitIdentity = isLimitIdentity;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show in this
         * object. It is null until setData is called.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One required identity: its city and whether it is under review (isCheck 2).
         */
        public static class DataBean {

            private String identityId;
            private String identityName;
            private String city;
            /**
             * Starts at 0 when never set.
             */
            private int isCheck;

            public String getIdentityId() {
                return identityId;
            }

            public void setIdentityId(String identityId) {
                this.identityId = identityId;
            }

            public String getIdentityName() {
                return identityName;
            }

            public void setIdentityName(String identityName) {
                this.identityName = identityName;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public int getIsCheck() {
                return isCheck;
            }

            public void setIsCheck(int isCheck) {
                this.isCheck = isCheck;
            }
        }
    }
}
